/*
 * Mutable holder for one record. It has an int id; strings for the company fields, money, name,
 * paramCode and paramName, the obtain value, the head image and the phone; and a public
 * customeAttestation field. Fields are declared at scattered points between the accessors, which
 * Java allows, since declaration order inside a class has no effect on access.
 */
package com.fentevio.carpenter.response;

public class CarpenterInfoResponse {

	/**
	 * The id defaults to 0 when never set.
	 */
	private int id;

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
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	private String companyConstruction;
	public String getCompanyConstruction() {
		return companyConstruction;
	}

	public void setCompanyConstruction(String companyConstruction) {
		this.companyConstruction = companyConstruction;
	}
	private String companySheet;
	/**
	 * The amount is kept as a String, so no arithmetic or rounding happens here.
	 */
	private String comparryMoney;
	private String customName;
	private String paramCode;
	private String comparryObtain;

	public String getComparryObtain() {
		return comparryObtain;
	}

	public void setComparryObtain(String comparryObtain) {
		this.comparryObtain = comparryObtain;
	}
	
	public String getCompanySheet() {
		return companySheet;
	}

	public void setCompanySheet(String companySheet) {
		this.companySheet = companySheet;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getComparryMoney() {
		return comparryMoney;
	}

	public void setComparryMoney(String comparryMoney) {
		this.comparryMoney = comparryMoney;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	private String paramName;

	/**
	 * This field is public and has no getter or setter, so it is read and written directly.
	 * Mappers that work only through getter and setter pairs will not see it.
	 */
	public String customeAttestation;
	private String customeHeadUrl;
	private String customePhone;
}
