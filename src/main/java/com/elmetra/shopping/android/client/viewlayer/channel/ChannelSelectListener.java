/*
 * Handles a grid item choice by making the chosen position the current channel and updating the
 * URL, play count, intro, highlight and currentIndex. It then hides the play button and starts
 * that stream at once, without the Wi-Fi check that the play button does.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.personal.MenuSelectListener;

final class ChannelSelectListener implements MenuSelectListener {
    final ChannelFragment fragment;

    ChannelSelectListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onItemSelected(int position) {
        // Plays the first of the channel's URLs.
        fragment.videoUrl = fragment.channels.get(position).getUrls().get(0).getUrl();
        fragment.watchCountText.setText("播放次数：" + fragment.channels.get(position).getLook().toString());
        // A channel without an intro keeps the previous channel's text.
        if (fragment.channels.get(position).getIntro() != null &&
                fragment.channels.get(position).getIntro().length() > 0) {
            fragment.detailsText.setText(fragment.channels.get(position).getIntro());
        }
        fragment.currentIndex = position;
        fragment.channelAdapter.setSelectedPosition(position);
        fragment.channelAdapter.notifyDataSetChanged();
        fragment.videoView.setIndicatorVisibility(true);
        fragment.playButton.setVisibility(View.GONE);
        fragment.videoView.setVideoPath(fragment.videoUrl);
        fragment.videoView.start();
    }
}
