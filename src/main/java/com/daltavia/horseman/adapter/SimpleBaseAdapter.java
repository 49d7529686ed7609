/*
 * Backs an Android list with a caller-owned List. getCount and getItem read that list directly.
 * getView inflates the row layout from getItemResource only when no recycled row is offered, and
 * stores a ViewHolder as the row's tag so later calls reuse both the view and its cached child
 * lookups. Subclasses fill each row in getItemView through that holder. replaceAll and remove
 * change the shared list in place and then notify, so the list must support clear, addAll and
 * remove.
 */
package com.daltavia.horseman.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器。行布局来自 getItemResource，行内控件由 ViewHolder 缓存。
 * The list is kept by reference, so a caller that changes its own list and calls
 * notifyDataSetChanged sees the change.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> data;

    public SimpleBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // before it.
        return position;
    }

    /**
     * 行布局
     */
    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    protected abstract int getCounts();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false takes layout params from the list without attaching the
            // row, which the list does itself.
            convertView = LayoutInflater.from(mContext).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on getItemView returning the row it was given, which carries the
            // ViewHolder tag set above.
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    /**
     * 替换全部数据。The same list may be passed back in, so it is only copied when it differs.
     */
    public void replaceAll(List<T> list) {
        // If the source were the data list itself, clearing first would empty it before addAll,
        // leaving no rows.
        if (list != data) {
            data.clear();
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(T elem) {
        // Removes the first element equal to elem; if none matches, the list is unchanged but
        // listeners are still notified.
        data.remove(elem);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int resId) {
            View v = views.get(resId);
            // A null result is stored too, but get then returns null again, so a missing id is
            // searched on every call.
            if (v == null) {
                v = convertView.findViewById(resId);
                views.put(resId, v);
            }
            return (V) v;
        }
    }
}
