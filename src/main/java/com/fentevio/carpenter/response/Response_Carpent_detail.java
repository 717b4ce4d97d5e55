/*
 * Extends PageReqBody with a customId, handing pageIndex and pageSize unchanged to its
 * constructor.
 */
package com.fentevio.carpenter.response;

import com.fentevio.carpenter.http.PageReqBody;

public class Response_Carpent_detail  extends PageReqBody {
    public String customId;
	public Response_Carpent_detail(String pageIndex, String pageSize) {
		super(pageIndex, pageSize);
	}

}
