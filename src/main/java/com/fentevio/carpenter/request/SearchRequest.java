/*
 * Paged request: it extends PageReqBody and adds four optional filter strings, needTile,
 * sheetName, comparryRecommend and customName. Each of these stays null until it is set.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class SearchRequest extends PageReqBody {

	private String needTile;
	// 房屋类型
	private String sheetName;
	// 装修风格
	private String comparryRecommend;

	public String getComparryRecommend() {
		return comparryRecommend;
	}

	public void setComparryRecommend(String comparryRecommend) {
		this.comparryRecommend = comparryRecommend;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public String getNeedTile() {
		return needTile;
	}

	public void setNeedTile(String needTile) {
		this.needTile = needTile;
	}

	/**
	 * This field is declared after other accessors, which has no effect, because field order does
	 * not matter within a Java class.
	 */
	private String customName;

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	/**
	 * This is the only constructor. It requires the page index and page size as strings and
	 * forwards them unchanged to PageReqBody, so the filters must be set after construction.
	 */
	public SearchRequest(String pageIndex, String pageSize) {
		super(pageIndex, pageSize);
	}

}
