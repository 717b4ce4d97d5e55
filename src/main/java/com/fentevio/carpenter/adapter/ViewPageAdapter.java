/*
 * Supplies banner pages to a ViewPager. Each page is a freshly inflated image whose picture is
 * loaded from the server address joined to the banner's address. Tapping the image opens a screen
 * chosen by the banner's jump type. change must be called before the pager asks for a count, since
 * getCount reads the list directly. Pages are added in instantiateItem and removed in destroyItem,
 * with the page view itself serving as the key object.
 */
package com.fentevio.carpenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.activity.GoToContactActivity;
import com.fentevio.carpenter.activity.StoreHomeListActivity;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.response.ImageBannerResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter{
	private List<ImageBannerResponse> mPaths;
	private Context mContext;
	private String type;
	ImageLoader imageLoader = ImageLoader.getInstance();
	

	
	public ViewPageAdapter(Context context,String type){
		mContext=context;
		this.type=type;
	}

	//设置图片地址列表
	
	public void change(List<ImageBannerResponse> paths){
		// The list is stored by reference, and change does not call notifyDataSetChanged.
		mPaths=paths;
	}
	
	@Override
	public int getCount() {
		return mPaths.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The page view is its own key, matching what instantiateItem returns.
		return	arg0==arg1;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_image_banner_item,null);
		ImageView iv_icon=(ImageView) view.findViewById(R.id.image_banner_item);
		
		final ImageBannerResponse data=mPaths.get(position);
		String image=data.getBannerAddress();
		// A null or empty address skips loading, so the page shows only what the layout gives the
		// image view.
		if(image!=null&&!image.equals("")){
			final String imageUri = AppConfig.getServerUrl()+image;
			imageLoader.displayImage(imageUri, iv_icon,
					ImageLoaderUtil.getCommonImageOptions());
		}
		
		((ViewPager) container).addView(view, 0);
		iv_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Jump type "01" opens StoreHomeListActivity with shop extras, and "04" opens
				// GoToContactActivity. "03", null and any other value start nothing.
				if(data.getJumpType()!=null&&data.getJumpType().equals("01")){
					Intent mIntent=new Intent();
					if(data.getParamCode()!=null){
						// The store type comes from getparamType. A null code sends an empty
						// string instead.
						mIntent.putExtra("extra_storetype", getparamType(data.getParamCode()));
					}else{
						mIntent.putExtra("extra_storetype", "");
					}
					mIntent.putExtra("extra_shopid", data.getJumpAddress());
					mIntent.putExtra("extra_storenum", "");
					mIntent.putExtra("extra_postion", 0);
					mIntent.putExtra("extra_storeimage", data.getShopImage());
					// Concatenating with "" sends the text "null" when the shop type or banner
					// name is missing.
					mIntent.putExtra("shop_id", data.getShopType()+"");
					mIntent.putExtra("shop_name", data.getBannerName()+"");
					mIntent.setClass(mContext, StoreHomeListActivity.class);
					mContext.startActivity(mIntent);
				}
				
				if(data.getJumpType()!=null&&data.getJumpType().equals("04")){
					mContext.startActivity(new Intent(mContext, GoToContactActivity.class));
					
				}
				
				if(data.getJumpType()!=null&&data.getJumpType().equals("03")){
				}
			}
		});
		return view;
	}
	/**
	 * Checks run in order and a later match overwrites an earlier one, with "01" as the default
	 * when no code matches. For example, "DPFL001002001" contains "DPFL0010020" and returns "02".
	 * A code containing both "DPFL0010020" and "DPFL0010040" ends as "03". paramCode must be
	 * non-null.
	 */
	public String getparamType(String paramCode) {
		String storeType="01";
		if (paramCode.contains("DPFL001001001")|| paramCode.contains("DPFL001001002")) {
			storeType="01";
		}
		if (paramCode.contains("DPFL0010020")) {
			storeType="02";
		}
		if (paramCode.contains("DPFL0010040")) {
			storeType="03";
		}

		return storeType;
	}
	@Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        // Removes the page view that instantiateItem returned as its key object.
        container.removeView((View) object);  
    }  
}
