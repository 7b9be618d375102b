// Stand-in for the app's server (replacement server, not the real one): mission statistics, calendar and evaluations, computed from the missions.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class StatsApi extends Server.Group {
    static final String[] STATES = {"total", "accept", "ing", "confirm", "over", "close"};

    @Override
    String[] routes() {
        return new String[]{"MissionCountService.dayCountMissions/v1", "MissionCountService.pointDays/v1",
                "MissionCountService.poolCountMissions/v1", "MissionCountService.poolCountMissionsList/v1",
                "MissionEvaluateService.waitEvaluateMissions/v1", "MissionEvaluateService.evaluateMissions/v1",
                "MissionEvaluateService.mySelfEvaluateMissions/v1", "MissionEvaluateService.personEvlauteCount/v1",
                "MissionEvaluateService.exectorEvaluatePage/v1", "MissionEvaluateService.executorEvaluate/v1",
                "MissionEvaluateService.senderEvaluatePage/v1", "MissionEvaluateService.senderEvaluate/v1"};
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        long uid = r.userId();
        String m = key.substring(key.indexOf('.') + 1).replaceAll("/v\\d+$", "");
        if (m.equals("dayCountMissions") || m.equals("pointDays")) {
            Set<Long> users = subject(r, r.s("type"), r.l("typeId"));
            JsonObject out = who(r, r.s("type"), r.l("typeId"));
            long from;
            long to;
            Calendar c = Calendar.getInstance();
            if (m.equals("pointDays")) {
                c.clear();
                c.set(r.i("year"), r.i("month") - 1, 1);
                from = c.getTimeInMillis();
            } else {
                from = Req.time(r.s("day"));
                List<JsonObject> sent = sent(st, r.companyId(), users, from, from + 86400000L);
                List<JsonObject> exec = executed(st, r.companyId(), users, from, from + 86400000L);
                out.add("sendMissions", Store.array(items(st, sent)));
                out.add("executorMissions", Store.array(execItems(st, exec)));
                out.addProperty("sendMissionNum", String.valueOf(sent.size()));
                out.addProperty("executorMissionNum", exec.size());
                c.setTimeInMillis(from);
                c.set(Calendar.DAY_OF_MONTH, 1);
                from = c.getTimeInMillis();
            }
            if (m.equals("pointDays") || r.b("hasPointDays")) {
                JsonArray days = new JsonArray();
                JsonArray execDays = new JsonArray();
                int month = c.get(Calendar.MONTH);
                while (c.get(Calendar.MONTH) == month) {
                    long d = c.getTimeInMillis();
                    if (!sent(st, r.companyId(), users, d, d + 86400000L).isEmpty()) {
                        days.add(Req.day(d));
                    }
                    if (!executed(st, r.companyId(), users, d, d + 86400000L).isEmpty()) {
                        execDays.add(Req.day(d));
                    }
                    c.add(Calendar.DAY_OF_MONTH, 1);
                }
                out.add("pointDays", days);
                out.add("executorPointDays", execDays);
            }
            return out;
        } else if (m.equals("poolCountMissions")) {
            long from = Req.time(r.s("startDay"));
            long to = Req.time(r.s("endDay"));
            JsonObject out = who(r, r.s("type"), r.l("typeId"));
            Set<Long> users = subject(r, r.s("type"), r.l("typeId"));
            List<JsonObject> sent = sent(st, r.companyId(), users, from, to);
            List<JsonObject> exec = executed(st, r.companyId(), users, from, to);
            // the rows of the breakdown (the app opens them as departments for the boss's own scope, else as
            // users): the top departments for the boss, else the people of the department
            List<Object[]> groups = new ArrayList<Object[]>();
            String degree = out.get("degree").getAsString();
            if (r.s("type").isEmpty() && degree.equals("BOSS")) {
                for (JsonObject d : st.where("departments", "companyId", r.companyId(), "parentId", 0)) {
                    groups.add(new Object[]{Req.num(d, "id"), Req.str(d, "departmentName"), OrgApi.people(st, r.companyId(), Req.num(d, "id"))});
                }
            } else if (!r.s("type").equals("USER") && !degree.equals("EMP")) {
                long dep = r.s("type").equals("DEP") ? r.l("typeId") : Req.num(r.me(), "departmentId");
                for (long u : OrgApi.people(st, r.companyId(), dep)) {
                    Set<Long> one = new HashSet<Long>();
                    one.add(u);
                    groups.add(new Object[]{u, Req.str(MissionApi.emp(r, u), "userName"), one});
                }
            }
            for (String s : STATES) {
                String up = s.toUpperCase();
                out.addProperty(s + "Mission", filter(sent, "status", up).size());
                out.addProperty(s + "ExecutorMission", filter(exec, "executorStatus", up).size());
                JsonArray list = new JsonArray();
                for (Object[] g : groups) {
                    @SuppressWarnings("unchecked")
                    Set<Long> gu = (Set<Long>) g[2];
                    list.add(Req.o("id", g[0], "name", g[1], "count", filter(sent(st, r.companyId(), gu, from, to), "status", up).size()));
                }
                out.add(s + "MissionList", list);
            }
            return out;
        } else if (m.equals("poolCountMissionsList")) {
            Set<Long> users = subject(r, r.s("type"), r.l("typeId"));
            long from = Req.time(r.s("startDay"));
            long to = Req.time(r.s("endDay"));
            String status = r.s("status").isEmpty() ? "ALL" : r.s("status");
            List<JsonObject> l = new ArrayList<JsonObject>();
            if (r.s("statusType").equals("EXECUTOR")) {
                l = execItems(st, filter(executed(st, r.companyId(), users, from, to), "executorStatus", status));
            } else {
                l = items(st, filter(sent(st, r.companyId(), users, from, to), "status", status));
            }
            return Req.res(r.page(Req.newest(l, "missStartTime")));
        } else if (m.equals("waitEvaluateMissions") || m.equals("evaluateMissions")) {
            // SEND: my finished missions, by whether I evaluated them; EXECUTOR: my executor rows (id = executor
            // id) of finished missions, waiting while I have not evaluated myself, evaluated once the sender has
            boolean done = m.equals("evaluateMissions");
            List<JsonObject> l = new ArrayList<JsonObject>();
            if (r.s("type").equals("EXECUTOR")) {
                for (JsonObject ex : st.where("executors", "executorUserId", uid)) {
                    JsonObject ms = st.get("missions", Req.num(ex, "missionId"));
                    if (Req.num(ms, "companyId") == r.companyId() && Req.str(ms, "status").equals("OVER")
                            && (done ? Req.bool(ms, "hasEvaluate") : !Req.bool(ex, "hasEvaluateSelf"))) {
                        l.add(evalItem(st, ms, Req.num(ex, "id")));
                    }
                }
            } else {
                for (JsonObject ms : st.where("missions", "createUserId", uid, "companyId", r.companyId(), "status", "OVER")) {
                    if (Req.bool(ms, "hasEvaluate") == done) {
                        l.add(evalItem(st, ms, Req.num(ms, "id")));
                    }
                }
            }
            return Req.res(r.page(Req.newest(l, done ? "evaluateTime" : "statusTime")));
        } else if (m.equals("mySelfEvaluateMissions")) {
            // evaluations of me, by me, and my executors' self-evaluations on my missions
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject e : st.all("missionEvals")) {
                JsonObject ms = st.get("missions", Req.num(e, "missionId"));
                if (Req.num(e, "toUserId") == uid || Req.num(e, "fromUserId") == uid || Req.num(ms, "createUserId") == uid) {
                    rows.add(e);
                }
            }
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject e : evals(r, rows)) {
                if (Req.has(Req.str(e, "missionTitle"), r.s("serachText"))) {
                    l.add(e);
                }
            }
            return Req.res(r.page(l));
        } else if (m.equals("personEvlauteCount")) {
            JsonObject emp = r.l("findEmpId") > 0 ? st.get("employees", r.l("findEmpId")) : r.me();
            List<JsonObject> l = evals(r, st.where("missionEvals", "toUserId", Req.num(emp, "empUserId"), "kind", "MISSION"));
            double sum = 0;
            for (JsonObject e : l) {
                sum += Req.num(e, "star");
            }
            JsonObject me = r.me();
            return Req.o("totalNum", l.size(), "avgStart", l.isEmpty() ? 0 : sum / l.size(), "degree", degree(r, uid),
                    "depId", Req.num(me, "departmentId"), "depName", Req.str(me, "departmentName"), "evaluates", Store.array(l));
        } else if (m.equals("exectorEvaluatePage")) {
            return Req.res(temps(st, "SELF"));
        } else if (m.equals("senderEvaluatePage")) {
            JsonObject ms = MissionApi.mission(r, r.l("missionId"));
            JsonArray people = new JsonArray();
            for (JsonObject ex : st.where("executors", "missionId", Req.num(ms, "id"))) {
                people.add(Req.o("userId", Req.num(ex, "executorUserId"), "name", Req.str(ex, "executorUserName")));
            }
            return Req.o("executors", people, "temp", temps(st, "SEND"));
        } else if (m.equals("senderEvaluate")) {
            JsonObject ms = MissionApi.mission(r, r.l("missionId"));
            MissionApi.creator(r, ms);
            if (Req.bool(ms, "hasEvaluate")) {
                throw Req.fail("1000", "该任务已评价");
            }
            for (JsonElement e : Req.arr(r.s("evaluates"))) {
                saveEval(r, ms, e.getAsJsonObject(), "MISSION", r.l("evaluateStar"));
            }
            ms.addProperty("hasEvaluate", true);
            ms.addProperty("evaluateTime", System.currentTimeMillis());
            ms.addProperty("evaluateStar", Math.round(Double.parseDouble(r.s("evaluateStar").isEmpty() ? "0" : r.s("evaluateStar"))));
            ms.addProperty("evaluateContent", r.s("evaluateContent"));
            MissionApi.log(r, Req.num(ms, "id"), r.myName() + "评价了任务");
            return Req.res(true);
        } else {
            JsonObject ms = MissionApi.mission(r, r.l("missionId"));
            JsonObject ex = st.first("executors", "missionId", Req.num(ms, "id"), "executorUserId", uid);
            if (ex == null) {
                throw Req.fail("1000", "您不是该任务的执行人");
            }
            if (Req.bool(ex, "hasEvaluateSelf")) {
                throw Req.fail("1000", "您已评价过该任务");
            }
            JsonElement ev = Req.parse(r.s("evaluates"));
            JsonObject one = ev.isJsonArray() && ev.getAsJsonArray().size() > 0 ? ev.getAsJsonArray().get(0).getAsJsonObject()
                    : ev.isJsonObject() ? ev.getAsJsonObject() : Req.o("userId", uid, "eval", r.s("evaluates"));
            one.addProperty("userId", uid);
            saveEval(r, ms, one, "MISSIONSELF", 0);
            ex.addProperty("hasEvaluateSelf", true);
            MissionApi.log(r, Req.num(ms, "id"), r.myName() + "提交了自评");
            return Req.res(true);
        }
    }

    /** A finished mission as FlowWaitEvaluateEntity / FlowTaskEvaluateEntity, with the id the detail opens by. */
    private static JsonObject evalItem(Store st, JsonObject ms, long id) {
        JsonObject v = Req.copy(ms);
        v.addProperty("id", id);
        v.addProperty("missionId", Req.num(ms, "id"));
        v.addProperty("executorsNum", st.where("executors", "missionId", Req.num(ms, "id")).size());
        return v;
    }

    /** Evaluation templates of one kind (SEND / SELF) from the seed data. */
    static JsonArray temps(Store st, String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject t : st.where("missionTemps", "kind", kind)) {
            JsonObject v = Req.copy(t);
            v.remove("id");
            v.remove("kind");
            a.add(v);
        }
        return a;
    }

    private static void saveEval(Req r, JsonObject ms, JsonObject e, String kind, long star) {
        JsonElement ev = e.get("eval");
        if (ev != null && ev.isJsonPrimitive()) {
            ev = Req.parse(ev.getAsString());
        }
        JsonArray detail = ev == null || ev.isJsonNull() ? new JsonArray() : ev.isJsonArray() ? ev.getAsJsonArray() : new JsonArray();
        if (ev != null && ev.isJsonObject()) {
            detail.add(ev);
        }
        // a person's star: the mean of the template items' scores (the stars given), else the mission's star
        int n = 0;
        long sum = 0;
        for (JsonElement t : detail) {
            JsonArray items = t.getAsJsonObject().getAsJsonArray("items");
            for (int i = 0; items != null && i < items.size(); i++) {
                sum += Req.num(items.get(i).getAsJsonObject(), "score");
                n++;
            }
        }
        r.store.insert("missionEvals", Req.o("missionId", Req.num(ms, "id"), "fromUserId", r.userId(),
                "fromName", r.myName(), "toUserId", Req.num(e, "userId"), "name", Req.str(e, "name"), "kind", kind,
                "star", n > 0 ? Math.round((double) sum / n) : star, "content", Req.str(e, "content"),
                "eval", detail.toString(), "evaluateTime", System.currentTimeMillis()));
    }

    /** FlowPersonEvaluateEntity rows of the caller's company, newest first; id = the mission's id. */
    private static List<JsonObject> evals(Req r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject e : Req.newest(rows, "evaluateTime")) {
            JsonObject ms = r.store.get("missions", Req.num(e, "missionId"));
            if (Req.num(ms, "companyId") != r.companyId()) {
                continue;
            }
            long toUserId = Req.num(e, "toUserId");
            JsonObject ex = r.store.first("executors", "missionId", Req.num(ms, "id"), "executorUserId", toUserId);
            out.add(Req.o("id", Req.num(ms, "id"), "missionId", Req.num(ms, "id"), "missionTitle", Req.str(ms, "missionTitle"),
                    "missStartTime", Req.num(ms, "missStartTime"), "mainMission", Req.bool(ms, "mainMission"),
                    "pMissionId", Req.num(ms, "pMissionId"), "pMissionTitle", Req.str(ms, "pMissionTitle"),
                    "createUserId", Req.num(ms, "createUserId"), "createUserName", Req.str(ms, "createUserName"),
                    "toUserId", toUserId, "userId", Req.num(e, "fromUserId"), "name", Req.str(e, "name"),
                    "evaluateTime", Req.num(e, "evaluateTime"), "selfDescription", Req.str(e, "content"),
                    "star", Req.num(e, "star"), "avgStart", Req.num(e, "star"), "totalNum", 1,
                    "estimateDetail", Req.arr(Req.str(e, "eval")), "evaluateType", Req.str(e, "kind"),
                    "sourceType", Req.str(e, "kind"), "executorId", Req.num(ex, "id")));
        }
        return out;
    }

    /** BOSS = company owner, LEADER = leads a department, else EMP. */
    static String degree(Req r, long userId) {
        if (Req.num(r.company(), "ownerUserId") == userId) {
            return "BOSS";
        }
        JsonObject e = MissionApi.emp(r, userId);
        for (JsonObject d : r.store.where("departments", "companyId", r.companyId())) {
            if (e != null && OrgApi.csv(Req.str(d, "leaderIds")).contains(Req.num(e, "id"))) {
                return "LEADER";
            }
        }
        return "EMP";
    }

    /** The users a statistic covers: "" = me (my reach as boss/leader), USER = typeId, DEP = typeId's subtree. */
    static Set<Long> subject(Req r, String type, long typeId) {
        Set<Long> users = new HashSet<Long>();
        if (type.equals("USER")) {
            users.add(typeId);
        } else if (type.equals("DEP")) {
            users.addAll(OrgApi.people(r.store, r.companyId(), typeId));
        } else {
            String d = degree(r, r.userId());
            if (d.equals("BOSS")) {
                users.addAll(OrgApi.people(r.store, r.companyId(), 0));
            } else if (d.equals("LEADER")) {
                users.addAll(OrgApi.people(r.store, r.companyId(), Req.num(r.me(), "departmentId")));
            }
            users.add(r.userId());
        }
        return users;
    }

    private static JsonObject who(Req r, String type, long typeId) {
        if (type.equals("DEP")) {
            JsonObject d = r.store.get("departments", typeId);
            return Req.o("depId", typeId, "depName", Req.str(d, "departmentName"), "name", Req.str(d, "departmentName"), "degree", "LEADER");
        }
        long uid = type.equals("USER") ? typeId : r.userId();
        JsonObject e = MissionApi.emp(r, uid);
        return Req.o("depId", Req.num(e, "departmentId"), "depName", Req.str(e, "departmentName"), "name",
                Req.str(e, "userName"), "degree", degree(r, uid));
    }

    /** Missions sent by the users and running in [from,to). */
    private static List<JsonObject> sent(Store st, long companyId, Set<Long> users, long from, long to) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject ms : st.where("missions", "companyId", companyId)) {
            if (users.contains(Req.num(ms, "createUserId")) && active(ms, from, to)) {
                l.add(ms);
            }
        }
        return l;
    }

    /** Executor rows of the users whose mission runs in [from,to). */
    private static List<JsonObject> executed(Store st, long companyId, Set<Long> users, long from, long to) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject ex : st.all("executors")) {
            JsonObject ms = st.get("missions", Req.num(ex, "missionId"));
            if (users.contains(Req.num(ex, "executorUserId")) && Req.num(ms, "companyId") == companyId && active(ms, from, to)) {
                l.add(ex);
            }
        }
        return l;
    }

    private static boolean active(JsonObject ms, long from, long to) {
        long end = Math.max(Req.num(ms, "missEndTime"), Req.num(ms, "missStartTime"));
        return Req.num(ms, "missStartTime") < to && end >= from;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, String key, String status) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject o : rows) {
            if (status.equals("ALL") || status.equals("TOTAL") || Req.str(o, key).equals(status)) {
                l.add(o);
            }
        }
        return l;
    }

    private static List<JsonObject> items(Store st, List<JsonObject> missions) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject ms : missions) {
            l.add(MissionApi.item(st, ms));
        }
        return l;
    }

    /** MissionsEntity rows for executor rows: id = executor id. */
    private static List<JsonObject> execItems(Store st, List<JsonObject> executors) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject ex : executors) {
            JsonObject v = MissionApi.item(st, st.get("missions", Req.num(ex, "missionId")));
            v.addProperty("id", Req.num(ex, "id"));
            v.addProperty("executorStatus", Req.str(ex, "executorStatus"));
            v.addProperty("executorStatusTime", Req.num(ex, "executorStatusTime"));
            l.add(v);
        }
        return l;
    }
}
