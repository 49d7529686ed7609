/*
 * Binds WalletActivity's six amount text views by id and attaches a click listener to each of four
 * views. Every listener calls onViewClicked with the clicked view, so that method can switch on
 * its id. reset nulls only the six text fields, and the listeners stay on their views.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class WalletActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it; each listener keeps a reference to
   * the activity for as long as its view holds the listener.
   */
  public static void inject(ButterKnife.Finder finder, final WalletActivity target, Object source) {
    target.tvWalletYuer = (TextView) finder.findRequiredView(source, R.id.tv_wallet_yuer, "field 'tvWalletYuer'");
    target.tvWalletMoney = (TextView) finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    target.tvZqMoney = (TextView) finder.findRequiredView(source, R.id.tv_zq_money, "field 'tvZqMoney'");
    target.tvTxMoney = (TextView) finder.findRequiredView(source, R.id.tv_tx_money, "field 'tvTxMoney'");
    target.tvWjsMoney = (TextView) finder.findRequiredView(source, R.id.tv_wjs_money, "field 'tvWjsMoney'");
    target.tvBailMoney = (TextView) finder.findRequiredView(source, R.id.tv_bail_money, "field 'tvBailMoney'");
    View view;
    // The single local view is reused for each lookup; each setOnClickListener call is made before
    // the next reassignment, so every listener lands on its own view.
    view = finder.findRequiredView(source, R.id.tv_bt_wallet_change, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bail_money, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_record, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_money_detail, "method 'onViewClicked'");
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

  public static void reset(WalletActivity target) {
    target.tvWalletYuer = null;
    target.tvWalletMoney = null;
    target.tvZqMoney = null;
    target.tvTxMoney = null;
    target.tvWjsMoney = null;
    target.tvBailMoney = null;
  }
}
