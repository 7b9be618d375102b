// Stand-in for the app's server (replacement server, not the real one): company profile, certification, templates (gspare), privacy.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CompanyApi extends Server.Group {
    static final String[] INFO = {"categoryId", "categoryName", "companyTypeId", "companyTypeName", "scaleId", "scaleName",
            "provinceId", "provinceName", "cityId", "cityName", "countyId", "countyName", "website", "logo", "introduce",
            "productsJson", "address", "companyShortName", "linkName", "linkPhone", "post"};

    @Override
    String[] routes() {
        return new String[]{"CompanyService.getCompanyAppInfoWithProducts/v1", "CompanyService.updateCompanyAppInfor/v1",
                "CompanyService.companyAppAuthDtoInfor/v1", "CompanyService.modifyCompanyAppAuthInfor/v1",
                "CompanyGspareService.getCompanyGsparesApp/v1", "CompanyGspareService.saveCompanyGspareApp/v1",
                "CompanyGspareService.updateCompanyGspareApp/v1", "CompanyGspareService.updateCompanyGspareAppNotAuth/v1",
                "CompanyGspareService.delCompanyGspareApp/v1", "CompanyGspareService.getDefaultCompanyGsparesApp/v1",
                "PrivacySetService.getprivacyList/v1", "PrivacySetService.privacyButtonSet/v1"};
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        long cid = r.companyId();
        JsonObject c = r.company();
        String m = key.substring(key.indexOf('.') + 1).replaceAll("/v\\d+$", "");
        if (m.equals("getprivacyList")) {
            JsonObject p = st.first("privacy", "userId", r.userId());
            return Req.o("messageInform", p == null || Req.num(p, "onOff") == 1);
        } else if (m.equals("privacyButtonSet")) {
            JsonObject p = st.first("privacy", "userId", r.userId());
            if (p == null) {
                p = st.insert("privacy", Req.o("userId", r.userId()));
            }
            r.put(p, "function", "onOff");
            return Req.res(true);
        }
        if (c == null) {
            throw Req.fail("1000", "请先完善企业信息");
        }
        if (m.equals("getCompanyAppInfoWithProducts")) {
            return AccountApi.company(c);
        } else if (m.equals("updateCompanyAppInfor")) {
            r.put(c, INFO);
            return Req.res(true);
        } else if (m.equals("companyAppAuthDtoInfor")) {
            return AccountApi.auth(r, c);
        } else if (m.equals("modifyCompanyAppAuthInfor")) {
            r.put(c, "companyName", "code", "licence", "operName");
            c.addProperty("auditStatus", 3);
            c.addProperty("auditRemark", "");
            return Req.res(true);
        } else if (m.equals("getCompanyGsparesApp")) {
            JsonArray a = new JsonArray();
            for (JsonObject g : st.where("gspares", "companyId", cid, "type", r.s("type"))) {
                a.add(Req.o("id", Req.num(g, "id"), "content", Req.str(g, "content"), "isDefault", Req.bool(g, "isDefault")));
            }
            return Req.o("list", a);
        } else if (m.equals("saveCompanyGspareApp")) {
            JsonObject g = st.insert("gspares", Req.o("companyId", cid, "type", r.s("type")));
            setGspare(r, g);
            return Req.res(Req.num(g, "id"));
        } else if (m.equals("updateCompanyGspareApp") || m.equals("updateCompanyGspareAppNotAuth")) {
            setGspare(r, gspare(r));
            return Req.res(true);
        } else if (m.equals("delCompanyGspareApp")) {
            st.delete("gspares", Req.num(gspare(r), "id"));
            return Req.res(true);
        } else {
            return Req.o("companyAddressEntity", dflt(st, cid, "address"), "contactEntity", dflt(st, cid, "contact"),
                    "entryEntity", dflt(st, cid, "entry"), "remarkEntity", dflt(st, cid, "remark"),
                    "positionEntity", dflt(st, cid, "department"));
        }
    }

    private static JsonObject gspare(Req r) {
        JsonObject g = r.store.get("gspares", r.l("id"));
        if (g == null || Req.num(g, "companyId") != r.companyId()) {
            throw Req.fail("1000", "内容不存在");
        }
        return g;
    }

    /** Content and default flag; a new default clears the other defaults of its type. */
    private static void setGspare(Req r, JsonObject g) {
        g.addProperty("content", r.s("content"));
        g.addProperty("isDefault", r.b("isDefault"));
        if (r.b("isDefault")) {
            for (JsonObject o : r.store.where("gspares", "companyId", r.companyId(), "type", Req.str(g, "type"))) {
                if (o != g) {
                    o.addProperty("isDefault", false);
                }
            }
        }
    }

    /** The parsed content of a type's default entry, with its id (null if none). */
    private static JsonElement dflt(Store st, long cid, String type) {
        JsonObject g = st.first("gspares", "companyId", cid, "type", type, "isDefault", true);
        if (g == null) {
            return null;
        }
        JsonElement e = Req.parse(Req.str(g, "content"));
        JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : Req.o(type, Req.str(g, "content"));
        o.addProperty("id", Req.num(g, "id"));
        o.addProperty("default", true);
        o.addProperty("isDefault", true);
        return o;
    }
}
