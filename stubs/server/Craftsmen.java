/*
 * Stand-in server (see StandInServer): the codes of the craftsmen screens — dictionary classes (1008), craftsmen (1010), my craftsmen (1034), search (1301,
 * new) and a craftsman's detail with his work orders (1302, new).
 * Table "dictionary" rows are {paramCode, paramName, parentCode}; 1008 lists those whose parentCode
 * is the request's paramCode.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Craftsmen {

    static void register(final StandInServer s) {
        s.on("1008", (msg, upload) -> StandInServer.ok(StandInServer.page(
                where(s.table("dictionary"), "parentCode", StandInServer.str(msg.get("paramCode"))), msg)));
        // "0" asks for the recommended (hot) craftsmen only; the lists send "1" and see all
        s.on("1010", (msg, upload) -> StandInServer.ok(StandInServer.page("0".equals(msg.get("comparryRecommend"))
                ? s.select("craftsmen", msg, "classifyCode", "comparryRecommend")
                : s.select("craftsmen", msg, "classifyCode"), msg)));
        s.on("1034", (msg, upload) -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> hire : s.select("craftsmanHires", msg, "userID", "constructStatus")) {
                mine.addAll(where(s.select("craftsmen", msg, "classifyCode"), "id", StandInServer.str(hire.get("craftsmanId"))));
            }
            return StandInServer.ok(StandInServer.page(mine, msg));
        });
        s.on("1301", (msg, upload) -> {
            // the term comes under the field of what is searched: sheetName work orders, needTile needs, else craftsmen
            String field = msg.containsKey("sheetName") ? "sheetName" : msg.containsKey("needTile") ? "needTile" : "customName";
            String table = "sheetName".equals(field) ? "workOrders" : "needTile".equals(field) ? "needs" : "craftsmen";
            String term = StandInServer.str(msg.get(field));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : s.table(table)) {
                if (StandInServer.str(row.get(field)).contains(term)
                        || "craftsmen".equals(table) && StandInServer.str(row.get("paramName")).contains(term)) {
                    found.add(row);
                }
            }
            return StandInServer.ok(StandInServer.page(found, msg));
        });
        s.on("1302", (msg, upload) -> {
            String id = StandInServer.str(msg.get("craftsmanId"));
            List<Map<String, Object>> craftsman = where(s.table("craftsmen"), "id", id);
            if (craftsman.isEmpty()) {
                return StandInServer.fail("130201", "没有这位工匠");
            }
            Map<String, Object> detail = new LinkedHashMap<>(craftsman.get(0));
            detail.put("idArray", where(s.table("craftsmanSheets"), "craftsmanId", id));
            return StandInServer.ok(detail);
        });
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> rows, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (value.equals(StandInServer.str(row.get(field)))) {
                found.add(row);
            }
        }
        return found;
    }
}
