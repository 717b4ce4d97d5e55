/*
 * Generic page result holding a list of T items and a total count. It also has six separate int
 * counters, a list of image URL strings and a public sheetName field.
 */
package com.fentevio.carpenter.response;

import java.util.List;

public class DecorateCheckListResponse<T extends Object> {

	/**
	 * The six counters are independent ints that default to 0. Nothing here sums them or relates
	 * them to totalCount.
	 */
	private int wsjcount;
	private int cfcount;
	private int qtcount;
	private int zwcount;
	private int ktcount;
	private int ytcount;
    /**
     * This holds only the current page. totalCount is set separately and is not tied to
     * pageList.size(), so a page of 10 items may report a totalCount of 57.
     */
    private List<T> pageList;
    /**
     * This field is public and has no accessors, so it is read and written directly.
     */
    public String sheetName;
	private int totalCount;

	public int getKtcount() {
		return ktcount;
	}

	public void setKtcount(int ktcount) {
		this.ktcount = ktcount;
	}

	public int getWsjcount() {
		return wsjcount;
	}

	public void setWsjcount(int wsjcount) {
		this.wsjcount = wsjcount;
	}

	public int getCfcount() {
		return cfcount;
	}

	public void setCfcount(int cfcount) {
		this.cfcount = cfcount;
	}

	public int getQtcount() {
		return qtcount;
	}

	public void setQtcount(int qtcount) {
		this.qtcount = qtcount;
	}

	public int getZwcount() {
		return zwcount;
	}

	public void setZwcount(int zwcount) {
		this.zwcount = zwcount;
	}

	public int getYtcount() {
		return ytcount;
	}

	public void setYtcount(int ytcount) {
		this.ytcount = ytcount;
	}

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

	/**
	 * Returns the stored list reference, which is null until setApphouseImgUrl is called.
	 */
	public List<String> getApphouseImgUrl() {
		return apphouseImgUrl;
	}

	public void setApphouseImgUrl(List<String> apphouseImgUrl) {
		this.apphouseImgUrl = apphouseImgUrl;
	}

	private List<String> apphouseImgUrl;
}
