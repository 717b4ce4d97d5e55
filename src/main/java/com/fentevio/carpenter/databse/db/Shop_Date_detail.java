/*
 * Loads the list entries of one shop from sp_shop_list, filtered by shop id and sort value, into
 * StoreHomeListResponse objects appended to the caller's list. The row count of the last query is
 * kept so search_count can report it without querying again. The database is opened once in the
 * constructor through db.
 */
package com.fentevio.carpenter.databse.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fentevio.carpenter.response.StoreHomeListResponse;

import java.util.List;

public class Shop_Date_detail {
	private db dbs;
	private SQLiteDatabase db ;

	/*
	 *这是全局context
	 */
	private Context context;

	/**
	 * Stays 0 until getDate runs, then holds the row count of the most recent getDate call.
	 */
	private int rowCount ;
	/*
	 * 最后结果返回的集合
	 */
	private List<StoreHomeListResponse> storeHomeListResponses;
	public Shop_Date_detail(Context context,
							List<StoreHomeListResponse> storeHomeListResponses) {
		super();
		this.dbs=new db(context);
		db = this.dbs.openDatabase();
		this.context = context;
		this.storeHomeListResponses = storeHomeListResponses;
	}
	/**
	 * Example: shopId "5" and shopListSort "2" match rows with shop_id 5 and shop_list_sort
	 * 2.
	 */
	public List<StoreHomeListResponse> getDate(String shopId,
										  String shopListSort) {
		Cursor result = this.db.rawQuery("select id,shop_list_text1 ,shop_list_text2," +
						" shop_list_text3,shop_list_image,sheet_id,create_user_id " +
						"from sp_shop_list where " +
						"shop_id=? And shop_list_sort=?" ,
				new String[]{shopId, shopListSort});
		// Taken before the loop, so it counts all matching rows, for example 4 when four rows
		// match.
		rowCount = result.getCount();
		Log.i("FIRST_INFO_INFO","AAAAAAAAAAAAA");
		while(result.moveToNext()){
			StoreHomeListResponse item =
					new StoreHomeListResponse();
			item.setId(result.getInt(0));
			item.setShopListText1(result.getString(1));
			item.setShopListText2(result.getString(2));
			item.setShopListText3(result.getString(3));
			item.setShopListImage(result.getString(4));
			// sheetId is written straight to a public field rather than through a setter.
			item.sheetId = result.getInt(5);
			// Items are appended to the list given to the constructor, so repeated calls
			// accumulate results.
			this.storeHomeListResponses.add(item);


		}
		result.close();

		return this.storeHomeListResponses;
	}


	/*
	 * this is 查找出所有符合条件的数量
	 */
	public  int search_count(){
		// Unlike Shop_Date.search_count this runs no query; it returns the count saved by the last
		// getDate call.
		return rowCount;

	}

}
