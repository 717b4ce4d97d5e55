package com.fentevio.carpenter.response;

import java.util.List;

/**
 * A list under the key listData, as CommonListRequest writes it.
 */
public class CommonQRespons2<T> {
    private List<T> listData;

    public List<T> getListData() {
        return listData;
    }

    public void setListData(List<T> listData) {
        this.listData = listData;
    }
}
