/*
 * Request body that combines several id strings with one java.io.File image. The fields are
 * independent, set through setters and read back unchanged.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

import java.io.File;

public class UpdateHeadImageRequest extends BaseReqBody {
	// 需求ID
	private String needId;
	private String memberHeadKey;
	// 圈图ID
	private String sheetInspectId;
	// 图片文件
	private File queryImg;

	private String complainId;

	public String getSheetInspectId() {
		return sheetInspectId;
	}

	public void setSheetInspectId(String sheetInspectId) {
		this.sheetInspectId = sheetInspectId;
	}

	public String getComplainId() {
		return complainId;
	}

	public void setComplainId(String complainId) {
		this.complainId = complainId;
	}

	/**
	 * Returns the File reference itself, not its contents. Nothing here opens the file or checks
	 * that it exists.
	 */
	public File getQueryImg() {
		return queryImg;
	}

	public void setQueryImg(File queryImg) {
		this.queryImg = queryImg;
	}

	public String getNeedId() {
		return needId;
	}

	public void setNeedId(String needId) {
		this.needId = needId;
	}

	public String getMemberHeadKey() {
		return memberHeadKey;
	}

	public String getNeedBiddingId() {
		return needBiddingId;
	}

	public void setNeedBiddingId(String needBiddingId) {
		this.needBiddingId = needBiddingId;
	}

	/**
	 * This field is declared below its accessors, which has no effect in Java.
	 */
	private String needBiddingId;

	public void setMemberHeadKey(String memberHeadKey) {
		this.memberHeadKey = memberHeadKey;
	}

}
