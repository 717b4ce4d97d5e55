/*
 * Builds and shows a full-screen drop-down list just below the passed TextView, listing distances
 * (1km to 6km) when classType is "01" and two sort options otherwise. All the work happens in the
 * constructor, which fills both lists, builds a separate PopupWindow held in window2 and shows
 * that window rather than this instance. Tapping a row or the header row writes a label into
 * tv_kind, colours it with btn_blue and dismisses window2.
 */
package com.fentevio.carpenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.PopKindAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoosePopWindow extends PopupWindow{

	private Resources resources;
	/** 获取当前activity 的context **/
	private Context context;
	TextView tv_kind;
	private String catName;
	CommonAdapter adapter;
	private PopupWindow window2;
	private LinearLayout ll_provce_all;
	PopKindAdapter popKindAdapter;
	/**
	 * data holds the distance labels used when classType is "01", and data2 holds the sort labels
	 * used for any other value; the item-click handler indexes the same list the adapter was
	 * given, so row positions match.
	 */
	List<String> data, data2;
	String classType;
	private ListView pop_listview2;
	/** 页面view **/
	private View view2;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			default:
				break;
			}
		}
	};
	/** 左右listview 以及 tv_all **/
	private ListView lv_provce, lv_city;
	private TextView pop_project_tv_all;
	/**
	 * Everything runs here. The lists are filled before makePopupWindow2 because it binds them to
	 * the adapter, and the result is shown 5 pixels below tv_kind.
	 */
	public ChoosePopWindow(Context context,String classType,final TextView tv_kind) {
		super(context);
		resources = context.getResources();
		this.context = context;
		this.classType = classType;
		this.tv_kind = tv_kind;
		data = new ArrayList<>();
		data2 = new ArrayList<>();
		data2.add("离我最近");
		data2.add("评论最多");
		data.add("1km");
		data.add("2km");
		data.add("3km");
		data.add("4km");
		data.add("5km");
		data.add("6km");
		 PopupWindow popupWindow2 = makePopupWindow2(context,tv_kind);
		 popupWindow2.showAsDropDown(tv_kind, 0, 5);
	}
	/**
	 * pop_listview2 is assigned only inside makePopupWindow2, so this must be called after that
	 * lookup or setAdapter fails on a null list view.
	 */
	public void getData(List<String> data) {
		adapter = new CommonAdapter<String>(context, data,R.layout.pop_tv2) {
			@Override
			public void convert(ViewHolder helper, String item) {
				helper.setText(R.id.pop_tv_2, item);
			}
		};
		pop_listview2.setAdapter(adapter);
	}
	private PopupWindow makePopupWindow2(Context cx,TextView tv_kind) {

		window2 = new PopupWindow(cx);
		view2 = LayoutInflater.from(cx).inflate(
				R.layout.pop_listview, null);
		view2.setFocusable(true);
		window2.setContentView(view2);
		// A fully transparent background, so only the inflated layout is visible across the
		// full-screen window.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		window2.setBackgroundDrawable(dw);
		window2.update();
		window2.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		window2.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		window2.setFocusable(true);
		window2.setTouchable(true);
		window2.setOutsideTouchable(false);
		TextView pop_project_tv_all = (TextView) view2
				.findViewById(R.id.pop_project_tv_all);
		pop_listview2 = (ListView) view2.findViewById(R.id.pop_listview2);
		// Any classType other than "01", including an empty string, selects the sort list and
		// heading; a null classType throws here.
		if(classType.equals("01")){
			getData(data);
			pop_project_tv_all.setText("全部分类");
		}else{
			getData(data2);
			pop_project_tv_all.setText("智能排序");
		}
		// The header row acts as a reset: it writes a generic label for the current mode instead
		// of a list item.
		RelativeLayout rl_choose_all_check = (RelativeLayout)view2.findViewById(R.id.rl_choose_all_check);
		rl_choose_all_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(classType.equals("01")){
					tv_kind.setText("全部");
				}else{
					tv_kind.setText("智能排序");
			}
				tv_kind.setTextColor(resources.getColor(R.color.btn_blue));
				window2.dismiss();
			}
		});
		pop_listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// classType never changes after construction, so this picks the same list the
				// adapter displays and position stays in range.
				if(classType.equals("01")){
					tv_kind.setText(data.get(position));
				}else{
					tv_kind.setText(data2.get(position));
				}
				tv_kind.setTextColor(resources.getColor(R.color.btn_blue));
				window2.dismiss();
			}
		});
		return window2;
	}
	
	
}
