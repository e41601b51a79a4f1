/*
 * Tests the video channel tab, the third page of the main screen's tab indicator, with
 * Robolectric's ShadowMediaPlayer serving the streams and the shadow ConnectivityManager giving
 * the network. Setup starts MainActivity from the launch intent, waits for the stub server's home
 * data, switches to tab 2 and keeps the ChannelFragment found among the fragments. Each test
 * registers which stream paths can play and sets wifi. It then presses play or a grid item and
 * checks the VideoView, the play button, the buffering indicator, the channel text and the
 * highlighted grid name.
 */
package com.elmetra.shopping.android.client.viewlayer.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.Ui;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.stub.ShopServer;
import com.viewpagerindicator.TabPageIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The video channel tab (tab 2 of the main screen). */
@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {

	/**
	 * Length of every registered stream in ms. Tests settle for LENGTH plus 500 ms to play one
	 * channel to its end.
	 */
	private static final int LENGTH = 60000;

	private ShopServer server;
	private ActivityController<MainActivity> main;
	private ChannelFragment channel;

	@Before
	public void start() throws Exception {
		server = ShopServer.start();
		Context ctx = RuntimeEnvironment.getApplication();
		ctx.getSharedPreferences("SharePerfenceUtils", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).commit();
		main = Robolectric.buildActivity(MainActivity.class,
				ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup();
		// After three seconds for the home data, tab 2 is selected so the fragment is created. The
		// loop keeps the last ChannelFragment the manager lists.
		Ui.settle(Duration.ofSeconds(3));
		((TabPageIndicator) main.get().findViewById(R.id.indicator)).setCurrentItem(2);
		for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
			if (f instanceof ChannelFragment) {
				channel = (ChannelFragment) f;
			}
		}
		Ui.settle(Duration.ofMillis(100));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The host's media player can open the stream at path, a video of LENGTH ms; returns its info. */
	private static ShadowMediaPlayer.MediaInfo playable(String path) {
		// A MediaInfo of LENGTH ms with a 100 ms preparation delay, registered for the full server
		// URL. A path not registered this way cannot be opened, which the unopenable-stream test
		// relies on.
		ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(LENGTH, 100);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ShopServer.BASE + path), info);
		return info;
	}

	private static void wifi(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// newInstance takes state, type, subtype, available and connected. Turning wifi off only
		// replaces the wifi entry and leaves the active network as it was.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		if (on) {
			shadowOf(cm).setActiveNetworkInfo(wifi);
		}
	}

	private String text(int id) {
		return ((TextView) channel.getView().findViewById(id)).getText().toString();
	}

	/** The grid's item view for a channel, as the grid shows it now. */
	private View gridItem(int position) {
		GridView grid = (GridView) channel.getView().findViewById(R.id.recycler_view);
		// Builds a fresh item view with no convertView, so its name colour shows which channel the
		// fragment marks as playing right now.
		return grid.getAdapter().getView(position, null, grid);
	}

	private TextView gridName(int position) {
		return (TextView) gridItem(position).findViewById(R.id.channel_name);
	}

	private void click(int id) {
		// 200 ms of main-thread work is enough for the 100 ms preparation to finish.
		channel.getView().findViewById(id).performClick();
		Ui.settle(Duration.ofMillis(200));
	}

	@Test
	public void onWifiPlayTheFirstChannelSeekAndGoOnToTheNextWhenItEnds() {
		playable("/media/ch1.m3u8");
		playable("/media/ch2.m3u8");
		wifi(true);
		// The server sends two channels, and the first one's details and play count show until
		// another channel plays.
		assertEquals(2, ((GridView) channel.getView().findViewById(R.id.recycler_view)).getAdapter().getCount());
		assertEquals("好物直播间", gridName(0).getText().toString());
		assertEquals("茶艺课堂", gridName(1).getText().toString());
		assertEquals("每天精选好物", text(R.id.cannel_details));
		assertEquals("播放次数：1024", text(R.id.cannel_watch_number));
		click(R.id.channel_three);
		assertEquals("此视频即将开放", ShadowToast.getTextOfLatestToast());

		channel.getView().findViewById(R.id.play_btn).performClick();
		// The indicator shows from the press until preparation ends 100 ms later; then it hides
		// along with the play button.
		assertEquals(View.VISIBLE, channel.getView().findViewById(R.id.buffering_indicator).getVisibility());
		Ui.settle(Duration.ofMillis(200));
		assertTrue(channel.videoView.isPlaying());
		assertEquals(View.GONE, channel.getView().findViewById(R.id.buffering_indicator).getVisibility());
		assertEquals(View.GONE, channel.playButton.getVisibility());
		// The playing channel's name turns orange, 0xffff9501.
		assertEquals(0xffff9501, gridName(0).getCurrentTextColor());

		// the controller's buttons move five seconds, within the video
		int at = channel.videoView.getCurrentPosition();
		channel.getView().findViewById(R.id.mediacontroller_play_forward).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(at + 5000, channel.videoView.getCurrentPosition());
		channel.getView().findViewById(R.id.mediacontroller_play_backward).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		channel.getView().findViewById(R.id.mediacontroller_play_backward).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, channel.videoView.getCurrentPosition());

		// Running past the first stream's end starts the second channel, whose details and play
		// count replace the first's.
		Ui.settle(Duration.ofMillis(LENGTH + 500));
		assertEquals("跟茶师学泡茶", text(R.id.cannel_details));
		assertEquals("播放次数：356", text(R.id.cannel_watch_number));
		assertTrue(channel.videoView.isPlaying());

		// the last channel's end ends playing
		Ui.settle(Duration.ofMillis(LENGTH + 500));
		assertFalse(channel.videoView.isPlaying());
		assertEquals("跟茶师学泡茶", text(R.id.cannel_details));
	}

	@Test
	public void offWifiPlayingWaitsForConsentAndWithoutNetworkNothingPlays() {
		playable("/media/ch1.m3u8");
		// No wifi is set here, so the press asks for consent in a dialog. Cancel closes the
		// dialog, nothing plays and the play button stays.
		click(R.id.play_btn);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.play_cancel).performClick();
		Ui.settle(Duration.ofMillis(200));
		assertFalse(ask.isShowing());
		assertFalse(channel.videoView.isPlaying());
		assertEquals(View.VISIBLE, channel.playButton.getVisibility());

		click(R.id.play_btn);
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.play_continue).performClick();
		Ui.settle(Duration.ofMillis(200));
		assertFalse(ask.isShowing());
		assertTrue(channel.videoView.isPlaying());

		channel.videoView.stopPlayback();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a press only shows 请检查网络. reset clears the earlier dialog so the
		// null check proves none was opened.
		shadowOf(cm).setActiveNetworkInfo(null);
		ShadowDialog.reset();
		click(R.id.play_btn);
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog());
		assertFalse(channel.videoView.isPlaying());
	}

	@Test
	public void aPickedChannelPlaysAndTurningTheScreenEntersAndLeavesFullScreen() {
		playable("/media/ch2.m3u8");
		// Picking grid item 1 plays ch2 at once; no consent dialog stands in the way even though
		// wifi was never set.
		gridItem(1).performClick();
		Ui.settle(Duration.ofMillis(200));
		assertTrue(channel.videoView.isPlaying());
		assertEquals("跟茶师学泡茶", text(R.id.cannel_details));
		assertEquals(0xffff9501, gridName(1).getCurrentTextColor());

		click(R.id.mediacontroller_full);
		// The full-screen button only requests landscape. The layout changes when the
		// configuration change is delivered, which hides the channel list and the main screen's
		// search bar while playback goes on.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.get().getRequestedOrientation());
		Configuration turned = new Configuration(main.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		main.configurationChange(turned);
		assertEquals(View.GONE, channel.getView().findViewById(R.id.channel_list_layout).getVisibility());
		assertEquals(View.GONE, main.get().findViewById(R.id.search_layout).getVisibility());
		assertTrue(channel.videoView.isPlaying());

		click(R.id.mediacontroller_full);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.get().getRequestedOrientation());
		turned.orientation = Configuration.ORIENTATION_PORTRAIT;
		main.configurationChange(turned);
		assertEquals(View.VISIBLE, channel.getView().findViewById(R.id.channel_list_layout).getVisibility());

		// another tab, or coming back to the main screen, leaves the video paused
		TabPageIndicator tabs = (TabPageIndicator) main.get().findViewById(R.id.indicator);
		// Leaving the tab pauses the video, and so do pausing and resuming MainActivity, even
		// though it returns to the same tab.
		tabs.setCurrentItem(0);
		assertFalse(channel.videoView.isPlaying());
		tabs.setCurrentItem(2);
		gridItem(1).performClick();
		Ui.settle(Duration.ofMillis(200));
		assertTrue(channel.videoView.isPlaying());
		main.pause().resume();
		assertFalse(channel.videoView.isPlaying());
	}

	@Test
	public void onWifiWithoutAMobileRadioPlayPlays() {
		playable("/media/ch1.m3u8");
		wifi(true);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null mobile entry is a device without a mobile radio. With wifi connected, play starts
		// without a dialog.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		click(R.id.play_btn);
		assertTrue(channel.videoView.isPlaying());
		assertEquals(View.GONE, channel.playButton.getVisibility());
		assertEquals(0xffff9501, gridName(0).getCurrentTextColor());
	}

	@Test
	public void aStreamThatCantBeOpenedPlaysNothingAndAnotherChannelStillPlays() {
		// Only ch2 is registered, so play on the first channel's ch1 does nothing, while picking
		// channel 2 still plays.
		playable("/media/ch2.m3u8");
		wifi(true);
		click(R.id.play_btn);
		assertFalse(channel.videoView.isPlaying());

		gridItem(1).performClick();
		Ui.settle(Duration.ofMillis(200));
		assertTrue(channel.videoView.isPlaying());
	}

	@Test
	public void aStreamThatBreaksShowsThePlayButtonAgainAndPlaysOnTheNextPress() {
		// An error with what 1 and extra 0 fires 1000 ms into playback. By 1500 ms the video has
		// stopped, the indicator is hidden and the play button is back, and pressing it plays
		// again.
		playable("/media/ch1.m3u8").scheduleErrorAtOffset(1000, 1, 0);
		wifi(true);
		click(R.id.play_btn);
		assertTrue(channel.videoView.isPlaying());
		Ui.settle(Duration.ofMillis(1500));
		assertFalse(channel.videoView.isPlaying());
		assertEquals(View.GONE, channel.getView().findViewById(R.id.buffering_indicator).getVisibility());
		assertEquals(View.VISIBLE, channel.playButton.getVisibility());
		click(R.id.play_btn);
		assertTrue(channel.videoView.isPlaying());
	}
}
