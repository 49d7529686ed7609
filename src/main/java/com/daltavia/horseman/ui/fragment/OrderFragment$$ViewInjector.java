/*
 * Binds OrderFragment's views from a source root. inject looks up the list and the back-to-top
 * button by id and stores them in the fragment's package-visible fields. It then routes list item
 * clicks to onItemClick and button clicks to topOnclick. reset nulls both fields, so the fragment
 * holds no views after teardown.
 */
package com.daltavia.horseman.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.horseman.R;

public class OrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // naming the field and method that needed it.
    view = finder.findRequiredView(source, R.id.xlv_hotlist, "field 'xlvHotlist' and method 'onItemClick'");
    target.xlvHotlist = (XListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.ivb_top, "field 'imageButton' and method 'topOnclick'");
    target.imageButton = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.topOnclick(clicked);
        }
      });
  }

  public static void reset(OrderFragment target) {
    target.xlvHotlist = null;
    target.imageButton = null;
  }
}
