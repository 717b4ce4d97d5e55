/*
 * Carries one submission as ten independent String fields. Each field is set through a plain
 * setter and returned unchanged by its getter.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class SendNeedRequest extends BaseReqBody {
	/**
	 * This is null unless it is set. The class does not distinguish a new submission from an
	 * existing one; it only carries whatever id it is given.
	 */
	private String needId;
	private String customId;
	private String paramCode;
	private String needTile;
	private String needSummary;
	private String needDetail;
	/**
	 * Both budget bounds are strings, so nothing here parses them or checks their order. For
	 * example, a lowest of "5000" with a highest of "3000" is stored as is.
	 */
	private String needLowestBudget;
	private String needHighestBudget;
	/**
	 * The phone number is stored exactly as passed, with no format check.
	 */
	private String phoneNumber;
	private String otherSource;

	public String getNeedId() {
		return needId;
	}

	public void setNeedId(String needId) {
		this.needId = needId;
	}

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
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

	public String getNeedDetail() {
		return needDetail;
	}

	public void setNeedDetail(String needDetail) {
		this.needDetail = needDetail;
	}

	public String getNeedLowestBudget() {
		return needLowestBudget;
	}

	public void setNeedLowestBudget(String needLowestBudget) {
		this.needLowestBudget = needLowestBudget;
	}

	public String getNeedHighestBudget() {
		return needHighestBudget;
	}

	public void setNeedHighestBudget(String needHighestBudget) {
		this.needHighestBudget = needHighestBudget;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getOtherSource() {
		return otherSource;
	}

	public void setOtherSource(String otherSource) {
		this.otherSource = otherSource;
	}

}
