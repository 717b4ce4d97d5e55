/*
 * Paged request with no fields of its own, carrying only the page values given to PageReqBody.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class OrderListRequest extends PageReqBody {


    public OrderListRequest(String currentPage, String pageSize) {
        super(currentPage, pageSize);
    }

}
