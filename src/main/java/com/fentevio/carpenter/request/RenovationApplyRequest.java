/*
 * Holds one application as ten String fields on top of BaseReqBody: customVillageId, intoCard, the
 * building and unit, a deposit, a start time and an end time, the occupant's name and phone, and
 * designId. Each field is written and read through its own getter and setter, with no logic and no
 * checks between them.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class RenovationApplyRequest extends BaseReqBody {
    /**
     * Every field here is a String, so ids, the deposit amount and both times are carried as text.
     * Nothing in this class parses them.
     */
    private String customVillageId;
    private String intoCard;
    // 入住楼栋号
    private String intoBlockNumber;
    // 入住单元号
    private String intoUnit;
    // 入住押金
    private String intoDeposit;
    // 拿房时间
    private String intoStatusTime;
    // 结束时间
    private String intoEndTime;
    // 入住人
    private String intoPerson;
    // 入住人电话
    private String intoPhone;
    /**
     * This is a String here, while YZHouseMessageRequest stores designId as an int. Passing a
     * value between the two needs a conversion, for example Integer.parseInt("12") gives 12.
     */
    private String designId;

    public String getCustomVillageId() {
        return customVillageId;
    }

    /**
     * Setters store null or empty values unchanged. Nothing in the class checks that any field was
     * filled.
     */
    public void setCustomVillageId(String customVillageId) {
        this.customVillageId = customVillageId;
    }

    public String getIntoBlockNumber() {
        return intoBlockNumber;
    }

    public void setIntoBlockNumber(String intoBlockNumber) {
        this.intoBlockNumber = intoBlockNumber;
    }

    public String getIntoCard() {
        return intoCard;
    }

    public void setIntoCard(String intoCard) {
        this.intoCard = intoCard;
    }

    public String getIntoDeposit() {
        return intoDeposit;
    }

    public void setIntoDeposit(String intoDeposit) {
        this.intoDeposit = intoDeposit;
    }

    public String getIntoStatusTime() {
        return intoStatusTime;
    }

    public void setIntoStatusTime(String intoStatusTime) {
        this.intoStatusTime = intoStatusTime;
    }

    public String getIntoEndTime() {
        return intoEndTime;
    }

    public void setIntoEndTime(String intoEndTime) {
        this.intoEndTime = intoEndTime;
    }

    public String getIntoPerson() {
        return intoPerson;
    }

    public void setIntoPerson(String intoPerson) {
        this.intoPerson = intoPerson;
    }

    public String getIntoPhone() {
        return intoPhone;
    }

    public void setIntoPhone(String intoPhone) {
        this.intoPhone = intoPhone;
    }

    public String getIntoUnit() {
        return intoUnit;
    }

    public void setIntoUnit(String intoUnit) {
        this.intoUnit = intoUnit;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }
}
