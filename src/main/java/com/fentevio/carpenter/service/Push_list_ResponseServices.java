/*
 * Gives Push_list_Response rows BaseService's operations through their DAO, keyed by String rather
 * than Long.
 */
package com.fentevio.carpenter.service;

import com.fentevio.carpenter.databse.Push_list_ResponseDao;
import com.fentevio.carpenter.response.Push_list_Response;
import com.fentevio.carpenter.databse.util.BaseService;

public class Push_list_ResponseServices extends BaseService<Push_list_Response, String> {
    public Push_list_ResponseServices(Push_list_ResponseDao dao) {
        super(dao);
    }
}
