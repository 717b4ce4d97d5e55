package com.fentevio.carpenter.request;

import java.util.List;

/**
 * A list under the key listData, read back as CommonQRespons2.
 */
public class CommonListRequest<T> {
    private List<T> listData;

    public List<T> getListData() {
        return listData;
    }

    public void setListData(List<T> listData) {
        this.listData = listData;
    }
}
