/*
 * Drives the order list screen against the seeded store. It assigns one order to the rider, then
 * reads each tab fragment's rows, keyed by its typeId argument. It then checks the back-to-top
 * button and opening a row. Last, it checks how each tab swaps between its list and its message
 * when the screen reloads and when the user retries. The tab frames are captured once in a map and
 * read again after the restart, so the later checks depend on each tab keeping the same root view.
 */
package com.daltavia.horseman;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.horseman.ui.activity.OrderActivity;
import com.daltavia.horseman.ui.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders, five tabs by status, rows, an empty view that gives way to rows on reload, back to top. */
public class MyOrdersTest extends AppHarness {

    @Test
    public void tabsListTheirStatusRowOpensDetailEmptyTabBackToTop() {
        loggedIn(SEEDED_RIDER);
        Store.Order taken = store().order("DD202406010003");
        // Assigning the order to rider 1 in status 1 puts it on the pending tab, so the all tab
        // then shows three rows.
        taken.riderId = 1;
        taken.riderStatus = 1;
        taken.acceptDate = "2024-06-01 10:40:00";
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class, new Intent()).setup();
        OrderActivity orders = screen.get();
        Map<Integer, ViewGroup> frames = new HashMap<>();
        // Indexed by typeId: 0 is the all tab, and 1 to 3 each hold one status; typeId 4 is
        // handled apart because it starts empty.
        List<?> want = List.of(List.of("待取件", "派件中", "已完成"), List.of("待取件"), List.of("派件中"), List.of("已完成"));
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            int type = page.getArguments().getInt("typeId");
            ViewGroup frame = (ViewGroup) page.getView();
            ListView list = frame.findViewById(R.id.xlv_hotlist);
            frames.put(type, frame);
            if (type == 4) { // 已取消：没有订单
                waitFor(() -> frame.getChildAt(0) instanceof TextView);
                assertEquals("暂无订单\n请点击屏幕重试", ((TextView) frame.getChildAt(0)).getText().toString());
                continue;
            }
            waitFor(() -> !rows(list).isEmpty());
            assertEquals(want.get(type), rows(list));
        }
        ListView all = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xlv_hotlist);
        // 滑过第五行出现回到顶部按钮，点它回到顶部
        AbsListView.OnScrollListener scroll = shadowOf(all).getOnScrollListener();
        scroll.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        scroll.onScroll(all, 6, 2, 9);
        View top = ((View) all.getParent()).findViewById(R.id.ivb_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        // getSmoothScrolledPosition is the position given to smoothScrollToPosition, so the button
        // aims at position 1, not 0.
        assertEquals(1, shadowOf(all).getSmoothScrolledPosition());

        // Position 3 of the all tab is its third order row, the completed one, because rows are
        // read from position 1.
        all.performItemClick(null, 3, 0);
        assertEquals("DD202405280001", next(orders, OrderDetailActivity.class).getIntent().getStringExtra("orderId"));

        // 订单取消后回到我的任务：曾显示暂无订单的已取消页列出它，待取件页成了暂无订单
        taken.riderStatus = 4;
        // A full pause-to-resume cycle must make the screen load its tabs again with the order now
        // cancelled.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> shown(frames.get(4)).equals(List.of("已取消")) && frames.get(1).getChildAt(0) instanceof TextView);
        // 又接到一单，点暂无订单重试，待取件页列出它
        Store.Order again = store().order("DD202406010001");
        again.riderId = 1;
        again.riderStatus = 1;
        // Tapping the message view at child 0 retries the load.
        frames.get(1).getChildAt(0).performClick();
        waitFor(() -> shown(frames.get(1)).equals(List.of("待取件")));
    }

    /** The status texts that the tab shows: none while its message stands in for the list. */
    private static List<String> shown(ViewGroup frame) {
        // Child 0 of the frame is the ListView while rows show; otherwise the message view takes
        // that slot.
        View child = frame.getChildAt(0);
        return child instanceof ListView ? rows((ListView) child) : List.of();
    }

    /** The status text of each order row. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Starts at position 1, so adapter position 0 is never read as an order row; a null
        // adapter gives an empty list.
        for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_end)).getText().toString());
        }
        return out;
    }
}
