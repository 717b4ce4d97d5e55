/*
 * Splits row sliding across three touch hooks. dispatchTouchEvent records each gesture's start and
 * closes any other open row. isSwiping decides once per gesture whether the drag is horizontal.
 * onInterceptTouchEvent then takes the gesture from the children, and onTouchEvent scrolls the
 * touched row and snaps it open or shut on release. mRightViewWidth of 0 turns sliding off.
 */
package com.fentevio.carpenter.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to show their right view. A row is a horizontal layout: a left
 * view as wide as the list, then the right view, rightViewWidth pixels wide. One row stays open at a
 * time.
 */
public class SwipeListView extends ListView {
    private int mRightViewWidth;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * The touched row's scroll at the down event, so an open row can be dragged shut from where it
     * is.
     */
    private int mStartScrollX;
    private View mTouchedRow;
    /**
     * The row left open, closed by the next touch on any other row.
     */
    private View mOpenedRow;
    /**
     * Set once per gesture by isSwiping and cleared on down, up or cancel.
     */
    private boolean mSwiping;

    public SwipeListView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    public void setRightViewWidth(int rightViewWidth) {
        mRightViewWidth = rightViewWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs in dispatch so it sees each down before interception or children do.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            int position = pointToPosition((int) mDownX, (int) mDownY);
            // pointToPosition gives an adapter position; getChildAt needs the index among visible
            // children.
            mTouchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (mOpenedRow != null && mOpenedRow != mTouchedRow) {
                mOpenedRow.scrollTo(0, 0);
                mOpenedRow = null;
            }
            mStartScrollX = mTouchedRow == null ? 0 : mTouchedRow.getScrollX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the drag is horizontal, the list takes the gesture from the row's children.
        return isSwiping(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean started = !mSwiping;
        if (!isSwiping(ev)) {
            return super.onTouchEvent(ev);
        }
        if (started) {
            // On the first swiping event the ListView gets a cancel, so its own press and scroll
            // state reset.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // Row scroll is clamped to [0, mRightViewWidth]. For example, width 200, start 0, down at
        // x 300 and now at 180 give 120.
        int scrollX = Math.max(0, Math.min(mRightViewWidth, mStartScrollX + (int) (mDownX - ev.getX())));
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release, past half opens fully, else it closes: 120 of 200 snaps to 200, 90 snaps
            // to 0.
            scrollX = scrollX > mRightViewWidth / 2 ? mRightViewWidth : 0;
            mOpenedRow = scrollX > 0 ? mTouchedRow : null;
            mSwiping = false;
        }
        mTouchedRow.scrollTo(scrollX, 0);
        return true;
    }

    private boolean isSwiping(MotionEvent ev) {
        // A slide starts only when the move passes the touch slop and is wider than it is tall.
        if (!mSwiping && ev.getAction() == MotionEvent.ACTION_MOVE && mTouchedRow != null && mRightViewWidth > 0) {
            float dx = Math.abs(ev.getX() - mDownX);
            mSwiping = dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
        }
        return mSwiping;
    }
}
