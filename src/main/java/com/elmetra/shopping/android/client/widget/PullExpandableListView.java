/*
 * Expandable list with a footer that asks a listener for more data when scrolling settles on the
 * last row, pull state machines for a header and the footer driven by onTouchEvent, and tracking
 * of horizontal swipes on a pressed row. initView measures the footer, hides it with negative
 * bottom padding and registers the list as its own scroll listener. onScroll records the first
 * visible row, the total count and whether the last row shows; onScrollStateChanged and
 * onTouchEvent read these values. Header and footer share startY and headerPendingRefresh.
 * headerEnabled starts false, while setLoadMoreListener or setFooterEnabled turn the footer on.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

public class PullExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private static final String TAG = "expand";
	/**
	 * Header states use 0–4 and footer states use 7–11. initView starts the header at PULL and the
	 * footer at DONE.
	 */
	private static final int UP = 0;
	private static final int DOWN = 1;
	private static final int LOADING = 2;
	private static final int PULL = 3;
	private static final int RELEASE_TO_ADD = 4;

	private static final int RELEASE_TO_REFRESH = 7;
	private static final int PULL_TO_REFRESH = 8;
	private static final int REFRESHING = 9;
	private static final int DONE = 10;
	private static final int LOADING_MORE = 11;

	/**
	 * Header pull distance, measured as finger travel divided by 3, at which DOWN flips to UP.
	 */
	private int headerThreshold;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	/**
	 * Y where the current header or footer pull began; both share it, so whichever starts a pull
	 * overwrites the other's value.
	 */
	private int startY;

	private LayoutInflater inflater;

	int scrollOffset = 0;

	/**
	 * Set in dispatchTouchEvent when a move passes the horizontal swipe test.
	 */
	private boolean isDragging = false;

	private TextView headerText;
	private TextView headerSubtitle;
	private ProgressBar headerProgress;
	private ImageView headerImage;
	private int headerState;

	private RelativeLayout footerLayout;
	private TextView footerText;
	private ProgressBar footerProgress;
	/**
	 * Set when a pull crosses its threshold so the next DOWN update plays the arrow's return
	 * rotation once; each release clears it.
	 */
	private boolean headerPendingRefresh = false;
	
	private int footerState;
	private boolean headerTouching;
	private boolean footerTouching;
	private boolean footerEnabled;
	private boolean headerEnabled;

	/**
	 * Copied from onScroll; a header pull can only start while it is 0.
	 */
	private int firstVisibleItem;

	/**
	 * True when onScroll finds the last row on screen; a footer pull can only start then.
	 */
	private boolean atBottom;
	private int totalItemCount = 0;
	/**
	 * Measured footer height, used both as the negative bottom padding that hides the footer and
	 * as the footer pull threshold.
	 */
	private int footerHeight;

	private OnCompleteListener loadMoreListener;

	/**
	 * listview顶部监听接口
	 */
	private OnToggleListener topStateListener;

	private RemoveListener removeListener;

	/**============================滑动删除变量==========================================================**/
	private int touchedPosition;// 用户按下的position
	/**
	 * Row under the last valid press; computeScroll moves this view.
	 */
	private View touchedChild;// 用户按下的View
	private int downX;
	private int downY;
	private VelocityTracker velocityTracker;
	private GestureDetector gestureDetector;
	private int touchSlop;
	private Scroller scroller;
	/**
	 * Set only by the two-argument constructor; the others leave it 0.
	 */
	private int screenWidth;
	/**============================滑动删除变量==========================================================**/
	public PullExpandableListView(Context paramContext) {
		super(paramContext);
		scroller = new Scroller(paramContext);
		this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		gestureDetector = new GestureDetector(new PullListGestureListener(this));
		initView(paramContext);
	}

	public PullExpandableListView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Every constructor creates the scroller, the touch slop and the gesture detector. The
		// touch and scroll methods use them without null checks.
		WindowManager wm = (WindowManager) paramContext.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		scroller = new Scroller(paramContext);
		this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		gestureDetector = new GestureDetector(new PullListGestureListener(this));
		// Only this constructor removes the fading edge.
		setFadingEdgeLength(0);
		initView(paramContext);
	}

	public PullExpandableListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		scroller = new Scroller(paramContext);
		this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		gestureDetector = new GestureDetector(new PullListGestureListener(this));
		initView(paramContext);
	}

	private void initView(Context context) {
		try {
			setCacheColorHint(context.getResources().getColor(R.color.transparent));

			this.inflater = LayoutInflater.from(context);

			// Inflated with this list as parent but not attached, so the layout's XML params are
			// resolved for the measure below.
			this.footerLayout = ((RelativeLayout) this.inflater.inflate(R.layout.sample_common_list_footer_loading, this, false));

			this.footerText = ((TextView) footerLayout.findViewById(R.id.loading_text));
			this.footerProgress = ((ProgressBar) footerLayout.findViewById(R.id.loading_progress));

			ViewGroup.LayoutParams localLayoutParams = footerLayout.getLayoutParams();
			if (localLayoutParams == null) {
				localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// Measures the footer before it is attached, to learn its height. The height is
			// EXACTLY if the layout params give one, otherwise UNSPECIFIED.
			int i = ViewGroup.getChildMeasureSpec(0, 0, localLayoutParams.width);
			int j = localLayoutParams.height;
			if (j > 0) {
				this.footerLayout.measure(i, MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY));
			} else {
				this.footerLayout.measure(i, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}

			this.footerHeight = this.footerLayout.getMeasuredHeight();
			// Bottom padding of minus the height pulls the footer off screen until a pull or a
			// DONE update changes it.
			this.footerLayout.setPadding(0, 0, 0, -1 * this.footerHeight);
			this.footerLayout.invalidate();
			// Added as non-selectable with no data, so it counts in getCount but can't be chosen
			// as an item.
			addFooterView(this.footerLayout, null, false);
			// The list listens to its own scroll to feed atBottom, firstVisibleItem and the
			// load-more trigger; a later setOnScrollListener call would replace this.
			setOnScrollListener(this);

			// The arrow turns to -180 degrees in 250 ms and back in 200 ms, both about its centre
			// and held at the end angle.
			this.rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			this.rotateUp.setInterpolator(new LinearInterpolator());
			this.rotateUp.setDuration(250L);
			this.rotateUp.setFillAfter(true);
			this.rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			this.rotateDown.setInterpolator(new LinearInterpolator());
			this.rotateDown.setDuration(200L);
			this.rotateDown.setFillAfter(true);

			this.headerState = PULL;
			this.footerState = DONE;

			this.headerEnabled = false;
			this.footerEnabled = false;
		} catch (Exception localException) {
			localException.printStackTrace();
			Log.e(TAG, localException.getMessage());
		}
	}

	private void updateFooterState() {
		switch (this.footerState) {
		// DONE hides the spinner and collapses the footer again; REFRESHING only sets the text,
		// and other states change nothing, so during a pull only the padding set in onTouchEvent
		// moves the footer.
		case DONE:
			this.footerProgress.setVisibility(View.INVISIBLE);
			this.footerText.setText("正在加载中…");
			this.footerLayout.setPadding(0, 0, 0, -1 * footerHeight);
			break;
		case REFRESHING:
			this.footerText.setText("正在加载中…");
			break;
		default:
			break;
		}
	}

	private void updateHeaderState() {
		switch (this.headerState) {
		// UP shows the arrow turned upward; a release in this state moves to LOADING.
		case UP:
			this.headerImage.setVisibility(View.VISIBLE);
			this.headerProgress.setVisibility(View.GONE);
			this.headerText.setVisibility(View.VISIBLE);
			this.headerSubtitle.setVisibility(View.VISIBLE);

			this.headerImage.clearAnimation();
			this.headerImage.startAnimation(this.rotateUp);

			this.headerText.setText("加载更多");
			break;
		case DOWN:
			this.headerProgress.setVisibility(View.GONE);
			this.headerText.setVisibility(View.VISIBLE);
			this.headerSubtitle.setVisibility(View.VISIBLE);
			this.headerImage.clearAnimation();
			this.headerImage.setVisibility(View.VISIBLE);
			// Only the UP to DOWN move in onTouchEvent sets the flag, so the return rotation plays
			// only when the pull drops back under the threshold; both branches set the same text.
			if (headerPendingRefresh) {
				headerPendingRefresh = false;
				this.headerImage.clearAnimation();
				this.headerImage.startAnimation(this.rotateDown);
				this.headerText.setText("加载更多");
			} else {
				this.headerText.setText("加载更多");
			}

			break;
		// Swaps the arrow for the spinner.
		case LOADING:
			this.headerProgress.setVisibility(View.VISIBLE);
			this.headerImage.clearAnimation();
			this.headerImage.setVisibility(View.GONE);
			this.headerText.setText("加载更多");
			this.headerSubtitle.setVisibility(View.VISIBLE);
			break;
		case PULL:
			this.headerProgress.setVisibility(View.GONE);
			this.headerImage.clearAnimation();
			this.headerImage.setImageResource(R.drawable.sample_footer_loading);
			this.headerText.setText("加载更多");
			this.headerSubtitle.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 将脚部信息改为还原
	 */
	public final void finishLoadMore() {
		// Leaving LOADING_MORE lets the next idle scroll at the bottom call the listener again;
		// updateFooterState then collapses the footer.
		this.footerState = DONE;
		this.footerText.setVisibility(View.GONE);
		updateFooterState();
	}

	/**
	 * 设置加载更多的监听
	 * 
	 * @param loadMoreListener
	 */
	public final void setLoadMoreListener(OnCompleteListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
		// Registering a listener also turns on footer pulls in onTouchEvent.
		this.footerEnabled = true;
	}

	/**
	 * 设置监听滑动的监听器
	 * 
	 * @param topStateListener
	 */
	public final void setTopStateListener(OnToggleListener topStateListener) {
		this.topStateListener = topStateListener;
	}

	public final void setFooterEnabled(Boolean enabled) {
		// Unboxes, so a null Boolean throws NullPointerException.
		this.footerEnabled = enabled.booleanValue();
	}

	/*----------------------滑动删除函数start------------------------------*/
	public void computeScroll() {
		// On each frame while the scroller runs, the pressed row moves to the scroller's position
		// and the list redraws; once finished the row snaps back to 0,0. It throws if
		// removeListener is null at that point.
		if (this.scroller.computeScrollOffset()) {
			this.touchedChild.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());

			postInvalidate();
			if (this.scroller.isFinished()) {
				if (this.removeListener == null) {
					throw new NullPointerException("RemoveListener is null, we should called setRemoveListener()");
				}
				this.touchedChild.scrollTo(0, 0);
			}
		}
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Obtained on press and recycled on release; the move case uses it without a null
			// check, so it relies on a press reaching this view first.
			if (this.velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			this.velocityTracker.addMovement(event);
			// A press while the scroller still runs keeps the current row instead of choosing a
			// new one.
			if (!scroller.isFinished()) {
				return super.dispatchTouchEvent(event);
			}
			this.downX = (int) event.getX();
			this.downY = (int) event.getY();

			this.touchedPosition = pointToPosition(this.downX, this.downY);

			// A press outside every row keeps the previous touchedChild.
			if (this.touchedPosition == INVALID_POSITION) {
				return super.dispatchTouchEvent(event);
			}
			// getChildAt takes an on-screen index, so the adapter position is shifted by the first
			// visible position: position 12 with first visible 9 is child 3.
			this.touchedChild = this.getChildAt(this.touchedPosition - this.getFirstVisiblePosition());
			break;
		}
		case MotionEvent.ACTION_UP:
			{
			if (this.velocityTracker != null)
				{
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			}
			break;
		case MotionEvent.ACTION_MOVE:// 当屏幕上的点移动时，触发ACTION_MOVE事件
			{
			this.velocityTracker.addMovement(event);
			this.velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) this.velocityTracker.getXVelocity();// 获取x方向上的速度
			// mVelocityTracker.computeCurrentVelocity(units)中的参数units的含义是“像素/单位时间”。
			// units最好为1000，如果units为1，那么速度为像素/毫秒，这样得出的速度一般为一个位数的小数，甚至是0。

			if (Math.abs(velocityX) > 600 || Math.abs(event.getX() - this.downX) > this.touchSlop && Math.abs(event.getY() - downY) < (int) (touchSlop)) {
				this.isDragging = true;

			}
			break;
			}
		default:
			break;
		}

		// Each case ends in normal dispatch; this method only records state.
		return super.dispatchTouchEvent(event);
	}

	public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
		// Super still runs, but its result is dropped: the gesture detector, whose listener gets
		// this list, alone decides interception.
		super.onInterceptTouchEvent(paramMotionEvent);
		return gestureDetector.onTouchEvent(paramMotionEvent);
	}

	/*--------------------------------滑动删除函数end-----------------------------------------------*/

	@Override
	public void onScroll(AbsListView view, int fv, int vi, int ti) {
		this.firstVisibleItem = fv;
		this.totalItemCount = ti;

		// The footer counts among the rows: with 21 rows in all, first visible 15 and 6 visible
		// give 21, so atBottom is true.
		if (fv + vi == ti) {
			this.atBottom = true;
		} else {
			this.atBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Each time scrolling settles on the last position, the footer spinner shows and the
			// listener is asked for more, unless a load is still running (until finishLoadMore).
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				this.footerProgress.setVisibility(View.VISIBLE);
				this.footerText.setVisibility(View.VISIBLE);
				if (this.loadMoreListener != null && this.footerState != LOADING_MORE) {
					this.footerState = LOADING_MORE;
					loadMoreListener.onComplete();
				}
			}
			if (view.getFirstVisiblePosition() == 0) {

				// At position 0 the list counts as at the top only when the first child's top is
				// exactly 0. topStateListener is called on each idle without a null check, so
				// setTopStateListener must run first.
				if (this.getChildAt(0).getTop() == 0) {
					topStateListener.onToggled(true);
				} else {
					topStateListener.onToggled(false);
				}
			} else {
				topStateListener.onToggled(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Header pull: travel divided by 3 is compared with headerThreshold. PULL goes to DOWN on
		// any downward move, DOWN goes to UP at the threshold, and both drop back to PULL when the
		// finger returns above startY. Release from UP starts LOADING; release from DOWN returns
		// to PULL.
		if (this.headerEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:

				if ((this.headerState != LOADING) && (this.headerState != RELEASE_TO_ADD)) {
					if (this.headerState == DOWN) {
						this.headerState = PULL;
						updateHeaderState();
					}
					if (this.headerState == UP) {
						this.headerState = LOADING;
						updateHeaderState();
					}
				}
				this.headerTouching = false;
				this.headerPendingRefresh = false;
				break;
			case MotionEvent.ACTION_DOWN:
				// The pull origin is taken only while the first row is showing, on the press or on
				// the first move after the top is reached.
				if ((this.firstVisibleItem == 0) && (!this.headerTouching)) {
					this.headerTouching = true;
					this.startY = ((int) event.getY());
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int temp = (int) event.getY();
				if ((!this.headerTouching) && (this.firstVisibleItem == 0)) {
					this.headerTouching = true;
					this.startY = temp;
					System.out.println("startY------->" + startY);
				}

				if ((this.headerState != LOADING) && (this.headerTouching) && (this.headerState != RELEASE_TO_ADD)) {
					if (this.headerState == UP) {
						// Keeps the list pinned to its top while the header is pulled.
						setSelection(0);
						// Example: with a threshold of 60, a drag of 150 px gives 50, so the state
						// becomes DOWN; 180 px gives 60, which is not below it.
						if (((temp - this.startY) / 3 < this.headerThreshold) && (temp - this.startY > 0)) {
							this.headerState = DOWN;
							updateHeaderState();
						} else if (temp - this.startY <= 0) {
							this.headerState = PULL;
							updateHeaderState();
						}
					}
					if (this.headerState == DOWN) {
						setSelection(0);
						if ((temp - this.startY) / 3 >= this.headerThreshold) {
							this.headerState = UP;
							this.headerPendingRefresh = true;
							updateHeaderState();
						} else if (temp - this.startY <= 0) {
							this.headerState = PULL;
							updateHeaderState();
						}
					}
					if ((this.headerState == PULL) && (temp - this.startY > 0)) {
						this.headerState = DOWN;
						updateHeaderState();
					}
				}
				break;
			}
		}

		// The footer mirrors the header using upward travel, startY minus current y; both parts
		// can run on one event.
		if (this.footerEnabled) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				if ((this.atBottom) && (this.footerTouching == false)) {
					this.footerTouching = true;
					this.startY = ((int) event.getY());
				}
				break;

			case MotionEvent.ACTION_MOVE:
				int temp = (int) event.getY();

				if ((!this.footerTouching) && (this.atBottom)) {
					this.footerTouching = true;
					this.startY = temp;
				}

				// No pull handling while a load is running.
				if ((this.footerState != REFRESHING) && (this.footerTouching) && (this.footerState != LOADING_MORE)) {
					if (this.footerState == RELEASE_TO_REFRESH) {
						// Keeps the list pinned at its end while the footer is pulled.
						setSelection(this.totalItemCount);
						if (((this.startY - temp) / 3 < this.footerHeight) && (this.startY - temp > 0)) {
							this.footerState = PULL_TO_REFRESH;
							updateFooterState();
						} else if (this.startY - temp <= 0) {
							this.footerState = DONE;
							updateFooterState();
						}
					}
					if (this.footerState == PULL_TO_REFRESH) {
						setSelection(this.totalItemCount);
						// Example: with footerHeight 90, an upward drag of 270 px crosses, since
						// 270 / 3 = 90.
						if ((this.startY - temp) / 3 >= this.footerHeight) {
							this.footerState = RELEASE_TO_REFRESH;
							// Sets the flag the header reads; updateFooterState doesn't use it.
							this.headerPendingRefresh = true;
							updateFooterState();

						} else if (this.startY - temp <= 0) {
							this.footerState = DONE;
							updateFooterState();
						}
					}
					if ((this.footerState == DONE) && (this.startY - temp > 0) && (this.atBottom)) {
						this.footerState = PULL_TO_REFRESH;
						updateFooterState();
					}

					if (this.footerState == PULL_TO_REFRESH) {
						// Example: with footerHeight 90 and 150 px up, padding is 50 - 90 = -40,
						// so 50 px of footer show.
						this.footerLayout.setPadding(0, 0, 0, (this.startY - temp) / 3 + -1 * this.footerHeight);
					}

					if (this.footerState == RELEASE_TO_REFRESH) {
						// Past the threshold the footer is shown in full.
						this.footerLayout.setPadding(0, 0, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				// Release from PULL_TO_REFRESH collapses the footer through DONE; release from
				// RELEASE_TO_REFRESH enters REFRESHING, where the footer stays shown until
				// finishLoadMore.
				if ((this.footerState != REFRESHING) && (this.footerState != LOADING_MORE)) {

					if (this.footerState == PULL_TO_REFRESH) {
						this.footerState = DONE;
						updateFooterState();
					}
					if (this.footerState == RELEASE_TO_REFRESH) {
						this.footerState = REFRESHING;
						updateFooterState();
					}
				}
				this.footerTouching = false;
				this.headerPendingRefresh = false;
			}
		}

		// Both pull machines only observe, and the list always handles the touch itself
		// afterwards.
		return super.onTouchEvent(event);
	}

}
