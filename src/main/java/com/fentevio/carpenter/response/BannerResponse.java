/*
 * Holds one banner entry as seven strings, with plain accessors and no logic.
 */
package com.fentevio.carpenter.response;

public class BannerResponse {
	private String bannerId;
	private String villageId;
	private String bannerType;
	/**
	 * Stored as text. Its values are not defined here, and nothing in this class branches on them.
	 */
	private String jumpType;
	private String bannerName;
	private String bannerAddress;
	/**
	 * Because this is a String, sorting by it compares text: "10" sorts before "9" unless the
	 * caller converts the values to numbers first.
	 */
	private String listorder;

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

	public String getBannerName() {
		return bannerName;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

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

}
