/*
 * Renders NeedClassPopResponse rows for a popup list in one of two styles, chosen by the type
 * string given at construction. Type "02" highlights position 0 with blue text and a visible icon.
 * Type "01" keeps the text black and paints position 1 white and every other row gray. Any other
 * type shows black text with the icon hidden and no background set. Rows are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.fentevio.carpenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.response.NeedClassPopResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PopNeedClassAdapter extends MyBaseAdapter<NeedClassPopResponse> {
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Kept as a field and reassigned on every getView call, so it only refers to the row currently
	 * being bound.
	 */
	ViewHolder viewHolder = null;
	private String type;
	private Resources resources;

	private class ViewHolder {
		ImageView iv;
		TextView tv_choose;
	}

	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            上下文
	 * @param data
	 *            列表数据
	 * @param type
	 *            列表类型（"01" 或 "02"）
	 */
	public PopNeedClassAdapter(Context ctx, List<NeedClassPopResponse> data,
			String type) {
		super(ctx, data);
		this.type = type;
		// Cached once so each bind can resolve colours without going back to the context.
		resources = ctx.getResources();
	}



	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NeedClassPopResponse data = listData.get(position);

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = listContainer.inflate(R.layout.pop_tv2, null);
			viewHolder.tv_choose = (TextView) convertView
					.findViewById(R.id.pop_tv_2);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The icon is hidden and the text colour reset on every other row, so a recycled view that
		// last showed position 0 keeps neither.
		if (type.equals("02") && position == 0) {
			viewHolder.tv_choose.setTextColor(resources
					.getColor(R.color.btn_blue));
			viewHolder.iv.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_choose.setTextColor(resources
					.getColor(R.color.neighbor_tx_black));
			viewHolder.iv.setVisibility(View.GONE);
		}

		if (type.equals("01")) {
			viewHolder.tv_choose.setText(data.getParamName());

			// 设置第一个位置文字颜色
			if (position == 0) {
				viewHolder.tv_choose
						.setTextColor(resources
								.getColor(R.color.neighbor_tx_black));
			}

			// Every "01" row gets a background colour, so a recycled row that was white at
			// position 1 turns gray again when it is reused elsewhere. Rows in other modes never
			// have a background set here.
			if (position == 1) {
				convertView.setBackgroundColor(resources
						.getColor(R.color.white));
			} else {
				convertView.setBackgroundColor(resources
						.getColor(R.color.bg_gray));
			}

		} else {
			viewHolder.tv_choose.setText(data.getParamName());
		}

		return convertView;
	}

}
