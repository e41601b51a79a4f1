/*
 * Receives the channel list that the fragment requests when its view is created, and fills the
 * fragment from it. It stores the channels and wires the four fixed channel views to the
 * fragment's click handler. It loads the current channel's stream address, intro and play count,
 * and builds the grid adapter, whose selections go to ChannelSelectListener. Failures are ignored,
 * so the fragment keeps its empty list and null adapter, which the play button checks before
 * starting.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.ChannelAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.ChannelModel;

final class ChannelDataCallback extends ApiCallback {
    final ChannelFragment fragment;

    ChannelDataCallback(ChannelFragment channelFragment) {
        this.fragment = channelFragment;
    }

    @Override
    public final void onFailure() {

    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        // The cast assumes the API delivers a ChannelModel here; a null entity skips all setup.
        ChannelModel channelModel = ((ChannelModel) entity);
        if (channelModel != null) {

            fragment.channels = channelModel.getDatas();

            fragment.getActivity().findViewById(R.id.channel_one).setOnClickListener(fragment);
            fragment.getActivity().findViewById(R.id.channel_two).setOnClickListener(fragment);
            fragment.getActivity().findViewById(R.id.channel_three).setOnClickListener(fragment);
            fragment.getActivity().findViewById(R.id.channel_four).setOnClickListener(fragment);
            fragment.videoUrl = "http://pth.lulu-tv.com//video/stream/mVt_1lGTUcg/22";
            fragment.videoUrl = "http://spydartv-channel.videocdn.scaleengine" +
                    ".net/spydartv-channel/live/spydartv/playlist.m3u8";
            fragment.videoUrl = "http://dlqncdn.miaopai" +
                    ".com/stream/MVaux41A4lkuWloBbGUGaQ__.mp4";
            // The stream played is the first URL of the channel at currentIndex, which
            // onViewCreated resets to 0.
            fragment.videoUrl =
                    fragment.channels.get(fragment.currentIndex).getUrls().get(0).getUrl();

            // An empty or missing intro leaves the details text as it was.
            if (fragment.channels.get(fragment.currentIndex).getIntro() != null &&
                    fragment.channels.get(fragment.currentIndex).getIntro().length() > 0) {
                fragment.detailsText.setText(fragment.channels.get(fragment.currentIndex).getIntro());
            }

            fragment.watchCountText.setText("播放次数：" + fragment.channels.get(fragment.currentIndex).getLook().toString());

            fragment.channelAdapter =
                    new ChannelAdapter(fragment.getActivity(), fragment.channels, new ChannelSelectListener(fragment));
            fragment.channelGrid.setAdapter(fragment.channelAdapter);
        }
    }
}
