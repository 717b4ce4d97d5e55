/*
 * Search entry screen: it shows the text passed in, the saved search history and a popup for
 * choosing a category. Pressing Enter with a non-empty query saves the query to history, opens
 * SearchResultActivity with the query and the chosen category code, and then closes this screen.
 * Tapping a history row does the same without saving again. The field clickType is shared state:
 * it starts at 0, the popup choices change it, and both launch paths read it.
 */
package com.fentevio.carpenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.kayak.android.util.ToastUtil;

import java.util.List;

public class SearchActivity extends BaseActivity{
	
	private EditText et_serach;
	/**
	 * Text taken from the "extra_search_content" extra and shown in the input box; initView reads
	 * its length, so the extra is expected to be present.
	 */
	private String  content;
	private String  searchStr;
	private ImageView iv_search;
	/**
	 * Category code sent as "extra_search_type": 0 for work order, 1 for demand, 2 for craftsman,
	 * matching the popup labels.
	 */
	private int clickType;
	private TextView tv_search_type;
	/**
	 * Replaced each time makePopupWindow2 runs, so the popup's click handlers always dismiss the
	 * newest window.
	 */
	private PopupWindow window2;
	private View view;
	/**
	 * History list loaded from AppConfig; the adapter is built on this same list, so changing it
	 * and notifying the adapter updates the rows.
	 */
	List<String> searchHistoryData;
	CommonAdapter searchHistoryAdapter;
	private ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		content = getIntent().getStringExtra("extra_search_content");
		initView();
	}

	private void initView() {
		//返回键
		LinearLayout ll_back_serach = (LinearLayout) findViewById(R.id.ll_back_serach);
		ll_back_serach.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Reset to 0 so the default category matches the work order choice.
		clickType=0;
		searchHistoryData = AppConfig.getSearchHistory(mContext);
		//清除记录按钮
		Button clear_history = (Button) findViewById(R.id.clear_history);
		if(searchHistoryData.size()>0) {
			clear_history.setVisibility(View.VISIBLE);
		} else {
			clear_history.setVisibility(View.GONE);
		}
		clear_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConfig.clearSearchHistory(mContext);
				// The in-memory list must be cleared as well because the adapter still holds it
				// after the stored history is removed.
				searchHistoryData.clear();
				searchHistoryAdapter.notifyDataSetChanged();
			}
		});
		//搜索输入框
		this.et_serach=(EditText)this.findViewById(R.id.et_serach);
		//展示搜索内容
		et_serach.setText(content);
		// Puts the cursor after the prefilled text.
		et_serach.setSelection(content.length());
		
		//enter操作
		et_serach.setOnKeyListener(new View.OnKeyListener() {

			// Returns false even after handling Enter, so the key event still goes on to the
			// view's default handling.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 只在按下时处理，避免抬起时重复跳转
				if(keyCode==KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN)
				{
					searchStr=et_serach.getText().toString();
					// An empty query only shows a toast and the screen stays open.
					if (searchStr.equals(""))
					{
						ToastUtil.showToast(mContext, "请输入您要搜索的内容!");
					}
					else
					{
						//保存搜索的记录
						AppConfig.saveSearchItem(mContext,searchStr);
						Intent mIntent = new Intent();
						mIntent.putExtra("extra_search_content", searchStr);
						mIntent.putExtra("extra_search_type", clickType);
						mIntent.setClass(mContext,SearchResultActivity.class);
						startActivity(mIntent);
						// Finishing here means Back from the results screen skips this search
						// screen.
						finish();
					}
				}
				return false;
			}
		});
		
		//搜索按钮
		iv_search=(ImageView)this.findViewById(R.id.iv_search);
		iv_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		//弹出框选择搜索某个指定的栏目
		tv_search_type=(TextView)findViewById(R.id.tv_search_type);
		LinearLayout ll_search_project = (LinearLayout) findViewById(R.id.ll_search_project);
		ll_search_project.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PopupWindow popupWindow2=makePopupWindow2(mContext, tv_search_type);
				popupWindow2.showAsDropDown(v, 0, 0);
			}
		});
		//搜索记录的listview
		mListView = (ListView) findViewById(R.id.lv_search_history);
		// The position indexes searchHistoryData directly because the adapter is backed by that
		// list; a query picked from history is not saved again.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent();
				mIntent.putExtra("extra_search_content", searchHistoryData.get(position));
				mIntent.putExtra("extra_search_type", clickType);
				mIntent.setClass(mContext,SearchResultActivity.class);
				startActivity(mIntent);
				finish();
			}
		});
		//搜索记录的填充适配器
		getData(searchHistoryData);
		mListView.setAdapter(searchHistoryAdapter);
		//如果没有搜索记录，则隐藏
		if(searchHistoryData.size()<1)
		{
			// An empty history hides the list entirely.
			mListView.setVisibility(View.GONE);
		}
	}
	
	//获取数据
		public void getData(List<String> data) {	
			// Each row shows the history string next to a fixed clock icon.
			searchHistoryAdapter = new CommonAdapter<String>(mContext,data,R.layout.activity_search_history_item) {
				@Override
				public void convert(ViewHolder helper, String item) {
					helper.setText(R.id.tv_search_history, item);
					((ImageView)helper.getView(R.id.iv_time)).setImageResource(R.drawable.search_time);
				}

			};
			if (data.size() > 0) {
				mListView.setAdapter(searchHistoryAdapter);
			}

		}

	//弹出框加载
			private PopupWindow makePopupWindow2(final Context cx, final TextView tv_project) {
				

				// A new PopupWindow is built on every tap rather than reused.
				window2 = new PopupWindow(cx);
				view = LayoutInflater.from(mContext).inflate(R.layout.pop_search,null);
				view.setFocusable(true); 
				window2.setContentView(view);
				ColorDrawable dw = new ColorDrawable(0x00000000);
				window2.setBackgroundDrawable(dw);
				window2.update();
				//如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框  
				window2.setWidth(250);
				// The width of 250 and height of 340 are pixel values, as PopupWindow sizes are.
				window2.setHeight(340);
				// Focusable lets the popup take key events such as Back, while outside touches are
				// not sent to it.
				window2.setFocusable(true);	
				window2.setTouchable(true);
				window2.setOutsideTouchable(false);
				
				TextView tv_search_work_order = (TextView) view.findViewById(R.id.tv_search_work_order);
				TextView tv_search_carpenter = (TextView) view.findViewById(R.id.tv_search_carpenter);
				TextView tv_search_need = (TextView) view.findViewById(R.id.tv_search_need);
				
				tv_search_work_order.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tv_project.setText("工单");
						clickType = 0;
						window2.dismiss();
					}
				});
				
				tv_search_carpenter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tv_project.setText("工匠");
						// Craftsman maps to code 2, not 1; demand uses 1.
						clickType = 2;
						window2.dismiss();
						
					}
				});
				
				tv_search_need.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						tv_project.setText("需求");
						clickType = 1;
						window2.dismiss();
					}
				});
				
				return window2;

			}

}
