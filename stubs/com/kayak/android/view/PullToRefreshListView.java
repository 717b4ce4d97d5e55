/*
 * Replacement for the kayak library's PullToRefreshListView (not served): a PullToRefreshBase
 * over a ListView that loads more when it is scrolled to its last row.
 */
package com.kayak.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(new EndListener(this));
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return EndListener.atTop(getRefreshableView());
    }

    /** Loads more when the list comes to rest with its last row in view. */
    public static class EndListener implements AbsListView.OnScrollListener {
        private final PullToRefreshBase<?> owner;

        public EndListener(PullToRefreshBase<?> owner) {
            this.owner = owner;
        }

        public static boolean atTop(AbsListView list) {
            return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                owner.startLoading();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }
}
