/*
 * Replacement for the kayak library's BActivity (not served): only the members the app calls.
 * A FragmentActivity whose base layout holds a title bar on top, a bottom bar, and the content
 * area between them (setAbContentView).
 */
package com.kayak.android.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kayak.android.view.AbTitleBar;

public class BActivity extends FragmentActivity {
    public LayoutInflater mInflater;
    public RelativeLayout ab_base;
    public RelativeLayout contentLayout;
    private AbTitleBar mAbTitleBar;
    private LinearLayout mAbBottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        ab_base = new RelativeLayout(this);
        mAbTitleBar = new AbTitleBar(this);
        mAbTitleBar.setId(View.generateViewId());
        mAbBottomBar = new LinearLayout(this);
        mAbBottomBar.setId(View.generateViewId());
        contentLayout = new RelativeLayout(this);

        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams content = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        content.addRule(RelativeLayout.BELOW, mAbTitleBar.getId());
        content.addRule(RelativeLayout.ABOVE, mAbBottomBar.getId());
        ab_base.addView(mAbTitleBar, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        ab_base.addView(mAbBottomBar, bottom);
        ab_base.addView(contentLayout, content);
        setContentView(ab_base);
    }

    public void setAbContentView(int resId) {
        contentLayout.removeAllViews();
        contentLayout.addView(mInflater.inflate(resId, contentLayout, false));
    }

    public AbTitleBar getTitleBar() {
        return mAbTitleBar;
    }

    public LinearLayout getBottomBar() {
        return mAbBottomBar;
    }
}
