/*
 * Binds the welcome image view of WelcomeActivity by its id, and reset clears that field again.
 */
package com.daltavia.horseman.ui.activity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WelcomeActivity target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_welcome, "field 'imageView'");
  }

  public static void reset(WelcomeActivity target) {
    target.imageView = null;
  }
}
