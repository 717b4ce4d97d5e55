/* Stand-in server (see StandInServer): accounts — register (1001, new) and log in (1002). */
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Accounts {

    static void register(final StandInServer s) {
        s.on("1002", new StandInServer.Handler() {
            @Override
            public StandInServer.Reply handle(Map<String, Object> msg, StandInServer.Upload upload) {
                Map<String, Object> user = user(s, StandInServer.str(msg.get("memberName")));
                if (user == null || !user.get("password").equals(msg.get("password"))) {
                    return StandInServer.fail("100202", "用户名或密码错误");
                }
                return StandInServer.ok(withoutPassword(user));
            }
        });
        s.on("1001", new StandInServer.Handler() {
            @Override
            public StandInServer.Reply handle(Map<String, Object> msg, StandInServer.Upload upload) {
                String phone = StandInServer.str(msg.get("phoneNumber"));
                if (user(s, phone) != null) {
                    return StandInServer.fail("100101", "该手机号已注册");
                }
                List<Map<String, Object>> villages = s.table("villages");
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", s.newId());
                user.put("customName", msg.get("customName"));
                user.put("customePhone", phone);
                user.put("password", msg.get("password"));
                user.put("recommendPhone", msg.get("recommendPhone"));
                user.put("customGenre", 0);
                user.put("villageId", villages.isEmpty() ? "" : villages.get(0).get("villageId"));
                s.table("users").add(user);
                return StandInServer.ok(withoutPassword(user));
            }
        });
    }

    static Map<String, Object> user(StandInServer s, String phone) {
        for (Map<String, Object> user : s.table("users")) {
            if (phone.equals(user.get("customePhone"))) {
                return user;
            }
        }
        return null;
    }

    static Map<String, Object> withoutPassword(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }
}
