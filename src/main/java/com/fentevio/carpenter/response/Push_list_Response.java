/*
 * Holds one user's profile entry: the id, names, phone, place names, status, sharing flag,
 * position name and head image link as strings, and sex, genre, attestation and integral as ints.
 * Fields are public and every one also has a getter and setter, so both routes read and write the
 * same values. The empty constructor leaves everything unset, while the full constructor fills
 * every field at once.
 */
package com.fentevio.carpenter.response;

public class Push_list_Response {
	public String id;// 用户Id
	public String cityName;// 市名
	public String createTime;// 注册时间
	public String customeHeadUrl;// 图像链接
	public String customePhone;// 电话
	public String customMark;// 备注
	public String customName;
	public String customNickname;
	public String customStatus;
	/**
	 * The sharing flag is kept as text, so a yes or no check must compare strings rather than test
	 * a boolean.
	 */
	public String isCustomShare;// 是否已分享
	public String paramName;// 职位
	public String provinceName;// 省名

	/**
	 * These four int fields read as 0 when the empty constructor is used.
	 */
	public int customSex;// 性别
	public int customGenre;

	public int customeAttestation;
	public int customeIntegral;

	/**
	 * Leaves strings null and ints 0, for code that fills the public fields or setters one by one.
	 */
	public Push_list_Response() {
	}

	/**
	 * The last four parameters come in the order attestation, integral, sex, genre, which differs
	 * from the field layout, so positional callers must follow this order. They are Integer
	 * objects unboxed into int fields, so passing null for any of them throws
	 * NullPointerException.
	 */
	public Push_list_Response(String id, String cityName, String createTime,
			String customeHeadUrl, String customePhone, String customMark,
			String customName, String customNickname, String customStatus,
			String isCustomShare, String paramName, String provinceName,
		 Integer customeAttestation,
			Integer customeIntegral, Integer customSex,
			Integer customGenre)
			 {
		this.id = id;
		this.cityName = cityName;
		this.createTime = createTime;
		this.customeHeadUrl = customeHeadUrl;
		this.customePhone = customePhone;
		this.customMark = customMark;
		this.customName = customName;
		this.customNickname = customNickname;
		this.customStatus = customStatus;
		this.isCustomShare = isCustomShare;
		this.paramName = paramName;
		this.provinceName = provinceName;
		this.customeAttestation = customeAttestation;
		this.customeIntegral = customeIntegral;
		this.customSex = customSex;
		this.customGenre = customGenre;

	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCustomMark() {
		return customMark;
	}

	public void setCustomMark(String customMark) {
		this.customMark = customMark;
	}

	public String getCustomNickname() {
		return customNickname;
	}

	public void setCustomNickname(String customNickname) {
		this.customNickname = customNickname;
	}

	public int getCustomGenre() {
		return customGenre;
	}

	public void setCustomGenre(int customGenre) {
		this.customGenre = customGenre;
	}

	public int getCustomSex() {
		return customSex;
	}

	public void setCustomSex(int customSex) {
		this.customSex = customSex;
	}

	public int getCustomeAttestation() {
		return customeAttestation;
	}

	public void setCustomeAttestation(int customeAttestation) {
		this.customeAttestation = customeAttestation;
	}

	public String getCustomePhone() {
		return customePhone;
	}

	public void setCustomePhone(String customePhone) {
		this.customePhone = customePhone;
	}

	public int getCustomeIntegral() {
		return customeIntegral;
	}

	public void setCustomeIntegral(int customeIntegral) {
		this.customeIntegral = customeIntegral;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCustomeHeadUrl() {
		return customeHeadUrl;
	}

	public void setCustomeHeadUrl(String customeHeadUrl) {
		this.customeHeadUrl = customeHeadUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCustomStatus() {
		return customStatus;
	}

	public void setCustomStatus(String customStatus) {
		this.customStatus = customStatus;
	}

	public String getIsCustomShare() {
		return isCustomShare;
	}

	public void setIsCustomShare(String isCustomShare) {
		this.isCustomShare = isCustomShare;
	}

}
