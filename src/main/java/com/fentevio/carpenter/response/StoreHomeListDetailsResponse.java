/*
 * Carries one detail record as plain mutable state: five identifying and content strings, twelve
 * numbered text slots and a list of image URLs, each reached through its own getter and setter
 * pair. No method reads another field or checks its input, so whatever a setter receives is
 * exactly what the matching getter returns, including null. Every field starts as null, so a
 * caller that fills only some slots sees null in the rest.
 */
package com.fentevio.carpenter.response;

import java.util.List;

public class StoreHomeListDetailsResponse {
	private String shopDetaiTitle;
	private String shopDetailContent;
	private String shopDetailImageUrl;
	/**
	 * Both ids are held as String, so comparing or sorting them numerically needs the caller to
	 * parse them first, and a non-numeric value is stored unchanged.
	 */
	private String shopDetailId;
	private String shopListId;

	/**
	 * The twelve text slots are fixed fields rather than a collection, so a thirteenth slot needs
	 * a new field plus getter and setter, and callers must address each slot by its own method
	 * name.
	 */
	private String shopDetaText1;
	private String shopDetaText2;
	private String shopDetaText3;
	private String shopDetaText4;
	private String shopDetaText5;
	private String shopDetaText6;
	private String shopDetaText7;
	private String shopDetaText8;
	private String shopDetaText9;
	private String shopDetaText10;
	private String shopDetaText11;
	private String shopDetaText12;
	
	/**
	 * Package-private with no initializer: code in the same package can read or replace it without
	 * the setter, and it stays null until assigned, so iterating it unchecked can throw
	 * NullPointerException.
	 */
	List<String> appShopDetailImageUrl;
	
	
	public String getShopDetaiTitle() {
		return shopDetaiTitle;
	}
	

	public List<String> getAppShopDetailImageUrl() {
		return appShopDetailImageUrl;
	}


	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * through the getter, and the reverse.
	 */
	public void setAppShopDetailImageUrl(List<String> appShopDetailImageUrl) {
		this.appShopDetailImageUrl = appShopDetailImageUrl;
	}


	public void setShopDetaiTitle(String shopDetaiTitle) {
		this.shopDetaiTitle = shopDetaiTitle;
	}
	public String getShopDetailContent() {
		return shopDetailContent;
	}
	public void setShopDetailContent(String shopDetailContent) {
		this.shopDetailContent = shopDetailContent;
	}
	public String getShopDetailImageUrl() {
		return shopDetailImageUrl;
	}
	public void setShopDetailImageUrl(String shopDetailImageUrl) {
		this.shopDetailImageUrl = shopDetailImageUrl;
	}
	public String getShopDetailId() {
		return shopDetailId;
	}
	public void setShopDetailId(String shopDetailId) {
		this.shopDetailId = shopDetailId;
	}
	public String getShopListId() {
		return shopListId;
	}
	public void setShopListId(String shopListId) {
		this.shopListId = shopListId;
	}
	public String getShopDetaText1() {
		return shopDetaText1;
	}
	public void setShopDetaText1(String shopDetaText1) {
		this.shopDetaText1 = shopDetaText1;
	}
	public String getShopDetaText2() {
		return shopDetaText2;
	}
	public void setShopDetaText2(String shopDetaText2) {
		this.shopDetaText2 = shopDetaText2;
	}
	public String getShopDetaText3() {
		return shopDetaText3;
	}
	public void setShopDetaText3(String shopDetaText3) {
		this.shopDetaText3 = shopDetaText3;
	}
	public String getShopDetaText4() {
		return shopDetaText4;
	}
	public void setShopDetaText4(String shopDetaText4) {
		this.shopDetaText4 = shopDetaText4;
	}
	public String getShopDetaText5() {
		return shopDetaText5;
	}
	public void setShopDetaText5(String shopDetaText5) {
		this.shopDetaText5 = shopDetaText5;
	}
	public String getShopDetaText6() {
		return shopDetaText6;
	}
	public void setShopDetaText6(String shopDetaText6) {
		this.shopDetaText6 = shopDetaText6;
	}
	public String getShopDetaText7() {
		return shopDetaText7;
	}
	public void setShopDetaText7(String shopDetaText7) {
		this.shopDetaText7 = shopDetaText7;
	}
	public String getShopDetaText8() {
		return shopDetaText8;
	}
	public void setShopDetaText8(String shopDetaText8) {
		this.shopDetaText8 = shopDetaText8;
	}
	public String getShopDetaText9() {
		return shopDetaText9;
	}
	public void setShopDetaText9(String shopDetaText9) {
		this.shopDetaText9 = shopDetaText9;
	}
	public String getShopDetaText10() {
		return shopDetaText10;
	}
	public void setShopDetaText10(String shopDetaText10) {
		this.shopDetaText10 = shopDetaText10;
	}
	public String getShopDetaText11() {
		return shopDetaText11;
	}
	public void setShopDetaText11(String shopDetaText11) {
		this.shopDetaText11 = shopDetaText11;
	}
	public String getShopDetaText12() {
		return shopDetaText12;
	}
	public void setShopDetaText12(String shopDetaText12) {
		this.shopDetaText12 = shopDetaText12;
	}
	

}
