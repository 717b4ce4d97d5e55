/*
 * Wraps one page of results of any element type together with a total count. It also carries
 * share, shop and per-category order count values alongside the page, and each value is stored and
 * returned unchanged.
 */
package com.fentevio.carpenter.response;

import java.util.List;

/**
 * 
 * Description:需求列表返回类
 */
public class GetListResponse<T> {
	
	/**
	 * Set separately from pageList and never derived from its size, so it can hold the count
	 * across all pages while pageList holds just one page.
	 */
	private int totalCount;
	
	private List<T> pageList;

	public List<T> getPageList() {
		return pageList;
	}

	public void setPageList(List<T> pageList) {
		this.pageList = pageList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	
	//共享
	public String totalShareCount;
	
	//商店
	public String shopName;
	public String shopPhoto;
	public int shopType;
	public String villageShopAddress;
	
	//订单cpcount ybjcount gdcount tjcount qtcount
	private String cpcount;
	private String ybjcount;
	private String gdcount;
	private String gjcount;
	private String tjcount;
	//其他
	private String qtcount;
	
	
	/**
	 * These order counts are stored as strings, so nothing here adds them up or checks that they
	 * are numeric.
	 */
	public String getCpcount() {
		return cpcount;
	}

	public void setCpcount(String cpcount) {
		this.cpcount = cpcount;
	}

	public String getYbjcount() {
		return ybjcount;
	}

	public void setYbjcount(String ybjcount) {
		this.ybjcount = ybjcount;
	}

	public String getGdcount() {
		return gdcount;
	}

	public void setGdcount(String gdcount) {
		this.gdcount = gdcount;
	}

	public String getGjcount() {
		return gjcount;
	}

	public void setGjcount(String gjcount) {
		this.gjcount = gjcount;
	}

	public String getTjcount() {
		return tjcount;
	}

	public void setTjcount(String tjcount) {
		this.tjcount = tjcount;
	}

	public String getQtcount() {
		return qtcount;
	}

	public void setQtcount(String qtcount) {
		this.qtcount = qtcount;
	}
	
}
