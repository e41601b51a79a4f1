/*
 * Vertical picker that draws AddressWheelAdapter texts around a middle row marked by two lines.
 * currentItem is the selected index, and scrollOffset is the part-row drag distance that onDraw
 * adds to every row. A drag moves currentItem one step for each half row passed, and a tap selects
 * the tapped row. Each real index change goes through setCurrentItem, which notifies
 * changingListeners, while resetCurrentItem and initWheel jump back to index 0 without notifying
 * anyone.
 */
package com.elmetra.shopping.android.client.viewlayer.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.elmetra.shopping.android.client.adapter.wheel.AddressWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或点击选择一项，选中项显示在中间两条线之间
 */
public class WheelView extends View {

    /** 同时可见的行数，中间一行为选中项 */
    private static final int VISIBLE_ITEMS = 5;

    private AddressWheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels, 40dp converted with the display density; for example, 120 px at
     * density 3.
     */
    private int itemHeight;

    /** 拖动中未满一行的偏移（像素），向下为正 */
    private float scrollOffset;
    /**
     * lastTouchY gives the distance moved since the previous event, while downY stays at the press
     * point so a drag can be told from a tap.
     */
    private float lastTouchY;
    private float downY;
    /**
     * Set once the finger has moved more than a quarter row from downY; after that, ACTION_UP does
     * not pick a row.
     */
    private boolean dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        itemPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        itemPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(AddressWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the first item without notifying the listeners; the caller refreshes what depends
     * on this wheel itself.
     */
    public void resetCurrentItem() {
        currentItem = 0;
        scrollOffset = 0;
        invalidate();
    }

    /** 停止拖动，回到第一项 */
    public void initWheel() {
        dragged = false;
        resetCurrentItem();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** 改变选中项并通知监听 */
    private void setCurrentItem(int index) {
        // Out-of-range and unchanged indexes are ignored, so listeners hear only real changes, and
        // nothing at all when the adapter is empty.
        if (index < 0 || index >= getItemsCount() || index == currentItem) {
            return;
        }
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onWheelChanged(this, currentItem);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows plus padding; with 120 px rows and no padding that is 600 px, subject
        // to the parent's spec.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // 文字基线相对行中心的偏移
        float baseline = -(itemPaint.descent() + itemPaint.ascent()) / 2f;
        // half is 3, so rows -3 to 3 are drawn: the five visible rows plus one at each edge that
        // scrolls into view during a drag.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = adapter == null ? null : adapter.getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            // The middle row is black only when the wheel is still; during a drag every row is
            // grey.
            itemPaint.setColor(i == 0 && scrollOffset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, centerX, centerY + i * itemHeight + scrollOffset + baseline, itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no adapter or no items, touches are not consumed and go on to the parent.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchY = event.getY();
            downY = lastTouchY;
            dragged = false;
            // Keeps parent views such as a scroll container from taking over the vertical gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(event.getY() - downY) > itemHeight / 4f) {
                dragged = true;
            }
            scrollOffset += event.getY() - lastTouchY;
            lastTouchY = event.getY();
            // 每拖过半行就换一项；到头时不再移动
            while (scrollOffset > itemHeight / 2f) {
                if (currentItem == 0) {
                    scrollOffset = itemHeight / 2f;
                    break;
                }
                // Example with 120 px rows: an offset of 70 exceeds 60, so the previous item is
                // selected and the offset becomes -50, which keeps the text under the finger.
                scrollOffset -= itemHeight;
                setCurrentItem(currentItem - 1);
            }
            while (scrollOffset < -itemHeight / 2f) {
                if (currentItem == getItemsCount() - 1) {
                    scrollOffset = -itemHeight / 2f;
                    break;
                }
                scrollOffset += itemHeight;
                setCurrentItem(currentItem + 1);
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            if (!dragged) {
                // 点击中间以外的行，选中该行
                int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                // Example: a tap 100 px below the center with 120 px rows rounds to 1 and selects
                // the next item; the result is clamped to the list bounds.
                setCurrentItem(Math.max(0, Math.min(getItemsCount() - 1, currentItem + rows)));
            }
            // The leftover offset is dropped on release, so the wheel snaps to the selected row
            // without animation.
            scrollOffset = 0;
            invalidate();
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture keeps whatever item the drag had reached and only clears the
            // offset.
            scrollOffset = 0;
            invalidate();
            break;
        default:
            break;
        }
        return true;
    }
}
