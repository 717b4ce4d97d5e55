/*
 * Wraps a SwipeListView for PullToRefreshBase. The list's scroll listener is a
 * PullToRefreshListView.EndListener built on this view, and pull-down is allowed only when
 * EndListener.atTop says the list is at its top.
 */
package com.fentevio.carpenter.widget.views;

import android.content.Context;
import android.util.AttributeSet;

import com.fentevio.carpenter.widget.SwipeListView;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;

/**
 * Pull-to-refresh over a SwipeListView; loads the next page at the list's end.
 */
public class PullToRefreshListView_More extends PullToRefreshBase<SwipeListView> {

    public PullToRefreshListView_More(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeListView listView = new SwipeListView(context);
        // AbsListView keeps one scroll listener, so a later setOnScrollListener on this list
        // replaces EndListener.
        listView.setOnScrollListener(new PullToRefreshListView.EndListener(this));
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // This decides whether a downward drag becomes a refresh pull.
        return PullToRefreshListView.EndListener.atTop(getRefreshableView());
    }
}
