/*
 * Holds the inspection figures for one sheet and house: overall inspect and finish counts, a
 * further count in sheetInspectCout1, and separate tallies in ytcount, zwcount, wsjcount, ktcount,
 * cfcount and qtcount. It also holds an image link and a material number as text. Every value is a
 * plain field behind a getter and setter pair, and nothing here keeps the tallies consistent with
 * the totals.
 */
package com.fentevio.carpenter.response;

public class RecentlyCheckResponse {

	private int id;
	private int sheetId;
	/**
	 * Counts are ints starting at 0, so a response with no counts set reads as zero inspections
	 * rather than missing data.
	 */
	private int sheetInspectCount;
	private int finishCount;
	private String sheetInspectImageUrl;
	private String inspectMaterialNumber;
	private String houseName;
	/**
	 * The six tallies are independent fields, so any total across them must be summed by the
	 * reader. For example, 2, 1, 0, 3, 0 and 1 give 7.
	 */
	private int ytcount;
	private int zwcount;
	private int wsjcount;
	private int ktcount;
	private int cfcount;
	private int sheetInspectCout1;
	private int qtcount;



	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public int getSheetInspectCout1() {
		return sheetInspectCout1;
	}

	public void setSheetInspectCout1(int sheetInspectCout1) {
		this.sheetInspectCout1 = sheetInspectCout1;
	}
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
	public int getSheetId() {
		return sheetId;
	}

	public void setSheetId(int sheetId) {
		this.sheetId = sheetId;
	}

	public String getSheetInspectImageUrl() {
		return sheetInspectImageUrl;
	}

	public void setSheetInspectImageUrl(String sheetInspectImageUrl) {
		this.sheetInspectImageUrl = sheetInspectImageUrl;
	}

	public String getInspectMaterialNumber() {
		return inspectMaterialNumber;
	}

	public void setInspectMaterialNumber(String inspectMaterialNumber) {
		this.inspectMaterialNumber = inspectMaterialNumber;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public int getSheetInspectCount() {
		return sheetInspectCount;
	}

	public void setSheetInspectCount(int sheetInspectCount) {
		this.sheetInspectCount = sheetInspectCount;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}
}
