/*
 * Binds the views of a SaoExpressActivity to its fields and wires their clicks to its
 * onViewClicked method. inject looks up six required views by id in source, casts each to the
 * field's type and stores it. Four of them also get a listener that passes the clicked view on, so
 * onViewClicked can branch on its id. reset clears the same six fields.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class SaoExpressActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a text naming the field and method it binds, which serves
   * to describe the view when that id is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final SaoExpressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sao_add, "field 'tvSaoAdd' and method 'onViewClicked'");
    target.tvSaoAdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_add, "field 'tvHeadAdd' and method 'onViewClicked'");
    target.tvHeadAdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The list view and the layout_if_order panel only fill their fields; no click listener is
    // attached to either.
    view = finder.findRequiredView(source, R.id.lv_express, "field 'lvExpress'");
    target.lvExpress = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_express_num, "field 'tvExpressNum' and method 'onViewClicked'");
    target.tvExpressNum = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_true_add, "field 'tvTrueAdd' and method 'onViewClicked'");
    target.tvTrueAdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_if_order, "field 'ifOrder'");
    target.ifOrder = (LinearLayout) view;
  }

  /**
   * Clears every field inject set so the activity stops holding the views; listeners already
   * attached stay on the views themselves.
   */
  public static void reset(SaoExpressActivity target) {
    target.tvSaoAdd = null;
    target.tvHeadAdd = null;
    target.lvExpress = null;
    target.tvExpressNum = null;
    target.tvTrueAdd = null;
    target.ifOrder = null;
  }
}
