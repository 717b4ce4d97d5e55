/*
 * Shows a list of CarpenterInfoTypeResponse items as pages of 8 in a ViewPager, each page a
 * 4-column grid, with a row of dot indicators that follows the selected page. The list constructor
 * needs its steps in order: initView inflates the layout and finds the pager and dot container,
 * initDots computes the page count and builds the dots, and setAdapter creates one grid per page
 * from that count. The XML constructor only inflates the layout; its list is null and it builds no
 * pages. A tap on a grid cell calls the item's own listener if it has one.
 */
package com.fentevio.carpenter.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.ViewPager_GV_ItemAdapter;
import com.fentevio.carpenter.adapter.ViewPager_GridView_Adapter;
import com.fentevio.carpenter.response.CarpenterInfoTypeResponse;

import java.util.ArrayList;
import java.util.List;

public class GridViewGallery extends LinearLayout {

	public static final String TAG = "GridViewGallery";

	private Context context;
	private ViewPager viewPager;
	private LinearLayout ll_dot;
	private ImageView[] dots;
	private List<View> list_Views;
	private int currentIndex;
	/** 每个页面显示的数量 **/
	private int pageItemCount = 8;
	private List<CarpenterInfoTypeResponse> list;

	public GridViewGallery(Context context, List<?> list) {
		super(context);
		Log.e(TAG, "进入list的构造方法");
		this.context = context;
		// Unchecked cast: the element type is not verified here, so a list of any other type fails
		// only when an item is used.
		this.list = (List<CarpenterInfoTypeResponse>) list;
		initView();
		initDots();
		setAdapter();
	}

	/**
	 * Set by initDots and read by setAdapter, so initDots must run first or no pages are created.
	 */
	private int viewPager_size;

	private void setAdapter() {
		list_Views = new ArrayList<View>();
		for (int i = 0; i < viewPager_size; i++)
			list_Views.add(getViewPagerItem(i));
		viewPager.setAdapter(new ViewPager_GridView_Adapter(list_Views));
	}

	private void initView() {
		Log.e(TAG, "初始化View");
		View view = LayoutInflater.from(context).inflate(R.layout.channel_activity,
				null);
		viewPager = (ViewPager) view.findViewById(R.id.vPager);
		ll_dot = (LinearLayout) view.findViewById(R.id.ll_channel_dots);
		Log.e(TAG, "添加View");
		addView(view);
	}

	private void initDots() {
		pageItemCount = 8;

		// Ceiling division: 17 items gives 17 / 8 + 1 = 3 pages, 16 items gives 2, and an empty
		// list gives 0.
		if (list.size() % pageItemCount > 0) {
			viewPager_size = list.size() / pageItemCount + 1;

		} else {
			viewPager_size = list.size() / pageItemCount;
		}
		if (viewPager_size > 0) {
			ll_dot.removeAllViews();
			// A single page hides the dots; with zero pages the container is left as it was.
			if (1 == viewPager_size)
				ll_dot.setVisibility(View.GONE);
			else if (1 < viewPager_size) {
				ll_dot.setVisibility(View.VISIBLE);
				for (int i = 0; i < viewPager_size; i++) {
					ImageView image = new ImageView(context);
					LinearLayout.LayoutParams params = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 19, 0);
					image.setBackgroundResource(R.drawable.dot_n);
					ll_dot.addView(image, params);

				}
			}
		}

		// 只有一页或没有数据时不需要指示点
		if (viewPager_size <= 1)
			return;
		// The dots array is read back from the container's children, which are exactly the images
		// just added after removeAllViews.
		dots = new ImageView[viewPager_size];
		for (int i = 0; i < viewPager_size; i++) {
			dots[i] = (ImageView) ll_dot.getChildAt(i);
		}
		currentIndex = 0;
		// The first page starts highlighted, matching currentIndex 0.
		dots[currentIndex].setBackgroundResource(R.drawable.dot_s);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurDot(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Out-of-range positions and the already-selected page are ignored; otherwise every dot is
	 * reset to dot_n before the new one gets dot_s.
	 */
	private void setCurDot(int positon) {
		if (positon < 0 || positon > viewPager_size - 1
				|| currentIndex == positon) {
			return;
		}
		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(R.drawable.dot_n);
		}
		dots[positon].setBackgroundResource(R.drawable.dot_s);
		currentIndex = positon;
	}

	private View getViewPagerItem(int index) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.channel_viewpage_gridview, null);
		GridView gv = (GridView) view.findViewById(R.id.vp_gv);
		gv.setNumColumns(4);

		// The adapter is given the whole list plus the page index and page size, and picks its own
		// slice.
		ViewPager_GV_ItemAdapter adapter = new ViewPager_GV_ItemAdapter(context,
				list, index, pageItemCount);

		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is found as currentIndex * pageItemCount + position, for example
				// selected page 1 and cell 3 give item 11; currentIndex is updated only by the
				// page listener, which is installed only when there is more than one page.
				if (list.get(currentIndex * pageItemCount + position)
						.getOnClickListener() != null)
					list.get(currentIndex * pageItemCount + position)
							.getOnClickListener().ongvItemClickListener(view);
			}
		});
		return gv;
	}

	/**
	 * The list stays null and neither initDots nor setAdapter runs, so this instance shows no
	 * pages or dots.
	 */
	public GridViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.e(TAG, "进入默认的构造方法");
		this.context = context;
		list = null;
		initView();
		Log.e(TAG, "initView()方法完成");
	}

}
