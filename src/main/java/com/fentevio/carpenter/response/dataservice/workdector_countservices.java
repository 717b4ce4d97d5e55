/*
 * Gives workdector_count rows BaseService's operations through their DAO, with Long keys and no
 * added behavior.
 */
package com.fentevio.carpenter.response.dataservice;

import com.fentevio.carpenter.databse.workdector_countDao;
import com.fentevio.carpenter.databse.bean.workdector_count;
import com.fentevio.carpenter.databse.util.BaseService;

public class workdector_countservices extends BaseService<workdector_count, Long> {
    public workdector_countservices(workdector_countDao dao) {
        super(dao);
    }
}
