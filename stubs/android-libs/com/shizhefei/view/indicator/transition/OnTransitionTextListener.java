// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), written from this
// app's caller OrderActivity: gives a tab's TextView (the tab itself, or its first TextView
// child) the selected or unselected colour and text size (sp).
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** ScrollIndicatorView 选中项变化时对每个 tab 调用 */
    public void onTransition(View tab, boolean selected) {
        TextView textView = null;
        if (tab instanceof TextView) {
            textView = (TextView) tab;
        } else if (tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            for (int i = 0; i < group.getChildCount() && textView == null; i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    textView = (TextView) group.getChildAt(i);
                }
            }
        }
        if (textView == null) {
            return;
        }
        if (selectColor != 0 || unSelectColor != 0) {
            textView.setTextColor(selected ? selectColor : unSelectColor);
        }
        if (selectSize > 0) {
            textView.setTextSize(selected ? selectSize : unSelectSize);
        }
    }
}
