/*
 * Grid view that lays out all its rows at full height, for nesting inside a scrolling parent.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SelectGridview extends GridView{

    public SelectGridview(Context context) {
        super(context);
    }

    public SelectGridview(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }

    public SelectGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
   /**
    * 重写该方法，达到使GridView适应ScrollView的效果
    */
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 lets GridView add up every row's height; that value
        // fits in the size bits of a measure spec.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
