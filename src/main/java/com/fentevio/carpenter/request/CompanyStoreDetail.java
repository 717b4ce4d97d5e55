/*
 * Paged request with no fields of its own, carrying only PageReqBody's page values.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class CompanyStoreDetail extends PageReqBody {
    public CompanyStoreDetail(String curpage, String pageSize) {
        super(curpage, pageSize);
    }
}
