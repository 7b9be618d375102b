// Stand-in for the app's server (replacement server, not the real one): recommendation demands and letters.
package me.tallaro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class LetterApi extends Server.Group {

    @Override
    String[] routes() {
        List<String> l = new ArrayList<String>();
        for (String m : new String[]{"sendDemand", "companyDemands", "delDemand", "reviceDemands", "getShareUrl",
                "openRecommendateion", "sendRecommendateions", "reviceRecommendationBody", "delRecommendateion"}) {
            l.add("RecommendationService." + m + "/v1");
        }
        return l.toArray(new String[0]);
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        long cid = r.companyId();
        long now = System.currentTimeMillis();
        String m = key.substring(key.indexOf('.') + 1).replaceAll("/v\\d+$", "");
        if (m.equals("sendDemand")) {
            JsonObject u = st.first("users", "phone", r.s("phone"));
            JsonObject d = st.insert("demands", r.put(Req.o("companyId", cid, "companyName", Req.str(r.company(), "companyName"),
                    "createUserId", r.userId(), "userId", Req.num(u, "id"), "hasOver", false, "isCompanyDelete", false,
                    "isPersonDelete", false, "version", 1, "gmtCreate", now, "gmtModified", now),
                    "name", "phone", "depId", "depName", "recommentType"));
            NewsApi.notify(st, r.userId(), cid, "RecommendationDemand", Req.num(d, "id"),
                    Req.o("title4", "已向" + r.s("name") + "发起推荐信索要"));
            return invite(r, d);
        } else if (m.equals("getShareUrl")) {
            return invite(r, demand(r, r.l("demandId")));
        } else if (m.equals("companyDemands")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject d : Req.newest(st.where("demands", "companyId", cid, "isCompanyDelete", false), "gmtCreate")) {
                boolean over = !st.where("demandLetters", "demandId", Req.num(d, "id")).isEmpty();
                d.addProperty("hasOver", over);
                if ((r.i("isOver") == 0 || (r.i("isOver") == 1) == over) && (Req.has(Req.str(d, "name"), r.s("searchKey"))
                        || Req.has(Req.str(d, "phone"), r.s("searchKey")))) {
                    l.add(d);
                }
            }
            return Req.res(r.page(l));
        } else if (m.equals("delDemand")) {
            demand(r, r.l("demandId")).addProperty("isCompanyDelete", true);
            return Req.res(true);
        } else if (m.equals("reviceDemands")) {
            demand(r, r.l("demandId"));
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject x : st.where("demandLetters", "demandId", r.l("demandId"))) {
                JsonObject v = Req.copy(x);
                v.addProperty("recommendateionId", Req.num(x, "id"));
                l.add(v);
            }
            return Req.res(r.page(l));
        } else if (m.equals("openRecommendateion")) {
            JsonObject e = st.get("employees", r.l("empId"));
            JsonObject dep = st.get("departments", r.l("depId"));
            JsonObject c = r.company();
            JsonObject x = st.insert("letters", r.put(Req.o("companyId", cid, "companyName", Req.str(c, "companyName"), "createUserId",
                    r.userId(), "recommenUserId", r.userId(), "recommendationName", r.myName(), "recommenCompanyName",
                    Req.str(c, "companyName"), "recommendationPhone", Req.str(r.user(), "phone"), "uuid",
                    UUID.randomUUID().toString(), "realName", r.s("name"), "userPhone", r.s("phone"), "departmentId",
                    r.l("depId"), "departmentName", dep == null ? r.s("depName") : Req.str(dep, "departmentName"),
                    "recommentType", "COMPANY", "recommendationType", "COMPANY", "isAccept", false, "isClose", false,
                    "isCompanyDelete", false, "isPersonDelete", false, "recommenTime", now, "gmtCreate", now,
                    "gmtModified", now, "provinceName", Req.str(c, "provinceName"), "cityName", Req.str(c, "cityName"),
                    "countyName", Req.str(c, "countyName"), "address", Req.str(c, "address"), "relationShip", "同事"),
                    "name", "phone", "identity", "depId", "depName", "startTime", "endTime", "emts", "content", "userId",
                    "empId", "starNum", "selfDescription"));
            // the letter's overall grade: the mean of its graded items
            int graded = 0;
            long stars = 0;
            for (JsonElement t : Req.arr(r.s("emts"))) {
                for (JsonElement i : Req.arr(String.valueOf(t.getAsJsonObject().get("items")))) {
                    long score = Req.num(i.getAsJsonObject(), "score");
                    stars += score;
                    graded += score > 0 ? 1 : 0;
                }
            }
            if (graded > 0) {
                x.addProperty("starNum", Math.round((float) stars / graded));
            }
            if (e != null) {
                e.addProperty("isEvaluate", true);
            }
            return Req.res(true);
        } else if (m.equals("sendRecommendateions")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject x : Req.newest(st.where("letters", "companyId", cid, "isCompanyDelete", false), "gmtCreate")) {
                if (Req.has(Req.str(x, "realName"), r.s("searchKey")) || Req.has(Req.str(x, "userPhone"), r.s("searchKey"))) {
                    JsonObject v = Req.copy(x);
                    v.addProperty("startTime", Req.time(Req.str(x, "startTime")));
                    v.addProperty("endTime", Req.time(Req.str(x, "endTime")));
                    l.add(v);
                }
            }
            return Req.res(r.page(l));
        } else if (m.equals("delRecommendateion")) {
            JsonObject x = st.get("letters", r.l("recommendateionId"));
            if (x == null || Req.num(x, "companyId") != cid) {
                throw Req.fail("1000", "推荐信不存在");
            }
            x.addProperty("isCompanyDelete", true);
            return Req.res(true);
        } else {
            JsonObject x = r.l("reviceId") > 0 ? st.get("demandLetters", r.l("reviceId"))
                    : r.l("recommendateionId") > 0 ? st.get("letters", r.l("recommendateionId")) : st.first("letters", "uuid", r.s("uuid"));
            if (x == null) {
                throw Req.fail("1000", "推荐信不存在");
            }
            JsonObject v = Req.copy(x);
            v.add("estimateDetail", Req.arr(Req.str(x, "emts")));
            if (!v.has("postion")) {
                v.addProperty("postion", Req.str(x, "identity"));
            }
            v.addProperty("startTime", String.valueOf(Req.time(Req.str(x, "startTime"))));
            v.addProperty("endTime", String.valueOf(Req.time(Req.str(x, "endTime"))));
            return v;
        }
    }

    private static JsonObject demand(Req r, long id) {
        JsonObject d = r.store.get("demands", id);
        if (d == null || Req.num(d, "companyId") != r.companyId()) {
            throw Req.fail("1000", "记录不存在");
        }
        return d;
    }

    /** InviteRefferEntity: the share card and the text message pointing at the demand page. */
    private static JsonObject invite(Req r, JsonObject d) {
        String url = r.base + "/h5/demand/" + Req.num(d, "id");
        String company = Req.str(d, "companyName");
        return Req.o("shareCenter", Req.o("title", company + "邀请您写一封推荐信", "remark",
                Req.str(d, "name") + "正在申请" + company + "的职位，需要您的推荐", "url", url, "images", ""),
                "smsTemplate", "【推荐信】" + Req.str(d, "name") + "正在申请" + company + "的职位，请您为其写一封推荐信：" + url);
    }

    /** The page behind the share URL (static text of the demand), or null. */
    static String demandPage(Store st, String id) {
        JsonObject d = id.matches("\\d+") ? st.get("demands", Long.parseLong(id)) : null;
        if (d == null) {
            return null;
        }
        return "<h3>" + Req.str(d, "companyName") + "邀请您写一封推荐信</h3><p>被推荐人：" + Req.str(d, "name")
                + "</p><p>部门：" + Req.str(d, "depName") + "</p>";
    }
}
