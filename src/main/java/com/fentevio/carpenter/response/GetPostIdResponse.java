/*
 * Holds a single int bidding id; being primitive, it reads 0 rather than null until set.
 */
package com.fentevio.carpenter.response;

/**
 * 
 * Description:发布订单返回对象
 */
public class GetPostIdResponse {
	
	private int needBiddingId;

	public int getNeedBiddingId() {
		return needBiddingId;
	}

	public void setNeedBiddingId(int needBiddingId) {
		this.needBiddingId = needBiddingId;
	}
	

}
