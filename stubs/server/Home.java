/* Stand-in server (see StandInServer): the codes of the home screens. */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

class Home {

    static void register(final StandInServer s) {
        s.on("1003", s.list("banners", "villageId", "bannerType"));
        s.on("1028", s.insert("inspections", "sheetInspectId"));
        s.on("1025/04", s.upload("inspectionImages", "sheetInspectId"));
        s.on("1090", new StandInServer.Handler() {
            @Override
            public StandInServer.Reply handle(Map<String, Object> msg, StandInServer.Upload upload) {
                long newest = ((Number) msg.get("currVersion")).longValue();
                Object link = null;
                for (Map<String, Object> row : s.table("appVersions")) {
                    long code = ((Number) row.get("versionCode")).longValue();
                    if (code > newest) {
                        newest = code;
                        link = row.get("linkAddress");
                    }
                }
                if (link == null) {
                    return StandInServer.fail("109001", "已是最新版本");
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("linkAddress", link);
                return StandInServer.ok(answer);
            }
        });
    }
}
