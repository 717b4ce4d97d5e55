/*
 * Adapts carpenter category entries to a GridView. The adapter holds either one page containing
 * the whole list or one page of a paged grid cut from a start index. getCount works out how many
 * cells this page shows from totalSize, pageItemCount and index. getView binds each cell's icon
 * and name through a holder. Tapping a cell opens either the worker list or the store screen,
 * depending on the category name.
 */
package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.activity.CarpenterListActivity;
import com.fentevio.carpenter.activity.CompanyStoreActivity;
import com.fentevio.carpenter.response.CarpenterInfoTypeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager中GridView的Adapter
 * @ClassName: ViewPager_GV_ItemAdapter
 * 
 */
public class ViewPager_GV_ItemAdapter extends BaseAdapter {
	private Context context;
	ViewHolder holder;
	private int index;
	private int pageItemCount;
	private int totalSize;
	private List<CarpenterInfoTypeResponse> list_info;

	// 构造方法,赋值给成员变量
	public ViewPager_GV_ItemAdapter(Context context, List<?> list) {
		this.context = context;
		// The cast is unchecked, so a list holding any other type fails only when an element is
		// read in updateViews or in the click handler.
		this.list_info = (List<CarpenterInfoTypeResponse>) list;
		// one page that holds the whole list
		this.totalSize = list.size();
		// The max of 1 keeps getCount from dividing by zero. With an empty list, fullPages is 0
		// and index is 0, so getCount returns 0 - 0 = 0. With 5 items, fullPages is 1, index 0 is
		// not the last page, and getCount returns 5.
		this.pageItemCount = Math.max(1, totalSize);
	}

	public ViewPager_GV_ItemAdapter(Context context, List<?> data,
			int currentIndex, int pageItemCount) {
		this.context = context;
		this.index = currentIndex;
		// pageItemCount must be nonzero, since getCount divides by it.
		this.pageItemCount = pageItemCount;
		list_info = new ArrayList<CarpenterInfoTypeResponse>();
		totalSize = data.size();// 总的条目数
		int startPosition = currentIndex * pageItemCount;// 当前页的起始位置
		// 由于总的条目数据很可能不是每页要展示条目数的倍数
		// 所以这个容错判断,只是添加符合条件的数据项.
		for (int i = startPosition; i < data.size(); i++) {
			list_info.add((CarpenterInfoTypeResponse) data.get(i));
		}
	}

	public int getCount() {
		// 总的页数
		int fullPages = totalSize / pageItemCount;

		//判断是否为最后一页,若是则返回剩余的数据
		if (index == fullPages) {
			// For example, with 10 items, a page size of 4 and index 2, fullPages is 2, so the
			// page shows 10 - 2 * 4 = 2 cells.
			return totalSize - index * pageItemCount;
		} else {
			return pageItemCount;// 当然如果这是前面的页数，就返回每页具体条目项大小
		}
	}

	public Object getItem(int position) {
		// Position counts from this page's own list, which starts at the page's start position.
		return list_info.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// 不为空则用viewHolder去接住，否则就new一个出来
		if (convertView == null) {
			// holder is a field reassigned on each call, so it only refers to the cell being
			// bound.
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_carpenter_gridview_item, null);
			holder.iv_icon = (ImageView) convertView
					.findViewById(R.id.iv_gv_item_icon);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_gv_item_Name);
			// 把ViewHolder存到View的Tag中
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The second argument is not read by updateViews.
		holder.updateViews(position, null);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String name=list_info.get(position).getName();
				Intent mIntent=new Intent();
				// Only these ten names open CarpenterListActivity, with the name as the classify
				// code. Any other name opens CompanyStoreActivity with the name as the store type.
				// The name must be non-null.
				if(name.equals("设计")||name.equals("巡检")||name.equals("水电")||name.equals("泥工")||name.equals("木匠")||name.equals("漆匠")
						||name.equals("工程维修")||name.equals("保洁")||name.equals("苗木")||name.equals("安装")){
					mIntent.putExtra("extra_classifyCode", name);
					mIntent.putExtra("extra_isRemen", 1);
					mIntent.putExtra("extra_jumptype", "00");
					mIntent.setClass(context, CarpenterListActivity.class);
				}else{
					mIntent.putExtra("extra_storetype", name);
					mIntent.setClass(context, CompanyStoreActivity.class);
				}
				context.startActivity(mIntent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;

		// 得到布局里面的图片和文字后的操作
		protected void updateViews(final int position, Object inst1) {

			// getIconID is used as a drawable resource id.
			iv_icon.setImageResource(list_info.get(position).getIconID());
			tv_name.setText(list_info.get(position).getName());

		}
	}
}
