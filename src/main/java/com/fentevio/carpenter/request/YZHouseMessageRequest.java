/*
 * Request body with customId and designId as ints. Both read 0 until set, so an unset value cannot
 * be told apart from a real 0.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class YZHouseMessageRequest extends BaseReqBody {

	private int customId;
	
	private int designId;

	public int getCustomId() {
		return customId;
	}

	public void setCustomId(int customId) {
		this.customId = customId;
	}

	public int getDesignId() {
		return designId;
	}

	public void setDesignId(int designId) {
		this.designId = designId;
	}
	
}
