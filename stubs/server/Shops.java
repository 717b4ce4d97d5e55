/*
 * Stand-in server (see StandInServer): the codes of the shops screens — shop lists (1012) and malls (1053),
 * a shop's home page (1011), its second level (1014) and details (1013), referrers (1050) and village shops (1052).
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shops {
    /** The counts of a shop's six sections, by the last digit of shopListSort. */
    private static final String[] COUNTS = {"cpcount", "ybjcount", "gdcount", "gjcount", "tjcount", "qtcount"};

    static void register(final StandInServer s) {
        s.on("1012", (msg, upload) -> StandInServer.ok(StandInServer.page(shops(s, msg), msg)));
        s.on("1053", s.list("malls"));
        s.on("1011", (msg, upload) -> {
            Map<String, Object> shop = shop(s, msg.get("shopId"));
            if (shop == null) {
                return StandInServer.fail("101101", "店铺不存在");
            }
            List<Map<String, Object>> rows = str(msg.get("shopListSort")).endsWith("005")
                    ? subShops(s, shop) : s.select("shopLists", msg, "shopId", "shopListSort");
            return section(s, shop, rows, msg, "10112");
        });
        s.on("1014", (msg, upload) -> {
            Map<String, Object> shop = shop(s, msg.get("shopId"));
            if (shop == null) {
                return StandInServer.fail("101401", "店铺不存在");
            }
            return section(s, shop, s.select("shopLists2", msg, "shopId", "shopListId"), msg, "10142");
        });
        s.on("1013", (msg, upload) -> {
            String listId = str(msg.get("shopListId"));
            if (listId.isEmpty()) {
                listId = str(msg.get("shopList2Id"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : s.table("shopDetails")) {
                if (!listId.isEmpty() && listId.equals(str(row.get("shopListId")))) {
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? StandInServer.fail("10132", "暂无详情")
                    : StandInServer.ok(StandInServer.page(rows, msg));
        });
        s.on("1050/01", (msg, upload) -> {
            Map<String, Object> referrer = Accounts.user(s, str(msg.get("customeTelephone")));
            if (referrer == null) {
                return StandInServer.fail("105001", "推荐人不存在");
            }
            String user = str(msg.get("userID"));
            for (Iterator<Map<String, Object>> it = s.table("referrals").iterator(); it.hasNext(); ) {
                if (user.equals(it.next().get("userID"))) {
                    it.remove();
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.newId());
            row.put("userID", user);
            row.put("referrerId", referrer.get("id"));
            s.table("referrals").add(row);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", row.get("id"));
            return StandInServer.ok(answer);
        });
        s.on("1050/03", (msg, upload) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> referral : s.select("referrals", msg, "userID")) {
                for (Map<String, Object> shop : s.table("shops")) {
                    if (str(referral.get("referrerId")).equals(str(shop.get("ownerId")))) {
                        rows.add(shop);
                    }
                }
            }
            return StandInServer.ok(StandInServer.page(rows, msg));
        });
        s.on("1052", (msg, upload) -> {
            Object village = msg.get("villageId");
            if (str(village).isEmpty()) {
                for (Map<String, Object> user : s.table("users")) {
                    if (str(user.get("id")).equals(msg.get("userID"))) {
                        village = user.get("villageId");
                    }
                }
            }
            Map<String, Object> where = new LinkedHashMap<>();
            where.put("villageId", village);
            Map<String, Object> answer = StandInServer.page(s.select("shops", where, "villageId"), msg);
            for (Map<String, Object> v : s.select("villages", where, "villageId")) {
                answer.put("villageShopAddress", v.get("shopAddress"));
            }
            return StandInServer.ok(answer);
        });
    }

    /** 1012: shops of the asked type (1 home, 2 designer, 4 materials; 0 any), classes and mall. */
    private static List<Map<String, Object>> shops(StandInServer s, Map<String, Object> msg) {
        String type = str(msg.get("shopType"));
        String codes = str(msg.get("paramCode"));
        String mall = str(msg.get("materialsCityId"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> shop : s.table("shops")) {
            if ((type.equals("0") || (type.equals("2") ? "3" : type).equals(str(shop.get("shopType"))))
                    && (codes.isEmpty() || Arrays.asList(codes.split(",")).contains(str(shop.get("paramCode"))))
                    && (mall.isEmpty() || mall.equals("0") || mall.equals(str(shop.get("materialsCityId"))))) {
                found.add(shop);
            }
        }
        return found;
    }

    private static String str(Object value) {
        return StandInServer.str(value);
    }

    private static Map<String, Object> shop(StandInServer s, Object id) {
        for (Map<String, Object> shop : s.table("shops")) {
            if (str(id).equals(str(shop.get("id")))) {
                return shop;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> subShops(StandInServer s, Map<String, Object> shop) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> sub : s.table("shops")) {
            if (shop.get("id").equals(str(sub.get("parentShopId")))) {
                rows.add(sub);
            }
        }
        return rows;
    }

    /**
     * A page of a shop's section with the shop's name and counts; an empty section answers emptyCode
     * with the name and counts alone.
     */
    private static StandInServer.Reply section(StandInServer s, Map<String, Object> shop,
            List<Map<String, Object>> rows, Map<String, Object> msg, String emptyCode) {
        Map<String, Object> answer = rows.isEmpty() ? new LinkedHashMap<>() : StandInServer.page(rows, msg);
        answer.put("shopName", shop.get("shopName"));
        answer.put("shopPhoto", shop.get("shopPhoto"));
        answer.put("shopType", shop.get("shopType"));
        int[] counts = new int[COUNTS.length];
        for (Map<String, Object> row : s.table("shopLists")) {
            String sort = str(row.get("shopListSort"));
            for (int i = 0; i < COUNTS.length; i++) {
                if (shop.get("id").equals(str(row.get("shopId"))) && sort.endsWith("00" + (i + 1))) {
                    counts[i]++;
                }
            }
        }
        counts[4] = subShops(s, shop).size();
        for (int i = 0; i < COUNTS.length; i++) {
            answer.put(COUNTS[i], String.valueOf(counts[i]));
        }
        return rows.isEmpty() ? new StandInServer.Reply(emptyCode, "暂无数据", answer) : StandInServer.ok(answer);
    }
}
