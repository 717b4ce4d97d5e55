/*
 * Returns one int inspection id, which reads 0, not null, before setSheetInspectId assigns a
 * value.
 */
package com.fentevio.carpenter.response;

/**
 * 
 * Description:发布验房返回对象
 */
public class GetSheetInspectIdResponse {

	// 验房id
	private int sheetInspectId;

	public int getSheetInspectId() {
		return sheetInspectId;
	}

	public void setSheetInspectId(int sheetInspectId) {
		this.sheetInspectId = sheetInspectId;
	}
	
	
}
