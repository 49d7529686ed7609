/*
 * Binds the order-detail layout's views to OrderDetailActivity's fields and wires their clicks.
 * inject looks up each view by resource id in the given source through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on the target. Nine views also get a click
 * listener that forwards to target.onViewClicked, which tells them apart by view id. reset later
 * nulls the same 37 fields. inject has to run after the layout exists in source, because every
 * lookup is required and fails when an id is absent.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.horseman.R;

public class OrderDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description string naming the field and, where present,
   * the method; ButterKnife puts that text in the error it throws when the id is missing from
   * source. target is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltavia.horseman.ui.activity.OrderDetailActivity target, Object source) {
    // Field order here follows the @InjectView declarations in the activity; reset clears them in
    // the same order.
    target.simpleWebTitle = (SimpleTitleBar) finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleWebTitle'");
    target.mScrollView = (ScrollView) finder.findRequiredView(source, R.id.sv_order_detail, "field 'mScrollView'");
    target.mTvOrderStatus = (TextView) finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.tvCancelResult = (TextView) finder.findRequiredView(source, R.id.tv_cancel_result, "field 'tvCancelResult'");
    target.tvOrderAddressFrom = (TextView) finder.findRequiredView(source, R.id.tv_order_address_from, "field 'tvOrderAddressFrom'");
    target.tvOrderAddressTo = (TextView) finder.findRequiredView(source, R.id.tv_order_address_to, "field 'tvOrderAddressTo'");
    target.tvDdTotalMoney = (TextView) finder.findRequiredView(source, R.id.tv_dd_total_money, "field 'tvDdTotalMoney'");
    target.tvSfTotalMoney = (TextView) finder.findRequiredView(source, R.id.tv_sf_total_money, "field 'tvSfTotalMoney'");
    target.layoutSfTotalMoney = (RelativeLayout) finder.findRequiredView(source, R.id.layout_sf_total_money, "field 'layoutSfTotalMoney'");
    target.layoutOrderMoney = (RelativeLayout) finder.findRequiredView(source, R.id.layout_order_money, "field 'layoutOrderMoney'");
    target.tvXdsj = (TextView) finder.findRequiredView(source, R.id.tv_xdsj, "field 'tvXdsj'");
    target.tvSwsj = (TextView) finder.findRequiredView(source, R.id.tv_swsj, "field 'tvSwsj'");
    // The resource id and the field name differ here; the binding comes from the id, so renaming
    // the field alone does not change which view is found.
    target.tvUnitWeight = (TextView) finder.findRequiredView(source, R.id.jjzl, "field 'tvUnitWeight'");
    target.tvDjpf = (TextView) finder.findRequiredView(source, R.id.djpf, "field 'tvDjpf'");
    target.tvPjsl = (TextView) finder.findRequiredView(source, R.id.pjsl, "field 'tvPjsl'");
    target.tvTotalM = (TextView) finder.findRequiredView(source, R.id.tv_total_m, "field 'tvTotalM'");
    target.tvBzxx = (TextView) finder.findRequiredView(source, R.id.tv_bzxx, "field 'tvBzxx'");
    target.tvDdbh = (TextView) finder.findRequiredView(source, R.id.tv_ddbh, "field 'tvDdbh'");
    target.tvQjm = (TextView) finder.findRequiredView(source, R.id.tv_qjm, "field 'tvQjm'");
    target.tvJdm = (TextView) finder.findRequiredView(source, R.id.tv_jdm, "field 'tvJdm'");
    target.tvKdd = (TextView) finder.findRequiredView(source, R.id.tv_kdd, "field 'tvKdd'");
    // One local is reused for every view that needs both a field and a listener, so the listener
    // is attached to the exact object stored in the field.
    View view;
    // The description names both the field and onViewClicked because this one lookup serves the
    // field assignment and the click binding.
    view = finder.findRequiredView(source, R.id.tv_look_list_kdd, "field 'tvLookListKdd' and method 'onViewClicked'");
    target.tvLookListKdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // Every listener in this method calls the same handler with the clicked view, so the
          // activity's switch on v.getId() decides what happens; a new clickable view needs its id
          // added there too.
          target.onViewClicked(v);
        }
      });
    target.layoytFinishOrderLook = (LinearLayout) finder.findRequiredView(source, R.id.layoyt_finish_order_look, "field 'layoytFinishOrderLook'");
    target.tvQsName = (TextView) finder.findRequiredView(source, R.id.tv_qs_name, "field 'tvQsName'");
    // Same pattern as the list link above: store the view, then forward its clicks to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_qs_tel, "field 'tvQsTel' and method 'onViewClicked'");
    target.tvQsTel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvQsSex = (TextView) finder.findRequiredView(source, R.id.tv_qs_sex, "field 'tvQsSex'");
    target.tvQsPhone = (TextView) finder.findRequiredView(source, R.id.tv_qs_phone, "field 'tvQsPhone'");
    // The ImageView gets a listener as well, so tapping the image reaches the same dispatcher as
    // the text views.
    view = finder.findRequiredView(source, R.id.iv_qs_phone, "field 'ivQsPhone' and method 'onViewClicked'");
    target.ivQsPhone = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.layoutQsInfo = (LinearLayout) finder.findRequiredView(source, R.id.layout_qs_info, "field 'layoutQsInfo'");
    // The cancel, wait-pay and score buttons below all follow the store-then-listen pattern; their
    // visibility is set later by the activity, not here.
    view = finder.findRequiredView(source, R.id.tv_bt_cancel_order, "field 'tvBtCancelOrder' and method 'onViewClicked'");
    target.tvBtCancelOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wait_pay_cancel, "field 'tvWaitPayCancel' and method 'onViewClicked'");
    target.tvWaitPayCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wait_pay_enter, "field 'tvWaitPayEnter' and method 'onViewClicked'");
    target.tvWaitPayEnter = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bt_score_order, "field 'tvScoreOrder' and method 'onViewClicked'");
    target.tvScoreOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.layoutWaitPayBt = (LinearLayout) finder.findRequiredView(source, R.id.layout_wait_pay_bt, "field 'layoutWaitPayBt'");
    target.tvSfMoney = (TextView) finder.findRequiredView(source, R.id.tv_sf_m, "field 'tvSfMoney'");
    target.tvJsMoney = (TextView) finder.findRequiredView(source, R.id.tv_js_m, "field 'tvJsMoney'");
    target.tvBtMoney = (TextView) finder.findRequiredView(source, R.id.tv_bt_m, "field 'tvBtMoney'");
    // These two map views have no field on the target, only a click binding, so the description
    // mentions just the method and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_address_from_map, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address_to_map, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls each view field set by inject so the activity keeps no references to the old views.
   * Listeners attached by inject stay on the views themselves, and the two map views are untouched
   * because they were never stored.
   */
  public static void reset(com.daltavia.horseman.ui.activity.OrderDetailActivity target) {
    target.simpleWebTitle = null;
    target.mScrollView = null;
    target.mTvOrderStatus = null;
    target.tvCancelResult = null;
    target.tvOrderAddressFrom = null;
    target.tvOrderAddressTo = null;
    target.tvDdTotalMoney = null;
    target.tvSfTotalMoney = null;
    target.layoutSfTotalMoney = null;
    target.layoutOrderMoney = null;
    target.tvXdsj = null;
    target.tvSwsj = null;
    target.tvUnitWeight = null;
    target.tvDjpf = null;
    target.tvPjsl = null;
    target.tvTotalM = null;
    target.tvBzxx = null;
    target.tvDdbh = null;
    target.tvQjm = null;
    target.tvJdm = null;
    target.tvKdd = null;
    target.tvLookListKdd = null;
    target.layoytFinishOrderLook = null;
    target.tvQsName = null;
    target.tvQsTel = null;
    target.tvQsSex = null;
    target.tvQsPhone = null;
    target.ivQsPhone = null;
    target.layoutQsInfo = null;
    target.tvBtCancelOrder = null;
    target.tvWaitPayCancel = null;
    target.tvWaitPayEnter = null;
    target.tvScoreOrder = null;
    target.layoutWaitPayBt = null;
    target.tvSfMoney = null;
    target.tvJsMoney = null;
    target.tvBtMoney = null;
  }
}
