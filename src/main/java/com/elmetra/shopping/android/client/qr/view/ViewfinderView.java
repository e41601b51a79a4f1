/*
 * Draws the scan overlay over the camera preview. drawViewfinder only invalidates the view. onDraw
 * recomputes the frame from the current width and height on every pass, so no frame geometry is
 * kept between draws and a size change needs no extra handling.
 */
package com.elmetra.shopping.android.client.qr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 盖在相机预览上的取景框：框外半透明遮罩，框线和中间一条扫描线
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xffffffff;
    private static final int LASER_COLOR = 0xffcc0000;

    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 重画取景框 */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // 居中的正方形，边长为短边的四分之三
        int size = Math.min(width, height) * 3 / 4;
        // For a 1080x1920 view, size is 810, and the frame is left 135, top 555, right 945, bottom
        // 1365.
        Rect frame = new Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);

        paint.setColor(MASK_COLOR);
        // The four strips cover the areas above, left of, right of and below the frame. The +1 on
        // the right and bottom edges leaves the frame's own last column and row unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // The border is two pixels thick and drawn inside the frame. The right and bottom edges
        // include frame.right and frame.bottom themselves.
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
        canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

        paint.setColor(LASER_COLOR);
        // The laser is a three-pixel line across the vertical centre, inset from the border. With
        // the frame above, middle is 810 / 2 + 555 = 960.
        int middle = frame.height() / 2 + frame.top;
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
    }
}
