package com.fentevio.carpenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.databse.DecorateCheckResponseDao;
import com.fentevio.carpenter.databse.WorkOrderResponseDao;
import com.fentevio.carpenter.databse.bean.workdector_count;
import com.fentevio.carpenter.databse.db.Shop_Date;
import com.fentevio.carpenter.databse.db.Shop_Date_detail;
import com.fentevio.carpenter.databse.util.DbUtil;
import com.fentevio.carpenter.databse.workdector_countDao;
import com.fentevio.carpenter.response.CompanyStoreResponse;
import com.fentevio.carpenter.response.DecorateCheckResponse;
import com.fentevio.carpenter.response.Push_list_Response;
import com.fentevio.carpenter.response.StoreHomeListResponse;
import com.fentevio.carpenter.response.WorkOrderResponse;
import com.fentevio.carpenter.response.dataservice.DecorateCheckResponse_services;
import com.fentevio.carpenter.response.dataservice.WorkorderResponse_services;
import com.fentevio.carpenter.response.dataservice.work_village_services;
import com.fentevio.carpenter.response.work_order_village;
import com.fentevio.carpenter.service.Push_list_ResponseServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local database the offline lists rest on, and the bundled shop data (issue H, items 5 and 6). */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Before
    public void forgetServicesOfEarlierDatabases() throws Exception {
        StandIn.forgetDatabase();
    }

    @Test
    public void savingAgainReplacesRowsThatQueriesAndDeletesThenFind() {
        WorkorderResponse_services orders = DbUtil.getWorkorderResponse_servicess();
        List<WorkOrderResponse> page = Arrays.asList(order("阳光花园"), order("阳光花园"), order("翠湖湾"));
        orders.save(page);
        orders.save(page);
        assertEquals(3, orders.count());
        List<WorkOrderResponse> sunny = orders.queryBuilder()
                .where(WorkOrderResponseDao.Properties.VillageName.eq("阳光花园")).list();
        assertEquals(2, sunny.size());
        orders.delete(sunny.get(0));
        assertEquals(2, orders.count());

        DecorateCheckResponse_services checks = DbUtil.getDecorateCheckResponse_services();
        List<DecorateCheckResponse> rows = Arrays.asList(check(1), check(2));
        checks.save(rows);
        checks.save(rows);
        assertEquals(1, checks.queryBuilder().where(DecorateCheckResponseDao.Properties.SheetId.eq("7"),
                DecorateCheckResponseDao.Properties.ClickType.eq(2)).list().size());
        assertEquals(2, checks.count());

        workdector_count counts = new workdector_count();
        counts.setSheetId(7);
        DbUtil.getworkdector_countservices().save(counts);
        DbUtil.getworkdector_countservices().save(counts);
        assertEquals(1, DbUtil.getworkdector_countservices().queryBuilder()
                .where(workdector_countDao.Properties.SheetId.eq(7)).list().size());

        Push_list_ResponseServices customers = DbUtil.getPersonService();
        Push_list_Response customer = new Push_list_Response();
        customer.setId("55");
        customers.save(customer);
        customers.save(customer);
        assertEquals(1, customers.count());

        work_village_services villages = DbUtil.getwork_village_services();
        work_order_village village = new work_order_village();
        village.setVillageName("阳光花园");
        villages.save(Arrays.asList(village, village));
        villages.deleteAll();
        villages.save(Arrays.asList(village));
        assertEquals("阳光花园", villages.queryBuilder().offset(0).limit(10).list().get(0).getVillageName());
        assertEquals(1, villages.count());
    }

    private static WorkOrderResponse order(String village) {
        WorkOrderResponse order = new WorkOrderResponse();
        order.setVillageName(village);
        return order;
    }

    private static DecorateCheckResponse check(int clickType) {
        DecorateCheckResponse check = new DecorateCheckResponse();
        check.setSheetId("7");
        check.clickType = clickType;
        return check;
    }

    @Test
    public void bundledShopsAreCopiedOnFirstUseThenPagedAndListed() {
        Shop_Date shops = new Shop_Date(RuntimeEnvironment.getApplication(), new ArrayList<CompanyStoreResponse>());
        assertEquals(3, shops.search_count());
        List<CompanyStoreResponse> page = shops.Save_date("1", "2");
        assertEquals(2, page.size());
        assertEquals("宏达建材", page.get(0).getShopName());
        assertEquals("4", page.get(0).getShopType());

        Shop_Date_detail detail = new Shop_Date_detail(RuntimeEnvironment.getApplication(),
                new ArrayList<StoreHomeListResponse>());
        List<StoreHomeListResponse> cases = detail.getDate("1", "1");
        assertEquals(2, detail.search_count());
        for (StoreHomeListResponse item : cases) {
            assertTrue(item.getShopListImage(), new File("stubs/server/img" + item.getShopListImage()).isFile());
        }
    }
}
