/*
 * Unpaged request with one designType string; setDesignType accepts any string, not only the codes
 * listed in the class comment.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * 设计类型	DESIGN_TYPE	（0：免费设计 1：远程软设计	）
 */
public class FreeDesignRequest extends BaseReqBody {
    private String designType;

    public String getDesignType() {
        return designType;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }
}
