/*
 * Hosts a video player above a grid of channels. onViewCreated finds the views, attaches the
 * player listeners and requests the channel list, and the callback for that request fills the
 * shared fields channels, videoUrl, currentIndex and channelAdapter. The helper listener classes
 * in this package read and write those package-private fields directly, so the grid, the play
 * button, the Wi-Fi dialog and the completion handler all act on one current channel. Playback
 * starts only after a user action: tapping play, picking a grid item or confirming the mobile-data
 * dialog.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.ChannelAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.ChannelData;
import com.elmetra.shopping.android.client.utils.AppUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;
import com.elmetra.shopping.android.client.viewlayer.main.OnIndexSelectListener;
import com.elmetra.shopping.android.client.widget.SelectGridview;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.widget.VideoView;

public final class ChannelFragment extends BaseFragment implements View.OnClickListener, OnIndexSelectListener {

    /**
     * Custom controller with five-second seek buttons, found in the layout and handed to the video
     * view in onViewCreated.
     */
    private MediaControllerExt mediaController;

    private View bufferingIndicator;
    SelectGridview channelGrid;
    public VideoView videoView;

    AlertDialog wlanDialog;

    TextView detailsText, watchCountText;
    public ImageView playButton;

    /**
     * Stream address of the current channel, set by the data callback, by grid selection and by
     * the completion listener.
     */
    String videoUrl;
    /**
     * Replaced by the fetched list on success; stays empty if the request fails.
     */
    List<ChannelData> channels;
    /**
     * Null until channel data arrives, which is how the play handler tells that data is loaded.
     */
    ChannelAdapter channelAdapter;
    /**
     * Position in channels whose details are shown; reset to 0 in onViewCreated, set on grid
     * selection and advanced on completion.
     */
    int currentIndex = 0;

    private LinearLayout channelListLayout;

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            case R.id.play_btn:
                // When isNetworkAvailable reports no network, a toast asks the user to check it
                // and nothing else happens.
                if (!isNetworkAvailable()) {
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
                    break;
                }

                ConnectivityManager connectivityManager =
                        (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean isUsingGprs;
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolean isUsingWifi;

                if (gprs != null && gprs.isConnected()) {
                    isUsingGprs = true;
                } else {
                    isUsingGprs = false; // 当前没有使用gprs
                }
                if (wifi.isConnected()) {
                    isUsingWifi = true;
                } else {
                    isUsingWifi = false;
                }

                // On Wi-Fi, playback starts at once, but only when the adapter and a non-empty URL
                // exist. Any other connection, including mobile data, asks first through a dialog.
                if (isUsingWifi) {
                    if (channelAdapter != null && videoUrl != null && videoUrl.length() > 0) {
                        videoView.setVideoPath(videoUrl);
                        videoView.setIndicatorVisibility(true);
                        channelAdapter.setSelectedPosition(0);
                        channelAdapter.notifyDataSetChanged();
                        videoView.start();
                        playButton.setVisibility(View.GONE);
                    }
                } else {
                    LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_wlan, null);
                    // The content view is set on the dialog's window after show(), and the cancel
                    // and continue buttons are looked up only after that, since they come from
                    // that layout.
                    wlanDialog = new AlertDialog.Builder(getActivity()).create();
                    WindowManager.LayoutParams attributes = wlanDialog.getWindow().getAttributes();
                    attributes.gravity = android.view.Gravity.CENTER;
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wlanDialog.getWindow().setAttributes(attributes);
                    wlanDialog.show();
                    wlanDialog.getWindow().setContentView(R.layout.layout_dialog_wlan);
                    wlanDialog.findViewById(R.id.play_cancel).setOnClickListener(
                            new CancelClickListener(this));
                    wlanDialog.findViewById(R.id.play_continue).setOnClickListener(
                            new ContinueClickListener(this));
                }
                break;

            // The fixed channel views only show a toast saying the video will open soon.
            case R.id.channel_one:
                Toast.makeText(getActivity(), "此视频即将开放", Toast.LENGTH_LONG).show();
                break;
            case R.id.channel_two:
                Toast.makeText(getActivity(), "此视频即将开放", Toast.LENGTH_LONG).show();
                break;
            case R.id.channel_three:
                Toast.makeText(getActivity(), "此视频即将开放", Toast.LENGTH_LONG).show();
                break;
            case R.id.channel_four:
                Toast.makeText(getActivity(), "此视频即将开放", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }


    /**
     * Inflates the channel layout through a clone of the inflater themed with ChannelTheme, so the
     * theme applies only to this fragment's views.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), R.style.ChannelTheme))
                .inflate(R.layout.layout_channel, container, false);
    }


    /**
     * Leaving the fragment in landscape forces the activity back to portrait, undoing the
     * full-screen toggle.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.getActivity().getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            this.getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        this.videoView.pausePlay();
    }


    /**
     * Ends playback when the fragment stops; play, selection or the dialog set the path again
     * before starting.
     */
    @Override
    public final void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }

    /**
     * The controller, indicator, text views and player listeners are all set before the channel
     * request is sent, so the callback finds every view and listener in place.
     */
    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        AppUtils.initScreenSize(v.getContext());

        channelGrid = (SelectGridview) v.findViewById(R.id.recycler_view);
        videoView = (VideoView) v.findViewById(R.id.video_view);
        channelListLayout = (LinearLayout) v.findViewById(R.id.channel_list_layout);
        videoView.setAutoPlay(false);
        playButton = (ImageView) v.findViewById(R.id.play_btn);
        bufferingIndicator = v.findViewById(R.id.buffering_indicator);
        mediaController = (MediaControllerExt) v.findViewById(R.id.video_mediacontroller);
        mediaController.findViewById(R.id.mediacontroller_full).setOnClickListener(new FullscreenClickListener(this));
        videoView.setMediaController(mediaController);
        videoView.setMediaBufferingIndicator(bufferingIndicator);
        videoView.setOnErrorListener(new ErrorListener(this));
        detailsText = (TextView) v.findViewById(R.id.cannel_details);
        watchCountText = (TextView) v.findViewById(R.id.cannel_watch_number);
        v.findViewById(R.id.play_btn).setOnClickListener(this);
        videoView.setOnPreparedListener(new PreparedListener(this));
        currentIndex = 0;
        // With this empty list, NextChannelListener compares 0 with size() - 1 = -1 and does
        // nothing before data arrives.
        channels = new ArrayList<>();
        videoView.setOnCompletionListener(new NextChannelListener(this));

        ShoppingApi.getVideoChannels(new ChannelDataCallback(this));
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    // 1 shows the channel list; 2 resumes playback and hides the list.
    @Override
    public final void onIndexSelected(int tag) {
        if (tag == 1) {
            channelListLayout.setVisibility(View.VISIBLE);
        } else if (tag == 2) {
            if (videoView.isPlaying() == false) {
                videoView.start();
            }
            channelListLayout.setVisibility(View.GONE);
        }
    }
}
