/*
 * Groups three household totals, a generic page list and a ranking list of ZxqkResponse2 items
 * into one return object.
 */
package com.fentevio.carpenter.response;

import java.util.List;

/**
 * 
 * Description:小区 --> 装饰情况
 */
public class GotoContactZxqkListResponse<T> {

	/**
	 * The three totals are independent strings; nothing here checks that the renovated and
	 * not-renovated values add up to households.
	 */
	private String households;

	public String getHouseholds() {
		return households;
	}

	public void setHouseholds(String households) {
		this.households = households;
	}

	private String renovatedNumber;

	public String getRenovatedNumber() {
		return renovatedNumber;
	}

	public void setRenovatedNumber(String renovatedNumber) {
		this.renovatedNumber = renovatedNumber;
	}

	private String notRenovated;

	public String getNotRenovated() {
		return notRenovated;
	}

	public void setNotRenovated(String notRenovated) {
		this.notRenovated = notRenovated;
	}

	private List<T> pageList;

	public List<T> getPageList() {
		return pageList;
	}

	public void setPageList(List<T> pageList) {
		this.pageList = pageList;
	}

	/**
	 * Fixed to ZxqkResponse2 elements whatever T is, unlike pageList.
	 */
	private List<ZxqkResponse2> rankingList;

	public List<ZxqkResponse2> getRankingList() {
		return rankingList;
	}

	public void setRankingList(List<ZxqkResponse2> rankingList) {
		this.rankingList = rankingList;
	}

}
