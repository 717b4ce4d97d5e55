package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the popups' list adapters: the items (listData) and an inflater for the rows
 * (listContainer); subclasses write getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> listData;
    protected LayoutInflater listContainer;

    public MyBaseAdapter(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData;
        this.listContainer = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
