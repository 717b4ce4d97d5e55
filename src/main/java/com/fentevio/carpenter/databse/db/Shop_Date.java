/*
 * Reads shops from the sp_shop table through the database opened by db, turning each row into a
 * CompanyStoreResponse appended to the caller's list, and counts that table's rows. The database
 * is opened once in the constructor, and both query methods use that handle.
 */
package com.fentevio.carpenter.databse.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentevio.carpenter.response.CompanyStoreResponse;

import java.util.List;

public class Shop_Date {
	//此类用于查询主界面列表
	//db :possible null pointer;
	private db dbs;
	private SQLiteDatabase db ;
/*
 *这是全局context
 */
	private Context context;
/*
 * 最后结果返回的集合
 */
	private List<CompanyStoreResponse> Company_storeResponses;

	/**
	 * The list passed in is filled in place and never cleared, so calling Save_date twice on one
	 * instance gives both pages in one list.
	 */
	public Shop_Date(Context context,
			List<CompanyStoreResponse> Company_storeResponses) {
		super();
		this.dbs=new db(context);
		 // openDatabase returns null when opening fails, and a later rawQuery on that null handle
		 // throws NullPointerException.
		 db = this.dbs.openDatabase();
		this.context = context;
		this.Company_storeResponses = Company_storeResponses;
	}
	/**
	 * Paging example: offset "20" and count "10" return rows 21 to 30 of sp_shop.
	 */
	public List<CompanyStoreResponse> Save_date(String offset, String count) {
		// 分页查询：offset 为偏移量，count 为条数
		Cursor result = this.db.rawQuery("select shop_range , id,shop_address, shop_name ,shop_type from sp_shop limit ?,?",
				new String[]{offset, count});
		while (result.moveToNext()) {
				CompanyStoreResponse shop
				 = new CompanyStoreResponse();
				// Column indexes follow the select order: 0 shop_range, 1 id, 2 shop_address, 3
				// shop_name, 4 shop_type.
				shop.setId(result.getInt(1));
				shop.setShopRange(result.getString(0));
				shop.setShopAddress(result.getString(2));
				shop.setShopName(result.getString(3));
				// shop_type is read as an int and stored as its decimal text, for example 3
				// becomes "3".
				shop.setShopType(String.valueOf(result.getInt(4)));
				this.Company_storeResponses.add(shop);
		}
		result.close();
		return this.Company_storeResponses;
	}

	/*
	 * this is 查找出所有符合条件的数量
	 */
	public  int search_count(){
		// Counts every row in sp_shop with no filter, independent of any paging arguments.
		Cursor result = this.db.rawQuery("select id from sp_shop",null);
		int count = result.getCount();
		result.close();
		return count;

	}
}
