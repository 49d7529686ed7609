/*
 * Binds BailMoneyActivity's balance label and amount field, and routes clicks on the change link
 * and the charge button to its onViewClicked, which tells them apart by id. reset nulls both
 * fields again.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class BailMoneyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BailMoneyActivity target, Object source) {
    View view;
    // Each findRequiredView fails if the id is absent from source, naming the quoted field or
    // method.
    view = finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    target.tvWalletMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_bt_wallet_change, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_charge, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Listeners attached in inject are not removed here.
   */
  public static void reset(BailMoneyActivity target) {
    target.tvWalletMoney = null;
    target.etMoney = null;
  }
}
