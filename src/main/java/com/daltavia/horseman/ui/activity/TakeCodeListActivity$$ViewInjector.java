/*
 * Binds TakeCodeListActivity's return button and code list to its fields; inject sends clicks on
 * the button to the no-argument onViewClicked, and reset clears both fields.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class TakeCodeListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TakeCodeListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bt_return, "field 'tvBtReturn' and method 'onViewClicked'");
    target.tvBtReturn = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is not passed on because the target method takes no arguments.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_order_code_list, "field 'lvOrderCodeList'");
    target.lvOrderCodeList = (ListView) view;
  }

  public static void reset(TakeCodeListActivity target) {
    target.tvBtReturn = null;
    target.lvOrderCodeList = null;
  }
}
