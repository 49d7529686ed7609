/*
 * Auto-advancing image pager. setImageResources copies the address list, rebuilds one dot per
 * image, installs a fresh adapter and restarts the timer. A Runnable on the Handler moves to the
 * next page every CYCLE_DELAY milliseconds and reposts itself. The pager's page listener recolours
 * the dots, so manual swipes and automatic moves both update them. Attaching to a window starts
 * the timer and detaching removes it, so no posted callback outlives the view.
 */
package com.daltavia.horseman.viewpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 广告轮播：按图片地址翻页，每 3 秒自动翻到下一张，底部圆点标出当前页。
 * 图片由 ImageCycleViewListener.displayImage 填充，点击经 onImageClick 回报。
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    private ViewPager mViewPager;
    private LinearLayout mDots;
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;
    /**
     * Handler() binds to the constructing thread's looper, normally the main thread, so the
     * Runnable may touch views.
     */
    private Handler mHandler = new Handler();
    private Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            // With zero or one image the Runnable neither moves nor reposts, so cycling stops
            // until startCycle runs again.
            if (mImageUrls.size() > 1) {
                // Modulo wraps the last page to the first: with 3 images, page 2 moves to (2 + 1)
                // % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * 设置轮播图片
     */
    public void setImageResources(ArrayList<String> imageUrls, ImageCycleViewListener listener) {
        // Copying means later edits to the caller's list do not change the pages the adapter
        // reports.
        mImageUrls = new ArrayList<>(imageUrls);
        mListener = listener;
        mDots.removeAllViews();
        for (int i = 0; i < mImageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mDots.addView(dot, params);
        }
        mViewPager.setAdapter(new CycleAdapter());
        // The new adapter starts at page 0, so that dot is highlighted here.
        selectDot(0);
        startCycle();
    }

    private void startCycle() {
        // Removing first keeps a single pending callback; posting twice would advance two pages
        // per delay.
        mHandler.removeCallbacks(mCycle);
        mHandler.postDelayed(mCycle, CYCLE_DELAY);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white, and the rest are white with alpha 0x80, about half
            // transparent.
            drawable.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, giving 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new ImageView is built for every page. The listener must already be set, since it
            // is called both here and on click, and the page's own position is captured for the
            // click.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onImageClick(position, v);
                }
            });
            container.addView(imageView);
            mListener.displayImage(mImageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
