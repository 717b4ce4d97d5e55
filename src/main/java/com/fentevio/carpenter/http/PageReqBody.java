package com.fentevio.carpenter.http;

/**
 * A request body for one page of a list: the page (from 1) and its size.
 */
public class PageReqBody extends BaseReqBody {
    private String currentPage;
    private String pageSize;
    private String status;
    private String customNickName;

    public PageReqBody(String currentPage, String pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCustomNickName(String customNickName) {
        this.customNickName = customNickName;
    }
}
