/*
 * Binds the title bar, the two balance text views and the three input fields of WithDrawalActivity
 * by id, and sends clicks on bt_with_drawal to its onViewClicked. reset nulls all six fields but
 * leaves the click listener attached.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.horseman.R;

public class WithDrawalActivity$$ViewInjector {
  /**
   * Every id here is required, so a layout missing any of them fails during inject rather than
   * when the field is first used.
   */
  public static void inject(ButterKnife.Finder finder, final WithDrawalActivity target, Object source) {
    target.simpleWebTitle = (SimpleTitleBar) finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleWebTitle'");
    target.tvWalletYuan = (TextView) finder.findRequiredView(source, R.id.tv_wallet_yuan, "field 'tvWalletYuan'");
    target.tvWalletMoney = (TextView) finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney'");
    target.etName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etCardNum = (EditText) finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etMoney = (EditText) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    View view;
    view = finder.findRequiredView(source, R.id.bt_with_drawal, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(WithDrawalActivity target) {
    target.simpleWebTitle = null;
    target.tvWalletYuan = null;
    target.tvWalletMoney = null;
    target.etName = null;
    target.etCardNum = null;
    target.etMoney = null;
  }
}
