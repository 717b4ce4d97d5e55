/*
 * Paged request that passes its page number and page size to PageReqBody and adds two optional
 * string filters, createCustomId and paramCode.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class AdviseRequest extends PageReqBody {
    private String createCustomId;

    private String paramCode;

    /**
     * Both page values are strings and go to PageReqBody unchanged; the two filters stay null
     * until their setters run.
     */
    public AdviseRequest(String currentPage, String pageSize) {
        super(currentPage, pageSize);
    }

    public String getCreateCustomId() {
        return createCustomId;
    }

    public void setCreateCustomId(String createCustomId) {
        this.createCustomId = createCustomId;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

}
