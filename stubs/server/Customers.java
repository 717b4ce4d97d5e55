/*
 * Stand-in server (see StandInServer): the codes of the customers screens — a company's customers
 * (1045, new 1046 to add one, 1048 to share them), a customer's record and floor plans (1047) and
 * the customer's work orders (1051, the rows of "workOrders" whose customerId is the customer).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Customers {

    static void register(final StandInServer s) {
        s.on("1045", (msg, up) -> customers(s, msg, false));
        s.on("1048/03", (msg, up) -> customers(s, msg, true));
        s.on("1048/01", (msg, up) -> share(s, msg, "1", "104801", "该客户已分享", "分享成功"));
        s.on("1048/02", (msg, up) -> share(s, msg, "0", "104802", "该客户未分享", "已取消分享"));
        s.on("1047/02", (msg, up) -> {
            Map<String, Object> customer = customer(s, msg.get("userID"));
            if (customer == null) {
                return StandInServer.fail("104702", "客户不存在");
            }
            s.table("customers").remove(customer);
            return new StandInServer.Reply("000000", "删除成功", idOf(customer));
        });
        s.on("1046", (msg, up) -> {
            String name = StandInServer.str(msg.get("customName")).trim();
            String phone = StandInServer.str(msg.get("customePhone")).trim();
            if (name.isEmpty() || !phone.matches("1\\d{10}")) {
                return StandInServer.fail("104601", "客户姓名或手机号不正确");
            }
            for (Map<String, Object> row : s.table("customers")) {
                if (row.get("companyId").equals(msg.get("userID")) && phone.equals(row.get("customePhone"))) {
                    return StandInServer.fail("104602", "该客户已存在");
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", s.newId());
            row.put("companyId", msg.get("userID"));
            row.put("customName", name);
            row.put("customNickname", name);
            row.put("customePhone", phone);
            row.put("customStatus", "0");
            row.put("isCustomShare", "0");
            row.put("customMark", StandInServer.str(msg.get("customMark")));
            row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            row.put("customeHeadUrl", "/avatar.png");
            row.put("paramName", "业主");
            row.put("customVillageId", "");
            s.table("customers").add(0, row);
            return StandInServer.ok(idOf(row));
        });
        s.on("1047/04", (msg, up) -> {
            Map<String, Object> village = null;
            for (Map<String, Object> v : s.table("villages")) {
                if (v.get("villageName").equals(StandInServer.str(msg.get("villageName")).trim())) {
                    village = v;
                }
            }
            if (village == null) {
                return StandInServer.fail("104704", "没有找到该小区");
            }
            return StandInServer.ok(record(s, village.get("villageId"), village.get("villageName"),
                    msg.get("villageRidgepole"), msg.get("villageRoomNumber")));
        });
        s.on("1047/01", (msg, up) -> {
            Map<String, Object> customer = customer(s, msg.get("userID"));
            String status = StandInServer.str(msg.get("customStatus"));
            String villageId = StandInServer.str(msg.get("customVillageId"));
            if (customer == null) {
                return StandInServer.fail("104701", "客户不存在");
            }
            if (!status.matches("[012]") || (!villageId.isEmpty() && s.select("villages",
                    singleton("villageId", villageId), "villageId").isEmpty())) {
                return StandInServer.fail("104701", "客户信息不正确");
            }
            customer.put("customMark", StandInServer.str(msg.get("customMark")));
            customer.put("customStatus", status);
            if (!villageId.isEmpty()) {
                customer.put("customVillageId", villageId);
                customer.put("villageName", msg.get("villageName"));
                customer.put("villageRidgepole", msg.get("villageRidgepole"));
                customer.put("villageRoomNumber", msg.get("villageRoomNumber"));
            }
            return StandInServer.ok(idOf(customer));
        });
        s.on("1047/05", (msg, up) -> {
            Map<String, Object> c = customer(s, msg.get("userID"));
            if (c == null) {
                return StandInServer.fail("104705", "客户不存在");
            }
            return StandInServer.ok(record(s, c.get("customVillageId"), c.get("villageName"),
                    c.get("villageRidgepole"), c.get("villageRoomNumber")));
        });
        s.on("1051", (msg, up) -> {
            Map<String, Object> where = new LinkedHashMap<>(msg);
            where.put("customerId", msg.get("userID"));
            return StandInServer.ok(StandInServer.page(s.select("workOrders", where, "customerId", "status"), msg));
        });
    }

    /** The company's (userID) customers, all or the shared ones, by a part of the nickname. */
    private static StandInServer.Reply customers(StandInServer s, Map<String, Object> msg, boolean sharedOnly) {
        String nick = StandInServer.str(msg.get("customNickName"));
        List<Map<String, Object>> rows = new ArrayList<>();
        int shared = 0;
        for (Map<String, Object> row : s.table("customers")) {
            if (row.get("companyId").equals(msg.get("userID"))) {
                boolean isShared = "1".equals(row.get("isCustomShare"));
                shared += isShared ? 1 : 0;
                if ((isShared || !sharedOnly) && StandInServer.str(row.get("customNickname")).contains(nick)) {
                    rows.add(row);
                }
            }
        }
        Map<String, Object> page = StandInServer.page(rows, msg);
        page.put("totalShareCount", String.valueOf(shared));
        return StandInServer.ok(page);
    }

    private static StandInServer.Reply share(StandInServer s, Map<String, Object> msg, String to,
            String code, String refusal, String done) {
        Map<String, Object> customer = customer(s, msg.get("userID"));
        if (customer == null || to.equals(customer.get("isCustomShare"))) {
            return StandInServer.fail(code, customer == null ? "客户不存在" : refusal);
        }
        customer.put("isCustomShare", to);
        return new StandInServer.Reply("000000", done, idOf(customer));
    }

    /** CZFH of 1047/04 and 05, a JSON string: the house's floor plans and the house. */
    private static String record(StandInServer s, Object villageId, Object name, Object ridgepole, Object room) {
        List<Map<String, Object>> plans = new ArrayList<>();
        for (Map<String, Object> plan : s.table("floorPlans")) {
            if (plan.get("villageId").equals(villageId) && plan.get("villageRidgepole").equals(ridgepole)) {
                plans.add(plan);
            }
        }
        Map<String, Object> village = new LinkedHashMap<>();
        village.put("id", villageId);
        village.put("villageNames", name);
        village.put("villageRidgepole", ridgepole);
        village.put("villageRoomNumber", room);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("imgArray", plans);
        record.put("village", village);
        return StandInServer.GSON.toJson(record);
    }

    private static Map<String, Object> customer(StandInServer s, Object id) {
        for (Map<String, Object> row : s.table("customers")) {
            if (row.get("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> idOf(Map<String, Object> row) {
        return singleton("id", row.get("id"));
    }

    private static Map<String, Object> singleton(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
