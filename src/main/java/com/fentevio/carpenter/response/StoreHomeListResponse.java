/*
 * Holds one list entry in two styles: six private fields read and written through getters and
 * setters, and eight public fields that callers access directly with no accessor. Unset int fields
 * read as 0 and unset strings as null.
 */
package com.fentevio.carpenter.response;

public class StoreHomeListResponse {
	private int id;
	private String shopListImage;
	private String shopListText1;
	private String shopListText2;
	private String shopListText3;
	private String shopListRed;
	
	//'创建者id',
	public int createUserId;
	//'是否显示(0:显示 1:不显示)',
	public int isDisplay;
	//'关联id，当为店铺信息时，该id为店铺id',
	public int shopId;
	//'店铺名', 
	public String shopName;
	/**
	 * '文章类型(0:店铺介绍 1:店铺资讯)',
	 */
	public int shopType;
	/**
	 * Public with no accessor, like the fields above it, so any reader or writer touches it
	 * directly; it stays 0 when never set.
	 */
	public int shopListId;
	/** '经销商头像',*/
	public String shopPhoto;
	public int sheetId;
	
	
	public String getShopListText2() {
		return shopListText2;
	}


	public void setShopListText2(String shopListText2) {
		this.shopListText2 = shopListText2;
	}


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getShopListImage() {
		return shopListImage;
	}


	public void setShopListImage(String shopListImage) {
		this.shopListImage = shopListImage;
	}


	public String getShopListText1() {
		return shopListText1;
	}


	public void setShopListText1(String shopListText1) {
		this.shopListText1 = shopListText1;
	}


	public String getShopListText3() {
		return shopListText3;
	}


	public void setShopListText3(String shopListText3) {
		this.shopListText3 = shopListText3;
	}


	public String getShopListRed() {
		return shopListRed;
	}


	public void setShopListRed(String shopListRed) {
		this.shopListRed = shopListRed;
	}

}
