/*
 * Builds a confirmation dialog entirely in code: an optional title, a message and a row of two
 * equal-width buttons. Each button calls the matching method of the listener set through
 * setListener, if any, and then dismisses the dialog, so the listener never has to close it. hide
 * is redirected to dismiss, so hiding also tears the dialog down.
 */
package com.example.jiangjr.basic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：标题、内容、取消和确定两个按钮，点按钮后回调并关闭
 */
public class BaseMsgDialog extends Dialog {

    /**
     * Each method is called once per click on its button, just before the dialog dismisses itself.
     */
    public interface BaseMsgOnclickListener {
        void setOnPositiveListener();

        void setOnNegativeListener();
    }

    /**
     * Optional and read at click time, so it may be set any time after construction, as long as
     * the user has not tapped yet.
     */
    private BaseMsgOnclickListener mListener;

    public BaseMsgDialog(Context context, String title, String msg, String cancelText, String okText) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels; at density 2.0 this is 32 px, and the bottom padding is half
        // of that, 16 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad / 2);
        layout.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no view at all, so the message sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            layout.addView(titleView);
        }
        TextView msgView = new TextView(context);
        msgView.setText(msg);
        msgView.setTextSize(16);
        msgView.setTextColor(Color.DKGRAY);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(0, pad, 0, pad);
        layout.addView(msgView);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.setOnNegativeListener();
                }
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(okText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.setOnPositiveListener();
                }
                dismiss();
            }
        });
        // Width 0 with weight 1 on both buttons splits the row evenly, whatever the length of the
        // labels.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setListener(BaseMsgOnclickListener listener) {
        mListener = listener;
    }

    /** 关闭 */
    @Override
    public void hide() {
        // Overridden so code that calls hide gets a full dismiss instead of a hidden dialog that
        // stays attached.
        dismiss();
    }
}
