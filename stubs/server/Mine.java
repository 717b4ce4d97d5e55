/*
 * Stand-in server (see StandInServer): the codes of the mine screens — counters (1038, counted from
 * the user's needs and complaints; a complaint with complainStatus "1" is handled), latest
 * inspection (1033), the owner's house (1017), renovation entry application (1016), free check,
 * design and house inspection applications (1060, new), surroundings (1061, new), profile change
 * (1032) and avatar upload (1025/05).
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Mine {

    /** Free application designType → the user's once-only flag. */
    private static final Map<String, String> FLAGS = new LinkedHashMap<>();

    static {
        FLAGS.put("0", "isDesignSJExist");
        FLAGS.put("2", "isDesignXJExist");
        FLAGS.put("3", "isDesignYFExist");
    }

    @SuppressWarnings("unchecked")
    static void register(final StandInServer s) {
        s.on("1017", (msg, upload) -> {
            List<Map<String, Object>> houses = s.select("houses", msg, "customId");
            return houses.isEmpty() ? StandInServer.fail("101701", "没有房屋信息") : StandInServer.ok(houses.get(0));
        });
        s.on("1016", (msg, upload) -> {
            Map<String, Object> user = user(s, msg);
            if (user == null) {
                return StandInServer.fail("101601", "用户不存在");
            }
            if ("1".equals(StandInServer.str(user.get("isIntoJCExist")))) {
                return StandInServer.fail("101602", "抱歉，此功能每人只能申请一次！");
            }
            Map<String, Object> answer = (Map<String, Object>) s.insert("renovationApplies", "intoId").handle(msg, upload).payload;
            user.put("isIntoJCExist", 1);
            return StandInServer.ok(answer);
        });
        s.on("1060", (msg, upload) -> {
            Map<String, Object> user = user(s, msg);
            String flag = FLAGS.get(StandInServer.str(msg.get("designType")));
            if (user == null || flag == null) {
                return StandInServer.fail("106001", "申请信息有误");
            }
            if ("1".equals(StandInServer.str(user.get(flag)))) {
                return StandInServer.fail("106002", "抱歉，此功能每人只能申请一次！");
            }
            Map<String, Object> answer = (Map<String, Object>) s.insert("freeApplies", "designId").handle(msg, upload).payload;
            user.put(flag, 1);
            return StandInServer.ok(answer);
        });
        s.on("1061", s.list("surroundings", "villageId", "peripheralType"));
        s.on("1033", (msg, upload) -> {
            List<Map<String, Object>> checks = s.select("recentlyChecks", msg, "userID", "constructStatus");
            return checks.isEmpty() ? StandInServer.fail("000001", "没有巡检信息")
                    : StandInServer.ok(checks.get(checks.size() - 1));
        });
        s.on("1038", (msg, upload) -> {
            Map<String, Object> user = user(s, msg);
            if (user == null) {
                return StandInServer.fail("103801", "没有统计信息");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("intoDel", 0);
            data.put("reawRecordCount", 0);
            for (Map<String, Object> row : s.select("userData", msg, "userID")) {
                data.putAll(row);
            }
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("customId", msg.get("userID"));
            data.put("needNumber", s.select("needs", mine, "customId").size());
            mine.put("needStatus", "竞标中");
            data.put("needSun", s.select("needs", mine, "customId", "needStatus").size());
            data.put("complaninNumber", s.select("complaints", msg, "userID").size());
            mine.put("userID", msg.get("userID"));
            mine.put("complainStatus", "1");
            data.put("complaninDel", s.select("complaints", mine, "userID", "complainStatus").size());
            Map<String, Object> village = new LinkedHashMap<>();
            village.put("villageId", user.get("villageId"));
            data.put("intoPut", s.select("renovationApplies", msg, "userID").size());
            data.put("planNumber", applies(s, village, "0"));
            data.put("routingNumber", applies(s, village, "2"));
            data.put("houseNumber", applies(s, village, "3"));
            village.put("peripheralType", "02");
            data.put("peripheral", s.select("surroundings", village, "villageId", "peripheralType").size());
            return StandInServer.ok(data);
        });
        s.on("1032", (msg, upload) -> {
            Map<String, Object> user = user(s, msg);
            if (user == null) {
                return StandInServer.fail("103201", "用户不存在");
            }
            if (msg.get("customNickName") != null) {
                user.put("customNickname", msg.get("customNickName"));
            }
            if (msg.get("customSex") != null) {
                user.put("customSex", Integer.parseInt(StandInServer.str(msg.get("customSex"))));
            }
            if (msg.get("paramCode") != null) {
                Map<String, Object> title = null;
                for (Map<String, Object> row : s.select("dictionary", msg, "paramCode")) {
                    title = "007".equals(row.get("parentCode")) ? row : title;
                }
                if (title == null) {
                    return StandInServer.fail("103202", "职称不存在");
                }
                user.put("paramCode", title.get("paramCode"));
                user.put("paramName", title.get("paramName"));
            }
            if (msg.get("provinceCode") != null || msg.get("cityCode") != null) {
                Map<String, Object>[] place = place(StandInServer.str(msg.get("provinceCode")),
                        StandInServer.str(msg.get("cityCode")));
                if (place == null) {
                    return StandInServer.fail("103203", "地区不存在");
                }
                user.put("provinceCode", place[0].get("code"));
                user.put("provinceName", place[0].get("name"));
                user.put("cityCode", place[1].get("code"));
                user.put("cityName", place[1].get("name"));
            }
            return StandInServer.ok(null);
        });
        s.on("1025/05", (msg, upload) -> {
            Map<String, Object> user = user(s, msg);
            if (user == null || upload == null) {
                return StandInServer.fail("102501", user == null ? "用户不存在" : "没有上传文件");
            }
            user.put("customeHeadUrl", s.store(upload));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("url", user.get("customeHeadUrl"));
            return StandInServer.ok(answer);
        });
    }

    private static Map<String, Object> user(StandInServer s, Map<String, Object> msg) {
        for (Map<String, Object> user : s.table("users")) {
            if (StandInServer.str(msg.get("userID")).equals(StandInServer.str(user.get("id")))) {
                return user;
            }
        }
        return null;
    }

    private static int applies(StandInServer s, Map<String, Object> village, String designType) {
        Map<String, Object> filter = new LinkedHashMap<>(village);
        filter.put("designType", designType);
        return s.select("freeApplies", filter, "villageId", "designType").size();
    }

    /** The province and city of the app's own list (src/main/assets/city.json), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] place(String provinceCode, String cityCode) throws Exception {
        List<Map<String, Object>> provinces = StandInServer.GSON.fromJson(new String(Files.readAllBytes(
                new File("src/main/assets/city.json").toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        for (Map<String, Object> province : provinces) {
            if (provinceCode.equals(province.get("code"))) {
                for (Map<String, Object> city : (List<Map<String, Object>>) province.get("cities")) {
                    if (cityCode.equals(city.get("code"))) {
                        return new Map[]{province, city};
                    }
                }
            }
        }
        return null;
    }
}
