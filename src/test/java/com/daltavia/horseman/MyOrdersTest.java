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

import java.util.ArrayList;
import java.util.List;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: my orders, five tabs by status, rows, empty view, back to top. */
public class MyOrdersTest extends AppHarness {

    @Test
    public void tabsListTheirStatusRowOpensDetailEmptyTabBackToTop() {
        loggedIn(SEEDED_RIDER);
        Store.Order taken = store().order("DD202406010003");
        taken.riderId = 1;
        taken.riderStatus = 1;
        taken.acceptDate = "2024-06-01 10:40:00";
        OrderActivity orders = start(OrderActivity.class, new Intent());
        List<?> want = List.of(List.of("待取件", "派件中", "已完成"), List.of("待取件"), List.of("派件中"), List.of("已完成"));
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            int type = page.getArguments().getInt("typeId");
            ViewGroup frame = (ViewGroup) page.getView();
            ListView list = frame.findViewById(R.id.xlv_hotlist);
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
        assertEquals(1, shadowOf(all).getSmoothScrolledPosition());

        all.performItemClick(null, 3, 0);
        assertEquals("DD202405280001", next(orders, OrderDetailActivity.class).getIntent().getStringExtra("orderId"));
    }

    /** The status text of each order row. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_end)).getText().toString());
        }
        return out;
    }
}
