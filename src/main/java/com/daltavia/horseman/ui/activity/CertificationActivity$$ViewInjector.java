/*
 * Binds the views of CertificationActivity by id and sends clicks on seven of them to the
 * activity's single onClick method. inject looks up each view, casts it into its field and, for
 * clickable views, attaches a listener that forwards the click. reset clears the same ten fields.
 * The activity dispatches on the clicked view's id, so every listener here makes the same call.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class CertificationActivity$$ViewInjector {
    /**
     * The one local `view` is reused for each lookup. Each cast must match the field's declared
     * type, or a ClassCastException is thrown here. `target` is final so the anonymous listeners
     * can capture it and call back into the activity.
     */
    public static void inject(ButterKnife.Finder finder, final CertificationActivity target, Object source) {
        View view;
        // The description string names the field and the method. ButterKnife uses it in the error
        // it raises when the required view is missing from `source`.
        view = finder.findRequiredView(source, R.id.iv_icard_1, "field 'ivIcardFront' and method 'onClick'");
        target.ivIcardFront = (ImageView) view;
        // Every listener passes the clicked view through unchanged. The activity uses only that
        // view's id to tell the four photo slots, the submit button and the two text views apart.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_icard_2, "field 'ivIcardBehind' and method 'onClick'");
        target.ivIcardBehind = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_icard_3, "field 'ivIcardHandheld' and method 'onClick'");
        target.ivIcardHandheld = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_icard_4, "field 'ivIcardLicense' and method 'onClick'");
        target.ivIcardLicense = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The three text inputs get a field only and no listener, because the activity reads them
        // only when submitting.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
        target.etTel = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_idcart, "field 'etIdcart'");
        target.etIdcart = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_select_now_business, "field 'mSelectNowBusiness' and method 'onClick'");
        target.mSelectNowBusiness = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi' and method 'onClick'");
        target.mTvXieyi = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_phone, "field 'btPush' and method 'onClick'");
        target.btPush = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are set to null. The click listeners attached in inject stay on
     * the views themselves.
     */
    public static void reset(CertificationActivity target) {
        target.ivIcardFront = null;
        target.ivIcardBehind = null;
        target.ivIcardHandheld = null;
        target.ivIcardLicense = null;
        target.etName = null;
        target.etTel = null;
        target.etIdcart = null;
        target.mSelectNowBusiness = null;
        target.mTvXieyi = null;
        target.btPush = null;
    }
}
