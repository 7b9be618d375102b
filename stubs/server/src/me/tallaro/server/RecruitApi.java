// Stand-in for the app's server (replacement server, not the real one): job posts, resume inbox, interviews and offers.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class RecruitApi extends Server.Group {
    static final String[] JOB = {"companyName", "jobName", "jobTypeId", "jobTypeName", "provinceId", "provinceName",
            "cityId", "cityName", "countyId", "countyName", "address", "longitude", "latitude", "degreeId", "degreeName",
            "workingId", "workingName", "salaryLower", "salaryCap", "skillTags", "jobDescription", "department",
            "departmentId", "jobNatureId", "jobNatureName", "jobTemptation", "resumeToMail", "recruitDate", "recruitNum",
            "sex", "lowAge", "capAge", "jobDescriptionNoStyle"};
    static final String[] COMMON = {"userName", "phone", "eMail", "jobName", "department", "departmentId", "provinceId",
            "provinceName", "cityId", "cityName", "countyId", "countyName", "companyAddress", "companyPeople", "companyTel",
            "companyEmail"};

    @Override
    String[] routes() {
        List<String> l = new ArrayList<String>();
        l.add("AppRecruitService.save/v2");
        for (String m : new String[]{"publishJob", "offlineJob", "deleteJob", "onlineJobList", "offlineJobList",
                "appCompanyJobs", "getJob"}) {
            l.add("AppRecruitService." + m + "/v1");
        }
        for (String m : new String[]{"recruitList", "mailingList", "getResume"}) {
            l.add("AppRecruitIntentionService." + m + "/v1");
        }
        for (String m : new String[]{"sendInterview", "interviewList", "interviewDetail", "getSmsMessage",
                "sendInterviewEMail", "getPersons"}) {
            l.add("AppInterviewService." + m + "/v1");
        }
        for (String m : new String[]{"sendOffer", "offerList", "offerDetail", "getSmsMessage", "sendOfferEMail", "getPersons"}) {
            l.add("AppOfferService." + m + "/v1");
        }
        l.add("EstimateTempService.getDefaultTemp/v1");
        l.add("EstimateTempService.getOperationDefaultTemp/v1");
        l.add("EmployeeService.interviewEvaluateById/v1");
        l.add("EmployeeService.offerEvaluateById/v1");
        return l.toArray(new String[0]);
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        long cid = r.companyId();
        long now = System.currentTimeMillis();
        String m = key.substring(key.indexOf('.') + 1).replaceAll("/v\\d+$", "");
        boolean offer = key.startsWith("AppOfferService") || m.equals("offerEvaluateById");
        String table = offer ? "offers" : "interviews";
        expire(st);
        if (m.equals("save")) {
            JsonObject j = r.l("id") > 0 ? job(r, r.l("id")) : st.insert("jobs", Req.o("companyId", cid, "gmtCreate", now,
                    "isDelete", false, "version", 0));
            r.put(j, JOB);
            if (Req.str(j, "companyName").isEmpty()) {
                j.addProperty("companyName", Req.str(r.company(), "companyName"));
            }
            j.add("jobType", Req.arr(r.s("jobType")));
            j.addProperty("logo", Req.str(r.company(), "logo"));
            j.addProperty("gmtModified", now);
            j.addProperty("version", Req.num(j, "version") + 1);
            if (r.s("saveType").equals("PUBLISH")) {
                publish(r, j);
            } else if (!j.has("state")) {
                j.addProperty("state", 2);
            }
            return Req.res(Req.num(j, "id"));
        } else if (m.equals("publishJob") || m.equals("offlineJob") || m.equals("deleteJob")) {
            JsonObject j = job(r, r.l("id"));
            if (m.equals("deleteJob")) {
                j.addProperty("isDelete", true);
            } else if (m.equals("publishJob")) {
                publish(r, j);
            } else {
                j.addProperty("state", 1);
            }
            return Req.res(true);
        } else if (m.equals("onlineJobList") || m.equals("offlineJobList") || m.equals("appCompanyJobs")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject j : Req.newest(st.where("jobs", "companyId", cid, "isDelete", false), "gmtModified")) {
                long s = Req.num(j, "state");
                boolean in = m.equals("appCompanyJobs") || (m.equals("onlineJobList") == (s == 0));
                if (in && Req.has(Req.str(j, "jobName"), r.s("key"))) {
                    l.add(post(st, j));
                }
            }
            return Req.res(r.page(l));
        } else if (m.equals("getJob")) {
            JsonObject j = st.get("jobs", r.l("id"));
            if (j == null || Req.bool(j, "isDelete")) {
                throw Req.fail("1000", "该职位已下线");
            }
            return post(st, j);
        } else if (m.equals("recruitList")) {
            JsonArray a = new JsonArray();
            for (JsonObject j : st.where("jobs", "companyId", cid, "isDelete", false, "state", 0)) {
                a.add(Req.o("id", Req.num(j, "id"), "jobName", Req.str(j, "jobName")));
            }
            return Req.res(a);
        } else if (m.equals("mailingList")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject in : Req.newest(st.all("intentions"), "time")) {
                JsonObject j = st.get("jobs", Req.num(in, "jobId"));
                JsonObject res = in.getAsJsonObject("resume");
                if (Req.num(j, "companyId") != cid || (r.l("jobId") > 0 && r.l("jobId") != Req.num(j, "id"))
                        || (r.i("isRead") >= 0 && Req.bool(in, "isRead") != (r.i("isRead") == 1))
                        || !(Req.has(Req.str(res, "name"), r.s("key")) || Req.has(Req.str(j, "jobName"), r.s("key")))) {
                    continue;
                }
                l.add(Req.o("intentionId", Req.num(in, "id"), "userName", Req.str(res, "name"), "time", Req.num(in, "time"),
                        "workYearName", Req.str(res, "workYearName"), "educationName", Req.str(res, "educationName"),
                        "expectCity", Req.str(res, "expectCity"), "expectSalaryName", Req.str(res, "expectSalaryName"),
                        "jobName", Req.str(j, "jobName"), "isRead", Req.bool(in, "isRead")));
            }
            return Req.res(r.page(l));
        } else if (m.equals("getResume")) {
            JsonObject in = st.get("intentions", r.l("intentionId"));
            JsonObject j = in == null ? null : st.get("jobs", Req.num(in, "jobId"));
            if (j == null || Req.num(j, "companyId") != cid) {
                throw Req.fail("1000", "简历不存在");
            }
            in.addProperty("isRead", true);
            JsonObject res = Req.copy(in.getAsJsonObject("resume"));
            res.addProperty("jobName", Req.str(j, "jobName"));
            res.addProperty("department", Req.str(j, "department"));
            String tel = Req.str(res, "tel");
            return Req.o("intentionId", Req.num(in, "id"), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Req.num(in, "time")),
                    "isSendOffer", st.first("offers", "companyId", cid, "phone", tel) != null,
                    "isSendInterviewInvite", st.first("interviews", "companyId", cid, "phone", tel) != null,
                    "resume", res, "departmentId", Req.num(j, "departmentId"), "department", Req.str(j, "department"));
        } else if (m.equals("sendInterview") || m.equals("sendOffer")) {
            JsonObject row = r.put(Req.o("companyId", cid, "createUserId", r.userId(), "state", 0, "isEvaluate", false,
                    "gmtCreate", now), COMMON);
            if (offer) {
                r.put(row, "reportTime", "remind", "basePay", "postSalary", "trialPay", "trialSalary", "probationId", "probationName");
            } else {
                r.put(row, "interviewDate", "remarks");
            }
            st.insert(table, row);
            NewsApi.notify(st, r.userId(), cid, offer ? "OFFER" : "INTERVIEW", Req.num(row, "id"),
                    Req.o("title4", "已向" + r.s("userName") + (offer ? "发送录用通知" : "发送面试邀请")));
            // with no e-mail to send, the text comes with the answer: the result screen texts it and stays open (call,
            // ask for a letter); else it fetches the text (getSmsMessage), sends the e-mail and closes
            return Req.o("id", Req.num(row, "id"), "phone", r.s("phone"), "name", r.s("userName"),
                    "department", r.s("department"), "departmentId", r.l("departmentId"), "type", offer ? 2 : 1,
                    "smsMessage", r.s("eMail").isEmpty() ? sms(st, row, offer) : null);
        } else if (m.equals("interviewList") || m.equals("offerList")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject row : list(r, table)) {
                JsonObject v = Req.o("id", Req.num(row, "id"), "userName", Req.str(row, "userName"), "phone",
                        Req.str(row, "phone"), "jobName", Req.str(row, "jobName"), "department", Req.str(row, "department"),
                        "depName", Req.str(row, "department"), "state", Req.num(row, "state"), "isEvaluate",
                        Req.bool(row, "isEvaluate"), "evaluate", Req.bool(row, "isEvaluate"));
                v.addProperty(offer ? "reportTime" : "interviewDate", Req.str(row, offer ? "reportTime" : "interviewDate"));
                l.add(v);
            }
            return Req.res(r.page(l));
        } else if (m.equals("interviewDetail") || m.equals("offerDetail")) {
            JsonObject row = row(r, table, r.l(offer ? "offerId" : "interviewId"));
            JsonObject v = Req.copy(row);
            v.remove("evaluateJson");
            if (offer) {
                v.addProperty("reportTime", Req.num(row, "reportTime"));
                v.addProperty("totalPay", money(money(row, "basePay") + money(row, "postSalary")));
                v.addProperty("trialWagePay", money(money(row, "trialPay") + money(row, "trialSalary")));
            } else {
                v.addProperty("interviewDate", Req.num(row, "interviewDate"));
            }
            JsonElement ev = Req.arr(Req.str(row, "evaluateJson"));
            // always present: the detail's evaluate button opens EvaluationActivity on an empty estimateDetail
            return Req.o("interviewInvite", v, "resumeEvaluateOffer", Req.bool(row, "isEvaluate")
                    ? Req.o("estimateDetail", ev, "selfDescription", Req.str(row, "conclusion"))
                    : Req.o("estimateDetail", new JsonArray(), "selfDescription", ""));
        } else if (m.equals("getSmsMessage")) {
            return Req.res(sms(st, row(r, table, r.l(offer ? "offerId" : "interviewId")), offer));
        } else if (m.equals("sendInterviewEMail") || m.equals("sendOfferEMail")) {
            JsonObject row = row(r, table, r.l(offer ? "offerId" : "interviewId"));
            row.addProperty("emailSent", now);
            System.out.println("[mail] to " + Req.str(row, "eMail") + ": " + sms(st, row, offer));
            return Req.res(true);
        } else if (m.equals("getPersons")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            Set<String> seen = new HashSet<String>();
            for (JsonObject row : list(r, table)) {
                if (seen.add(Req.str(row, "phone"))) {
                    JsonObject u = st.first("users", "phone", Req.str(row, "phone"));
                    JsonObject v = Req.o("userName", Req.str(row, "userName"), "phone", Req.str(row, "phone"), "jobName",
                            Req.str(row, "jobName"), "userId", Req.num(u, "id"), "depId", Req.num(row, "departmentId"),
                            "depName", Req.str(row, "department"));
                    v.addProperty(offer ? "reportTime" : "interviewDate", Req.str(row, offer ? "reportTime" : "interviewDate"));
                    l.add(v);
                }
            }
            return Req.res(r.page(l));
        } else if (m.equals("getDefaultTemp") || m.equals("getOperationDefaultTemp")) {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.where("evalTemps", "evaluateType", r.l("evaluateType"))) {
                JsonObject v = Req.copy(t);
                v.remove("id");
                v.remove("evaluateType");
                a.add(v);
            }
            return Req.res(a);
        } else {
            JsonObject row = row(r, table, r.l("id"));
            if (Req.bool(row, "isEvaluate")) {
                throw Req.fail("1000", "已评价过了");
            }
            r.put(row, "conclusion", "evaluateJson");
            row.addProperty("isEvaluate", true);
            return Req.res(true);
        }
    }

    /** Invitations not answered by their date expire (state 2). */
    private static void expire(Store st) {
        long now = System.currentTimeMillis();
        for (String t : new String[]{"interviews", "offers"}) {
            for (JsonObject row : st.where(t, "state", 0)) {
                long when = Req.num(row, t.equals("offers") ? "reportTime" : "interviewDate");
                if (when > 0 && when < now) {
                    row.addProperty("state", 2);
                    row.addProperty("overdueTime", when);
                }
            }
        }
    }

    /** A company's rows of typeCode ALL / ACCEPT / STAY / INVALID / EVALUATE matching key, newest first. */
    private static List<JsonObject> list(Req r, String table) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        String t = r.s("typeCode");
        for (JsonObject row : Req.newest(r.store.where(table, "companyId", r.companyId()), "gmtCreate")) {
            long s = Req.num(row, "state");
            boolean in = t.equals("ACCEPT") ? s == 1 : t.equals("STAY") ? s == 0 : t.equals("INVALID") ? s >= 2
                    : !t.equals("EVALUATE") || Req.bool(row, "isEvaluate");
            if (in && (Req.has(Req.str(row, "userName"), r.s("key")) || Req.has(Req.str(row, "phone"), r.s("key"))
                    || Req.has(Req.str(row, "jobName"), r.s("key")))) {
                l.add(row);
            }
        }
        return l;
    }

    private static JsonObject row(Req r, String table, long id) {
        JsonObject row = r.store.get(table, id);
        if (row == null || Req.num(row, "companyId") != r.companyId()) {
            throw Req.fail("1000", "记录不存在");
        }
        return row;
    }

    /** A job post goes online, with a JOB notice of it in the inbox. */
    private static void publish(Req r, JsonObject j) {
        j.addProperty("state", 0);
        j.addProperty("releaseTime", System.currentTimeMillis());
        NewsApi.notify(r.store, r.userId(), r.companyId(), "JOB", Req.num(j, "id"),
                Req.o("title4", "已发布职位" + Req.str(j, "jobName")));
    }

    private static JsonObject job(Req r, long id) {
        JsonObject j = r.store.get("jobs", id);
        if (j == null || Req.num(j, "companyId") != r.companyId()) {
            throw Req.fail("1000", "该职位不存在");
        }
        return j;
    }

    /** PostEntity with the inbox counts. */
    private static JsonObject post(Store st, JsonObject j) {
        JsonObject v = Req.copy(j);
        List<JsonObject> ins = st.where("intentions", "jobId", Req.num(j, "id"));
        int read = 0;
        for (JsonObject in : ins) {
            read += Req.bool(in, "isRead") ? 1 : 0;
        }
        v.addProperty("mailingCount", String.valueOf(ins.size()));
        v.addProperty("checkCount", String.valueOf(read));
        v.addProperty("collectionCount", "0");
        return v;
    }

    /** ShareDataEntity of a job post (ShareService.getShareUrl, shareType recruitShare). */
    static JsonObject share(Req r) {
        JsonObject j = r.store.get("jobs", r.l("goalId"));
        if (j == null || Req.bool(j, "isDelete")) {
            throw Req.fail("1000", "该职位已下线");
        }
        String text = Req.str(j, "jobDescriptionNoStyle");
        return Req.o("title", Req.str(j, "companyName") + "招聘" + Req.str(j, "jobName"), "explain",
                text.substring(0, Math.min(40, text.length())), "pic", Req.str(j, "logo"), "url",
                r.base + "/h5/job/" + Req.num(j, "id"));
    }

    private static double money(JsonObject row, String k) {
        try {
            return Double.parseDouble(Req.str(row, k));
        } catch (Exception e) {
            return 0;
        }
    }

    private static Number money(double d) {
        return d == Math.rint(d) ? (Number) (long) d : (Number) d;
    }

    /** The text message the candidate gets, built from the row. */
    static String sms(Store st, JsonObject row, boolean offer) {
        String company = Req.str(st.get("companies", Req.num(row, "companyId")), "companyName");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String place = Req.str(row, "provinceName") + Req.str(row, "cityName") + Req.str(row, "countyName")
                + Req.str(row, "companyAddress");
        String contact = "联系人：" + Req.str(row, "companyPeople") + "，电话：" + Req.str(row, "companyTel");
        if (offer) {
            return Req.str(row, "userName") + "您好，" + company + "诚邀您加入，担任" + Req.str(row, "department")
                    + Req.str(row, "jobName") + "一职，请于" + f.format(Req.num(row, "reportTime")) + "到" + place + "报到。" + contact;
        }
        return Req.str(row, "userName") + "您好，" + company + "邀请您于" + f.format(Req.num(row, "interviewDate")) + "到"
                + place + "参加" + Req.str(row, "jobName") + "职位的面试。" + contact;
    }
}
