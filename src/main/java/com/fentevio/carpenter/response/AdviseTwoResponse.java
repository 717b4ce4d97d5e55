/*
 * Serializable holder for one sub-entry of a complaint. It carries its own id, the parent
 * complainId, a sequence number, title, summary, twelve numbered text slots, a content string, the
 * creation time and a list of photo strings. Every field has a plain getter and setter with no
 * logic, so the object only carries what other code fills in and reads. No serialVersionUID is
 * declared, so the JVM derives one from the class structure. Adding, removing or retyping a field
 * therefore changes that id, and instances serialized under the old layout can no longer be read.
 */
package com.fentevio.carpenter.response;

import java.io.Serializable;
import java.util.List;

public class AdviseTwoResponse implements Serializable {
	/**
	 * ID	
	 */
	private int id;
	/**
	 * 投诉ID	
	 */
	private int complainId;
	/**
	 * 投诉子列表序号	
	 */
	private int complainSublistNumber;
	/**
	 * 投诉子列表标题	
	 */
	private String complainSublistTitle;
	/**
	 * 投诉子列表摘要	
	 */
	private String complainSublistSummary;
	/**
	 * 投诉子列表文本1	
	 */
	private String complainSublistText1;
	/**
	 * 投诉子列表文本2	
	 */
	private String complainSublistText2;
	/**
	 * 投诉子列表文本3	
	 */
	private String complainSublistText3;
	/**
	 * 投诉子列表文本4	
	 */
	private String complainSublistText4;
	/**
	 * 投诉子列表文本5	
	 */
	private String complainSublistText5;
	/**
	 * 投诉子列表文本6	
	 */
	private String complainSublistText6;
	/**
	 * 投诉子列表文本7	
	 */
	private String complainSublistText7;
	/**
	 * 投诉子列表文本8	
	 */
	private String complainSublistText8;
	/**
	 * 投诉子列表文本9	
	 */
	private String complainSublistText9;
	/**
	 * 投诉子列表文本10	
	 */
	private String complainSublistText10;
	/**
	 * 投诉子列表文本11	
	 */
	private String complainSublistText11;
	/**
	 * 投诉子列表文本12	
	 */
	private String complainSublistText12;
	/**
	 * 投诉子列表内容	
	 */
	private String complainSublistContent;
	/**
	 * 创建时间	
	 */
	private String createTime;
	/**
	 * 投诉图片	
	 */
	private List<String> complainPhotos;

	/**
	 * This id belongs to the sub-entry itself, separate from complainId, which points to the
	 * parent.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * This links the sub-entry to its parent complaint. As an int, it reads 0 when never set,
	 * which cannot be told apart from a real id of 0.
	 */
	public int getComplainId() {
		return complainId;
	}

	public void setComplainId(int complainId) {
		this.complainId = complainId;
	}

	/**
	 * This is the position within the parent. Nothing here enforces uniqueness or order, so any
	 * sorting by it is up to the caller.
	 */
	public int getComplainSublistNumber() {
		return complainSublistNumber;
	}

	public void setComplainSublistNumber(int complainSublistNumber) {
		this.complainSublistNumber = complainSublistNumber;
	}

	public String getComplainSublistTitle() {
		return complainSublistTitle;
	}

	public void setComplainSublistTitle(String complainSublistTitle) {
		this.complainSublistTitle = complainSublistTitle;
	}

	public String getComplainSublistSummary() {
		return complainSublistSummary;
	}

	public void setComplainSublistSummary(String complainSublistSummary) {
		this.complainSublistSummary = complainSublistSummary;
	}

	/**
	 * Texts 1 to 12 are separate fields, not a list. Reading them in order takes twelve getter
	 * calls, and adding a thirteenth slot needs a new field plus its accessors.
	 */
	public String getComplainSublistText1() {
		return complainSublistText1;
	}

	public void setComplainSublistText1(String complainSublistText1) {
		this.complainSublistText1 = complainSublistText1;
	}

	public String getComplainSublistText2() {
		return complainSublistText2;
	}

	public void setComplainSublistText2(String complainSublistText2) {
		this.complainSublistText2 = complainSublistText2;
	}

	public String getComplainSublistText3() {
		return complainSublistText3;
	}

	public void setComplainSublistText3(String complainSublistText3) {
		this.complainSublistText3 = complainSublistText3;
	}

	public String getComplainSublistText4() {
		return complainSublistText4;
	}

	public void setComplainSublistText4(String complainSublistText4) {
		this.complainSublistText4 = complainSublistText4;
	}

	public String getComplainSublistText5() {
		return complainSublistText5;
	}

	public void setComplainSublistText5(String complainSublistText5) {
		this.complainSublistText5 = complainSublistText5;
	}

	public String getComplainSublistText6() {
		return complainSublistText6;
	}

	public void setComplainSublistText6(String complainSublistText6) {
		this.complainSublistText6 = complainSublistText6;
	}

	public String getComplainSublistText7() {
		return complainSublistText7;
	}

	public void setComplainSublistText7(String complainSublistText7) {
		this.complainSublistText7 = complainSublistText7;
	}

	public String getComplainSublistText8() {
		return complainSublistText8;
	}

	public void setComplainSublistText8(String complainSublistText8) {
		this.complainSublistText8 = complainSublistText8;
	}

	public String getComplainSublistText9() {
		return complainSublistText9;
	}

	public void setComplainSublistText9(String complainSublistText9) {
		this.complainSublistText9 = complainSublistText9;
	}

	public String getComplainSublistText10() {
		return complainSublistText10;
	}

	public void setComplainSublistText10(String complainSublistText10) {
		this.complainSublistText10 = complainSublistText10;
	}

	public String getComplainSublistText11() {
		return complainSublistText11;
	}

	public void setComplainSublistText11(String complainSublistText11) {
		this.complainSublistText11 = complainSublistText11;
	}

	/**
	 * This is the last numbered slot. Any of the twelve may be null when it was not set.
	 */
	public String getComplainSublistText12() {
		return complainSublistText12;
	}

	public void setComplainSublistText12(String complainSublistText12) {
		this.complainSublistText12 = complainSublistText12;
	}

	/**
	 * The content is held apart from the numbered texts; nothing here derives it from them or
	 * joins them into it.
	 */
	public String getComplainSublistContent() {
		return complainSublistContent;
	}

	public void setComplainSublistContent(String complainSublistContent) {
		this.complainSublistContent = complainSublistContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned list are
	 * visible in this object. The value is null until it is set.
	 */
	public List<String> getComplainPhotos() {
		return complainPhotos;
	}

	/**
	 * Keeps the caller's list reference, so later edits by the caller show up here. For
	 * serialization to succeed, the list passed in must itself be serializable, as ArrayList is.
	 */
	public void setComplainPhotos(List<String> complainPhotos) {
		this.complainPhotos = complainPhotos;
	}
}
