/*
 * Base list adapter whose rows are ItemView layouts inflated from one layout id, with the row data
 * held as a list of maps. For a new row, getView builds an ItemView, which inflates the layout and
 * calls the subclass's initView once. Every call to getView, for new and recycled rows alike, then
 * passes the view and position to bindView. setItems replaces or appends data and redraws the
 * list.
 */
package com.veldadex.xjbs_media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ListItemAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Map<String, Object>> items;
    int layoutId;

    public ListItemAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<Map<String, Object>>();
    }

    abstract void initView(View view);

    abstract void bindView(View view, int pos);

    /**
     * 设置数据，replace: true替换，false添加
     * 
     * @param items
     * @param replace
     */
    public void setItems(List<Map<String, Object>> items, boolean replace) {
        // A null list is ignored and the list is not redrawn. With replace true, the given list
        // itself becomes the backing list, so later appends and clear() change the caller's list.
        if (items != null) {
            if (replace) {
                this.items = items;
            } else {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * This does not call notifyDataSetChanged, so the caller must redraw the list afterwards.
     */
    public void clear() {
        this.items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {

        // Returns the position itself, not the map at that position.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView iv;
        if (convertView == null) {
            iv = new ItemView(context);
        } else {
            // A recycled view is cast to ItemView, so it must have come from this adapter.
            // initView does not run again for it.
            iv = (ItemView) convertView;
        }
        bindView(iv, position);
        return iv;
    }

    // 内部类，用于适配item内容
    class ItemView extends LinearLayout {

        public ItemView(Context context) {
            super(context);
            // Inflating with this as the root attaches the layout as a child. initView then runs
            // at once, so it can look up the inflated views.
            inflater.inflate(layoutId, this);
            initView(this);
        }

    }
}
