/*
 * Carries a single string, the app link address, through a getter and setter.
 */
package com.fentevio.carpenter.entity;

public class AppUrlResopnse {
    //APP地址
    private String linkAddress;

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
