/*
 * Bundles a set of per-user counts into one object. Each getter returns exactly what its setter
 * stored, and nothing here computes, sums or checks the counts.
 */
package com.fentevio.carpenter.response;

/**
 * 
 * Description: 个人统计数据
 */
public class GetUserDataResponse {
//needNumber
	public Long getNeedNumber() {
		return needNumber;
	}

	public void setNeedNumber(Long needNumber) {
		this.needNumber = needNumber;
	}
//needSun
	public Long getNeedSun() {
		return needSun;
	}

	public void setNeedSun(Long needSun) {
		this.needSun = needSun;
	}
//complaninNumber
	public Long getComplaninNumber() {
		return complaninNumber;
	}

	public void setComplaninNumber(Long complaninNumber) {
		this.complaninNumber = complaninNumber;
	}
//complaninDel
	public Long getComplaninDel() {
		return complaninDel;
	}

	public void setComplaninDel(Long complaninDel) {
		this.complaninDel = complaninDel;
	}
//intoPut
	public Long getIntoPut() {
		return intoPut;
	}

	public void setIntoPut(Long intoPut) {
		this.intoPut = intoPut;
	}
// intoDel
	public Long getIntoDel() {
		return intoDel;
	}

	public void setIntoDel(Long intoDel) {
		this.intoDel = intoDel;
	}
	
	/**
	 * Every count is a Long rather than a long, so an unset count is null instead of 0. Unboxing
	 * it into a primitive at a call site throws NullPointerException, so callers that need a
	 * number must check for null first.
	 */
	private Long needNumber;
	
	private Long needSun;
	
	private Long complaninNumber;
	private Long complaninDel;
	private Long intoPut;
	private Long intoDel;
	private Long reawRecordCount;
	// 周边
	private Long peripheral;

	public Long getReawRecordCount() {
		return reawRecordCount;
	}

	public void setReawRecordCount(Long reawRecordCount) {
		this.reawRecordCount = reawRecordCount;
	}

	public Long getPeripheral() {
		return peripheral;
	}

	public void setPeripheral(Long peripheral) {
		this.peripheral = peripheral;
	}
	private Long planNumber;
	private Long routingNumber;

	public Long getPlanNumber() {
		return planNumber;
	}

	public void setPlanNumber(Long planNumber) {
		this.planNumber = planNumber;
	}

	public Long getRoutingNumber() {
		return routingNumber;
	}

	public void setRoutingNumber(Long routingNumber) {
		this.routingNumber = routingNumber;
	}

	public Long getHouseNumber() {
		return houseNumber;
	}

	public void setHouseNumber(Long houseNumber) {
		this.houseNumber = houseNumber;
	}
	// 户
	private Long houseNumber;
	
}
