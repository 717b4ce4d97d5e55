/*
 * Holds three String values with plain accessors; brandPct and brandNumber are kept as text, so
 * any arithmetic on them needs the caller to parse them first.
 */
package com.fentevio.carpenter.response;

public class ZxqkResponse2 {
	
	private String brandName;
	
	private String brandPct;
	
	private String brandNumber;

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandPct() {
		return brandPct;
	}

	public void setBrandPct(String brandPct) {
		this.brandPct = brandPct;
	}

	public String getBrandNumber() {
		return brandNumber;
	}

	public void setBrandNumber(String brandNumber) {
		this.brandNumber = brandNumber;
	}
	
	
}
