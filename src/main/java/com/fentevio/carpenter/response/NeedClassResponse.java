/*
 * Holds one need's display data: names, photo, remaining time, creation time, status, detail,
 * needTile and summary, plus an int id. Each getter returns exactly what its setter stored.
 */
package com.fentevio.carpenter.response;

public class NeedClassResponse {

	public String getParamNames() {
		return paramNames;
	}

	public void setParamNames(String paramNames) {
		this.paramNames = paramNames;
	}

	public String getNeedPhoto() {
		return needPhoto;
	}

	public void setNeedPhoto(String needPhoto) {
		this.needPhoto = needPhoto;
	}

	private String paramNames;

	private String needPhoto;

	public String getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}

	/**
	 * remainingTime and createTime are both plain strings; nothing here computes one from the
	 * other or parses either.
	 */
	private String remainingTime;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getNeedStatus() {
		return needStatus;
	}

	public void setNeedStatus(String needStatus) {
		this.needStatus = needStatus;
	}

	public String getNeedDetail() {
		return needDetail;
	}

	public void setNeedDetail(String needDetail) {
		this.needDetail = needDetail;
	}

	public String getNeedTile() {
		return needTile;
	}

	public void setNeedTile(String needTile) {
		this.needTile = needTile;
	}

	public String getNeedSummary() {
		return needSummary;
	}

	public void setNeedSummary(String needSummary) {
		this.needSummary = needSummary;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private String createTime;

	/**
	 * needStatus is free text, so its allowed values are whatever callers store in it.
	 */
	private String needStatus;

	private String needDetail;

	private String needTile;

	private String needSummary;

	/**
	 * Primitive int, so an unset id reads 0 rather than null, unlike the String fields.
	 */
	private int id;
}
