/*
 * Reads the bundled shop data through Shop_Date and Shop_Date_detail with the application context.
 * It checks that the shop table holds three rows and that one call returns two of them in order.
 * It also checks that every case image named by the detail rows exists as a file under
 * stubs/server/img.
 */
package com.fentevio.carpenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentevio.carpenter.databse.db.Shop_Date;
import com.fentevio.carpenter.databse.db.Shop_Date_detail;
import com.fentevio.carpenter.response.CompanyStoreResponse;
import com.fentevio.carpenter.response.StoreHomeListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The bundled shop data: copied on first use, then paged and listed. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void bundledShopsAreCopiedOnFirstUseThenPagedAndListed() {
        // The list passed in starts empty and search_count is the first call, so the data must
        // already be in place on this first use.
        Shop_Date shops = new Shop_Date(RuntimeEnvironment.getApplication(), new ArrayList<CompanyStoreResponse>());
        assertEquals(3, shops.search_count());
        // With the arguments "1" and "2" the call returns two of the three shops; the first is a
        // type-4 shop.
        List<CompanyStoreResponse> page = shops.Save_date("1", "2");
        assertEquals(2, page.size());
        assertEquals("宏达建材", page.get(0).getShopName());
        assertEquals("4", page.get(0).getShopType());

        Shop_Date_detail detail = new Shop_Date_detail(RuntimeEnvironment.getApplication(),
                new ArrayList<StoreHomeListResponse>());
        List<StoreHomeListResponse> cases = detail.getDate("1", "1");
        assertEquals(2, detail.search_count());
        for (StoreHomeListResponse item : cases) {
            // Image paths start with a slash, so prefixing the directory gives the file; the path
            // itself is the failure message.
            assertTrue(item.getShopListImage(), new File("stubs/server/img" + item.getShopListImage()).isFile());
        }
    }
}
