/*
 * Binds the evaluation screen's views to EvaluateActivity's fields and wires its three clickable
 * views to onViewClicked. inject looks up each id in source through the ButterKnife finder and
 * casts the result to the field's widget type. reset later nulls every field that inject assigned,
 * so the activity no longer holds those views. Every lookup is required, so inject must run after
 * the layout that holds these ids exists.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class EvaluateActivity$$ViewInjector {
    /**
     * target is final so that the anonymous click listeners can capture it. Every listener passes
     * the clicked view on, and onViewClicked tells the views apart by id.
     */
    public static void inject(ButterKnife.Finder finder, final EvaluateActivity target, Object source) {
        // findRequiredView fails instead of returning null when the id is missing, and the quoted
        // text names the field or method in that error.
        target.ivHead = (ImageView) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvStar = (TextView) finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
        target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        // One local view is reused for each view that needs a listener, both when it is also cast
        // into a field and when only a method is bound.
        View view;
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
        target.ivPhone = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        target.tvOrderId = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderMoney = (TextView) finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
        target.tvOrderRealMoney = (TextView) finder.findRequiredView(source, R.id.tv_order_real_money, "field 'tvOrderRealMoney'");
        target.tvOrderNum = (TextView) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvFinishNum = (TextView) finder.findRequiredView(source, R.id.tv_finish_num, "field 'tvFinishNum'");
        target.rbStar = (RatingBar) finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
        target.cb1 = (CheckBox) finder.findRequiredView(source, R.id.cb_1, "field 'cb1'");
        target.cb2 = (CheckBox) finder.findRequiredView(source, R.id.cb_2, "field 'cb2'");
        target.cb3 = (CheckBox) finder.findRequiredView(source, R.id.cb_3, "field 'cb3'");
        target.cb4 = (CheckBox) finder.findRequiredView(source, R.id.cb_4, "field 'cb4'");
        target.cb5 = (CheckBox) finder.findRequiredView(source, R.id.cb_5, "field 'cb5'");
        target.etQt = (EditText) finder.findRequiredView(source, R.id.et_qt, "field 'etQt'");
        // The feedback and evaluate views are looked up only to attach listeners, and no field
        // keeps them.
        view = finder.findRequiredView(source, R.id.tv_feekback, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_evaluate, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears the seventeen fields that inject assigned, but the listeners set by inject stay
     * attached to their views.
     */
    public static void reset(EvaluateActivity target) {
        target.ivHead = null;
        target.tvName = null;
        target.tvStar = null;
        target.tvNum = null;
        target.ivPhone = null;
        target.tvOrderId = null;
        target.tvOrderMoney = null;
        target.tvOrderRealMoney = null;
        target.tvOrderNum = null;
        target.tvFinishNum = null;
        target.rbStar = null;
        target.cb1 = null;
        target.cb2 = null;
        target.cb3 = null;
        target.cb4 = null;
        target.cb5 = null;
        target.etQt = null;
    }
}
