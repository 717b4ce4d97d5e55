/*
 * Holds one housing estate record as twelve public String fields, each also reachable through a
 * getter and setter that read or write that same field. Identifiers, region codes and counts are
 * all kept as text, and nothing here checks their format. The full constructor fills every field
 * in one call; the empty one leaves them null for setters or direct assignment.
 */
package com.fentevio.carpenter.response;

public class work_order_village {

	/**
	 * Leaves all twelve fields null until they are assigned through setters or directly.
	 */
	public work_order_village() {
	}

	/**
	 * Every parameter is a String and their order differs from the field declaration order, so
	 * swapping two arguments compiles and stores values in the wrong fields; each parameter is
	 * assigned to the field of the same name.
	 */
	public work_order_village(String villageRemark, String villageAddress,
			String villageFile, String villageId, String areaCode,
			String villageName, String cityCode, String villageShort,
			String provinceCode, String villageTotalNumber,
			String villageOthersNumber, String shopAddress) {
		this.villageRemark = villageRemark;
		this.villageAddress = villageAddress;
		this.villageFile = villageFile;
		this.villageId = villageId;
		this.areaCode = areaCode;
		this.villageName = villageName;
		this.cityCode = cityCode;
		this.villageShort = villageShort;
		this.provinceCode = provinceCode;
		this.villageTotalNumber = villageTotalNumber;
		this.villageOthersNumber = villageOthersNumber;
		this.shopAddress = shopAddress;
	}

	/**楼盘备注*/
	public String villageRemark;
	/**楼盘地址*/
	public String villageAddress;
	/**楼盘图片地址*/
	public String villageFile;
	/**楼盘Id*/
	public String villageId;
	/**
	 * Public alongside its accessor pair, so code can bypass the setter; both paths write the same
	 * field.
	 */
	public String areaCode;
	public String villageName;
	public String cityCode;
	public String villageShort;
	public String provinceCode;
	/**
	 * The count fields are text, so summing or comparing them numerically needs the caller to
	 * parse them first.
	 */
	public String villageTotalNumber;
	public String villageOthersNumber;
	public String shopAddress;
	public String getVillageRemark() {
		return villageRemark;
	}
	public void setVillageRemark(String villageRemark) {
		this.villageRemark = villageRemark;
	}
	public String getVillageAddress() {
		return villageAddress;
	}
	public void setVillageAddress(String villageAddress) {
		this.villageAddress = villageAddress;
	}
	public String getVillageFile() {
		return villageFile;
	}
	public void setVillageFile(String villageFile) {
		this.villageFile = villageFile;
	}
	public String getVillageId() {
		return villageId;
	}
	public void setVillageId(String villageId) {
		this.villageId = villageId;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getVillageName() {
		return villageName;
	}
	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getVillageShort() {
		return villageShort;
	}
	public void setVillageShort(String villageShort) {
		this.villageShort = villageShort;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public String getVillageTotalNumber() {
		return villageTotalNumber;
	}
	public void setVillageTotalNumber(String villageTotalNumber) {
		this.villageTotalNumber = villageTotalNumber;
	}
	public String getVillageOthersNumber() {
		return villageOthersNumber;
	}
	public void setVillageOthersNumber(String villageOthersNumber) {
		this.villageOthersNumber = villageOthersNumber;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	
	
}
