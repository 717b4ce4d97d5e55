/*
 * Backs one row of CommonAdapter and CommonAdapterA. get inflates the row layout only when there
 * is no view to recycle, and stores the holder in the view's tag. A recycled view returns that
 * same holder, and getView caches each child it looks up by id, so later binds skip findViewById.
 */
package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A row of a CommonAdapter: inflates the row once, then keeps its views by id.
 */
public class ViewHolder {
    /**
     * Children are cached by view id per row; the cache lives as long as the row's view.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag links the view to this holder, and get reads it back when the view is recycled.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A recycled convertView is assumed to come from this class with the same layout; the tag
        // is cast without a check.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is looked up again on each call, because a null result is cached as absent.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Throws ClassCastException if the view is not a TextView. It returns this so calls can be
     * chained.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
