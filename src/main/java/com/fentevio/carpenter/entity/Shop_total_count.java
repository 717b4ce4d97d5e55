/*
 * Holds six count values stored as strings behind getters and setters, plus three public fields
 * for shop photo, name and type that callers read and write directly.
 */
package com.fentevio.carpenter.entity;

public class Shop_total_count {
	/**
	 * Counts are kept as String, so any arithmetic on them needs parsing first, and an unset count
	 * is null.
	 */
	private String cpcount;
	private String ybjcount;
	private String gdcount;
	private String gjcount;
	private String tjcount;
	private String qtcount;
	//商户图片
	public String shopPhoto;
	//商家名称
	public String shopName;
	//商户类型
	public int shopType;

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
