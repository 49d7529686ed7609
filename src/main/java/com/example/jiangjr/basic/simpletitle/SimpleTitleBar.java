/*
 * A blue title bar built in code, with a back arrow on the left that finishes the hosting Activity
 * and a title centered in the bar. The title text is taken from the view's tag in the layout XML
 * at construction, and setTitleText can replace it later.
 */
package com.example.jiangjr.basic.simpletitle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回（关闭所在Activity），中间标题；布局里用 android:tag 给出标题
 */
public class SimpleTitleBar extends RelativeLayout {

    private final TextView mTitle;

    /**
     * Only this two-argument constructor exists, so the bar is meant to be inflated from XML.
     */
    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // An ARGB value whose leading ff byte makes the color fully opaque.
        setBackgroundColor(0xff2196f3);
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(20);
        back.setTextColor(Color.WHITE);
        back.setPadding(pad, pad, pad, pad);
        // Precondition: the view's context must itself be an Activity, because the click handler
        // casts it directly.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(CENTER_VERTICAL);
        addView(back, backParams);
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(0, pad, 0, pad);
        // The super constructor has already read the tag from attrs, so it is available here;
        // without a tag the title starts empty.
        if (getTag() != null) {
            mTitle.setText(getTag().toString());
        }
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centering in the parent, rather than placing the title to the right of the arrow, keeps
        // it centered on the whole bar.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }
}
