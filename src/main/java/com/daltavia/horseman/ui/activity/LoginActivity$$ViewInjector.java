/*
 * Binds LoginActivity's six views by id into its fields and sends clicks on three of them to its
 * onClick, while reset later drops the field references. Each lookup goes through
 * findRequiredView, which throws with the quoted description if the layout lacks that id, so every
 * id here must exist in the inflated layout.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;

/**
 * Finder代理对象注入器,用于注入属性和事件
 */
public class LoginActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    target.etPhone = (EditText) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPassword = (EditText) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    // One local holds each clickable view so it can be cast into its field and also given a
    // listener; target is final so the anonymous listeners can capture it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onClick'");
    target.tvGetYzm = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAgreed = (CheckBox) finder.findRequiredView(source, R.id.cb_agreed, "field 'cbAgreed'");
    view = finder.findRequiredView(source, R.id.tv_xieyi2, "field 'tvXieyi2' and method 'onClick'");
    target.tvXieyi2 = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_phone, "field 'btPhone' and method 'onClick'");
    target.btPhone = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields; the listeners set in inject stay attached to the views.
   */
  public static void reset(LoginActivity target) {
    target.etPhone = null;
    target.etPassword = null;
    target.tvGetYzm = null;
    target.cbAgreed = null;
    target.tvXieyi2 = null;
    target.btPhone = null;
  }
}
