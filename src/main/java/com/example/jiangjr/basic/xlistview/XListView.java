/*
 * A ListView with a pull-to-refresh header and an optional tap-to-load footer. onTouchEvent grows
 * a header TextView that starts at zero height as the user drags down from the top, and changes
 * its text once it passes mRefreshHeight. On release it either holds the header at that height and
 * calls onRefresh, or collapses it. The caller ends each cycle with stopRefresh or stopLoadMore;
 * until then mRefreshing and mLoading block repeat callbacks.
 */
package com.example.jiangjr.basic.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的ListView：在顶部下拉超过一定距离后松手回调onRefresh；
 * 开启加载更多时底部显示“加载更多”，点击回调onLoadMore
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private final TextView mHeaderText;
    private final TextView mFooterText;
    /**
     * 60 dp in pixels. The header must reach this height to trigger a refresh, and a quarter of it
     * pads the footer above and below.
     */
    private final int mRefreshHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mRefreshing;
    private boolean mLoading;
    private String mRefreshTime = "";
    /**
     * -1 means no pointer position is known yet; it is reset on every action other than down or
     * move.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setTextColor(Color.GRAY);
        // Height 0 keeps the header hidden until it is dragged open.
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setTextColor(Color.GRAY);
        mFooterText.setPadding(0, mRefreshHeight / 4, 0, mRefreshHeight / 4);
        mFooterText.setText("加载更多");
        mFooterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLoading blocks further taps until stopLoadMore is called; without a listener,
                // taps do nothing.
                if (!mLoading && mListener != null) {
                    mLoading = true;
                    mFooterText.setText("正在加载...");
                    mListener.onLoadMore();
                }
            }
        });
        updateHeader("下拉刷新");
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /**
     * The checks stop the footer from being added twice or removed when it was never added.
     */
    public void setPullLoadEnable(boolean enable) {
        if (enable && !mEnablePullLoad) {
            addFooterView(mFooterText);
        } else if (!enable && mEnablePullLoad) {
            removeFooterView(mFooterText);
        }
        mEnablePullLoad = enable;
    }

    public void stopRefresh() {
        mRefreshing = false;
        // Collapses the header that was held open while the refresh ran.
        setHeaderHeight(0);
        updateHeader("下拉刷新");
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooterText.setText("加载更多");
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
        updateHeader("下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down, such as a gesture the list picks up part-way,
                // starts measuring from this point.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeaderText.getLayoutParams().height;
                // Resizes only at the top of the list and only while the header is open or the
                // finger moves down. So pushing up on an open header shrinks it, while ordinary
                // upward scrolls leave it alone.
                if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    // Dividing by 1.8 adds resistance: an 18 px drag grows the header by 10 px, so
                    // at density 2 the 120 px threshold takes about 216 px of dragging.
                    setHeaderHeight(height + (int) (deltaY / 1.8f));
                    // Reads the height after setHeaderHeight has clamped it at zero.
                    updateHeader(mHeaderText.getLayoutParams().height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            default:
                // Up, cancel and any other action end the gesture.
                mLastY = -1;
                if (mEnablePullRefresh && !mRefreshing && mHeaderText.getLayoutParams().height > 0) {
                    // Only a real lift past the threshold starts a refresh; a cancel or a short
                    // pull collapses the header.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mHeaderText.getLayoutParams().height >= mRefreshHeight) {
                        mRefreshing = true;
                        // Snaps the header to exactly the threshold height while the refresh runs.
                        setHeaderHeight(mRefreshHeight);
                        updateHeader("正在刷新...");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event is always passed on, so the list keeps scrolling and handling clicks.
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        // Clamps at zero, so an upward drag never sets a negative height.
        mHeaderText.getLayoutParams().height = Math.max(height, 0);
        mHeaderText.requestLayout();
    }

    private void updateHeader(String state) {
        // Adds the last update time on a second line only after setRefreshTime has supplied a
        // non-empty value.
        mHeaderText.setText(mRefreshTime.length() > 0 ? state + "\n最后更新：" + mRefreshTime : state);
    }
}
