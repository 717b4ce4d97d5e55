/*
 * Mutable holder for one entry's fields: int id, status and creator id, a paramCode with its
 * paramName, title, summary, detail, create time, customName and photos. There is no logic beyond
 * plain getters and setters.
 */
package com.fentevio.carpenter.response;

public class AdviseResponse {
	private int id;
	private String paramCode;
	private String complainTitle;
	private String complainSummary;
	private String complainDetail;
	/**
	 * The status values are not defined in this class, and a status that was never set reads as 0.
	 */
	private int complainStatus;
	/**
	 * The creation time is kept as text; no date parsing happens here.
	 */
	private String createTime;
	/**
	 * Because this is an int, a missing creator id becomes 0 rather than null.
	 */
	private int createCustomId;
	/**
	 * This is paired with paramCode, but nothing here keeps the two consistent.
	 */
	private String paramName;
	private String customName;
	/**
	 * This is a single String here, whereas AdviseTwoResponse holds complainPhotos as a
	 * List<String>. Code moving photos between the two types must split or join the values itself.
	 */
	private String complainPhotos;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getComplainTitle() {
		return complainTitle;
	}

	public void setComplainTitle(String complainTitle) {
		this.complainTitle = complainTitle;
	}

	public String getComplainSummary() {
		return complainSummary;
	}

	public void setComplainSummary(String complainSummary) {
		this.complainSummary = complainSummary;
	}

	public String getComplainDetail() {
		return complainDetail;
	}

	public void setComplainDetail(String complainDetail) {
		this.complainDetail = complainDetail;
	}

	public int getComplainStatus() {
		return complainStatus;
	}

	public void setComplainStatus(int complainStatus) {
		this.complainStatus = complainStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getCreateCustomId() {
		return createCustomId;
	}

	public void setCreateCustomId(int createCustomId) {
		this.createCustomId = createCustomId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getComplainPhotos() {
		return complainPhotos;
	}

	public void setComplainPhotos(String complainPhotos) {
		this.complainPhotos = complainPhotos;
	}

}
