/*
 * Binds the map view and the two address text views of ToMapActivity by id, and sends clicks on
 * the iv_to_map view to its onViewClicked. reset clears the three field references.
 */
package com.daltavia.horseman.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltavia.horseman.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class ToMapActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field or method when the layout lacks the id,
   * so a renamed id breaks here rather than later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final ToMapActivity target, Object source) {
    target.mapview = (MapView) finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.tvAddressDetail = (TextView) finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_to_map, "method 'onViewClicked'");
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

  public static void reset(ToMapActivity target) {
    target.mapview = null;
    target.tvAddressDetail = null;
    target.tvAddress = null;
  }
}
