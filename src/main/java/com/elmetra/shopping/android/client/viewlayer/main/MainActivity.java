/*
 * Hosts both the launch screen and the main tabbed screen in one layout. It shows a splash image,
 * posts a first-run check for three seconds later, and places eight tab fragments in a
 * MainViewPager driven by a TabPageIndicator. Top-bar buttons open the scan, search, footprint,
 * personal and cart screens, and signed-out users are sent to the login screen first. QR results
 * return through onActivityResult, which reads a three-digit skipType code from the scanned text
 * and then calls bindTvDevice, opens a goods page or opens a share page. As an Observer of
 * AppManager it reloads coupons and the cart count on state changes, and it hides the top bar in
 * landscape.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.viewpagerindicator.TabPageIndicator;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.config.ExitIntentConstants;
import com.elmetra.shopping.android.client.datalayer.api.FileCache;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateModel;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.AppManager;
import com.elmetra.shopping.android.client.utils.LogUtils;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.banner.QRShareActivity;
import com.elmetra.shopping.android.client.viewlayer.category.CategoryFragment;
import com.elmetra.shopping.android.client.viewlayer.channel.ChannelFragment;
import com.elmetra.shopping.android.client.viewlayer.collectandfoot.UserFootActivity;
import com.elmetra.shopping.android.client.viewlayer.coupon.CouponFragment;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;
import com.elmetra.shopping.android.client.viewlayer.personal.PersonalActivity;
import com.elmetra.shopping.android.client.viewlayer.personal.PersonalFragment;
import com.elmetra.shopping.android.client.viewlayer.qr.QRActivity;
import com.elmetra.shopping.android.client.viewlayer.search.SearchActivity;
import com.elmetra.shopping.android.client.viewlayer.store.StoreListFragment;
import com.elmetra.shopping.android.client.viewlayer.trolleys.TrolleysActivity;
import com.elmetra.shopping.android.client.widget.BadgeView;
import com.elmetra.shopping.android.client.widget.MainViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends BaseActivity implements View.OnClickListener,
		Observer {

	View[] guidePages;
	private int[] guideImages;// 用于简介图片的资源ID
	private View guideView;
	private ImageButton couponKnowBtn;
	List<Fragment> fragments;
	private MainPagerAdapter pagerAdapter;
	private MainViewPager viewPager;
	private TabPageIndicator tabIndicator;

	private int currentPage;
	private FragmentManager fragmentManager;
	ViewFlipper flipper;
	private LinearLayout searchLayout;
	private ImageButton scanBtn;
	private ImageButton footprintBtn;
	private ImageButton personalBtn;
	private Button trolleysBtn;
	private ViewPager guidePager;// 轮播图
	private ImageView guideBtn;
	private String firstRunKey = "is_first";
	private String statAppKey = "YOUR_MTA_APP_KEY";
	private String sdcardPath;
	/**
	 * The same instance as fragments.get(2). While it is null the tabs are not built yet, and
	 * onConfigurationChanged only calls super.
	 */
	private ChannelFragment channelFragment;

	/** 上次点击返回键的时间 */
	private long lastBackTime = 0;

	/**
	 * Badge attached to the cart button. It is refreshed when AppManager reports state 2 and
	 * hidden along with the button in landscape.
	 */
	BadgeView badgeView;
	UpdateModel updateModel;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the QR scanner started from scan_btn; other codes are ignored.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {

				String resultqrcode = data.getExtras().getString("result");
				Log.i("result == ", resultqrcode);
				// Text without skipType gets the not-ours toast. Inside the try, any thrown
				// exception shows the same toast, for example a missing marker that makes the
				// substring indexes invalid, or a key with no value that makes temp[1] fail.
				if (resultqrcode.contains("skipType")) {
					try {
						// Takes the three characters after skipType=, which is 9 characters long:
						// in ...?skipType=201&cid=5&source=2 the code is 201. A code other than
						// 101, 201, 301 or 302 falls through with no toast.
						final String substring = resultqrcode
								.substring(
										resultqrcode.indexOf("skipType=") + 9,
										resultqrcode.indexOf("skipType=") + 12);
						Log.i("skipType", substring);
						if ("101".equals(substring)) {

							// The mac value lies between mac= and &userId. The literal
							// userId=?&flag=? and the &mac= pair are then removed, a loading
							// dialog is shown, and the remaining text goes with the mac to
							// bindTvDevice, whose reply is handled by QrLoginCallback.
							final String mac = resultqrcode.substring(
									resultqrcode.indexOf("mac=") + 4,
									resultqrcode.indexOf("&userId"));
							resultqrcode = resultqrcode.replace(
									"userId=?&flag=?", "");
							resultqrcode = resultqrcode.replace("&mac=" + mac,
									"");

							LoadingDialogUtils.showLoading(this);
							ShoppingApi.bindTvDevice(resultqrcode, mac,

							new QrLoginCallback(this));
						}else if("201".equals(substring)){
                            // Offset 13 skips skipType=, the code and the following &, so
                            // skipType=201&cid=5&source=2 leaves cid=5&source=2. Values are taken
                            // by position, so cid is 5 and source is 2 whatever the keys are
                            // named.
                            String substringSkip = resultqrcode.substring(resultqrcode.indexOf("skipType=")+13);
                            String[] split = substringSkip.split("&");
                            String cid = split[0].split("=")[1];
                            String source = split[1].split("=")[1];
                            Intent intent = new Intent(MainActivity.this,GoodDetailsActivity.class);
                            intent.putExtra("uuid",cid);
                            intent.putExtra("source",source);
                            startActivity(intent);
                        }else if("301".equals(substring)){//分享
                            // Scans the pairs after the first ? for title, and passes the whole
                            // scanned text on as url. A missing or empty title gets the not-ours
                            // toast.
                            String replaceBlank = resultqrcode.split("[?]")[1];
                            String[] split = replaceBlank.split("&");
                            String title="" ;
                            for (int i=0;i<split.length;i++){
                                String[] temp = split[i].split("=");
                                if ("title".equals(temp[0])){
                                    title = temp[1];
                                }
                            }
                            if (!TextUtils.isEmpty(title)){
                                Intent intent = new Intent(MainActivity.this,QRShareActivity.class);
                                intent.putExtra("title",title);
                                intent.putExtra("url",resultqrcode);
                                intent.putExtra("type",substring);
                                startActivity(intent);
                            }else {
                                showToast("此二维码不属于蜂鸟商城，试试其它二维码吧");
                            }

                        }else if("302".equals(substring)){//分享
                            // title, shareImg and describe must all be non-empty. shareUrl is
                            // optional, and its length check keeps an empty value from throwing,
                            // because shareUrl= splits into one element.
                            String replaceBlank = resultqrcode.split("[?]")[1];
                            String[] split = replaceBlank.split("&");
                            String title="" ;
                            String shareImage = "";
                            String describe = "";
                            String shareUrl = "";
                            for (int i=0;i<split.length;i++){
                                String[] temp = split[i].split("=");
                                if ("title".equals(temp[0])){
                                    title = temp[1];
                                }
                                if ("shareImg".equals(temp[0])){
                                    shareImage = temp[1];
                                }
                                if ("describe".equals(temp[0])){
                                    describe = temp[1];
                                }
                                if ("shareUrl".equals(temp[0])){
                                    if (temp.length>1){
                                        shareUrl = temp[1];
                                    }

                                }
                            }
                            if (!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(shareImage)&&!TextUtils.isEmpty(describe)){
                                Intent intent = new Intent(MainActivity.this,QRShareActivity.class);
                                intent.putExtra("title",title);
                                intent.putExtra("shareImg",shareImage);
                                intent.putExtra("describe",describe);
                                intent.putExtra("shareUrl",shareUrl);
                                intent.putExtra("type",substring);
                                intent.putExtra("url",resultqrcode);
                                startActivity(intent);
                            }else {
                                showToast("此二维码不属于蜂鸟商城，试试其它二维码吧");
                            }

                        }
					} catch (Exception e) {
						e.printStackTrace();
                        showToast("此二维码不属于蜂鸟商城，试试其它二维码吧");
					}

				} else {
					showToast("此二维码不属于蜂鸟商城，试试其它二维码吧");
				}

			}
			break;
		}
	}

	@Override
	public void onClick(final View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.scan_btn:

			// Scanning needs stored login info; the scan result comes back to onActivityResult
			// under request code 1.
			if (PrefsUtils.getLoginInfo(this) != null) {
				final Intent intent2 = new Intent(this, QRActivity.class);
				startActivityForResult(intent2, 1);

			} else {
				intent = new Intent(MainActivity.this,
						LoginAndRegisterActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.search_liner:
			intent = new Intent(this, SearchActivity.class);
			this.startActivity(intent);
			break;
		case R.id.footprint_btn:
			if (PrefsUtils.getLoginInfo(this) != null) {
				Intent footprint = new Intent(this, UserFootActivity.class);
				startActivity(footprint);
			} else {
				intent = new Intent(MainActivity.this,
						LoginAndRegisterActivity.class);
				startActivity(intent);
			}
			break;
		// Unlike the other guarded buttons, the personal screen also opens when
		// MyApplication.shareToken is set and no login info is stored.
		case R.id.personel_btn:
			if (PrefsUtils.getLoginInfo(this) != null
					|| MyApplication.shareToken != null) {
				Intent personal = new Intent(this, PersonalActivity.class);
				startActivity(personal);
			} else {
				intent = new Intent(MainActivity.this,
						LoginAndRegisterActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.trolleys_btn:

			if (PrefsUtils.getLoginInfo(this) != null) {
				final Intent trolleys = new Intent(this, TrolleysActivity.class);
				startActivity(trolleys);
			} else {
				intent = new Intent(MainActivity.this,
						LoginAndRegisterActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// Before onCreate builds the tabs there is nothing to toggle.
		if (channelFragment == null) {
			super.onConfigurationChanged(newConfig);
			return;
		}
		// Landscape hides the search bar, tab strip, cart button and badge, passes index 2 to the
		// channel fragment and stops swiping between tabs. Portrait restores all of them and
		// passes index 1.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogUtils.flush();
			searchLayout.setVisibility(View.GONE);
			tabIndicator.setVisibility(View.GONE);

			trolleysBtn.setVisibility(View.GONE);
			badgeView.setVisibility(View.GONE);
			channelFragment.onIndexSelected(2);
			viewPager.setScrollable(false);

		} else {
			LogUtils.flush();
			searchLayout.setVisibility(View.VISIBLE);
			tabIndicator.setVisibility(View.VISIBLE);
			trolleysBtn.setVisibility(View.VISIBLE);
			badgeView.setVisibility(View.VISIBLE);
			channelFragment.onIndexSelected(1);
			viewPager.setScrollable(true);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Each create builds its tabs anew below, so no fragment the system saved is restored.
		super.onCreate(null);
        // Every view found below is looked up in this single content layout: splash, guide pager,
        // tab pager and top bar.
        setContentView(R.layout.activity_splash);
		StatConfig.setDebugEnable(true);
		StatService.trackCustomEvent(this, statAppKey, "1.6.2");
		fragmentManager = getSupportFragmentManager();
		// Registers for AppManager state changes, which arrive in update; onDestroy removes the
		// registration.
		AppManager.getInstance().addObserver(this);
		guideView = LayoutInflater.from(this).inflate(R.layout.guide_view,
				null);
		guideBtn = (ImageView) guideView.findViewById(R.id.guide_btn);
		new File(File.separator + "mnt" + File.separator + "sdcard"
				+ File.separator);
		sdcardPath = File.separator + "mnt" + File.separator + "sdcard"
				+ File.separator;
		guideBtn.setOnClickListener(new LoginClickListener(this));
		guideImages = new int[] { R.drawable.guide1, R.drawable.guide2,
				R.drawable.guide3 };
		guidePages = new View[3];
		// Builds three guide pages: the first two are ImageViews showing guide1 and guide2, and
		// the last is the inflated guideView whose button has LoginClickListener.
		for (int i = 0; i < guidePages.length; i++) {
			if (i == 2) {
				guidePages[i] = guideView;

			} else {
				final ImageView imageView = new ImageView(this);
				guidePages[i] = imageView;
				imageView.setBackgroundResource(guideImages[i]);
			}
		}

		couponKnowBtn = (ImageButton) findViewById(R.id.coupon_know_btn);
		ShoppingApi.checkVersion(new UpdateCallback(this));
		flipper = (ViewFlipper) this.findViewById(R.id.main_flipper);
		final ImageView splashIcon = (ImageView) this
				.findViewById(R.id.splash_layout);
		guidePager = (ViewPager) this.findViewById(R.id.guidePager);
		guidePager.setAdapter(new BannerPagerAdapter(this));
		// The splash image comes from the cached file for the URL saved under loadingUrl; when
		// loading fails, Glide shows the qidong drawable.
		final String currentSplashUrl = this.getSharedPreferences(
				"SharePerfenceUtils", Context.MODE_PRIVATE).getString(
				"loadingUrl", "");

		Glide.with(this).load(FileCache.getCachedPath(currentSplashUrl))
				.crossFade().error(R.drawable.qidong).into(splashIcon);
		// FirstRunCheckTask runs on this thread's looper 3000 ms after create.
		new Handler().postDelayed(new FirstRunCheckTask(this), 3000);
		viewPager = (MainViewPager) this.findViewById(R.id.fragment_viewpager);
		searchLayout = (LinearLayout) this.findViewById(R.id.search_layout);
		scanBtn = (ImageButton) this.findViewById(R.id.scan_btn);
		footprintBtn = (ImageButton) this.findViewById(R.id.footprint_btn);
		personalBtn = (ImageButton) this.findViewById(R.id.personel_btn);
		trolleysBtn = (Button) this.findViewById(R.id.trolleys_btn);

		badgeView = new BadgeView(this, trolleysBtn);
		badgeView.setup();
		scanBtn.setOnClickListener(this);
		trolleysBtn.setOnClickListener(this);
		personalBtn.setOnClickListener(this);
		footprintBtn.setOnClickListener(this);
		this.findViewById(R.id.search_liner).setOnClickListener(this);

		// The version check above runs regardless of network. The start page and cart count are
		// fetched only when the network is available; offline, only a toast is shown.
		if (isNetworkAvailable()) {

			ShoppingApi.getStartPage(new StartPageCallback(this));

			checkUpdate();

		} else {
			Toast.makeText(this, "请先检查网络", Toast.LENGTH_LONG).show();
		}

		ActivityHelper.configure();

		fragments = new ArrayList<Fragment>();
		currentPage = 0;

        // When the activity is launched with a data URI, its string reaches the home tab as the
        // dataString argument, which HomeFragment reads once for its deep link.
        if (getIntent()!=null&&getIntent().getDataString()!=null){
            HomeFragment homeFragment = new HomeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("dataString",getIntent().getDataString());
            homeFragment.setArguments(bundle);
            fragments.add(homeFragment);
        }else {
            fragments.add(new HomeFragment());
        }

		// Tab order is fixed and indexes are used elsewhere: onResume reads index 2 as
		// ChannelFragment, update reads index 4 as CouponFragment, and MainPagerAdapter titles
		// follow this order.
		channelFragment = new ChannelFragment();
		fragments.add(new StoreListFragment(true));
		fragments.add(channelFragment);
		fragments.add(new CategoryFragment());
		fragments.add(new CouponFragment());

		// PersonalFragment is added twice, so positions 5 and 6 hold separate instances.
		fragments.add(new PersonalFragment());
		fragments.add(new PersonalFragment());
		fragments.add(new BusinessFragment());

		// A limit equal to the page count, 8, keeps every tab's fragment alive once created, so
		// the indexed fragments keep their views while other tabs show.
		viewPager.setOffscreenPageLimit(fragments.size());

		pagerAdapter = new MainPagerAdapter(fragmentManager, fragments);

		viewPager.setAdapter(pagerAdapter);

		tabIndicator = (TabPageIndicator) this.findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);
		ActivityHelper.configure();

		// Starts on the home tab. Page changes then reach ChannelPageChangeListener through the
		// indicator.
		viewPager.setCurrentItem(currentPage);
		tabIndicator
				.setOnPageChangeListener(new ChannelPageChangeListener(this));
	}

	/**
	 * 再次点击程序,结束程序
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// In landscape, back only rotates the screen to portrait and is consumed.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				LogUtils.flush();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				return true;
			}

			// Exit needs two presses within 2000 ms. lastBackTime starts at 0, so the first press
			// only toasts. Presses at 10000 and 11500 ms exit; presses at 10000 and 12500 ms just
			// toast again.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {

				// The exit broadcast goes out before finish, for receivers registered for
				// ExitIntentConstants.exitAction.
				final Intent intent = new Intent();
				intent.setAction(ExitIntentConstants.exitAction);
				MainActivity.this.sendBroadcast(intent);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (fragments == null)
			return;
		// Index 2 is the ChannelFragment added in onCreate; its video is paused whenever this
		// activity resumes.
		if (fragments.get(2) == null)
			return;
		ChannelFragment channelFragment = (ChannelFragment) fragments.get(2);
		if (channelFragment.videoView != null) {
			channelFragment.videoView.pause();
		}

	}

	@Override
	public void update(final Observable observable, final Object data) {
		// State 2 reloads coupons and refreshes the cart badge. State 3 reloads coupons and
		// re-fetches the cart count. Any other state only re-fetches the cart count.
		if (AppManager.getInstance().getState() == 2) {
			((CouponFragment) fragments.get(4)).loadCoupons();
			badgeView.refresh();
		} else if (AppManager.getInstance().getState() == 3) {
			((CouponFragment) fragments.get(4)).loadCoupons();

			checkUpdate();
		} else {
			checkUpdate();
		}

	}

	/**
	 * 获取购物车数量
	 */
	private void checkUpdate() {
		// Requests the cart count; the reply goes to CartCountCallback, which holds this activity.
		ShoppingApi.getCartCount(new CartCountCallback(this));
	}

}
