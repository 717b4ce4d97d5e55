/*
 * Inflates the image_fragment layout and shows it as is, with no data loading or listeners.
 */
package com.fentevio.carpenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentevio.carpenter.R;

public class Image_fragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.image_fragment, null);
	}

}
