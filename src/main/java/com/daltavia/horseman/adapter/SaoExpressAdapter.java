/*
 * Lists scanned express numbers in item_sao_express rows. Each row is numbered from the end of the
 * list and has a delete button that hands its number to the DeleteOnclickListen the caller set.
 */
package com.daltavia.horseman.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltavia.horseman.R;

import java.util.LinkedList;

public class SaoExpressAdapter extends SimpleBaseAdapter<String> {

    /**
     * The same LinkedList that is passed to the base adapter; it is read only for its size.
     */
    private LinkedList<String> data;

    private DeleteOnclickListen listen;

    /**
     * Must be set before any delete button is tapped, because the click handler calls it without a
     * null check.
     */
    public void setListen(DeleteOnclickListen listen) {
        this.listen = listen;
    }

    public interface DeleteOnclickListen {
        void deleteOnclickListen(String expressNumber);
    }

    public SaoExpressAdapter(Context context, LinkedList<String> data) {
        super(context, data);
        this.data = data;
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_sao_express;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final String expressNumber = getItem(position);
        TextView tv_express_number = holder.getView(R.id.tv_express_number);
        tv_express_number.setText(expressNumber);
        TextView tv_number = holder.getView(R.id.tv_number);
        // With 3 numbers, the rows read "第3条", "第2条" and "第1条" from top to bottom.
        tv_number.setText("第" + (data.size() - position) + "条");
        ImageButton ib_delete = holder.getView(R.id.ib_delete);
        // Passes the number string rather than the position. A new listener on every bind keeps it
        // tied to this row's number.
        ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen.deleteOnclickListen(expressNumber);
            }
        });

        return convertView;
    }
}
