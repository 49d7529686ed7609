/*
 * Lists take codes in item_take_code_list rows, numbering them from the end of the list and
 * colouring each one by status. A cancelled code (status 2) shows a cancel icon, and tapping it
 * passes the code to the RepealListener the caller set. The adapter keeps its own reference to the
 * list given to the constructor, so row numbers follow the list's current size.
 */
package com.daltavia.horseman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.horseman.R;
import com.daltavia.horseman.result.TakeCodeListResult;

import java.util.List;

public class SaoCancelCodeListAdapter extends SimpleBaseAdapter<TakeCodeListResult.TakeCodeBean> {

    /**
     * The same list object that is passed to the base adapter; it is read only for its size.
     */
    private List<TakeCodeListResult.TakeCodeBean> data;

    /**
     * Must be set before any cancel icon is tapped, because the click handler calls it without a
     * null check.
     */
    public RepealListener listener;

    public RepealListener getListener() {
        return listener;
    }

    public void setListener(RepealListener listener) {
        this.listener = listener;
    }

    public interface RepealListener {
        void repealBean(String code);
    }

    public SaoCancelCodeListAdapter(Context context, List<TakeCodeListResult.TakeCodeBean> data) {
        super(context, data);
        this.data = data;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final TakeCodeListResult.TakeCodeBean bean = getItem(position);
        final TextView tv_code = holder.getView(R.id.tv_code);
        TextView tv_code_num = holder.getView(R.id.tv_code_num);
        TextView tv_status = holder.getView(R.id.tv_status);
        ImageView iv_cancel = holder.getView(R.id.iv_cancel);

        tv_code.setText(bean.getCodeX());
        // Numbers count down from the list size. With 5 codes, position 0 shows "第5条" and position
        // 4 shows "第1条", so the top row has the highest number.
        tv_code_num.setText("第" + (data.size() - position) + "条");
        // The label defaults to "完成". A status other than 1 or 2 keeps this label and leaves the
        // colours and the cancel icon as the view last had them.
        String status = "完成";
        if (bean.getStatus() == 1) {
            status = "完成";
            tv_code.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_code_num.setTextColor(mContext.getResources().getColor(R.color.base_msg_color));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
            // INVISIBLE rather than GONE keeps the icon's space, so completed and cancelled rows
            // line up.
            iv_cancel.setVisibility(View.INVISIBLE);
        }
        if (bean.getStatus() == 2) {
            status = "已取消";
            tv_code.setTextColor(mContext.getResources().getColor(R.color.red));
            tv_code_num.setTextColor(mContext.getResources().getColor(R.color.red));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
            iv_cancel.setVisibility(View.VISIBLE);
            // The listener captures this row's bean, so a tap reports the code shown in this row.
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.repealBean(bean.getCodeX());
                }
            });
        }
        tv_status.setText(status);

        return convertView;
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_take_code_list;
    }
}
