package com.fentevio.carpenter.widget;

import android.content.Context;

import com.fentevio.carpenter.view.InScrollListView;

/**
 * The list of PullToRefreshListView_No_Scrollview: it shows all its rows, and the page around it scrolls.
 */
public class ScrollListView extends InScrollListView {

    public ScrollListView(Context context) {
        super(context);
    }
}
