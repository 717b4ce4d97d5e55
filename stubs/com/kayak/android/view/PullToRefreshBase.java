/*
 * Replacement for the kayak library's PullToRefreshBase (not served): only the members the app
 * calls. It wraps a refreshable view; dragging down at its top (quickly or slowly) by a fifth of its
 * height asks the listener to refresh, and a subclass asks it for more (pull-up) when the end is reached.
 */
package com.kayak.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled;
    private boolean mScrollLoadEnabled;
    private boolean mHasMoreData = true;
    private boolean mPullDownRefreshing;
    private boolean mPullUpRefreshing;
    private float mDownY = -1;
    private final int mTouchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first row at the top. */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled || mPullLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    public boolean hasMoreData() {
        return mHasMoreData;
    }

    public void onPullDownRefreshComplete() {
        mPullDownRefreshing = false;
    }

    public void onPullUpRefreshComplete() {
        mPullUpRefreshing = false;
    }

    /** Starts a pull-down refresh after the delay, as if the user had pulled. */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDown();
            }
        }, delayMillis);
    }

    private void startPullDown() {
        if (mPullRefreshEnabled && !mPullDownRefreshing && mRefreshListener != null) {
            // a refresh starts over from the first page, so there may be more again
            mHasMoreData = true;
            mPullDownRefreshing = true;
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /** Asks the listener for the next page, unless one is on its way or there is none. */
    protected void startLoading() {
        if (isScrollLoadEnabled() && mHasMoreData && !mPullUpRefreshing && mRefreshListener != null) {
            mPullUpRefreshing = true;
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDownY >= 0) {
            // take the pull over as soon as it is a drag, before the list starts scrolling with it
            return isReadyForPullDown() && ev.getY() - mDownY > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mDownY >= 0 && ev.getY() - mDownY > getHeight() / 5f) {
                startPullDown();
            }
            mDownY = -1;
        }
        return true;
    }
}
