/*
 * Request body that adds a single customId string to the BaseReqBody fields.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class RenovationRequest extends BaseReqBody {
	private String customId;

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

}
