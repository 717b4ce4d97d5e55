/*
 * Carries one int version, which stays 0 until it is set. The accessors expose it under the name
 * curVersion, while the field itself is named currVersion.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class UpdateRequest extends BaseReqBody {
	
	private int currVersion;//当前版本

	public int getCurVersion() {
		return currVersion;
	}

	public void setCurVersion(int curVersion) {
		this.currVersion = curVersion;
	}
}
