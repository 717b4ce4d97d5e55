/*
 * A province and city picker built from two equal-width ListViews. The constructor reads
 * assets/city.json whole, fills the province column and selects the first province and its first
 * city. A tap on either column calls select, which stores both indexes, refills the city column,
 * marks the checked rows and reports the choice to the listener if one is set. Every province is
 * read as an object with name, code and a cities array of objects with name and code.
 */
package com.fentevio.carpenter.addr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 省市选择：左列省份，右列城市，数据来自 assets/city.json
 */
public class CityPicker extends LinearLayout {

	/**
	 * Receives the province name, city name, province code and city code, in that order.
	 */
	public interface testCity {
		void cityAll(String sheng, String shi, String shengCode, String shiCode);
	}

	private JSONArray provinces;
	private List<String> cityNames = new ArrayList<String>();
	private ArrayAdapter<String> cityAdapter;
	private ListView provinceList, cityList;
	/**
	 * The indexes of the current province and of the city within it.
	 */
	private int province, city;
	private testCity listener;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			InputStream in = context.getAssets().open("city.json");
			// The delimiter \A matches only at the start of the input, so next returns the whole
			// file as one token.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			provinces = JSON.parseArray(scanner.next());
			scanner.close();
		} catch (IOException e) {
			// A missing or unreadable asset makes the view fail to construct.
			throw new IllegalStateException("assets/city.json", e);
		}
		List<String> provinceNames = new ArrayList<String>();
		for (int i = 0; i < provinces.size(); i++) {
			provinceNames.add(provinces.getJSONObject(i).getString("name"));
		}
		provinceList = addList(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1, provinceNames));
		cityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1, cityNames);
		cityList = addList(cityAdapter);
		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing a province moves the selection to its first city, index 0.
				select(position, 0);
			}
		});
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(province, position);
			}
		});
		// The listener is still null here, so this first selection is not reported.
		select(0, 0);
	}

	private ListView addList(ArrayAdapter<String> adapter) {
		ListView list = new ListView(getContext());
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);
		// Width 0 with weight 1 gives each column half of the picker's width.
		addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		return list;
	}

	private JSONObject city() {
		// Reads the current city; a province with an empty cities array makes this throw.
		return provinces.getJSONObject(province).getJSONArray("cities").getJSONObject(city);
	}

	private void select(int p, int c) {
		province = p;
		city = c;
		// cityNames is the adapter's backing list, so it is refilled in place and then notified.
		cityNames.clear();
		JSONArray cities = provinces.getJSONObject(p).getJSONArray("cities");
		for (int i = 0; i < cities.size(); i++) {
			cityNames.add(cities.getJSONObject(i).getString("name"));
		}
		cityAdapter.notifyDataSetChanged();
		provinceList.setItemChecked(p, true);
		cityList.setItemChecked(c, true);
		if (listener != null) {
			JSONObject sheng = provinces.getJSONObject(province);
			// city() is read twice here, and both reads use the same indexes.
			listener.cityAll(sheng.getString("name"), city().getString("name"), sheng.getString("code"), city().getString("code"));
		}
	}

	public String getCity_string() {
		// For example, province Hebei and city Baoding give "Hebei Baoding".
		return provinces.getJSONObject(province).getString("name") + " " + city().getString("name");
	}

	public void setCity(testCity listener) {
		this.listener = listener;
		// Registering a listener reports the current selection to it at once.
		select(province, city);
	}
}
