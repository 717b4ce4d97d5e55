/*
 * Plain data holder for one record: an id, six Integer counters, a sheet id and an image URL, each
 * read and written through its own getter and setter. Nothing is computed or checked, and all
 * fields are boxed types, so any of them can be null.
 */
package com.fentevio.carpenter.databse.bean;

public class workdector_count {
	private Long id;
	private Integer ytcount;
	private Integer zwcount;
	private Integer qtcount;
	private Integer cfcount;
	private Integer wsjcount;
	private Integer ktcount;
	private Integer sheetId;
	private String Image_url;
	/**
	 * Leaves every field null, including id.
	 */
	public workdector_count() {
	}
	public workdector_count(Long id) {
		this.id = id;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * Takes every field in declaration order; the counters are boxed, so passing null for any of
	 * them is accepted.
	 */
	public workdector_count(Long id, Integer ytcount, Integer zwcount,
			Integer qtcount, Integer cfcount, Integer wsjcount, Integer ktcount,
			Integer sheetId, String image_url) {
		super();
		this.id = id;
		this.ytcount = ytcount;
		this.zwcount = zwcount;
		this.qtcount = qtcount;
		this.cfcount = cfcount;
		this.wsjcount = wsjcount;
		this.ktcount = ktcount;
		this.sheetId = sheetId;
		Image_url = image_url;
	}
	public Integer getYtcount() {
		return ytcount;
	}
	public void setYtcount(Integer ytcount) {
		this.ytcount = ytcount;
	}
	public Integer getZwcount() {
		return zwcount;
	}
	public void setZwcount(Integer zwcount) {
		this.zwcount = zwcount;
	}
	public Integer getQtcount() {
		return qtcount;
	}
	public void setQtcount(Integer qtcount) {
		this.qtcount = qtcount;
	}
	public Integer getCfcount() {
		return cfcount;
	}
	public void setCfcount(Integer cfcount) {
		this.cfcount = cfcount;
	}
	public Integer getWsjcount() {
		return wsjcount;
	}
	public void setWsjcount(Integer wsjcount) {
		this.wsjcount = wsjcount;
	}
	public Integer getKtcount() {
		return ktcount;
	}
	public void setKtcount(Integer ktcount) {
		this.ktcount = ktcount;
	}
	public Integer getSheetId() {
		return sheetId;
	}
	public void setSheetId(Integer sheetId) {
		this.sheetId = sheetId;
	}
	public String getImage_url() {
		return Image_url;
	}
	public void setImage_url(String image_url) {
		Image_url = image_url;
	}

}
