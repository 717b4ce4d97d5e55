/*
 * Holds the values describing one need as plain mutable properties, each exposed by a getter and
 * setter pair with no checks or conversion. Every value except the customer id is kept as text.
 * Budgets, times and the need id therefore reach callers exactly as stored, and any parsing or
 * arithmetic on them falls to the code that reads them.
 */
package com.fentevio.carpenter.response;

public class NeedDetails2Response{

		private String paramCode;
		private String needTile;
		private String needSummary;
		private String needDetail;
		/**
		 * Both budget bounds are strings, so comparing them as numbers needs a parse first, and
		 * nothing here keeps the lowest at or below the highest.
		 */
		private String needLowestBudget;
		private String needHighestBudget;
		private String customName;
		private String createTime;
		private String remainingTime;
		private String needId;
		/**
		 * This is the only int field, so a customer id that was never set reads as 0 rather than
		 * null.
		 */
		private int customId;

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

		public String getCustomName() {
			return customName;
		}

		public void setCustomName(String customName) {
			this.customName = customName;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getRemainingTime() {
			return remainingTime;
		}

		public void setRemainingTime(String remainingTime) {
			this.remainingTime = remainingTime;
		}

		public String getNeedId() {
			return needId;
		}

		public void setNeedId(String needId) {
			this.needId = needId;
		}

		public int getCustomId() {
			return customId;
		}

		public void setCustomId(int customId) {
			this.customId = customId;
		}


}
