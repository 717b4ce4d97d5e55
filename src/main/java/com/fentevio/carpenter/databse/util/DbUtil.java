/*
 * Hands out one service object per stored entity type, each built around the matching DAO from
 * DbCore's DAO session. Every public getter builds its service on the first call and caches it in
 * a static field, so all later callers share that same instance for the life of the process.
 */
package com.fentevio.carpenter.databse.util;

import com.fentevio.carpenter.databse.DecorateCheckResponseDao;
import com.fentevio.carpenter.databse.Push_list_ResponseDao;
import com.fentevio.carpenter.databse.WorkOrderResponseDao;
import com.fentevio.carpenter.databse.work_order_villageDao;
import com.fentevio.carpenter.databse.workdector_countDao;
import com.fentevio.carpenter.response.dataservice.DecorateCheckResponse_services;
import com.fentevio.carpenter.response.dataservice.WorkorderResponse_services;
import com.fentevio.carpenter.response.dataservice.work_village_services;
import com.fentevio.carpenter.response.dataservice.workdector_countservices;
import com.fentevio.carpenter.service.Push_list_ResponseServices;

public class DbUtil {

	/**
	 * Static caches; each stays null until its public getter first runs.
	 */
	private static Push_list_ResponseServices personService;
	private static  work_village_services work_villageServices;
	private static WorkorderResponse_services workorderResponseServices;
	private static DecorateCheckResponse_services decorateCheckResponseServices;
	private  static workdector_countservices workdectorCountServices;

	/**
	 * These private getters ask DbCore's session for a DAO each time, but the public getters call
	 * them only while the cached service is still null.
	 */
	private static Push_list_ResponseDao getPush_list_ResponseDao() {
		return DbCore.getDaoSession().getPush_list_ResponseDao();
	}
	private static work_order_villageDao getwork_order_villageDao() {
		return DbCore.getDaoSession().getWork_order_villageDao();
	}
	private static WorkOrderResponseDao getWorkOrderResponseDao() {
		return DbCore.getDaoSession().getWorkOrderResponseDao();
	}
	private static DecorateCheckResponseDao getDecorateCheckResponseDao() {
		return DbCore.getDaoSession().getDecorateCheckResponseDao();
	}
	private static workdector_countDao getworkdector_countDao() {
		return DbCore.getDaoSession().getWorkdector_countDao();
	}


	/**
	 * Builds the service on first use from the Push_list_Response DAO; later calls skip the DAO
	 * lookup and return the cached instance.
	 */
	public static Push_list_ResponseServices getPersonService() {
		if (personService == null) {
			personService = new Push_list_ResponseServices(getPush_list_ResponseDao());
		}
		return personService;
	}
	/**
	 * Same lazy pattern: the work_order_village DAO is fetched only on the first call.
	 */
	public static work_village_services getwork_village_services() {
		if (work_villageServices == null) {
			work_villageServices = new work_village_services(getwork_order_villageDao());
		}
		return work_villageServices;
	}
	public static WorkorderResponse_services getWorkorderResponse_services(){
		if (workorderResponseServices == null) {
			workorderResponseServices = new WorkorderResponse_services(getWorkOrderResponseDao());
		}
		return workorderResponseServices;
	}
	public static DecorateCheckResponse_services getDecorateCheckResponse_services() {
		if (decorateCheckResponseServices == null) {
			decorateCheckResponseServices = new DecorateCheckResponse_services(getDecorateCheckResponseDao());
		}
		return decorateCheckResponseServices;
	}

	/**
	 * Same lazy pattern for workdector_count; once cached, the service keeps the DAO it was built
	 * with even if the session is later replaced.
	 */
	public static workdector_countservices getworkdector_countservices() {
		if (workdectorCountServices == null) {
			workdectorCountServices = new workdector_countservices(getworkdector_countDao());
		}
		return workdectorCountServices;
	}
}
