/*
 * Extends BaseReqBody with a single public craftsmanId string and no methods.
 */
package com.fentevio.carpenter.response;

import com.fentevio.carpenter.http.BaseReqBody;

public class Response_work_order_info extends BaseReqBody{

	public String craftsmanId;//工匠Id
	
}
