/*
 * Describes one banner entry: its id, name, image location, type, jump target, ordering key,
 * village id and shop details. Each is stored and returned unchanged by a getter and setter pair.
 */
package com.fentevio.carpenter.response;

/**
 * 
 * Description:小区banner
 */
public class ImageBannerResponse {

	private String bannerId;

	/**
	 * Fields are declared between and after their accessors; the placement does not affect
	 * behaviour.
	 */
	public String getJumpAddress() {
		return jumpAddress;
	}

	public void setJumpAddress(String jumpAddress) {
		this.jumpAddress = jumpAddress;
	}


	private String jumpAddress;

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getShopImage() {
		return shopImage;
	}

	public void setShopImage(String shopImage) {
		this.shopImage = shopImage;
	}

	public int getShopType() {
		return shopType;
	}

	public void setShopType(int shopType) {
		this.shopType = shopType;
	}

	private String paramCode;

	private String shopImage;

	/**
	 * Primitive int, so an entry never given a shop type reads 0, while every other field is a
	 * String that reads null.
	 */
	private int shopType;

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getVillageId() {
		return villageId;
	}

	public void setVillageId(String villageId) {
		this.villageId = villageId;
	}


	private String villageId;

	public String getBannerType() {
		return bannerType;
	}

	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}

	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	private String bannerType;
	
	private String jumpType;

	public String getBannerName() {
		return bannerName;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	private String bannerName;
	/**
	 * banner_image
	 */
	private String  bannerAddress;

	public String getBannerAddress() {
		return bannerAddress;
	}

	public void setBannerAddress(String bannerAddress) {
		this.bannerAddress = bannerAddress;
	}

	public String getListorder() {
		return listorder;
	}

	public void setListorder(String listorder) {
		this.listorder = listorder;
	}

	/**
	 * listorder is a String, so if entries are sorted by it as text, "10" sorts before "9".
	 * Numeric ordering needs a conversion first.
	 */
	private String listorder;
	
}
