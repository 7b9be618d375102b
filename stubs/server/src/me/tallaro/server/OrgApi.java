// Stand-in for the app's server (replacement server, not the real one): departments, employees, former staff, warnings.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class OrgApi extends Server.Group {
    static final String[] COUNTERS = {"INTERVIEW", "OFFER", "ONJOB", "LEFTJOB", "CHANGJOB", "REFUSEJOB", "LOOKNUM"};

    @Override
    String[] routes() {
        String[] dep = {"allCompanyDepartment", "stairCompanyDepartment", "childDepartments",
                "stairCompanyDepartmentIncludeEmpl", "childDepartmentsIncludeEmpl", "searchCompanyDepartment",
                "departmentDetail", "addCompanyDepartment", "editCompanyDepartment", "delCompanyDepartment"};
        List<String> l = new ArrayList<String>();
        for (String m : dep) {
            l.add("AppCompanyDepartmentService." + m + "/v1");
        }
        for (String m : new String[]{"preEntry", "updateEmployee", "batchMovingDept", "batchDelEmp", "dimissionEmpList"}) {
            l.add("AppEmployeeService." + m + "/v1");
        }
        l.add("AppEmpWarningService.warningList/v1");
        l.add("AppEmpWarningService.warningDetail/v1");
        l.add("PlatformGiveService.checkSurveyTalentsConsume/v1");
        return l.toArray(new String[0]);
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        long cid = r.companyId();
        String m = key.substring(key.indexOf('.') + 1).replaceAll("/v\\d+$", "");
        if (m.equals("allCompanyDepartment")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject d : st.where("departments", "companyId", cid)) {
                l.add(dep(st, d, false));
            }
            return Req.res(Store.array(l));
        } else if (m.startsWith("stair") || m.startsWith("child")) {
            long parent = m.startsWith("stair") ? 0 : r.l("parentId");
            JsonArray deps = new JsonArray();
            JsonArray withStaff = new JsonArray();
            for (JsonObject d : st.where("departments", "companyId", cid, "parentId", parent)) {
                deps.add(dep(st, d, false));
                if (m.endsWith("IncludeEmpl")) {
                    withStaff.add(dep(st, d, true));
                }
            }
            JsonArray staff = new JsonArray();
            for (JsonObject e : st.where("employees", "companyId", cid, "departmentId", parent, "state", 1)) {
                staff.add(member(st, e));
            }
            return Req.o("departmentList", deps, "employeeList", staff, "deptEmplList", withStaff);
        } else if (m.equals("searchCompanyDepartment")) {
            String k = r.s("searchKeyword");
            JsonArray deps = new JsonArray();
            for (JsonObject d : st.where("departments", "companyId", cid)) {
                if (Req.has(Req.str(d, "departmentName"), k)) {
                    deps.add(dep(st, d, false));
                }
            }
            JsonArray staff = new JsonArray();
            for (JsonObject e : st.where("employees", "companyId", cid, "state", 1)) {
                if (Req.has(Req.str(e, "userName"), k) || Req.has(Req.str(e, "phone"), k)) {
                    staff.add(member(st, e));
                }
            }
            return Req.o("departmentList", deps, "employeeList", staff, "deptEmplList", new JsonArray());
        } else if (m.equals("departmentDetail")) {
            return dep(st, department(r, r.l("id")), false);
        } else if (m.equals("addCompanyDepartment")) {
            JsonObject d = r.put(Req.o("companyId", cid, "enable", true, "version", 1, "createUserId", r.userId(),
                    "gmtCreate", System.currentTimeMillis(), "gmtModified", System.currentTimeMillis()),
                    "parentId", "departmentName", "leaderIds", "leaderNames");
            st.insert("departments", d);
            move(st, cid, csv(r.s("empIds")), d);
            return dep(st, d, false);
        } else if (m.equals("editCompanyDepartment")) {
            JsonObject d = department(r, r.l("id"));
            if (subtree(st, cid, r.l("id")).contains(r.l("parentId"))) {
                throw Req.fail("1000", "不能移动到自己的下级部门");
            }
            r.put(d, "parentId", "departmentName", "leaderIds", "leaderNames");
            d.addProperty("modifyUserId", r.userId());
            d.addProperty("gmtModified", System.currentTimeMillis());
            for (JsonObject e : st.where("employees", "companyId", cid, "departmentId", r.l("id"))) {
                e.addProperty("departmentName", r.s("departmentName"));
            }
            return Req.res(true);
        } else if (m.equals("delCompanyDepartment")) {
            department(r, r.l("id"));
            if (!st.where("departments", "companyId", cid, "parentId", r.l("id")).isEmpty()
                    || !st.where("employees", "companyId", cid, "departmentId", r.l("id"), "state", 1).isEmpty()) {
                throw Req.fail("1000", "部门下还有子部门或员工，不能删除");
            }
            st.delete("departments", r.l("id"));
            return Req.res(true);
        } else if (m.equals("preEntry") || m.equals("updateEmployee")) {
            JsonObject e;
            boolean isNew = m.equals("preEntry");
            JsonObject u = st.first("users", "phone", r.s("phone"));
            if (isNew) {
                if (u != null && st.first("employees", "companyId", cid, "empUserId", Req.num(u, "id"), "state", 1) != null) {
                    throw Req.fail("1000", "该员工已在职");
                }
                if (u == null) {
                    u = st.insert("users", Req.o("phone", r.s("phone"), "passWd", "", "userName", r.s("userName"),
                            "nickName", r.s("userName"), "realName", r.s("userName"), "headUrl", "", "sex", 0));
                }
                e = st.insert("employees", Req.o("companyId", cid, "state", 1, "companyName", Req.str(r.company(), "companyName"),
                        "uuid", java.util.UUID.randomUUID().toString()));
            } else {
                e = st.get("employees", r.l("empId"));
                if (e == null) {
                    throw Req.fail("1000", "员工不存在");
                }
            }
            r.put(e, "userName", "phone", "departmentId", "departmentName", "jobId", "jobName", "jobLevel", "entryDate");
            if (u != null) {
                e.addProperty("empUserId", Req.num(u, "id"));
            }
            if (!isNew) {
                return Req.res(true);
            }
            boolean evaluated = !st.where("employees", "phone", r.s("phone"), "state", 2).isEmpty();
            return Req.o("isSuccess", true, "isEvaluate", evaluated, "employeeId", Req.num(e, "id"), "sourceId",
                    Req.num(e, "id"), "shortUrl", r.base + "/h5/about");
        } else if (m.equals("batchMovingDept")) {
            JsonObject d = r.l("targetDeptId") == 0 ? Req.o("id", 0, "departmentName", "") : department(r, r.l("targetDeptId"));
            move(st, cid, csv(r.s("empIds")), d);
            return Req.res(true);
        } else if (m.equals("batchDelEmp")) {
            for (long id : csv(r.s("empIds"))) {
                JsonObject e = st.get("employees", id);
                if (e != null && Req.num(e, "companyId") == cid) {
                    e.addProperty("state", 2);
                    e.addProperty("dimissionlDate", System.currentTimeMillis());
                }
            }
            return Req.res(true);
        } else if (m.equals("dimissionEmpList")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            Set<Long> deps = subtree(st, cid, r.l("departmentId"));
            for (JsonObject e : Req.newest(st.where("employees", "companyId", cid, "state", 2), "dimissionlDate")) {
                if ((r.l("departmentId") == 0 || deps.contains(Req.num(e, "departmentId")))
                        && (Req.has(Req.str(e, "userName"), r.s("key")) || Req.has(Req.str(e, "phone"), r.s("key")))) {
                    l.add(member(st, e));
                }
            }
            return Req.res(r.page(l));
        } else if (m.equals("warningList")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject e : st.where("employees", "companyId", cid, "state", 1)) {
                if (Req.has(Req.str(e, "userName"), r.s("key")) || Req.has(Req.str(e, "phone"), r.s("key"))) {
                    JsonObject v = warning(r, e);
                    v.addProperty("entryDate", String.valueOf(Req.num(e, "entryDate")));
                    v.add("recommends", Req.o("social", 0, "workplace", 0));
                    l.add(v);
                }
            }
            return Req.res(r.page(l));
        } else if (m.equals("warningDetail")) {
            JsonObject e = st.get("employees", r.l("employeeId"));
            if (e == null) {
                throw Req.fail("1000", "员工不存在");
            }
            st.insert("warningViews", Req.o("phone", Req.str(e, "phone"), "companyId", cid));
            JsonObject v = warning(r, e);
            v.addProperty("entryDate", Req.num(e, "entryDate"));
            v.addProperty("evaluateDayWarning", v.get("evaluateDayWarning").toString());
            JsonArray records = new JsonArray();
            for (JsonObject o : st.where("employees", "phone", Req.str(e, "phone"))) {
                records.add(Req.o("companyId", Req.num(o, "companyId"), "companyName",
                        Req.str(st.get("companies", Req.num(o, "companyId")), "companyName"), "starTime", Req.num(o, "entryDate"),
                        "endTime", Req.num(o, "dimissionlDate"), "departmentName", Req.str(o, "departmentName"),
                        "position", Req.str(o, "jobName"), "lockedEvaluate", false, "evaluates", new JsonArray()));
            }
            JsonArray letters = new JsonArray();
            for (JsonObject lt : st.where("letters", "phone", Req.str(e, "phone"))) {
                letters.add(Req.o("id", Req.num(lt, "id"), "recommenName", Req.str(lt, "recommendationName"),
                        "recommenCompanyName", Req.str(lt, "recommenCompanyName"), "postion", Req.str(lt, "identity"),
                        "realName", Req.str(lt, "name"), "uuid", Req.str(lt, "uuid"), "createUserId", Req.num(lt, "createUserId"),
                        "isAccept", true, "relationShipId", 0, "relationShip", Req.str(lt, "relationShip")));
            }
            v.add("records", records);
            v.add("companyRecommends", letters);
            v.add("personalRecommends", new JsonArray());
            v.add("hrs", new JsonArray());
            v.addProperty("recommends", "");
            return v;
        } else {
            JsonObject c = r.company();
            if (!Req.bool(c, "vip")) {
                throw Req.fail("1000", "查询次数不足");
            }
            return Req.res(true);
        }
    }

    /** Warning counters of one on-job employee: that phone's records in other companies. */
    private static JsonObject warning(Req r, JsonObject e) {
        Store st = r.store;
        String phone = Req.str(e, "phone");
        long cid = r.companyId();
        long dayAgo = System.currentTimeMillis() - 86400000L;
        JsonObject all = new JsonObject();
        JsonObject day = new JsonObject();
        for (String k : COUNTERS) {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            if (k.equals("INTERVIEW") || k.equals("OFFER") || k.equals("REFUSEJOB")) {
                rows = st.where(k.equals("INTERVIEW") ? "interviews" : "offers", "phone", phone);
                if (k.equals("REFUSEJOB")) {
                    rows = st.where("offers", "phone", phone, "state", 3);
                }
            } else if (k.equals("LOOKNUM")) {
                rows = st.where("warningViews", "phone", phone);
            } else {
                for (JsonObject o : st.where("employees", "phone", phone)) {
                    long s = Req.num(o, "state");
                    if (k.equals("CHANGJOB") || (k.equals("ONJOB") ? s == 1 : s == 2)) {
                        rows.add(o);
                    }
                }
            }
            int n = 0;
            int d = 0;
            for (JsonObject o : rows) {
                if (Req.num(o, "companyId") != cid) {
                    n++;
                    long t = Math.max(Req.num(o, "gmtCreate"), Math.max(Req.num(o, "entryDate"), Req.num(o, "dimissionlDate")));
                    d += t >= dayAgo ? 1 : 0;
                }
            }
            all.addProperty(k, n);
            if (!k.equals("LOOKNUM")) {
                day.addProperty(k, d);
            }
        }
        JsonObject dep = st.get("departments", Req.num(e, "departmentId"));
        return Req.o("employeeId", Req.num(e, "id"), "userName", Req.str(e, "userName"), "phone", phone,
                "eMail", Req.str(e, "eMail"), "companyId", cid, "companyName", Req.str(r.company(), "companyName"),
                "departmentName", Req.str(dep, "departmentName"), "jobName", Req.str(e, "jobName"),
                "parentDepartmentName", Req.str(st.get("departments", Req.num(dep, "parentId")), "departmentName"),
                "evaluateWarning", all, "evaluateDayWarning", day);
    }

    private static JsonObject department(Req r, long id) {
        JsonObject d = r.store.get("departments", id);
        if (d == null || Req.num(d, "companyId") != r.companyId()) {
            throw Req.fail("1000", "部门不存在");
        }
        return d;
    }

    private static void move(Store st, long cid, List<Long> empIds, JsonObject d) {
        for (long id : empIds) {
            JsonObject e = st.get("employees", id);
            if (e != null && Req.num(e, "companyId") == cid) {
                e.addProperty("departmentId", Req.num(d, "id"));
                e.addProperty("departmentName", Req.str(d, "departmentName"));
            }
        }
    }

    static List<Long> csv(String s) {
        List<Long> l = new ArrayList<Long>();
        for (String p : s.split(",")) {
            if (p.trim().matches("\\d+")) {
                l.add(Long.parseLong(p.trim()));
            }
        }
        return l;
    }

    /** The department and all below it (0 = the whole company, with staff outside departments). */
    static Set<Long> subtree(Store st, long cid, long depId) {
        Set<Long> ids = new HashSet<Long>();
        ids.add(depId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject d : st.where("departments", "companyId", cid)) {
                if (ids.contains(Req.num(d, "parentId")) && ids.add(Req.num(d, "id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    /** User ids of the on-job staff of a department's subtree. */
    static Set<Long> people(Store st, long cid, long depId) {
        Set<Long> deps = subtree(st, cid, depId);
        Set<Long> users = new HashSet<Long>();
        for (JsonObject e : st.where("employees", "companyId", cid, "state", 1)) {
            if (deps.contains(Req.num(e, "departmentId"))) {
                users.add(Req.num(e, "empUserId"));
            }
        }
        return users;
    }

    /** MemberEntity keys of an employee row. */
    static JsonObject member(Store st, JsonObject e) {
        JsonObject v = Req.copy(e);
        JsonObject d = st.get("departments", Req.num(e, "departmentId"));
        v.addProperty("departmentName", Req.str(d, "departmentName"));
        v.addProperty("companyName", Req.str(st.get("companies", Req.num(e, "companyId")), "companyName"));
        boolean leader = d != null && csv(Req.str(d, "leaderIds")).contains(Req.num(e, "id"));
        v.addProperty("isLeader", leader);
        v.addProperty("isDirector", leader);
        return v;
    }

    /** DepartmentEntity keys with the computed counts; staff = the subtree's on-job staff as "employees". */
    static JsonObject dep(Store st, JsonObject d, boolean staff) {
        long cid = Req.num(d, "companyId");
        long id = Req.num(d, "id");
        JsonObject v = Req.copy(d);
        v.addProperty("peopleNum", st.where("employees", "companyId", cid, "departmentId", id, "state", 1).size());
        Set<Long> tree = subtree(st, cid, id);
        int total = 0;
        JsonArray emps = new JsonArray();
        for (JsonObject e : st.where("employees", "companyId", cid, "state", 1)) {
            if (tree.contains(Req.num(e, "departmentId"))) {
                total++;
                emps.add(member(st, e));
            }
        }
        v.addProperty("totalPeopleNum", total);
        v.addProperty("isleaf", st.where("departments", "companyId", cid, "parentId", id).isEmpty());
        v.addProperty("parentName", Req.str(st.get("departments", Req.num(d, "parentId")), "departmentName"));
        if (staff) {
            v.add("employees", emps);
        }
        return v;
    }
}
