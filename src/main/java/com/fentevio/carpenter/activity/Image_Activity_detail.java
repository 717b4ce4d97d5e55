/*
 * Displays the image strings passed in the "list" intent extra as the pages of a ViewPager,
 * handing the list to a MAXViewPageAdapter.
 */
package com.fentevio.carpenter.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.MAXViewPageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Image_Activity_detail extends BaseActivity {
	List<String> mylist;
	private ViewPager main_gallery;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setAbContentView(R.layout.activity_image_list);
		// This cast is unchecked, so the caller must put a Serializable List of String under
		// "list".
		mylist = (List<String>)getIntent().getSerializableExtra("list");
		main_gallery = (ViewPager) findViewById(R.id.viewpager_index);
		showImages(mylist);
	}

	private void showImages(List<String> list) {
		MAXViewPageAdapter adapter = new MAXViewPageAdapter(this, list);
		main_gallery.setAdapter(adapter);
	}
}
