package com.fentevio.carpenter.response;

/**
 * The answer to a stored complaint: its id.
 */
public class GetComplainIdResponse {
    private String complainId;

    public String getComplainId() {
        return complainId;
    }

    public void setComplainId(String complainId) {
        this.complainId = complainId;
    }
}
