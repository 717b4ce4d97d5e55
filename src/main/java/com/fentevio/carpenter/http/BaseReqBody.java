package com.fentevio.carpenter.http;

/**
 * Fields every request body carries: the business code (YWMA), the operation code (CZMA) and
 * the user; the others are sent by the calls that set them. Unset fields are left out.
 */
public class BaseReqBody {
    private String YWMA;
    private String CZMA;
    private String userID;
    private String customMark;
    private String customStatus;
    /** Set directly by some callers, through its setter by others. */
    public String villageId;

    public String getYWMA() {
        return YWMA;
    }

    public void setYWMA(String YWMA) {
        this.YWMA = YWMA;
    }

    public String getCZMA() {
        return CZMA;
    }

    public void setCZMA(String CZMA) {
        this.CZMA = CZMA;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getCustomMark() {
        return customMark;
    }

    public void setCustomMark(String customMark) {
        this.customMark = customMark;
    }

    public String getCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(String customStatus) {
        this.customStatus = customStatus;
    }
}
