/*
 * Binds MainActivity's view fields to views found by resource id in a source, and attaches
 * listeners that pass click and item-click events to the activity's own handlers. inject must run
 * before the activity reads any of these fields, and reset clears the same nine fields.
 */
package com.daltavia.horseman.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.horseman.R;
import com.daltavia.horseman.viewpage.ImageCycleView;

public class MainActivity$$ViewInjector {
  /**
   * Looks up each view with findRequiredView, which fails with the description string when the id
   * is missing. target is final so the listener classes below can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    // One local is reused for every lookup; each view is cast to its field's type right after it
    // is found.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = (NavigationView) view;
    view = finder.findRequiredView(source, R.id.ic_lunbo, "field 'imageCycleView'");
    target.imageCycleView = (ImageCycleView) view;
    view = finder.findRequiredView(source, R.id.xlv_hotlist, "field 'xlvHotlist' and method 'onItemClick'");
    target.xlvHotlist = (XListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = (TextView) view;
    // The three text views share one handler, onViewClicked, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_task, "field 'tvMyTask' and method 'onViewClicked'");
    target.tvMyTask = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mBottonView'");
    target.mBottonView = (View) view;
  }

  /**
   * Nulls the same nine fields inject sets, so the activity stops holding these views; the
   * listeners set on the views stay attached.
   */
  public static void reset(MainActivity target) {
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.imageCycleView = null;
    target.xlvHotlist = null;
    target.tvCenter = null;
    target.tvRefresh = null;
    target.tvMyTask = null;
    target.mBottonView = null;
  }
}
