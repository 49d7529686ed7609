/*
 * Shows a status message in place of a target view by putting a TextView at the target's position
 * in its parent, and puts the target back when turned off. It remembers one target and one message
 * view at a time, and does nothing when the target is null.
 */
package com.example.jiangjr.basic.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 加载中/空数据/错误提示：用一个提示文字替换目标View，关闭时再换回目标View
 */
class LoadingViewHelper {

    private View mTarget;
    private TextView mMsgView;

    void toggle(View target, boolean show, String msg, String defaultMsg, View.OnClickListener listener) {
        if (target == null) {
            return;
        }
        // A different target starts over with a fresh message view.
        if (target != mTarget) {
            mTarget = target;
            mMsgView = null;
        }
        if (show) {
            if (mMsgView == null) {
                mMsgView = new TextView(target.getContext());
                mMsgView.setGravity(Gravity.CENTER);
                mMsgView.setTextColor(Color.GRAY);
                mMsgView.setTextSize(15);
            }
            mMsgView.setText(TextUtils.isEmpty(msg) ? defaultMsg : msg);
            mMsgView.setOnClickListener(listener);
            // setOnClickListener makes a view clickable even when the listener is null, so
            // clickability is reset here: a null listener leaves the message untappable.
            mMsgView.setClickable(listener != null);
            swap(target, mMsgView);
        } else if (mMsgView != null) {
            swap(mMsgView, target);
        }
    }

    private static void swap(View from, View to) {
        ViewGroup parent = (ViewGroup) from.getParent();
        // Does nothing when the source is detached or the replacement is already attached, so
        // repeated show or hide calls change nothing.
        if (parent == null || to.getParent() != null) {
            return;
        }
        int index = parent.indexOfChild(from);
        parent.removeViewAt(index);
        // Reusing the removed view's index and layout params puts the message in the same place,
        // at the same size.
        parent.addView(to, index, from.getLayoutParams());
    }
}
