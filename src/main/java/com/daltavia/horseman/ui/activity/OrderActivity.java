/*
 * Shows orders in five swipeable tabs. init fills datas with TypeBean entries, each an id and a
 * tab label. It then joins mSpringIndicator and mSpringViewPager through IndicatorViewPager, whose
 * adapter draws each tab from the label and creates an OrderFragment from the id.
 */
package com.daltavia.horseman.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.example.jiangjr.basic.simpletitle.SimpleTitleBar;
import com.daltavia.horseman.R;
import com.daltavia.horseman.bean.TypeBean;
import com.daltavia.horseman.ui.base.BaseAppFragmentActivity;
import com.daltavia.horseman.ui.fragment.OrderFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseAppFragmentActivity {

    @InjectView(R.id.simple_web_title)
    SimpleTitleBar simpleTitleBar;
    @InjectView(R.id.spring_indicator)
    ScrollIndicatorView mSpringIndicator;
    @InjectView(R.id.spring_viewPager)
    ViewPager mSpringViewPager;

    /**
     * List order is page order: position n reads datas.get(n) for both its tab label and its
     * fragment.
     */
    private List<TypeBean> datas = new ArrayList<>();
    private IndicatorViewPager indicatorViewPager;
    private int unSelectColor;
    private LayoutInflater inflate;

    @Override
    protected void initViewsAndEvents() {
        init();
    }

    public void init() {
        // init appends to datas, so calling it a second time would add another five tabs.
        datas.add(new TypeBean(0, "全部"));
        datas.add(new TypeBean(1, "待取件"));
        datas.add(new TypeBean(2, "派件中"));
        datas.add(new TypeBean(3, "已完成"));
        datas.add(new TypeBean(4, "已取消"));

        mSpringIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff2196f3, Color.BLACK).setSize(15.6f, 13));
        mSpringIndicator.setScrollBar(new ColorBar(this, 0xff2196f3, 4));//设置颜色 高度
        // With five pages and a limit of four, every page stays alive once built: from page 0,
        // pages 1 to 4 all fall within the limit.
        mSpringViewPager.setOffscreenPageLimit(4);//预加载的屏幕外页面数
        indicatorViewPager = new IndicatorViewPager(mSpringIndicator, mSpringViewPager);
        // inflate must be set before setAdapter, because getViewForTab uses it to build the tab
        // views.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Opens on the first tab, id 0, without a scroll animation.
        indicatorViewPager.setCurrentItem(0, false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {

            // A recycled tab view is reused and only a new one is inflated from tab_top, whose
            // root must be a TextView for the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(datas.get(position).getType());
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page gets a new OrderFragment built from its TypeBean id, so page 2 receives id
            // 2.
            return OrderFragment.newInstance(datas.get(position).getId());
        }

        /**
         * 所有页面都视为已改变，刷新时重新创建
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }
}
