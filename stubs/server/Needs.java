/* Stand-in server (see StandInServer): the codes of the needs screens. */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Needs {

    static void register(final StandInServer s) {
        s.on("1019/02", (msg, up) -> postNeed(s, msg));
        s.on("1020", (msg, up) -> listNeeds(s, msg));
        s.on("1021", (msg, up) -> StandInServer.ok(StandInServer.page(s.select("needBiddings", msg, "needId"), msg)));
        s.on("1022", (msg, up) -> withdraw(s, msg));
        s.on("1023", (msg, up) -> bid(s, msg));
        s.on("1031", s.insert("complaints", "complainId"));
        s.on("1025/01", (msg, up) -> {
            StandInServer.Reply reply = s.upload("needImages", "needId").handle(msg, up);
            Map<String, Object> need = one(s, "needs", "id", msg.get("needId"));
            if (need != null && StandInServer.str(need.get("needPhoto")).isEmpty()) {
                need.put("needPhoto", ((Map<?, ?>) reply.payload).get("url"));
            }
            return reply;
        });
        s.on("1025/02", s.upload("needBiddingImages", "needBiddingId"));
        s.on("1025/03", s.upload("complaintImages", "complainId"));
    }

    /** 1019/02: a need from a known user, stored as sent; answers {needId}. */
    private static StandInServer.Reply postNeed(StandInServer s, Map<String, Object> msg) {
        Map<String, Object> cls = one(s, "dictionary", "paramCode", msg.get("paramCode"));
        if (one(s, "users", "id", msg.get("customId")) == null) {
            return StandInServer.fail("101902", "用户不存在");
        }
        Map<String, Object> row = new LinkedHashMap<>(msg);
        String id = s.newId();
        row.put("id", id);
        row.put("needId", id);
        row.put("paramNames", cls == null ? "" : cls.get("paramName"));
        row.put("needStatus", "竞标中");
        row.put("remainingTime", "剩余7天");
        row.put("createTime", now());
        row.put("needPhoto", "");
        s.table("needs").add(row);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("needId", id);
        return StandInServer.ok(answer);
    }

    /** 1020: the needs of a class, newest first; CZMA 01 all, 02 the user's own, 03 the ones the user bid on. */
    private static StandInServer.Reply listNeeds(StandInServer s, Map<String, Object> msg) {
        String user = StandInServer.str(msg.get("userID"));
        String czma = StandInServer.str(msg.get("CZMA"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> need : s.select("needs", msg, "paramCode")) {
            boolean mine = user.equals(StandInServer.str(need.get("customId")));
            boolean bid = false;
            for (Map<String, Object> b : s.table("needBiddings")) {
                bid |= user.equals(StandInServer.str(b.get("customId")))
                        && StandInServer.str(need.get("id")).equals(StandInServer.str(b.get("needId")));
            }
            if ("02".equals(czma) ? mine : "03".equals(czma) ? bid : true) {
                found.add(need);
            }
        }
        Collections.reverse(found);
        return StandInServer.ok(StandInServer.page(found, msg));
    }

    /** 1023: one bid per user on a known need; answers {needBiddingId}. */
    private static StandInServer.Reply bid(StandInServer s, Map<String, Object> msg) {
        Map<String, Object> user = one(s, "users", "id", msg.get("userID"));
        if (user == null || one(s, "needs", "id", msg.get("needId")) == null) {
            return StandInServer.fail("102301", "需求或用户不存在");
        }
        for (Map<String, Object> b : s.select("needBiddings", msg, "needId")) {
            if (StandInServer.str(b.get("customId")).equals(StandInServer.str(msg.get("userID")))) {
                return StandInServer.fail("102302", "您已竞标过此需求");
            }
        }
        Map<String, Object> row = new LinkedHashMap<>(msg);
        String id = s.newId();
        row.put("id", id);
        row.put("needBiddingId", id);
        row.put("customId", msg.get("userID"));
        row.put("customName", user.get("customName"));
        row.put("customeHeadUrl", user.get("customeHeadUrl"));
        row.put("needBiddingTime", now());
        row.put("label", Collections.singletonList(Collections.singletonMap("paramName", user.get("paramName"))));
        s.table("needBiddings").add(row);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("needBiddingId", id);
        return StandInServer.ok(answer);
    }

    /** 1022: the user withdraws a bid of their own. */
    private static StandInServer.Reply withdraw(StandInServer s, Map<String, Object> msg) {
        Map<String, Object> b = one(s, "needBiddings", "id", msg.get("needBiddingId"));
        if (b == null || !StandInServer.str(b.get("customId")).equals(StandInServer.str(msg.get("userID")))) {
            return StandInServer.fail("102201", "只能退出自己的竞标");
        }
        s.table("needBiddings").remove(b);
        return StandInServer.ok(null);
    }

    private static Map<String, Object> one(StandInServer s, String table, String field, Object value) {
        for (Map<String, Object> row : s.table(table)) {
            if (StandInServer.str(row.get(field)).equals(StandInServer.str(value))) {
                return row;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
