// Stand-in for the app's server (replacement server, not the real one): accounts, login, SMS codes, company switch.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

class AccountApi extends Server.Group {
    static final String[] MENUS = {"initiateInterview", "interviewRecord", "offer", "offerRecord", "empWarning",
            "staffManage", "recruitingJob", "jobBox", "recommendationApp", "companyGspare"};
    private final Random random = new Random();

    @Override
    String[] routes() {
        return new String[]{"EnterpriseAppService.login/v1", "EnterpriseAppService.registered/v1",
                "EnterpriseAppService.getLoginInfo/v1", "EnterpriseAppService.forgetPassWd/v1",
                "IdentifyingCodeService.check/v1", "EnterpriseAppService.verifyInvitationCode/v1",
                "CompanyService.appRegisterSubmitInfo/v1", "EnterpriseAppService.changeCompanyLogin/v1",
                "CompanyService.getCompanyListForUserId/v1", "IdentifyingCodeService.sendZhimeLimit/v1",
                "SysUserService.existPhone/v1", "UserRegService.editLoginPassword/v1", "sys.logout/v1"};
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        if (key.equals("EnterpriseAppService.login/v1")) {
            JsonObject u = st.first("users", "phone", r.s("phone"));
            if (u == null || !Req.str(u, "passWd").equals(r.s("passWd"))) {
                throw Req.fail("5000", "手机号或密码错误");
            }
            long cid = Req.num(u, "lastCompanyId");
            if (cid == 0 || st.first("employees", "companyId", cid, "empUserId", Req.num(u, "id"), "state", 1) == null) {
                JsonObject e = st.first("employees", "empUserId", Req.num(u, "id"), "state", 1);
                cid = e == null ? 0 : Req.num(e, "companyId");
            }
            Server.bind(r, Req.num(u, "id"), cid);
            return login(r);
        } else if (key.equals("EnterpriseAppService.registered/v1")) {
            if (st.first("users", "phone", r.s("phone")) != null) {
                throw Req.fail("5000", "该手机号已注册");
            }
            JsonObject u = st.insert("users", Req.o("phone", r.s("phone"), "passWd", r.s("passWd"),
                    "userName", r.s("phone"), "nickName", r.s("phone"), "realName", "", "headUrl", "", "sex", 0));
            Server.bind(r, Req.num(u, "id"), 0);
            return login(r);
        } else if (key.equals("EnterpriseAppService.getLoginInfo/v1")) {
            return login(r);
        } else if (key.equals("EnterpriseAppService.forgetPassWd/v1")) {
            JsonObject u = st.first("users", "phone", r.s("phone"));
            JsonObject c = st.first("smsCodes", "phone", r.s("phone"), "checked", true);
            if (u == null || c == null || Req.num(c, "expireAt") < System.currentTimeMillis()) {
                throw Req.fail("5000", "请先验证手机号");
            }
            u.addProperty("passWd", r.s("newPass"));
            st.delete("smsCodes", Req.num(c, "id"));
            return Req.res(true);
        } else if (key.equals("IdentifyingCodeService.check/v1")) {
            JsonObject c = st.first("smsCodes", "phone", r.s("phone"), "code", r.s("code"));
            boolean ok = c != null && Req.num(c, "expireAt") >= System.currentTimeMillis();
            if (ok) {
                c.addProperty("checked", true);
            }
            return Req.res(ok);
        } else if (key.equals("IdentifyingCodeService.sendZhimeLimit/v1")) {
            for (JsonObject c : st.where("smsCodes", "phone", r.s("phone"))) {
                st.delete("smsCodes", Req.num(c, "id"));
            }
            String code = String.format("%06d", random.nextInt(1000000));
            long minutes = r.l("timeExpire") > 0 ? r.l("timeExpire") : 10;
            st.insert("smsCodes", Req.o("phone", r.s("phone"), "scene", r.s("sc"), "code", code,
                    "expireAt", System.currentTimeMillis() + minutes * 60000));
            // The code is only printed to the server's standard output rather than delivered to
            // the phone by SMS, so anyone testing has to read it from the server log.
            System.out.println("[sms] to " + r.s("phone") + " (" + r.s("sc") + "): 验证码 " + code);
            return Req.res(true);
        } else if (key.equals("SysUserService.existPhone/v1")) {
            return Req.res(st.first("users", "phone", r.s("phone")) != null);
        } else if (key.equals("EnterpriseAppService.verifyInvitationCode/v1")) {
            return Req.res(st.first("inviteCodes", "code", r.s("invitationCode")) != null);
        } else if (key.equals("CompanyService.appRegisterSubmitInfo/v1")) {
            JsonObject c = r.put(new JsonObject(), "companyName", "categoryId", "categoryName", "scaleId", "scaleName",
                    "provinceId", "provinceName", "cityId", "cityName", "countyId", "countyName", "address", "linkName",
                    "linkPhone", "post");
            c.addProperty("ownerUserId", r.userId());
            c.addProperty("auditStatus", 0);
            c.addProperty("vip", true);
            c.addProperty("gmtCreate", System.currentTimeMillis());
            st.insert("companies", c);
            c.addProperty("companyId", Req.num(c, "id"));
            JsonObject u = r.user();
            st.insert("employees", Req.o("companyId", Req.num(c, "id"), "empUserId", r.userId(),
                    "userName", r.s("linkName").isEmpty() ? Req.str(u, "userName") : r.s("linkName"),
                    "phone", Req.str(u, "phone"), "jobName", r.s("post"), "state", 1, "departmentId", 0,
                    "entryDate", System.currentTimeMillis(), "companyName", r.s("companyName")));
            Server.bind(r, r.userId(), Req.num(c, "id"));
            return login(r);
        } else if (key.equals("EnterpriseAppService.changeCompanyLogin/v1")) {
            if (st.first("employees", "companyId", r.l("companyId"), "empUserId", r.userId(), "state", 1) == null) {
                throw Req.fail("5000", "您不是该企业的员工");
            }
            Server.bind(r, r.userId(), r.l("companyId"));
            return login(r);
        } else if (key.equals("CompanyService.getCompanyListForUserId/v1")) {
            JsonArray a = new JsonArray();
            for (JsonObject e : st.where("employees", "empUserId", r.userId(), "state", 1)) {
                JsonObject c = st.get("companies", Req.num(e, "companyId"));
                if (c != null) {
                    a.add(Req.o("companyId", Req.num(c, "id"), "companyName", Req.str(c, "companyName"),
                            "user", user(r.user()), "company", company(c), "auth", auth(r, c)));
                }
            }
            return Req.res(a);
        } else if (key.equals("UserRegService.editLoginPassword/v1")) {
            JsonObject u = r.user();
            if (!Req.str(u, "passWd").equals(r.s("pass"))) {
                throw Req.fail("5000", "原密码错误");
            }
            u.addProperty("passWd", r.s("newPass"));
            return Req.res(true);
        } else {
            if (r.session != null) {
                st.delete("sessions", Req.num(r.session, "id"));
            }
            return Req.res(true);
        }
    }

    /** LoginEntity {user,company,auth,companyId} of the caller's session. */
    static JsonObject login(Req r) {
        JsonObject u = r.user();
        if (r.companyId() != 0) {
            u.addProperty("lastCompanyId", r.companyId());
        }
        JsonObject c = r.company();
        return Req.o("user", user(u), "company", company(c), "auth", c == null ? null : auth(r, c),
                "companyId", r.companyId());
    }

    /** UserEntity keys; no password. */
    static JsonObject user(JsonObject u) {
        JsonObject v = Req.copy(u);
        v.remove("passWd");
        v.remove("lastCompanyId");
        if (!v.has("features")) {
            String head = Req.str(u, "headUrl");
            v.add("features", Req.o("userConfig", Req.o("userImage", head, "userImage2", head, "userImage3", head,
                    "userImageSource", head)));
        }
        return v;
    }

    static JsonObject company(JsonObject c) {
        if (c == null) {
            return null;
        }
        JsonObject v = Req.copy(c);
        v.addProperty("companyId", Req.num(c, "id"));
        v.add("products", Req.arr(Req.str(c, "productsJson")));
        return v;
    }

    /** AuthEntity; the owner gets every menu, others the menus of their employee row. */
    static JsonObject auth(Req r, JsonObject c) {
        boolean owner = Req.num(c, "ownerUserId") == r.userId();
        JsonArray menus = new JsonArray();
        if (owner) {
            for (String m : MENUS) {
                menus.add(m);
            }
        } else {
            JsonObject e = r.store.first("employees", "companyId", Req.num(c, "id"), "empUserId", r.userId(), "state", 1);
            if (e != null && e.has("menus")) {
                menus = e.getAsJsonArray("menus");
            }
        }
        return Req.o("companyName", Req.str(c, "companyName"), "code", Req.str(c, "code"), "licence",
                Req.str(c, "licence"), "operName", Req.str(c, "operName"), "auditStatus", Req.num(c, "auditStatus"),
                "auditRemark", Req.str(c, "auditRemark"), "edit", false, "enableSuperAdmin", owner,
                "appMenuJsons", menus.toString());
    }
}
