/*
 * Stand-in server (see StandInServer): the codes of the workorders screens — villages with their shop
 * addresses (1035/06), work orders (1026), a work order's inspections per room (1027) and one
 * inspection's records (1040), and building, room, next number and last inspection for a new one (1029).
 * Inspections are the rows of "inspections" as 1028 stores them (seeded in the same shape), their
 * pictures the rows of "inspectionImages" (1025/04); both are renamed here as the screens read them.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WorkOrders {
    /** The room tabs' house codes and their counts; on 004005 the rows are the work order's shops. */
    private static final String[] HOUSES = {"004001", "004002", "004003", "004004", "004006"};
    private static final String[] COUNTS = {"ktcount", "zwcount", "cfcount", "wsjcount", "qtcount"};

    static void register(final StandInServer s) {
        s.on("1035/06", s.list("villages"));
        s.on("1026", (msg, upload) -> {
            msg.put("villageId", msg.get("villageid"));
            List<String> status = Arrays.asList(StandInServer.str(msg.get("sheetStatus")).split(","));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : s.select("workOrders", msg, "villageId", "userID", "paramCode")) {
                if ((status.contains("") || status.contains(StandInServer.str(row.get("sheetStatus"))))
                        && StandInServer.str(row.get("sheetName")).contains(StandInServer.str(msg.get("sheetName")))) {
                    Map<String, Object> order = new LinkedHashMap<>(row);
                    order.put("villageName", find(s, "villages", "villageId", row.get("villageId")).get("villageName"));
                    found.add(order);
                }
            }
            return StandInServer.ok(StandInServer.page(found, msg));
        });
        s.on("1027", (msg, upload) -> {
            Map<String, Object> answer = sheet(s, msg);
            if (answer == null) {
                return StandInServer.fail("102701", "工单不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("004005".equals(msg.get("houseCode"))) {
                rows.addAll(s.select("sheetShops", msg, "sheetId"));
            } else {
                for (Map<String, Object> row : s.select("inspections", msg, "sheetId", "houseCode", "sheetInspectId")) {
                    rows.add(inspection(s, row));
                }
                if (rows.isEmpty()) {
                    return new StandInServer.Reply("102702", "暂无巡检记录", answer);
                }
            }
            answer.putAll(StandInServer.page(rows, msg));
            return StandInServer.ok(answer);
        });
        s.on("1040", (msg, upload) -> {
            Map<String, Object> answer = sheet(s, msg);
            if (answer == null) {
                return StandInServer.fail("104001", "工单不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : s.select("inspections", msg, "sheetId", "houseCode", "inspectNumber")) {
                rows.add(inspection(s, row));
            }
            answer.putAll(StandInServer.page(rows, msg));
            return StandInServer.ok(answer);
        });
        s.on("1029", (msg, upload) -> {
            Map<String, Object> order = find(s, "workOrders", "id", msg.get("sheetId"));
            if (order.isEmpty()) {
                return StandInServer.fail("102901", "工单不存在");
            }
            List<Map<String, Object>> done = s.select("inspections", msg, "sheetId");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("customName", order.get("customName"));
            answer.put("villageRidgepole", order.get("villageRidgepole"));
            answer.put("villageRoomNumber", order.get("villageRoomNumber"));
            answer.put("inspectNumber", done.size() + 1);
            answer.put("isAppSheetVoListNull", done.isEmpty() ? "0" : "1");
            if (!done.isEmpty()) {
                Map<String, Object> last = done.get(done.size() - 1);
                Map<String, Object> vo = new LinkedHashMap<>(last);
                vo.put("statusParam", last.get("constructStatus"));
                vo.put("constructStatusName", name(s, last.get("constructStatus")));
                vo.put("craftworkParam", last.get("craftWorkCode"));
                vo.put("craftworkName", name(s, last.get("craftWorkCode")));
                vo.put("workParam", last.get("workCode"));
                vo.put("workParamName", name(s, last.get("workCode")));
                vo.put("params", last.get("paramCode"));
                vo.put("paramsName", name(s, last.get("paramCode")));
                vo.put("houseName", name(s, last.get("houseCode")));
                vo.put("craftmanXJ", last.get("craftsmanName"));
                vo.put("comparryScope", last.get("businessRange"));
                answer.put("appSheetInspectVo", vo);
            }
            return StandInServer.ok(answer);
        });
    }

    /** The work order's title, room counts and floor-plan pictures; null when there is no such order. */
    private static Map<String, Object> sheet(StandInServer s, Map<String, Object> msg) {
        Map<String, Object> order = find(s, "workOrders", "id", msg.get("sheetId"));
        if (order.isEmpty()) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> query = new HashMap<>();
        query.put("sheetId", msg.get("sheetId"));
        for (int i = 0; i < HOUSES.length; i++) {
            query.put("houseCode", HOUSES[i]);
            answer.put(COUNTS[i], s.select("inspections", query, "sheetId", "houseCode").size());
        }
        answer.put("ytcount", s.select("sheetShops", query, "sheetId").size());
        answer.put("sheetName", order.get("sheetName"));
        answer.put("apphouseImgUrl", order.get("houseImages"));
        return answer;
    }

    /** A stored inspection under the names the screens read, with its pictures. */
    private static Map<String, Object> inspection(StandInServer s, Map<String, Object> row) {
        Map<String, Object> item = new LinkedHashMap<>(row);
        List<Object> pictures = new ArrayList<>();
        for (Map<String, Object> image : s.table("inspectionImages")) {
            if (StandInServer.str(image.get("sheetInspectId")).equals(StandInServer.str(row.get("sheetInspectId")))) {
                pictures.add(image.get("url"));
            }
        }
        item.put("sheetInspectSublists", pictures);
        item.put("sheetInspectImageUrl", pictures.isEmpty() ? "" : pictures.get(0));
        item.put("craftmanSG", row.get("craftsmanName"));
        item.put("craftmanXJ", find(s, "users", "id", row.get("userID")).get("customName"));
        item.put("houseName", name(s, row.get("houseCode")));
        item.put("params", name(s, row.get("paramCode")));
        return item;
    }

    private static String name(StandInServer s, Object code) {
        return StandInServer.str(find(s, "dictionary", "paramCode", code).get("paramName"));
    }

    /** The first row of a table whose field equals the value, or an empty row. */
    private static Map<String, Object> find(StandInServer s, String table, String field, Object value) {
        for (Map<String, Object> row : s.table(table)) {
            if (StandInServer.str(row.get(field)).equals(StandInServer.str(value))) {
                return row;
            }
        }
        return new HashMap<>();
    }
}
