/*
 * A FrameLayout holds a ViewPager that fills it and a horizontal row of dots near the bottom.
 * addView(View) is redirected so that each child becomes a pager page with its own dot. The pages
 * list backs the adapter, the pager's current item decides which dot gets navSelected, and
 * page-change events are turned into AbOnScrollListener calls.
 */
package com.fentevio.carpenter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages that slide sideways, with a row of dots that marks the page shown. Dragging past the
 * first or the last page tells the listener (onScrollToLeft, onScrollToRight).
 */
public class AbSlidingPlayView extends FrameLayout {

    public interface AbOnScrollListener {
        void onScroll(int horizonOffsetInPixels);

        void onScrollToLeft();

        void onScrollToRight();

        void onScrollStoped();
    }

    /**
     * Order here is page order in the pager, and the dot at the same index in navLayout belongs to
     * each page.
     */
    private final List<View> pages = new ArrayList<View>();
    private final ViewPager viewPager;
    private final LinearLayout navLayout;
    private Drawable navNormal, navSelected;
    private AbOnScrollListener scrollListener;
    /**
     * The previous scroll state, needed to tell a drag that ends idle from a settle that ends
     * idle.
     */
    private int lastState = ViewPager.SCROLL_STATE_IDLE;

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The stored view itself is added and returned, so isViewFromObject can compare by
                // identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollListener != null) {
                    // Gives the offset from the first page's left edge: with a width of 1080, page
                    // 2 and 300 px into the swipe, it is 2460.
                    scrollListener.onScroll(position * getWidth() + positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateNav();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag that ends without the pager moving at all went past the first or last page.
                if (scrollListener != null && lastState == ViewPager.SCROLL_STATE_DRAGGING
                        && state == ViewPager.SCROLL_STATE_IDLE) {
                    // The last page is checked first, so with a single page (index 0 is also the
                    // last) only onScrollToRight fires. A drag that ends idle on a middle page
                    // fires nothing, not even onScrollStoped.
                    if (viewPager.getCurrentItem() == pages.size() - 1) {
                        scrollListener.onScrollToRight();
                    } else if (viewPager.getCurrentItem() == 0) {
                        scrollListener.onScrollToLeft();
                    }
                } else if (scrollListener != null && state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollListener.onScrollStoped();
                }
                lastState = state;
            }
        });
        navLayout = new LinearLayout(context);
        LayoutParams navParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // 20 dp in pixels; at density 3 that is 60 px.
        navParams.bottomMargin = (int) (20 * getResources().getDisplayMetrics().density);
        // These two go in through FrameLayout's own addView as real children. The pager comes
        // first, so the dots draw over it.
        super.addView(viewPager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(navLayout, -1, navParams);
    }

    /** Adds a page. */
    @Override
    public void addView(View child) {
        pages.add(child);
        // Without this the adapter's count stays stale and the pager does not show the new page.
        viewPager.getAdapter().notifyDataSetChanged();
        ImageView dot = new ImageView(getContext());
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        navLayout.addView(dot, params);
        // The dot is created with no drawable, and updateNav fills it. Until setNavImageView runs,
        // both drawables are null, so the dots stay empty.
        updateNav();
    }

    public void setNavHorizontalGravity(int gravity) {
        // Aligns the dots within the full-width row; Gravity.CENTER, for example, centres them.
        navLayout.setGravity(gravity);
    }

    public void setNavImageView(Drawable normal, Drawable selected) {
        navNormal = normal;
        navSelected = selected;
        updateNav();
    }

    public void setOnPageScrolledListener(AbOnScrollListener listener) {
        scrollListener = listener;
    }

    private void updateNav() {
        for (int i = 0; i < navLayout.getChildCount(); i++) {
            ((ImageView) navLayout.getChildAt(i))
                    .setImageDrawable(i == viewPager.getCurrentItem() ? navSelected : navNormal);
        }
    }
}
