/*
 * Binds each KindClassResponse's param name into the single TextView of an inflated pop_tv row,
 * using the listData and listContainer supplied by MyBaseAdapter.
 */
package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.response.KindClassResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PopKindAdapter extends MyBaseAdapter<KindClassResponse> {
	ImageLoader imageLoader = ImageLoader.getInstance();
	private class ViewHolder {
		TextView pop_tv;
	}

	public PopKindAdapter(Context ctx, List<KindClassResponse> data) {
		super(ctx, data);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final KindClassResponse data = listData.get(position);
		ViewHolder viewHolder = null;
		// A row is inflated only when the list offers no recycled view. Otherwise the holder saved
		// in the tag at creation is read back, so every view passed in must carry a ViewHolder
		// tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = listContainer.inflate(R.layout.pop_tv, null);
			viewHolder.pop_tv = (TextView) convertView
					.findViewById(R.id.pop_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.pop_tv.setText(data.getParamName());

		return convertView;
	}

}
