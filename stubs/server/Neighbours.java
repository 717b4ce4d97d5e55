/*
 * Stand-in server (see StandInServer): the codes of the neighbours screens — news of a village (1004, 1005)
 * and go-to-contact (1035/05 villages, also asked by Work_order_listActivity; 1035/04 buildings, 1035/01
 * brands; 1036 a brand's share of a building; 1037 the renovation state of a building, from its rooms).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class Neighbours {

    static void register(final StandInServer s) {
        s.on("1004", s.list("news", "villageId"));
        s.on("1005", (msg, upload) -> {
            List<Map<String, Object>> news = s.select("news", msg, "nmNewsId");
            return news.isEmpty() || StandInServer.str(msg.get("nmNewsId")).isEmpty()
                    ? StandInServer.fail("100501", "该消息不存在") : StandInServer.ok(news.get(0));
        });
        s.on("1035/05", s.list("villages"));
        s.on("1035/04", (msg, upload) -> condition(s, "buildings", "buildingNo"));
        s.on("1035/01", (msg, upload) -> condition(s, "brands", "brandName"));
        s.on("1036", (msg, upload) -> {
            List<Map<String, Object>> rooms = s.select("rooms", msg, "villageId", "buildingNo");
            String brand = StandInServer.str(msg.get("customGenre"));
            List<String> roomNos = new ArrayList<>();
            for (Map<String, Object> room : rooms) {
                if (!brand.isEmpty() && brand.equals(room.get("brandName"))) {
                    roomNos.add(StandInServer.str(room.get("roomNo")));
                }
            }
            List<Map<String, Object>> shares = new ArrayList<>();
            if (!roomNos.isEmpty()) {
                Map<String, Object> share = share(brand, roomNos.size(), rooms.size());
                share.put("content", "已装修：" + String.join("、", roomNos));
                shares.add(share);
            }
            Map<String, Object> answer = StandInServer.page(shares, msg);
            answer.put("totalCount", rooms.size());
            return StandInServer.ok(answer);
        });
        s.on("1037", (msg, upload) -> {
            List<Map<String, Object>> rooms = s.select("rooms", msg, "villageId", "buildingNo");
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<Map<String, Object>> pageList = new ArrayList<>();
            for (Map<String, Object> room : rooms) {
                String brand = StandInServer.str(room.get("brandName"));
                if (!brand.isEmpty()) {
                    counts.merge(brand, 1, Integer::sum);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("roomNo", room.get("roomNo"));
                row.put("content", room.get("content"));
                pageList.add(row);
            }
            List<Map<String, Object>> ranking = new ArrayList<>();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .forEach(e -> ranking.add(share(e.getKey(), e.getValue(), rooms.size())));
            int renovated = counts.values().stream().mapToInt(Integer::intValue).sum();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("households", String.valueOf(rooms.size()));
            answer.put("renovatedNumber", String.valueOf(renovated));
            answer.put("notRenovated", String.valueOf(rooms.size() - renovated));
            answer.put("pageList", pageList);
            answer.put("rankingList", ranking);
            return StandInServer.ok(answer);
        });
    }

    /** {condition: the distinct values of a field over the whole table} (the callers name no village). */
    private static StandInServer.Reply condition(StandInServer s, String table, String field) {
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (Map<String, Object> row : s.table(table)) {
            values.add(StandInServer.str(row.get(field)));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("condition", new ArrayList<>(values));
        return StandInServer.ok(answer);
    }

    private static Map<String, Object> share(String brand, int number, int households) {
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("brandName", brand);
        share.put("brandNumber", String.valueOf(number));
        share.put("brandPct", (households == 0 ? 0 : number * 100 / households) + "%");
        return share;
    }
}
