/*
 * Plain holder for one news item: three texts, twelve generic string fields and a picture list,
 * each with a getter and setter and no other logic. Values are stored as given, and nothing is
 * checked, trimmed or joined.
 */
package com.fentevio.carpenter.response;

import java.util.List;

/**
 * A news item in full: texts, up to twelve extra fields, and its pictures.
 */
public class NeighborDetaillsResponse {
    /**
     * Three separate text parts; nothing in this class builds one from another.
     */
    private String newsTitle;
    private String descriptions;
    private String newsContent;
    /**
     * field1 to field12 are independent strings with no order or meaning set by this class, and
     * any of them may stay null.
     */
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String field7;
    private String field8;
    private String field9;
    private String field10;
    private String field11;
    private String field12;
    /**
     * Each entry holds one imgSrc. The list is null until set, not empty.
     */
    private List<ImageArrayResponse> imgArray;

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getField4() {
        return field4;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public String getField5() {
        return field5;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    public String getField6() {
        return field6;
    }

    public void setField6(String field6) {
        this.field6 = field6;
    }

    public String getField7() {
        return field7;
    }

    public void setField7(String field7) {
        this.field7 = field7;
    }

    public String getField8() {
        return field8;
    }

    public void setField8(String field8) {
        this.field8 = field8;
    }

    public String getField9() {
        return field9;
    }

    public void setField9(String field9) {
        this.field9 = field9;
    }

    public String getField10() {
        return field10;
    }

    public void setField10(String field10) {
        this.field10 = field10;
    }

    public String getField11() {
        return field11;
    }

    public void setField11(String field11) {
        this.field11 = field11;
    }

    public String getField12() {
        return field12;
    }

    public void setField12(String field12) {
        this.field12 = field12;
    }

    /**
     * Returns the stored list itself, not a copy, so entries added or removed through it change
     * this object.
     */
    public List<ImageArrayResponse> getImgArray() {
        return imgArray;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setImgArray(List<ImageArrayResponse> imgArray) {
        this.imgArray = imgArray;
    }
}
