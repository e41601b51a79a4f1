/*
 * Title bar view that inflates layout_title_bar into itself and sets up its slots from XML
 * attributes, all inside the three-argument constructor. Each slot either swaps its container for
 * a custom layout through replaceChildLayout or fills built-in image and text views, then gets its
 * visibility and clickability set. The left slot can also forward clicks by reflection to a
 * btnLeftClickListener(View) method on the host Activity. The view always ends with the id
 * titlebar.
 */
package com.elmetra.shopping.android.client.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Title bar with left, center and right slots, each set up from the attributes in
 * R.styleable.TitleBarLayout read by the three-argument constructor.
 */
public class TitleBarLayout extends RelativeLayout {

    Object tag;
    private boolean leftOnClickAttr;
    private boolean leftClickable, centerClickable, rightClickable;

    /**
     * Finds title_btn_left_two and forces it visible before returning it. That side effect happens
     * on every call, so the constructor's setClickable call on the left slot shows the view even
     * without a leftDrawable.
     */
    private View getLeftTwoView() {
        View view = this.findViewById(R.id.title_btn_left_two);
        view.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Delegates to the two-argument constructor, then sets the same background color again.
     */
    public TitleBarLayout(Context context) {
        this(context, null);
        this.setBackgroundColor(getResources().getColor(R.color.rgb_141414));
    }

    /**
     * Passes defStyle 0 to the full constructor.
     */
    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.setBackgroundColor(getResources().getColor(R.color.rgb_141414));

    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated first, so every findViewById below finds the default slot views.
        inflate(getContext(), R.layout.layout_title_bar, this);
        this.setBackgroundColor(getResources().getColor(R.color.rgb_141414));
        // attrs is null when the view is built from code through the one-argument constructor. The
        // TypedArray then yields the default passed to each getter.
        TypedArray a = this.getContext().obtainStyledAttributes(
                attrs, R.styleable.TitleBarLayout);

        //左
        {
            int childId;


            // -1 marks a missing leftLayout, and only a positive id triggers a replacement.
            childId = a.getResourceId(R.styleable.TitleBarLayout_leftLayout, -1);
            //子布局替换
            if (childId > 0) {
                // After a replacement, the leftDrawable and leftText attributes are never
                // read.
                replaceChildLayout(R.id.title_btn_left, childId);
            } else {
                Drawable drawable = a.getDrawable(R.styleable.TitleBarLayout_leftDrawable);
                if (drawable != null) {
                    ImageView i = (ImageView) this.findViewById(R.id.title_btn_left_two);
                    i.setVisibility(View.VISIBLE);
                    i.setImageDrawable(drawable);
                    this.findViewById(R.id.title_btn_left).setVisibility(View.VISIBLE);
                }
                String btnText = a.getString(R.styleable.TitleBarLayout_leftText);
                if (btnText != null) {
                    TextView text = (TextView) findViewById(R.id.title_btn_left_one);
                    text.setVisibility(View.VISIBLE);
                    text.setText(btnText);
                    this.findViewById(R.id.title_btn_left).setVisibility(View.VISIBLE);
                }
                if (drawable != null || btnText != null) {
                    // childId is reused as a flag here: 0 means the slot has an image or text and
                    // -1 means it is empty. That flag becomes the default for leftClickable.
                    childId = 0;
                } else {
                    childId = -1;
                }
            }

            //有按钮内容时默认可点击
            leftClickable = a.getBoolean(R.styleable.TitleBarLayout_leftClickable, childId == 0);
            // The default above is true only for childId 0, so a replaced or empty left slot is
            // not clickable unless leftClickable is set.
            getLeftTwoView().setClickable(leftClickable);

            //默认false
            leftOnClickAttr = a.getBoolean(R.styleable.TitleBarLayout_leftOnClick, false);
            // The reflective handler is wired only for an Activity context and a clickable left
            // view; otherwise leftOnClick has no effect.
            if (leftOnClickAttr) {
                Context context1 = this.getContext();
                if (context1 instanceof Activity) {
                    if (leftClickable) {
                        View view = getLeftTwoView();
                        //上下文受限直接抛异常
                        if (getContext().isRestricted()) {
                            // Checked only when the reflective handler would be installed, so a
                            // restricted context throws from this constructor.
                            throw new IllegalStateException("The android:onClick attribute cannot "
                                    + "be used within a restricted context");
                        }

                        // True at this point, because the view was just made clickable from
                        // leftClickable.
                        if (view.isClickable()) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View node) {
                                    //反射调用宿主Activity的btnLeftClickListener(View)
                                    Class[] parameterTypes = {View.class};
                                    Object[] paramrray = {node};
                                    try {
                                        // getMethod finds only public methods, inherited ones
                                        // included, so the Activity's btnLeftClickListener must be
                                        // public and take one View.
                                        Method method = getContext().getClass().getMethod("btnLeftClickListener", parameterTypes);
                                        method.invoke(getContext(), paramrray);

                                    } catch (NoSuchMethodException e) {
                                        // Each reflective failure, including an exception thrown
                                        // inside the handler, is printed and ignored, so the tap
                                        // has no visible effect.
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    }


                                }
                            });
                        }

                    }

                }
            }
        }

        //中
        {
            // Same sentinel check as the left slot, with centerLayout as the replacement layout.
            int childId = a.getResourceId(R.styleable.TitleBarLayout_centerLayout, -1);
            if (childId > 0) {
                replaceChildLayout(R.id.title_btn_center, childId);
            } else {
                // A centerDrawable wins over titleText: the image shows and title_text is made
                // INVISIBLE.
                Drawable drawable = a.getDrawable(R.styleable.TitleBarLayout_centerDrawable);
                if (drawable != null) {
                    ImageView i = (ImageView) this.findViewById(R.id.title_btn_center_one);
                    i.setVisibility(View.VISIBLE);
                    i.setImageDrawable(drawable);
                    this.findViewById(R.id.title_text).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.title_btn_center).setVisibility(View.VISIBLE);
                } else {
                    // Without a drawable, the text view is shown even when titleText is absent.
                    String titleText = a.getString(R.styleable.TitleBarLayout_titleText);
                    TextView text = (TextView) this.findViewById(R.id.title_text);
                    text.setVisibility(View.VISIBLE);
                    text.setText(titleText);
                    this.findViewById(R.id.title_btn_center_one).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.title_btn_center).setVisibility(View.VISIBLE);
                }
            }

            //默认不可点击
            centerClickable = a.getBoolean(R.styleable.TitleBarLayout_centerClickable, false);
            // centerClickable defaults to false, so the center is clickable only when set explicitly. The
            // container is made visible whichever branch ran.
            View v = this.findViewById(R.id.title_btn_center);
            v.setVisibility(View.VISIBLE);
            v.setClickable(centerClickable);
        }

        //中间文字颜色
        int color = a.getColor(R.styleable.TitleBarLayout_titleColor, 0xffffffff);
        final TextView textView = (TextView) this.findViewById(R.id.title_text);
        // Coloring is skipped if no title_text view remains in the tree.
        if (textView != null) {
            textView.setTextColor(color);
        }
        // 右
        {
            // Starts true, and is cleared for a replaced slot or for one with neither a drawable
            // nor text. It becomes the default for rightClickable.
            boolean hasRightContent = true;
            int childId = a.getResourceId(//右id
                    R.styleable.TitleBarLayout_rightLayout, -1);
            if (childId > 0) {
                replaceChildLayout(R.id.title_btn_right, childId);
                hasRightContent = false;
            } else {
                Drawable drawable = a.getDrawable(R.styleable.TitleBarLayout_rightDrawable);
                if (drawable != null) {
                    if (drawable != null) {
                        ImageView i = (ImageView) this.findViewById(R.id.title_btn_right_two);
                        i.setVisibility(View.VISIBLE);
                        i.setImageDrawable(drawable);
                        this.findViewById(R.id.title_btn_right_one).setVisibility(View.INVISIBLE);
                        this.findViewById(R.id.title_btn_right).setVisibility(View.VISIBLE);

                    }

                } else {
                    String btnText = a.getString(R.styleable.TitleBarLayout_rightText);
                    if (btnText == null) {
                        hasRightContent = false;
                    }
                    if (btnText != null) {
                        TextView text = (TextView) findViewById(R.id.title_btn_right_one);
                        text.setVisibility(View.VISIBLE);
                        text.setText(btnText);
                        this.findViewById(R.id.title_btn_right_two).setVisibility(View.INVISIBLE);
                        this.findViewById(R.id.title_btn_right).setVisibility(View.VISIBLE);
                    }
                }
            }

            // Example: rightText set and no rightClickable gives clickable true, while rightLayout
            // set gives false unless rightClickable is true.
            rightClickable = a.getBoolean(R.styleable.TitleBarLayout_rightClickable, hasRightContent);
            View v = this.findViewById(R.id.title_btn_right);
            // The right container is forced visible even when the slot is empty.
            v.setVisibility(View.VISIBLE);
            v.setClickable(rightClickable);
        }
        // Recycled only after every attribute read, since a TypedArray must not be used after
        // recycle.
        a.recycle();
        // Runs last, so it replaces any android:id set on this view in XML.
        this.setId(R.id.titlebar);
    }

    /**
     * 子布局替换
     *
     * @param targetId 被替换的视图id
     * @param childId  替换的布局ID
     */
    private void replaceChildLayout(int targetId, int childId) {
        // Looked up across this view's tree. The target must be a ViewGroup, otherwise an
        // IllegalArgumentException names its id in hex.
        View parent = findViewById(targetId);
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalArgumentException("要替换的不是一个viewgroup:targetId=" + Integer.toHexString(targetId));
        }
        removeView(parent);
        // The inflated layout is appended as a new child of this RelativeLayout rather than placed
        // at the removed view's position. Its placement therefore comes from its own layout
        // attributes.
        inflate(getContext(), childId, this);

    }
}
