/*
 * Builds its content as a ScrollListView wired to PullToRefreshListView.EndListener, and allows
 * pull-down only when EndListener.atTop reports the list at its top.
 */
package com.fentevio.carpenter.widget.views;

import android.content.Context;
import android.util.AttributeSet;

import com.fentevio.carpenter.widget.ScrollListView;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;

/**
 * Pull-to-refresh over a ScrollListView, for a list inside a scrolling page.
 */
public class PullToRefreshListView_No_Scrollview extends PullToRefreshBase<ScrollListView> {

    public PullToRefreshListView_No_Scrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollListView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollListView listView = new ScrollListView(context);
        // AbsListView keeps one scroll listener, so another setOnScrollListener on this list would
        // drop EndListener.
        listView.setOnScrollListener(new PullToRefreshListView.EndListener(this));
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Checked before a downward drag turns into a refresh pull.
        return PullToRefreshListView.EndListener.atTop(getRefreshableView());
    }
}
