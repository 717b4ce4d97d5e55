/*
 * Collects one user's profile and status data: identity, contact and name fields, location names,
 * points, several int flags and a few parameter values. It has only a no-argument constructor, so
 * every value is filled through setters. One public field has no accessor at all. Getters return
 * exactly what was stored, and nothing here derives or validates any value.
 */
package com.fentevio.carpenter.response;

import java.io.Serializable;

/**
 * Declared Serializable, and every field is a String or an int, so the whole object can go through
 * Java serialization without further work.
 */
public class LoginResponse implements Serializable{

	private int comparryAuthorize;//公司是否认证
	public int getComparryAuthorize() {
		return comparryAuthorize;
	}

	public void setComparryAuthorize(int comparryAuthorize) {
		this.comparryAuthorize = comparryAuthorize;
	}
	/**
	 * An unset int flag reads 0, the same as one explicitly set to 0, so a 0 here cannot tell the
	 * two cases apart.
	 */
	private int isDesignSJExist;

	public int getIsDesignSJExist() {
		return isDesignSJExist;
	}

	public void setIsDesignSJExist(int isDesignSJExist) {
		this.isDesignSJExist = isDesignSJExist;
	}
	private int isDesignXJExist;

	public int getIsDesignXJExist() {
		return isDesignXJExist;
	}

	public void setIsDesignXJExist(int isDesignXJExist) {
		this.isDesignXJExist = isDesignXJExist;
	}

	private int isIntoJCExist;

	public int getIsIntoJCExist() {
		return isIntoJCExist;
	}

	public void setIsIntoJCExist(int isIntoJCExist) {
		this.isIntoJCExist = isIntoJCExist;
	}
 //　是否有样板间
	private int isDesignYFExist; 
	public int getIsDesignYFExist() {
		return isDesignYFExist;
	}
	public void setIsDesignYFExist(int isDesignYFExist) {
		this.isDesignYFExist = isDesignYFExist;
	}
	/**
	 * Public with no getter or setter, so code reaches this value only as a field, for example
	 * obj.isCustomNnread.
	 */
	public int isCustomNnread;
	
	//可用积分
	private int customeIntegral;
	/**
	 * Points are held in an int, so an unset value reads 0 rather than null.
	 */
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
	
	private String paramName;
	
	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	private String provinceName;
	
	private String cityName;
	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * 用户昵称
	 */
	private String customNickname;
	public String getCustomNickname() {
		return customNickname;
	}

	public void setCustomNickname(String customNickname) {
		this.customNickname = customNickname;
	}
	/**
	 * Defaults to 0, which is neither of the values listed on getCustomGenre, so 0 here means no
	 * genre was supplied.
	 */
	private int customGenre; // 是否是物料
	private int customSex;
	

	/** 
	 * <p>Discription:是否是物料（1,物料2,个人）</p> 
	 * @return 
	 */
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

	public String getCustomeHeadUrl() {
		return customeHeadUrl;
	}

	public void setCustomeHeadUrl(String customeHeadUrl) {
		this.customeHeadUrl = customeHeadUrl;
	}

	/**
	 * 是否认证
	 */
	private int customeAttestation;
	/**
	 * 手机号
	 */
	private String customePhone;
	/**
	 * 头像
	 */
	private String customeHeadUrl;
	
	/**
	 * 个人ID
	 */
	private String id;
	
	
	

	/**
	 * The id is a String here, while other response types use int or Long ids, so callers
	 * comparing ids across them must convert first.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the villageId
	 */
	public String getVillageId() {
		return villageId;
	}

	/**
	 * @param villageId the villageId to set
	 */
	public void setVillageId(String villageId) {
		this.villageId = villageId;
	}
	
	private String villageId;

	/**
	 * @return the paramCode
	 */
	public String getParamCode() {
		return paramCode;
	}

	/**
	 * @param paramCode the paramCode to set
	 */
	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	private String paramCode;

	/**
	 * @return the customName
	 */
	public String getCustomName() {
		return customName;
	}

	/**
	 * @param customName the customName to set
	 */
	public void setCustomName(String customName) {
		this.customName = customName;
	}

	private String customName;

	/**
	 * The only constructor; it leaves all Strings null and all ints 0 until setters run.
	 */
	public LoginResponse() {
		super();
	}
	
	

	
}
