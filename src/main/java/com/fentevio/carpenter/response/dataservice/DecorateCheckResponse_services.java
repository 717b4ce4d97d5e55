/*
 * Binds the generic BaseService to DecorateCheckResponse rows through their DAO, keyed by Long;
 * every operation comes from BaseService.
 */
package com.fentevio.carpenter.response.dataservice;

import com.fentevio.carpenter.databse.DecorateCheckResponseDao;
import com.fentevio.carpenter.response.DecorateCheckResponse;
import com.fentevio.carpenter.databse.util.BaseService;

public class DecorateCheckResponse_services extends BaseService<DecorateCheckResponse, Long> {
    public DecorateCheckResponse_services(DecorateCheckResponseDao dao) {
        super(dao);
    }
}
