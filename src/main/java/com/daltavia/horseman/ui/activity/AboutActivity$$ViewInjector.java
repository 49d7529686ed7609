/*
 * Binds AboutActivity's three TextView fields and routes clicks from three layout views to its
 * single onClick, which tells them apart by view id. inject resolves each id from source through
 * finder, and reset nulls the fields again.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_about_download, "field 'tvAboutDownload'");
    target.tvAboutDownload = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mCache'");
    target.mCache = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_about_check, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_about_size, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_exit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; the click listeners attached in inject stay on their views.
   */
  public static void reset(AboutActivity target) {
    target.tvAboutDownload = null;
    target.tvNew = null;
    target.mCache = null;
  }
}
