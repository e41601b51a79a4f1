package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;

/**
 * Stand-in for the SwipeToLoadLayout pull-to-refresh container. It holds an optional header
 * (id swipe_refresh_header; told about the pull through SwipeTrigger / SwipeRefreshTrigger) and
 * the content (id swipe_target). When the content can't scroll up, a downward drag pulls it down
 * with the header above it; released at or past the header's height it refreshes: the header
 * stays shown and the OnRefreshListener is called, until setRefreshing(false).
 */
public class SwipeToLoadLayout extends ViewGroup {

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /** Pull needed to refresh when there is no header, in dp. */
    private static final int DEFAULT_REFRESH_DP = 64;

    private final int touchSlop;
    private View header;
    private View target;
    private SwipeTrigger trigger;
    private SwipeRefreshTrigger refreshTrigger;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float startY;
    /** How far header and content are moved down, in pixels. */
    private int offset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.swipe_refresh_header) {
                header = child;
            } else if (child.getId() == R.id.swipe_target) {
                target = child;
            }
        }
        if (header instanceof SwipeTrigger) {
            trigger = (SwipeTrigger) header;
        }
        if (header instanceof SwipeRefreshTrigger) {
            refreshTrigger = (SwipeRefreshTrigger) header;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * true shows the header and starts a refresh as if the user had pulled (the listener is
     * called); false ends the current refresh and moves the content back. Either does nothing
     * when the state is already the one asked for.
     */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) {
            return;
        }
        if (refresh) {
            if (trigger != null) {
                trigger.onPrepare();
                trigger.onMove(refreshHeight(), false, true);
            }
            startRefresh();
        } else {
            refreshing = false;
            if (trigger != null) {
                trigger.onComplete();
            }
            moveTo(0);
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (refreshing) {
            offset = refreshHeight();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it here.
                startY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(ev)) {
                    return true;
                }
                int y = (int) Math.max(0, (ev.getY() - startY) * DRAG_RATE);
                moveTo(y);
                if (trigger != null) {
                    trigger.onMove(y, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        return isEnabled() && refreshEnabled && !refreshing && target != null;
    }

    /** Starts a pull once the finger went down by more than the touch slop and the content is at its top. */
    private boolean startDrag(MotionEvent ev) {
        if (canPull() && ev.getY() - startY > touchSlop && !canScrollUp(target)) {
            dragging = true;
            startY = ev.getY();
            if (trigger != null) {
                trigger.onPrepare();
            }
        }
        return dragging;
    }

    private void release() {
        if (trigger != null) {
            trigger.onRelease();
        }
        if (offset >= refreshHeight()) {
            startRefresh();
        } else {
            moveTo(0);
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(refreshHeight());
        if (refreshTrigger != null) {
            refreshTrigger.onRefresh();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private int refreshHeight() {
        if (header != null) {
            return header.getMeasuredHeight();
        }
        return (int) (DEFAULT_REFRESH_DP * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int y) {
        int dy = y - offset;
        offset = y;
        if (header != null) {
            header.offsetTopAndBottom(dy);
        }
        if (target != null) {
            target.offsetTopAndBottom(dy);
        }
        invalidate();
    }

    /** True when the view, or a view inside it, can still scroll towards its top. */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
