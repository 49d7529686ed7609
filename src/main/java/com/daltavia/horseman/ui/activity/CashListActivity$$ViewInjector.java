/*
 * Binds CashListActivity's lvCashList to the required view R.id.lv_cash_list, and reset nulls it
 * again; a missing id makes findRequiredView fail.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.horseman.R;

public class CashListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cash_list, "field 'lvCashList'");
    target.lvCashList = (XListView) view;
  }

  public static void reset(CashListActivity target) {
    target.lvCashList = null;
  }
}
