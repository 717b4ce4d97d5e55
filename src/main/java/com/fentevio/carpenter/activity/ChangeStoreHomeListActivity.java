package com.fentevio.carpenter.activity;

import android.os.Bundle;

/**
 * A sub-shop's home page, opened from section 4 of a shop: shown as StoreHomeListActivity shows a
 * shop, with the type its starter sends as "shope_type".
 */
public class ChangeStoreHomeListActivity extends StoreHomeListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra(SHOP_ID, getIntent().getStringExtra("shope_type"));
		super.onCreate(savedInstanceState);
	}
}
