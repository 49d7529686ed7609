/*
 * Binds PersonInfoActivity's views by id and sends clicks on nine of them to onViewClicked. Six
 * views are stored in fields, while tv_wallet, bt_exit, tv_customer, tv_school and tv_about only
 * receive a click listener because the activity has no fields for them. Every lookup uses
 * findRequiredView, so each of these ids must be present in the inflated layout or binding throws
 * with the quoted description.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

/**
 * Finder代理对象注入器,用于注入属性和事件
 */
public class PersonInfoActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final PersonInfoActivity target, Object source) {
    target.ivHead = (ImageView) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.tvTel = (TextView) finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    // One local holds each looked-up view so it can be cast into a field where one exists and then
    // given a listener; target is final so the listeners can capture it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_certific, "field 'tvCertific' and method 'onViewClicked'");
    target.tvCertific = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onViewClicked'");
    target.tvQuestion = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_request, "field 'tvRequest' and method 'onViewClicked'");
    target.tvRequest = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view is only wired to onViewClicked and no field receives it.
    view = finder.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_exit, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_school, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the six fields set in inject; the listeners stay on the views.
   */
  public static void reset(PersonInfoActivity target) {
    target.ivHead = null;
    target.tvTel = null;
    target.tvOrder = null;
    target.tvCertific = null;
    target.tvQuestion = null;
    target.tvRequest = null;
  }
}
