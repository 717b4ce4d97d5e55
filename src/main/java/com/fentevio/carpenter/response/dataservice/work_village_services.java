/*
 * Gives work_order_village rows BaseService's operations through their DAO. The key type is Void,
 * so null is the only key value.
 */
package com.fentevio.carpenter.response.dataservice;

import com.fentevio.carpenter.databse.work_order_villageDao;
import com.fentevio.carpenter.response.work_order_village;
import com.fentevio.carpenter.databse.util.BaseService;

public class work_village_services extends BaseService<work_order_village, Void> {
    public work_village_services(work_order_villageDao dao) {
        super(dao);
    }
}
