/*
 * Popup that fills the screen width and sizes to its content, built from the popup_certification
 * layout. The constructor looks up the three buttons and two status labels once. The
 * set...OnClickListener methods attach caller actions to the buttons, and the two status setters
 * turn numeric codes into label text.
 */
package com.daltavia.horseman.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltavia.horseman.R;

/**
 * 未认证骑手的认证弹窗：显示实名认证与培训考试的状态，可去认证、去学习考试或取消。
 * It is not focusable, so only its cancel button (through the listener) closes it.
 */
public class CertificationPopup extends PopupWindow {

    private View mCancel;
    private View mToCer;
    private View mToPx;
    private TextView mCerStatus;
    private TextView mSchoolStatus;

    public CertificationPopup(Context context) {
        // Inflating with a null parent drops the root's layout params, so the width and height
        // given here decide the popup size.
        super(LayoutInflater.from(context).inflate(R.layout.popup_certification, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        mCancel = view.findViewById(R.id.bt_pop_cancel);
        mToCer = view.findViewById(R.id.bt_pop_to_cer);
        mToPx = view.findViewById(R.id.bt_pop_to_px);
        mCerStatus = (TextView) view.findViewById(R.id.tv_pop_cer_status);
        mSchoolStatus = (TextView) view.findViewById(R.id.tv_pop_school_status);
        // The white background fills any area the layout leaves transparent.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setToCerOnClickListener(View.OnClickListener listener) {
        mToCer.setOnClickListener(listener);
    }

    public void setToPxOnClickListener(View.OnClickListener listener) {
        mToPx.setOnClickListener(listener);
    }

    /**
     * 0 未认证，1 审核中，其他 已认证
     */
    public void setCerAuthStatus(int authStatus) {
        // Example: 2, or any negative value, falls to the last branch and shows 实名认证：已认证.
        String text;
        if (authStatus == 0) {
            text = "未认证";
        } else if (authStatus == 1) {
            text = "审核中";
        } else {
            text = "已认证";
        }
        mCerStatus.setText("实名认证：" + text);
    }

    /**
     * 1 已通过，其他 未通过
     */
    public void setSchoolAuthStatus(int examStatus) {
        // Example: 0 and 2 both show 培训考试：未通过; only exactly 1 shows 已通过.
        mSchoolStatus.setText("培训考试：" + (examStatus == 1 ? "已通过" : "未通过"));
    }
}
