// Stand-in for the AndroidPicker library (cn.qqtheme.framework), written from this app's caller
// CertificationActivity: a Dialog at the bottom with a NumberPicker of the items and a confirm
// button "确定" that hands the chosen index and item to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class OptionPicker {
    private final Activity activity;
    private final String[] items;
    private String selectedItem;
    private int animationStyle;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectedItem(String item) {
        selectedItem = item;
    }

    public void setAnimationStyle(int animRes) {
        animationStyle = animRes;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    /**
     * This stub shows a NumberPicker under a single 确定 button; the AndroidPicker library draws its
     * own wheel view under a header with both 取消 and 确定 buttons.
     */
    public void show() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setTextSize(16);
        ok.setTextColor(0xff0099cc);
        ok.setGravity(Gravity.END);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        ok.setPadding(pad, pad, pad, pad);
        box.addView(ok);
        final NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        picker.setWrapSelectorWheel(false);
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(selectedItem)) {
                picker.setValue(i);
            }
        }
        box.addView(picker);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index = picker.getValue();
                if (onOptionPickListener != null) {
                    onOptionPickListener.onOptionPicked(index, items[index]);
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
