package com.fentevio.carpenter.response;

/**
 * A label of a bidder on a need (NeedDetailsResponse.label): its name, shown as a tag.
 */
public class NeedDeatilsLabelResponse {
    private String paramName;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
}
