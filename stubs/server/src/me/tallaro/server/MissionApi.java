// Stand-in for the app's server (replacement server, not the real one): missions and their side records.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MissionApi extends Server.Group {
    static final String[] MISSION_KEYS = {"missionTitle", "missionDesc", "fileName", "fileUrl", "callType", "rank",
            "mainMission", "pMissionId", "pMissionTitle", "missionIndex", "missionBenchmark", "missionGuide",
            "missionCourse", "missionCourseRate", "hasCoures"};

    @Override
    String[] routes() {
        String[] ms = {"createMission/v2", "editMission/v2", "mySendMissions", "myExecutorMissions", "myCopyMissions",
                "mySendMissionDetail", "myExecutorMissionDetail", "myCopyMissionDetail", "acceptExectorMission",
                "overExectorMission", "helpOverMission", "overSenderMission", "closeSenderMission", "exectors",
                "addExecutors", "addCopys", "getCMissions", "changeCreateMissionUser", "changeExecutorMissionUser",
                "applyDelayMission", "dealDelayMission", "delayMissions"};
        List<String> l = new ArrayList<String>();
        for (String m : ms) {
            l.add("MissionService." + (m.contains("/") ? m : m + "/v1"));
        }
        String[] more = {"MissionCourseService.courses/v1", "MissionCourseService.sendCourse/v1",
                "MissionCourseService.sendReplace/v1", "CompanyTaskLogService.pageTaskLog/v1",
                "CompanyTaskFileService.pageCompanyTaskFile/v1", "CompanyTaskFileService.saveCompanyTaskFile/v1",
                "CompanyTaskFileService.delCompanyTaskFile/v1"};
        for (String m : more) {
            l.add(m);
        }
        return l.toArray(new String[0]);
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        long uid = r.userId();
        long now = System.currentTimeMillis();
        String m = key.substring(key.indexOf('.') + 1).replaceAll("/v\\d+$", "");
        if (m.equals("createMission")) {
            JsonObject ms = r.put(new JsonObject(), MISSION_KEYS);
            JsonObject me = emp(r, uid);
            ms.addProperty("companyId", r.companyId());
            ms.addProperty("missEndTime", Req.time(r.s("missEndTime")));
            ms.addProperty("callTime", Req.time(r.s("callTime")));
            ms.addProperty("missStartTime", now);
            ms.addProperty("gmtCreate", now);
            ms.addProperty("createUserId", uid);
            ms.addProperty("createUserName", r.myName());
            ms.addProperty("createUserDepId", Req.num(me, "departmentId"));
            ms.addProperty("createUserDepName", Req.str(me, "departmentName"));
            ms.addProperty("status", "ACCEPT");
            ms.addProperty("statusTime", now);
            ms.addProperty("hasEvaluate", false);
            ms.addProperty("version", 1);
            st.insert("missions", ms);
            addPeople(r, ms, Req.arr(r.s("executors")), Req.arr(r.s("copys")));
            log(r, Req.num(ms, "id"), r.myName() + "创建了任务");
            return Req.res(Req.num(ms, "id"));
        }
        if (m.equals("mySendMissions") || m.equals("myExecutorMissions") || m.equals("myCopyMissions")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            String status = r.s("status");
            if (m.equals("myExecutorMissions")) {
                for (JsonObject ex : st.where("executors", "executorUserId", uid)) {
                    JsonObject ms = st.get("missions", Req.num(ex, "missionId"));
                    if (Req.num(ms, "companyId") == r.companyId() && match(ms, ex, status, r.s("searchKey"))) {
                        JsonObject v = item(st, ms);
                        v.addProperty("id", Req.num(ex, "id"));
                        v.addProperty("executorStatus", Req.str(ex, "executorStatus"));
                        v.addProperty("executorStatusTime", Req.num(ex, "executorStatusTime"));
                        out.add(v);
                    }
                }
            } else {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                if (m.equals("mySendMissions")) {
                    rows = st.where("missions", "createUserId", uid, "companyId", r.companyId());
                } else {
                    for (JsonObject c : st.where("copies", "userId", uid)) {
                        JsonObject ms = st.get("missions", Req.num(c, "missionId"));
                        if (Req.num(ms, "companyId") == r.companyId() && !rows.contains(ms)) {
                            rows.add(ms);
                        }
                    }
                }
                for (JsonObject ms : rows) {
                    if (match(ms, null, status, r.s("searchKey"))) {
                        out.add(item(st, ms));
                    }
                }
            }
            return Req.res(r.page(Req.newest(out, "missStartTime")));
        }
        if (m.equals("myExecutorMissionDetail")) {
            JsonObject ex = st.get("executors", r.l("exectorId"));
            if (ex == null) {
                throw Req.fail("1000", "任务不存在");
            }
            return detail(r, mission(r, Req.num(ex, "missionId")), ex);
        }
        if (m.equals("mySendMissionDetail") || m.equals("myCopyMissionDetail")) {
            JsonObject ms = mission(r, r.l("missionId"));
            return detail(r, ms, st.first("executors", "missionId", Req.num(ms, "id"), "executorUserId", uid));
        }
        if (m.equals("exectors")) {
            JsonObject ms = mission(r, r.l("missionId"));
            JsonArray un = new JsonArray();
            JsonArray over = new JsonArray();
            for (JsonObject ex : st.where("executors", "missionId", Req.num(ms, "id"))) {
                JsonObject v = Req.copy(ms);
                for (String k : ex.keySet()) {
                    v.add(k, ex.get(k));
                }
                v.remove("executors");
                v.remove("copys");
                v.addProperty("hasOnjob", emp(r, Req.num(ex, "executorUserId")) != null);
                v.addProperty("isCall", Req.num(ms, "callTime") > 0);
                (done(ex) ? over : un).add(v);
            }
            return Req.o("unOverExectors", un, "overExectors", over, "unOverExectorsNum", un.size(),
                    "overExectorsNum", over.size());
        }
        if (m.equals("getCMissions")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject c : st.where("missions", "pMissionId", r.l("missionId"))) {
                l.add(cMission(c));
            }
            return Req.res(r.page(l));
        }
        if (m.equals("courses")) {
            List<JsonObject> l = Req.newest(st.where("courses", "missionId", r.l("missionId")), "gmtCreate");
            return Req.o("totalItems", l.size(), "result", r.page(l));
        }
        if (m.equals("sendCourse")) {
            JsonObject ex = st.get("executors", r.l("executorId"));
            if (ex == null) {
                throw Req.fail("1000", "任务不存在");
            }
            if (Req.num(ex, "executorUserId") != uid) {
                throw Req.fail("1000", "只有执行人可以汇报");
            }
            JsonObject c = st.insert("courses", Req.o("missionId", Req.num(ex, "missionId"), "executorId", Req.num(ex, "id"),
                    "cureseUserId", uid, "cureseEmpId", Req.num(emp(r, uid), "id"), "cureseName", r.myName(),
                    "cureseContent", r.s("courseContent"), "hasReplace", false, "gmtCreate", now));
            log(r, Req.num(ex, "missionId"), r.myName() + "汇报了任务进展");
            JsonObject ms = st.get("missions", Req.num(ex, "missionId"));
            tell(r, ms, Req.num(ms, "createUserId"), "SEND", 0, r.myName() + "汇报了任务进展");
            return Req.res(Req.num(c, "id"));
        }
        if (m.equals("sendReplace")) {
            JsonObject c = st.get("courses", r.l("courseId"));
            if (c == null) {
                throw Req.fail("1000", "汇报不存在");
            }
            c.addProperty("hasReplace", true);
            c.addProperty("replaceUserId", uid);
            c.addProperty("replaceEmpId", Req.num(emp(r, uid), "id"));
            c.addProperty("replaceName", r.myName());
            c.addProperty("replaceContent", r.s("replaceContent"));
            log(r, Req.num(c, "missionId"), r.myName() + "回复了汇报");
            return Req.res(Req.num(c, "id"));
        }
        if (m.equals("pageTaskLog")) {
            return Req.res(r.page(Req.newest(st.where("logs", "taskId", r.l("taskId")), "gmtCreate")));
        }
        if (m.equals("pageCompanyTaskFile")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject f : Req.newest(st.where("taskFiles", "taskId", r.l("taskId")), "gmtCreate")) {
                JsonObject v = Req.copy(f);
                v.addProperty("canDelete", Req.num(f, "createUserId") == uid);
                l.add(v);
            }
            return Req.res(r.page(l));
        }
        if (m.equals("saveCompanyTaskFile")) {
            JsonObject f = st.insert("taskFiles", r.put(Req.o("createUserId", uid, "gmtCreate", now), "taskId",
                    "uploadUrl", "fileName", "fileJson", "createUser"));
            log(r, r.l("taskId"), r.myName() + "上传了文件" + r.s("fileName"));
            return Req.res(Req.num(f, "id"));
        }
        if (m.equals("delCompanyTaskFile")) {
            JsonObject f = st.get("taskFiles", r.l("id"));
            if (f == null || Req.num(f, "createUserId") != uid) {
                throw Req.fail("1000", "只能删除自己上传的文件");
            }
            st.delete("taskFiles", r.l("id"));
            log(r, Req.num(f, "taskId"), r.myName() + "删除了文件" + Req.str(f, "fileName"));
            return Req.res(true);
        }
        if (m.equals("delayMissions")) {
            return Req.res(r.page(Req.newest(st.where("delays", "missionId", r.l("missionId")), "gmtCreate")));
        }
        if (m.equals("dealDelayMission")) {
            JsonObject d = st.get("delays", r.l("applyId"));
            JsonObject ms = mission(r, Req.num(d, "missionId"));
            creator(r, ms);
            d.addProperty("applyResult", r.b("apply") ? "OK" : "NOT");
            d.addProperty("gmtModified", now);
            if (r.b("apply")) {
                ms.addProperty("missEndTime", Req.num(d, "delayTime"));
            }
            log(r, Req.num(ms, "id"), r.myName() + (r.b("apply") ? "同意了" : "拒绝了") + Req.str(d, "applyUserName") + "的延期申请");
            JsonObject ex = st.first("executors", "missionId", Req.num(ms, "id"), "executorUserId", Req.num(d, "applyUserId"));
            tell(r, ms, Req.num(d, "applyUserId"), "EXECUTOR", Req.num(ex, "id"), r.myName() + (r.b("apply") ? "同意了" : "拒绝了") + "您的延期申请");
            return Req.res(true);
        }
        // the rest act on one mission given by missionId
        JsonObject ms = mission(r, m.equals("changeExecutorMissionUser")
                ? Req.num(st.get("executors", r.l("executorId")), "missionId") : r.l("missionId"));
        long mid = Req.num(ms, "id");
        JsonObject mine = st.first("executors", "missionId", mid, "executorUserId", uid);
        // a closed task is never reopened nor changed
        if (Req.str(ms, "status").equals("CLOSE")) {
            throw Req.fail("1000", "任务已关闭");
        }
        if (m.equals("editMission")) {
            creator(r, ms);
            r.put(ms, "missionDesc", "rank", "callType", "fileName", "fileUrl", "missionIndex", "missionBenchmark",
                    "missionGuide", "missionCourse", "missionCourseRate", "hasCoures");
            if (r.form.containsKey("callTime")) {
                ms.addProperty("callTime", Req.time(r.s("callTime")));
            }
            if (r.b("newMissEndTime")) {
                ms.addProperty("missEndTime", Req.time(r.s("missEndTime")));
            }
            addPeople(r, ms, r.b("newExectors") ? Req.arr(r.s("executors")) : new JsonArray(),
                    r.b("newCopys") ? Req.arr(r.s("copys")) : new JsonArray());
            ms.addProperty("version", Req.num(ms, "version") + 1);
            log(r, mid, r.myName() + "编辑了任务");
        } else if (m.equals("acceptExectorMission")) {
            if (mine == null || !Req.str(mine, "executorStatus").equals("ACCEPT")) {
                throw Req.fail("1000", "任务状态已变化");
            }
            status(mine, "executorStatus", "ING");
            if (Req.str(ms, "status").equals("ACCEPT")) {
                status(ms, "status", "ING");
            }
            log(r, mid, r.myName() + "接受了任务");
            tell(r, ms, Req.num(ms, "createUserId"), "SEND", 0, r.myName() + "接受了任务");
        } else if (m.equals("overExectorMission") || m.equals("helpOverMission")) {
            JsonObject ex = mine;
            if (m.equals("helpOverMission")) {
                creator(r, ms);
                ex = st.first("executors", "missionId", mid, "executorUserId", r.l("userId"));
            }
            if (ex == null) {
                throw Req.fail("1000", "执行人不存在");
            }
            status(ex, "executorStatus", "CONFIRM");
            boolean all = true;
            for (JsonObject e : st.where("executors", "missionId", mid)) {
                all &= Req.str(e, "executorStatus").equals("CONFIRM");
            }
            if (all) {
                status(ms, "status", "CONFIRM");
            }
            String who = Req.str(ex, "executorUserName");
            log(r, mid, m.equals("helpOverMission") ? r.myName() + "代" + who + "完成了任务" : who + "完成了任务");
            tell(r, ms, Req.num(ms, "createUserId"), "SEND", 0, who + "完成了任务");
        } else if (m.equals("overSenderMission") || m.equals("closeSenderMission")) {
            creator(r, ms);
            String s = m.equals("overSenderMission") ? "OVER" : "CLOSE";
            status(ms, "status", s);
            for (JsonObject e : st.where("executors", "missionId", mid)) {
                // closing keeps what each executor had done
                e.addProperty("doneBeforeClose", done(e));
                status(e, "executorStatus", s);
                tell(r, ms, Req.num(e, "executorUserId"), "EXECUTOR", Req.num(e, "id"),
                        r.myName() + (s.equals("OVER") ? "确认完成了任务" : "关闭了任务"));
            }
            log(r, mid, r.myName() + (s.equals("OVER") ? "确认完成了任务" : "关闭了任务"));
        } else if (m.equals("addExecutors") || m.equals("addCopys")) {
            boolean e = m.equals("addExecutors");
            addPeople(r, ms, e ? Req.arr(r.s("executors")) : new JsonArray(), e ? new JsonArray() : Req.arr(r.s("copys")));
            log(r, mid, r.myName() + (e ? "添加了执行人" : "添加了抄送人"));
        } else if (m.equals("changeCreateMissionUser")) {
            creator(r, ms);
            JsonObject to = colleague(r, r.l("empId"));
            ms.addProperty("createUserId", Req.num(to, "empUserId"));
            ms.addProperty("createUserName", Req.str(to, "userName"));
            ms.addProperty("createUserDepId", Req.num(to, "departmentId"));
            ms.addProperty("createUserDepName", Req.str(to, "departmentName"));
            log(r, mid, r.myName() + "将任务转交给" + Req.str(to, "userName"));
            tell(r, ms, Req.num(to, "empUserId"), "SEND", 0, r.myName() + "将任务转交给您");
        } else if (m.equals("changeExecutorMissionUser")) {
            JsonObject ex = st.get("executors", r.l("executorId"));
            JsonObject to = colleague(r, r.l("empId"));
            String from = Req.str(ex, "executorUserName");
            person(ex, to);
            log(r, mid, from + "的任务转交给" + Req.str(to, "userName"));
            tell(r, ms, Req.num(to, "empUserId"), "EXECUTOR", Req.num(ex, "id"), r.myName() + "将任务转交给您");
        } else if (m.equals("applyDelayMission")) {
            if (mine == null) {
                throw Req.fail("1000", "您不是该任务的执行人");
            }
            st.insert("delays", Req.o("missionId", mid, "missionCreateUserId", Req.num(ms, "createUserId"),
                    "missionTitle", Req.str(ms, "missionTitle"), "missionCreateUserName", Req.str(ms, "createUserName"),
                    "applyResult", "ING", "applyUserId", uid, "applyUserName", r.myName(), "gmtCreate", now,
                    "gmtModified", now, "version", 1, "applyCount", r.s("applyCount"), "delayTime", Req.time(r.s("delayTime"))));
            log(r, mid, r.myName() + "申请延期至" + r.s("delayTime"));
            tell(r, ms, Req.num(ms, "createUserId"), "SEND", 0, r.myName() + "申请延期");
        }
        return Req.res(true);
    }

    static JsonObject mission(Req r, long id) {
        JsonObject ms = r.store.get("missions", id);
        if (ms == null) {
            throw Req.fail("1000", "任务不存在");
        }
        return ms;
    }

    /** The on-job employee a task is handed to: someone else of the caller's company. */
    static JsonObject colleague(Req r, long empId) {
        JsonObject to = r.store.get("employees", empId);
        if (to == null || Req.num(to, "companyId") != r.companyId() || Req.num(to, "state") != 1) {
            throw Req.fail("1000", "请选择要转交的同事");
        }
        if (Req.num(to, "empUserId") == r.userId()) {
            throw Req.fail("1000", "不能转交给自己");
        }
        return to;
    }

    /** The executor has finished the task (also one who had before it was closed). */
    static boolean done(JsonObject ex) {
        String s = Req.str(ex, "executorStatus");
        return s.equals("CONFIRM") || s.equals("OVER") || Req.bool(ex, "doneBeforeClose");
    }

    static void creator(Req r, JsonObject ms) {
        if (Req.num(ms, "createUserId") != r.userId()) {
            throw Req.fail("1000", "只有任务发起人可以操作");
        }
    }

    static void status(JsonObject row, String key, String value) {
        row.addProperty(key, value);
        row.addProperty(key + "Time", System.currentTimeMillis());
    }

    /** On-job employee row of a user in the caller's company. */
    static JsonObject emp(Req r, long userId) {
        return r.store.first("employees", "companyId", r.companyId(), "empUserId", userId, "state", 1);
    }

    static void log(Req r, long taskId, String info) {
        // the app shows the author before the entry
        String who = r.myName();
        r.store.insert("logs", Req.o("taskId", taskId, "logInfo", info.startsWith(who) ? info.substring(who.length()) : info, "createUser", r.myName(),
                "createUserId", r.userId(), "gmtCreate", System.currentTimeMillis()));
    }

    /** A MISSION newpoint for one person about a mission. */
    static void tell(Req r, JsonObject ms, long toUserId, String userType, long executorId, String headline) {
        if (toUserId == r.userId()) {
            return;
        }
        NewsApi.notify(r.store, toUserId, r.companyId(), "MISSION", Req.num(ms, "id"), Req.o("title4", headline,
                "title5", Req.str(ms, "missionTitle"), "missionId", Req.num(ms, "id"), "executorId", executorId,
                "userType", userType));
    }

    private static void person(JsonObject ex, JsonObject to) {
        ex.addProperty("executorUserId", Req.num(to, "empUserId"));
        ex.addProperty("executorUserName", Req.str(to, "userName"));
        ex.addProperty("executorEmpId", Req.num(to, "id"));
        ex.addProperty("executorDepId", Req.num(to, "departmentId"));
        ex.addProperty("executorDepName", Req.str(to, "departmentName"));
        ex.addProperty("executorPhone", Req.str(to, "phone"));
    }

    /** Adds executor rows and copy rows from [{userId,name,depId,depName,empId}]; skips people already there. */
    static void addPeople(Req r, JsonObject ms, JsonArray executors, JsonArray copys) {
        Store st = r.store;
        long mid = Req.num(ms, "id");
        for (JsonElement e : executors) {
            JsonObject p = e.getAsJsonObject();
            if (st.first("executors", "missionId", mid, "executorUserId", Req.num(p, "userId")) != null) {
                continue;
            }
            JsonObject to = st.get("employees", Req.num(p, "empId"));
            JsonObject ex = Req.o("missionId", mid, "executorUserId", Req.num(p, "userId"), "executorUserName",
                    Req.str(p, "name"), "executorEmpId", Req.num(p, "empId"), "executorDepId", Req.num(p, "depId"),
                    "executorDepName", Req.str(p, "depName"), "executorPhone", Req.str(to, "phone"),
                    "hasEvaluateSelf", false, "gmtCreate", System.currentTimeMillis());
            status(ex, "executorStatus", "ACCEPT");
            st.insert("executors", ex);
            if (Req.str(ms, "status").equals("CONFIRM")) {
                status(ms, "status", "ING");
            }
            tell(r, ms, Req.num(p, "userId"), "EXECUTOR", Req.num(ex, "id"), r.myName() + "给您分配了任务");
        }
        for (JsonElement e : copys) {
            JsonObject p = e.getAsJsonObject();
            if (st.first("copies", "missionId", mid, "userId", Req.num(p, "userId")) == null) {
                st.insert("copies", Req.o("missionId", mid, "userId", Req.num(p, "userId"), "name", Req.str(p, "name"),
                        "depId", Req.num(p, "depId"), "depName", Req.str(p, "depName"), "empId", Req.num(p, "empId")));
                tell(r, ms, Req.num(p, "userId"), "COPY", 0, r.myName() + "抄送给您一个任务");
            }
        }
    }

    private static boolean match(JsonObject ms, JsonObject ex, String status, String search) {
        String s = ex != null ? Req.str(ex, "executorStatus") : Req.str(ms, "status");
        return (status.isEmpty() || status.equals("ALL") || status.equals(s)) && Req.has(Req.str(ms, "missionTitle"), search);
    }

    /** MissionsEntity keys of a mission row. */
    static JsonObject item(Store st, JsonObject ms) {
        StringBuilder ids = new StringBuilder();
        for (JsonObject e : st.where("executors", "missionId", Req.num(ms, "id"))) {
            ids.append(ids.length() > 0 ? "," : "").append(Req.num(e, "executorUserId"));
        }
        return Req.o("id", Req.num(ms, "id"), "missionId", Req.num(ms, "id"), "missionTitle", Req.str(ms, "missionTitle"),
                "status", Req.str(ms, "status"), "executorStatus", "", "createUserId", Req.num(ms, "createUserId"),
                "createUserName", Req.str(ms, "createUserName"), "executorIds", ids.toString(),
                "statusTime", Req.num(ms, "statusTime"), "missEndTime", Req.num(ms, "missEndTime"),
                "missStartTime", Req.num(ms, "missStartTime"),
                "delayApplyNum", st.where("delays", "missionId", Req.num(ms, "id"), "applyResult", "ING").size());
    }

    static JsonObject cMission(JsonObject c) {
        return Req.o("id", Req.num(c, "id"), "missionTitle", Req.str(c, "missionTitle"), "createUserId",
                Req.num(c, "createUserId"), "createUserName", Req.str(c, "createUserName"), "missEndTime",
                Req.num(c, "missEndTime"), "status", Req.str(c, "status"));
    }

    /** TaskMySendDetailEntity for the viewer (ex = the viewer's executor row or null). */
    private static JsonObject detail(Req r, JsonObject ms, JsonObject ex) {
        Store st = r.store;
        long mid = Req.num(ms, "id");
        JsonObject v = Req.copy(ms);
        JsonArray people = new JsonArray();
        int over = 0;
        List<JsonObject> exs = st.where("executors", "missionId", mid);
        for (JsonObject e : exs) {
            people.add(Req.o("userId", Req.num(e, "executorUserId"), "name", Req.str(e, "executorUserName"),
                    "depId", Req.num(e, "executorDepId"), "depName", Req.str(e, "executorDepName"),
                    "empId", Req.num(e, "executorEmpId")));
            over += done(e) ? 1 : 0;
        }
        JsonArray copys = new JsonArray();
        for (JsonObject c : st.where("copies", "missionId", mid)) {
            JsonObject p = Req.copy(c);
            p.remove("id");
            p.remove("missionId");
            copys.add(p);
        }
        List<JsonObject> subs = st.where("missions", "pMissionId", mid);
        int subOver = 0;
        JsonArray cm = new JsonArray();
        for (JsonObject c : subs) {
            subOver += Req.str(c, "status").equals("OVER") ? 1 : 0;
            cm.add(cMission(c));
        }
        JsonObject creator = st.first("employees", "companyId", Req.num(ms, "companyId"), "empUserId", Req.num(ms, "createUserId"));
        // the app parses these two from JSON text (TaskEntityMapper)
        v.addProperty("executors", people.toString());
        v.addProperty("copys", copys.toString());
        v.addProperty("executorsNum", exs.size());
        v.addProperty("executorOverNum", over);
        v.addProperty("cMissionNum", subs.size());
        v.addProperty("cMissionOverNum", subOver);
        v.addProperty("fileNum", st.where("taskFiles", "taskId", mid).size());
        v.addProperty("delayApplyNum", st.where("delays", "missionId", mid, "applyResult", "ING").size());
        v.addProperty("hasEvaluateSelf", ex != null && Req.bool(ex, "hasEvaluateSelf"));
        v.addProperty("departmentId", Req.num(creator, "departmentId"));
        v.addProperty("departmentName", Req.str(creator, "departmentName"));
        v.addProperty("empUserId", Req.num(ms, "createUserId"));
        v.addProperty("userName", Req.str(ms, "createUserName"));
        JsonObject parent = st.get("missions", Req.num(ms, "pMissionId"));
        return Req.o("mission", v, "cMission", cm,
                "commentNum", st.where("comments", "projectId", mid, "projectType", "MISSION").size(),
                "courseNum", st.where("courses", "missionId", mid).size(),
                "executorStatus", ex == null ? "" : Req.str(ex, "executorStatus"), "userName", r.myName(),
                "pMissionEndTime", Req.num(parent, "missEndTime"));
    }
}
