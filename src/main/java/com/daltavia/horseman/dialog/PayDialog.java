/*
 * Modal dialog that shows an order price next to the amount actually collected, takes a typed
 * account code, and passes the trimmed code to a CommitOnClickListener when the confirm button is
 * tapped. The delete icon closes it; back presses and outside taps do not. Prices and context come
 * from the three-argument constructor. Views are bound in onCreate, so setOnClick works only after
 * the dialog has been shown.
 */
package com.daltavia.horseman.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.horseman.R;

public class PayDialog extends AlertDialog {

    private Context mContext;

    private EditText etAccountCode;

    private Button mButton;

    private double orderPrice = 0;

    private double realPrice = 0;

    public InputMethodManager imm;

    private CommitOnClickListener listener;

    public CommitOnClickListener getListener() {
        return listener;
    }

    public void setListener(CommitOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Use this constructor: the theme-only one leaves mContext null, and onCreate needs it for the
     * input method service.
     */
    public PayDialog(Context context, double orderPrice, double realPrice) {
        this(context, R.style.Dialogs_Light);
        this.mContext = context;
        this.orderPrice = orderPrice;
        this.realPrice = realPrice;
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView msg = (TextView) findViewById(R.id.tv_text);
        etAccountCode = (EditText) findViewById(R.id.et_account_code);
        ImageView deleteImageView = (ImageView) findViewById(R.id.iv_delete);
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Doubles print through string concatenation, so 10 shows as "10.0" and 12.5 as "12.5".
        msg.setText("订单价:" + orderPrice + "元,实收价:" + realPrice + "元");
        mButton = (Button) findViewById(R.id.bt_true);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called by now, or this tap throws
                // NullPointerException; blank input arrives as an empty string.
                listener.commitClickListener(etAccountCode.getText().toString().trim());
            }
        });
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        // Dismisses rather than hiding, so the delete icon fully closes the dialog.
        super.dismiss();
    }

    /**
     * Replaces the listener-driven handler on the confirm button; mButton is null until onCreate
     * runs.
     */
    public void setOnClick(View.OnClickListener l) {
        mButton.setOnClickListener(l);
    }

    public interface CommitOnClickListener {
        /**
         * 当点击确定按钮的处理事件
         *
         * @param content
         */
        void commitClickListener(String content);
    }
}
