/*
 * Shows each StorChange_listDate's bmName in the single TextView of a pop_tv row, recycling rows
 * through a ViewHolder kept in the view tag.
 */
package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.response.StorChange_listDate;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StorePopKindAdapter extends MyBaseAdapter<StorChange_listDate> {
	ImageLoader imageLoader = ImageLoader.getInstance();
	private class ViewHolder {
		TextView pop_tv;
	}

	public StorePopKindAdapter(Context ctx, List<StorChange_listDate> data) {
		super(ctx, data);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final StorChange_listDate data = listData.get(position);
		ViewHolder viewHolder = null;
		// A new row and holder are created only when there is no recycled view. Otherwise the tag
		// set here is reused, so every recycled view must carry this ViewHolder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = listContainer.inflate(R.layout.pop_tv, null);
			viewHolder.pop_tv = (TextView) convertView
					.findViewById(R.id.pop_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.pop_tv.setText(data.bmName);

		return convertView;
	}

}
