/*
 * Binds four text views and one list view of SaoCancelExpressActivity from a source through the
 * Butter Knife finder, and sends clicks on the four text views to the activity's onViewClicked.
 * inject must run before the activity reads those fields, and reset clears them again.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class SaoCancelExpressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SaoCancelExpressActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each bound field
    // is non-null once inject returns. One click handler is shared by all four text views and
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_sao_add, "field 'tvSaoAdd' and method 'onViewClicked'");
    target.tvSaoAdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_add, "field 'tvHeadAdd' and method 'onViewClicked'");
    target.tvHeadAdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // The list view is only assigned to its field and gets no click listener.
    target.lvExpress = (ListView) finder.findRequiredView(source, R.id.lv_express, "field 'lvExpress'");
    view = finder.findRequiredView(source, R.id.tv_express_num, "field 'tvExpressNum' and method 'onViewClicked'");
    target.tvExpressNum = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_true_add, "field 'tvTrueAdd' and method 'onViewClicked'");
    target.tvTrueAdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the five view references that inject set; the click listeners stay on the views.
   */
  public static void reset(SaoCancelExpressActivity target) {
    target.tvSaoAdd = null;
    target.tvHeadAdd = null;
    target.lvExpress = null;
    target.tvExpressNum = null;
    target.tvTrueAdd = null;
  }
}
