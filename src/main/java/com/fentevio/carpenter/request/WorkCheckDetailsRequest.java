/*
 * Request body with three string keys, houseCode, inspectNumber and sheetId, each stored and
 * returned unchanged.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class WorkCheckDetailsRequest extends BaseReqBody {
	private String houseCode;
	/**
	 * 次数
	 */
	private String inspectNumber;
	/**
	 * 圈图id
	 */
	private String sheetId;

	public String getSheetId() {
		return sheetId;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	/**
	 * This is a String, so a count such as 3 is passed as "3". Nothing here converts it or checks
	 * its range.
	 */
	public String getInspectNumber() {
		return inspectNumber;
	}

	public void setInspectNumber(String inspectNumber) {
		this.inspectNumber = inspectNumber;
	}

	public String getHouseCode() {
		return houseCode;
	}

	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}

}
