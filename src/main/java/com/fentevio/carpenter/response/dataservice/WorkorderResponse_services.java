/*
 * Gives WorkOrderResponse rows the generic BaseService operations through their DAO, with Long
 * keys and nothing added.
 */
package com.fentevio.carpenter.response.dataservice;

import com.fentevio.carpenter.databse.WorkOrderResponseDao;
import com.fentevio.carpenter.response.WorkOrderResponse;
import com.fentevio.carpenter.databse.util.BaseService;

public class WorkorderResponse_services extends BaseService<WorkOrderResponse, Long> {
    public WorkorderResponse_services(WorkOrderResponseDao dao) {
        super(dao);
    }
}
