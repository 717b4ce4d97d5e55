/*
 * Holds one housing record with paging values as mutable state behind plain getters and setters,
 * with no validation or cross-field logic. Types are mixed: currentpage is text while maxresult
 * and totalpage are int, and the deposit is a boxed Double.
 */
package com.fentevio.carpenter.response;

public class YeRenovationResponse {
	private int villageId;
	private int customId;
	private int id;
	/**
	 * Kept as String while the other paging values are int, so computing with it next to maxresult
	 * or totalpage needs the caller to parse it, and a non-numeric value fails only there.
	 */
	private String currentpage;
	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}


	private int villageRidgepole;
	/**
	 * These are Strings while villageRidgepole is int, so they keep whatever text is supplied
	 * unchanged.
	 */
	private String villageStorey;
	private String villageRoomNumber;
	private String villageArea;
	private String villageHouseType;
	private String customName;
	/**
	 * An int that reads 0 when never set, so an unset record cannot be told apart from one set to
	 * 0.
	 */
	private int isDetail;
	private int maxresult;
	private int totalpage;
	/**
	 * Boxed, so it is null until set; a caller that unboxes the getter's result into a double
	 * throws NullPointerException for an unset deposit.
	 */
	private Double villageDeposit;
	public Double getVillageDeposit() {
		return villageDeposit;
	}
	public void setVillageDeposit(Double villageDeposit) {
		this.villageDeposit = villageDeposit;
	}
	

	public int getIsDetail() {
		return isDetail;
	}
	public void setIsDetail(int isDetail) {
		this.isDetail = isDetail;
	}
	public int getMaxresult() {
		return maxresult;
	}
	public void setMaxresult(int maxresult) {
		this.maxresult = maxresult;
	}
	public int getTotalpage() {
		return totalpage;
	}
	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getVillageId() {
		return villageId;
	}
	public void setVillageId(int villageId) {
		this.villageId = villageId;
	}
	public int getCustomId() {
		return customId;
	}
	public void setCustomId(int customId) {
		this.customId = customId;
	}
	public int getVillageRidgepole() {
		return villageRidgepole;
	}
	public void setVillageRidgepole(int villageRidgepole) {
		this.villageRidgepole = villageRidgepole;
	}
	public String getVillageStorey() {
		return villageStorey;
	}
	public void setVillageStorey(String villageStorey) {
		this.villageStorey = villageStorey;
	}
	public String getVillageRoomNumber() {
		return villageRoomNumber;
	}
	public void setVillageRoomNumber(String villageRoomNumber) {
		this.villageRoomNumber = villageRoomNumber;
	}
	public String getVillageArea() {
		return villageArea;
	}
	public void setVillageArea(String villageArea) {
		this.villageArea = villageArea;
	}
	public String getVillageHouseType() {
		return villageHouseType;
	}
	public void setVillageHouseType(String villageHouseType) {
		this.villageHouseType = villageHouseType;
	}
	public String getCustomName() {
		return customName;
	}
	public void setCustomName(String customName) {
		this.customName = customName;
	}
	

}
