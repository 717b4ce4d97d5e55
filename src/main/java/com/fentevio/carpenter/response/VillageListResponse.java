/*
 * Holds one village's id, name and short name as strings, with no other logic.
 */
package com.fentevio.carpenter.response;

/**
 * A village of the go-to-contact picker.
 */
public class VillageListResponse {
    /**
     * The id is text, not a number, so it is kept exactly as it was set.
     */
    private String villageId;
    private String villageName;
    private String villageShort;

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getVillageShort() {
        return villageShort;
    }

    public void setVillageShort(String villageShort) {
        this.villageShort = villageShort;
    }
}
