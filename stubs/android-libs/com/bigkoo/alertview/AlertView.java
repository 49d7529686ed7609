// Stand-in for the AlertView library (com.bigkoo:alertview), written from this app's callers
// (MainActivity, OrderDetailActivity, AboutActivity, PersonInfoActivity, CertificationActivity,
// SaoExpressActivity, SaoCancelExpressActivity, BailMoneyActivity, ToMapActivity): a Dialog built
// in code, centred (Alert) or at the bottom (ActionSheet), with title, message, an extra view and
// the buttons. Destructive buttons are numbered from 0, the others continue the numbering, the
// cancel button answers -1; any click calls the listener and then closes the dialog.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub builds an android Dialog; the library's AlertView is not a Dialog but adds its own
 * views into the activity's decor view.
 */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog dialog;
    private final Style style;
    private final LinearLayout extLayout;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.style = style;
        this.listener = onItemClickListener;
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        if (title != null && title.length() > 0) {
            box.addView(text(context, title, 18, Color.BLACK, dp));
        }
        if (msg != null && msg.length() > 0) {
            box.addView(text(context, msg, 15, Color.DKGRAY, dp));
        }
        extLayout = new LinearLayout(context);
        extLayout.setOrientation(LinearLayout.VERTICAL);
        box.addView(extLayout);
        int position = 0;
        if (destructive != null) {
            for (String s : destructive) {
                box.addView(button(context, s, Color.RED, position++, dp));
            }
        }
        if (others != null) {
            for (String s : others) {
                box.addView(button(context, s, 0xff007aff, position++, dp));
            }
        }
        if (cancel != null) {
            box.addView(button(context, cancel, Color.GRAY, -1, dp));
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // 默认不可点外部或返回键关闭，调用方需要时用 setCancelable(true)
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (style == Style.ActionSheet) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.CENTER);
            window.setLayout((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, String s, float size, int color, float dp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(size);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * dp);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private TextView button(Context context, String s, int color, final int position, float dp) {
        TextView tv = text(context, s, 17, color, dp);
        tv.setClickable(true);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        return tv;
    }

    public void addExtView(View extView) {
        extLayout.addView(extView);
    }

    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    /** 整体上移 marginBottom 像素（输入法出现时空出位置） */
    public void setMarginBottom(int marginBottom) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = style == Style.ActionSheet ? marginBottom : -marginBottom;
        window.setAttributes(lp);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
