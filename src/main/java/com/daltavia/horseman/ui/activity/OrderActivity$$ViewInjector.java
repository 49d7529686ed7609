/*
 * Binds OrderActivity's tab indicator, view pager and title bar by id into its fields through
 * findRequiredView, so a missing id fails at once with the quoted field name; reset nulls the same
 * three fields.
 */
package com.daltavia.horseman.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.horseman.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Finder代理对象注入器,用于注入属性和事件
 */
public class OrderActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, OrderActivity target, Object source) {
    target.mSpringIndicator = (ScrollIndicatorView) finder.findRequiredView(source, R.id.spring_indicator, "field 'mSpringIndicator'");
    target.mSpringViewPager = (ViewPager) finder.findRequiredView(source, R.id.spring_viewPager, "field 'mSpringViewPager'");
    target.simpleTitleBar = (SimpleTitleBar) finder.findRequiredView(source, R.id.simple_web_title, "field 'simpleTitleBar'");
  }

  public static void reset(OrderActivity target) {
    target.mSpringIndicator = null;
    target.mSpringViewPager = null;
    target.simpleTitleBar = null;
  }
}
