/*
 * Paged request that adds one peripheralType string. Its constructor forwards the page index and
 * size unchanged to PageReqBody.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class SjsdRequest extends PageReqBody {
	private String peripheralType;

	public SjsdRequest(String pageIndex, String pageSize) {
		super(pageIndex, pageSize);
	}

	public String getPeripheralType() {
		return peripheralType;
	}

	public void setPeripheralType(String peripheralType) {
		this.peripheralType = peripheralType;
	}

}
