package com.elmetra.piaochonghui.android.client;

/**
 * 自定义控件的属性组，取自 res/values/attrs.xml
 */
public final class StyleableIds {

	/** TitleBarLayout 的 14 个属性 */
	public static final int[] attrsGroup9 = R.styleable.TitleBarLayout;
}
