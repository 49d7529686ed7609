// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), written from this
// app's callers OrderActivity and OrderDetailActivity: joins a ScrollIndicatorView and a
// ViewPager. setAdapter fills the tabs from getViewForTab and gives the ViewPager a
// FragmentPagerAdapter that asks getFragmentForPage/getCount/getItemPosition; a tap on a tab
// shows its page, a swipe to a page selects its tab.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IndicatorViewPager.this.indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicatorView.select(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        LinearLayout tabs = indicatorView.tabs;
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // This stub always passes null as convertView, so getViewForTab must build a new tab
            // view each time; the library can hand back an earlier tab view for reuse.
            View tab = adapter.getViewForTab(i, null, tabs);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.select(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.select(item);
    }

    public static abstract class IndicatorFragmentPagerAdapter {
        final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
}
