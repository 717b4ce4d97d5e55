/*
 * Builds rows for a list of pushed customers. Each row has a left content area, filled from a
 * Push_list_Response with the name, create time, mark, phone, contact status and avatar. Each row
 * also has a right action area whose width is fixed at construction. Clicks on the right area are
 * passed, with the row position, to the listener registered through setOnRightItemClickListener.
 * Rows are recycled through a ViewHolder kept in the view tag, and avatars are loaded
 * asynchronously by the shared ImageLoader.
 */
package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.response.Push_list_Response;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SlideViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Push_list_Response> list;
	/**
	 * Shared scratch field that holds the record being bound during getView and is overwritten on
	 * each call.
	 */
	private Push_list_Response item;
	private Context context;
	/**
	 * Like item, this is overwritten on each getView call and holds only the row most recently
	 * bound.
	 */
	private View itemView;
	/**
	 * Width in pixels given to every row's right action area through its layout params.
	 */
	private int mRightWidth;
	ImageLoader imageLoader = ImageLoader.getInstance();
	

	public SlideViewAdapter(Context context, List<Push_list_Response> list,
			int resourceId, int rightWidth) {
		this.list = list;
		this.context = context;
		this.mRightWidth = rightWidth;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// list must be non-null, and its size alone decides how many rows the list shows.
		return list.size();
	}

	/**
	 * 根据指定下标获取一行的数据
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with a record if the list is reordered.
		return position;
	}

	/**
	 * 初始化listview项
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			itemView =  mInflater.inflate(R.layout.push_list_items, null);
			 holder = new ViewHolder(itemView);
			 itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (ViewHolder) itemView.getTag();
		}

		item = list.get(position);
		// Concatenating with "" turns a null field into the text "null" instead of failing. For
		// example, a missing customName shows as "null".
		holder.account_user_name.setText(item.customName + "");
		holder.tv_word_order_label1.setText(item.createTime + "");
		holder.system_currtime.setText(item.customMark + "");
		holder.acctount_phone.setText(item.customePhone + "");
		// customStatus "0" shows 未联系, "1" shows 已联系 and "2" shows 已成交. An empty string or any
		// other code leaves the label empty.
		holder.acctount_state.setText("");
		// customStatus must not be null, since equals is called on it without a null check.
		if(!item.customStatus.equals("")){
			if(item.customStatus.equals("0")){
				holder.acctount_state.setText("未联系");
			}else if(item.customStatus.equals("1")){
				holder.acctount_state.setText("已联系");
			}else if(item.customStatus.equals("2")){
				holder.acctount_state.setText("已成交");
			}
		}
		
		// customeHeadUrl is appended directly to the server address, so it has to begin with the path
		// separator for the address to be valid.
		final String imageUri = AppConfig.getServerUrl()+item.customeHeadUrl;
		holder.iv_head.setTag(imageUri);
		if (holder.iv_head.getTag() != null
				&& holder.iv_head.getTag().equals(imageUri)) {
			// The image loads asynchronously into the recycled view using the shared common
			// display options.
			imageLoader.displayImage(imageUri, holder.iv_head,
					ImageLoaderUtil.getCommonImageOptions());

		}

		// 动态设置item中的布局的宽度，此处是关键，
		// 用于动态设置右端操作部分的宽度
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Both params are LinearLayout.LayoutParams, so item_left and item_right are expected to
		// sit directly inside a LinearLayout.
		holder.item_left.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(lp2);

		// 监听事件,点击右侧操作部分的回调
		holder.item_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onRightItemClick(v, position);
				}
			}
		});
		return itemView;
	}

	public void setOnRightItemClickListener(onRightItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Null until setOnRightItemClickListener is called. Clicks on the right area are ignored until
	 * then.
	 */
	private onRightItemClickListener mListener = null;

	public interface onRightItemClickListener {
		void onRightItemClick(View v, int position);
	}

	// ViewHolder静态类
	private static class ViewHolder {
		private TextView item_right_txt;

		private TextView acctount_state;

		private RelativeLayout item_right;

		private RelativeLayout item_left;
		
		private RoundImageView iv_head;
		
		public TextView tv_word_order_label1;

		public TextView system_currtime;

		public TextView account_user_name;

		private TextView acctount_phone;
		
		private RelativeLayout item_righta; 
		/**
		 * Looks up the row's child views once, when the row is inflated, so rebinding a recycled
		 * row skips findViewById.
		 */
		ViewHolder(View view ) {
			 acctount_state = (TextView) view
						.findViewById(R.id.acctount_state);
			 item_right = (RelativeLayout) view
						.findViewById(R.id.item_right);
			 item_left = (RelativeLayout) view.findViewById(R.id.item_left);
			 iv_head = (RoundImageView) view.findViewById(R.id.iv_word_order);
			 tv_word_order_label1 = (TextView) view
						.findViewById(R.id.tv_word_order_label1);
			 system_currtime = (TextView) view.findViewById(R.id.system_currtime);
			 account_user_name = (TextView) view
						.findViewById(R.id.account_user_name);
			 acctount_phone = (TextView) view
						.findViewById(R.id.acctount_phone);
		}

	}
}
