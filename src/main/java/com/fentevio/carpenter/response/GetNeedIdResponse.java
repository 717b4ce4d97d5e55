/*
 * Returns one need identifier as a string, which stays null until setNeedId assigns it.
 */
package com.fentevio.carpenter.response;

/**
 * 
 * Description:发布需求返回实体
 */
public class GetNeedIdResponse {

	
	private String needId;

	public String getNeedId() {
		return needId;
	}

	public void setNeedId(String needId) {
		this.needId = needId;
	}
	
}
