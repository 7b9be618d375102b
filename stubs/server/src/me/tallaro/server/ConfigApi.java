// Stand-in for the app's server (replacement server, not the real one): app config, reference lists, upload tokens, IM glue, static files.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

class ConfigApi extends Server.Group {

    @Override
    String[] routes() {
        return new String[]{"AdvertisingService.getLoadAd/v1", "ChinaAreaService.getAreaFileUrl/v1",
                "PostClassifyService.getPostClassifyJson/v1", "InterfacesService.getUrl/v1",
                "InterfacesService.getBaiduAccessToken/v1", "MobileApplyService.enterpriseAppVersion/v1",
                "SuggestionBoxAppService.saveSuggestion/v1", "ImService.registerImUser/v1",
                "ImService.getUserInfoByImId/v1", "CrowdService.getMemberList/v1", "CrowdService.invitedRegistered/v1",
                "sys.getUploadToken", "sys.anonymousGetUploadToken", "ClassifyService.getClassifys/v1",
                "HotCityService.getHotCityList/v1", "IndustryTypeService.getIndustryTypes/v1",
                "PostClassifyService.getHotPost/v1", "PostClassifyService.queryPost/v1"};
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        String m = key.substring(key.indexOf('.') + 1).replaceAll("/v\\d+$", "");
        if (m.equals("getLoadAd")) {
            JsonObject ad = st.first("ads", "position", "splash");
            return ad == null ? null : abs(r, Req.copy(ad), "images2X", "images3X", "url");
        } else if (m.equals("getAreaFileUrl")) {
            return Req.res(r.base + "/static/area.json?v=" + Math.abs(st.all("areas").toString().hashCode()));
        } else if (m.equals("getPostClassifyJson")) {
            return Req.res(r.base + "/static/industry.json?v=" + Math.abs(st.all("industries").toString().hashCode()));
        } else if (m.equals("getUrl")) {
            JsonObject urls = st.config.getAsJsonObject("urls");
            if (!urls.has(r.s("key"))) {
                throw Req.fail("1000", "未知的地址");
            }
            String u = urls.get(r.s("key")).getAsString();
            return Req.res(u.startsWith("/") ? r.base + u : u);
        } else if (m.equals("getBaiduAccessToken")) {
            return st.config.get("baidu");
        } else if (m.equals("enterpriseAppVersion")) {
            return abs(r, st.config.getAsJsonObject("version").deepCopy(), "downloadUrl");
        } else if (m.equals("saveSuggestion")) {
            st.insert("suggestions", Req.o("userId", r.userId(), "content", r.s("content"), "phone", r.s("phone"),
                    "gmtCreate", System.currentTimeMillis()));
            return Req.res(true);
        } else if (m.equals("registerImUser")) {
            JsonObject im = st.first("imUsers", "userId", r.userId());
            if (im == null) {
                im = st.insert("imUsers", Req.o("userId", r.userId(), "userid", "im" + r.userId(),
                        "password", UUID.randomUUID().toString().substring(0, 8)));
            }
            return Req.o("userid", Req.str(im, "userid"), "password", Req.str(im, "password"));
        } else if (m.equals("getUserInfoByImId")) {
            JsonObject im = st.first("imUsers", "userid", r.s("imId"));
            if (im == null) {
                throw Req.fail("1000", "用户不存在");
            }
            return AccountApi.user(st.get("users", Req.num(im, "userId")));
        } else if (m.equals("getMemberList")) {
            JsonArray out = new JsonArray();
            for (String type : new String[]{"sponsor", "partyA", "partyB"}) {
                JsonArray list = new JsonArray();
                for (JsonObject t : st.where("tribeMembers", "tribeId", r.s("tribeId"), "type", type)) {
                    JsonObject u = st.get("users", Req.num(t, "userId"));
                    JsonObject im = st.first("imUsers", "userId", Req.num(t, "userId"));
                    list.add(Req.o("userId", Req.num(u, "id"), "name", Req.str(u, "userName"), "phone", Req.str(u, "phone"),
                            "icon", Req.str(u, "headUrl"), "imId", Req.str(im, "userid"), "userStatus", im == null ? 1 : 0));
                }
                out.add(Req.o("type", type, "memberList", list));
            }
            return Req.res(out);
        } else if (m.equals("invitedRegistered")) {
            JsonObject u = st.get("users", r.l("userId"));
            boolean sms = st.first("imUsers", "userId", r.l("userId")) == null;
            String text = r.s("inviteName") + "邀请您加入群聊，请下载应用登录后查看。";
            if (sms) {
                System.out.println("[sms] to " + Req.str(u, "phone") + ": " + text);
            }
            return Req.o("result", true, "isSendSMS", sms, "SMSContent", text, "toPhones", Req.str(u, "phone"));
        } else if (m.equals("getUploadToken") || m.equals("anonymousGetUploadToken")) {
            JsonObject t = st.insert("uploadTokens", r.put(Req.o("token", UUID.randomUUID().toString().replace("-", "")),
                    "fileName", "size", "crc", "type", "bizCode"));
            return Req.o("token", Req.str(t, "token"), "serverAddress", r.base.substring("http://".length()));
        } else if (m.equals("getClassifys")) {
            return Req.res(Store.array(st.where("classifys", "marker", r.s("marker"))));
        } else if (m.equals("getHotCityList")) {
            return Req.res(Store.array(st.all("hotCities")));
        } else if (m.equals("getIndustryTypes")) {
            return Req.res(Store.array(st.all("industryTypes")));
        } else if (m.equals("getHotPost")) {
            return Req.res(Store.array(st.where("postClassifys", "hot", true)));
        } else {
            JsonArray a = new JsonArray();
            for (JsonObject p : st.all("postClassifys")) {
                if (Req.has(Req.str(p, "title"), r.s("key"))) {
                    a.add(p);
                }
            }
            return Req.res(a);
        }
    }

    /** Seed paths starting with "/" become absolute URLs of this server. */
    static JsonObject abs(Req r, JsonObject o, String... keys) {
        for (String k : keys) {
            if (Req.str(o, k).startsWith("/")) {
                o.addProperty(k, r.base + Req.str(o, k));
            }
        }
        return o;
    }

    /** GET /files/&lt;id&gt;/&lt;name&gt;, /static/area.json, /static/industry.json, /h5/...: {type, bytes} or null. */
    static Object[] get(Server srv, String path) {
        Store st = srv.store;
        if (path.startsWith("/files/")) {
            String[] p = path.split("/");
            byte[] b = p.length > 2 && p[2].matches("\\d+") ? srv.files.get(Long.parseLong(p[2])) : null;
            return b == null ? null : new Object[]{"application/octet-stream", b};
        }
        if (path.equals("/static/area.json")) {
            return new Object[]{"application/json", Store.array(st.all("areas")).toString().getBytes(StandardCharsets.UTF_8)};
        }
        if (path.equals("/static/industry.json")) {
            return new Object[]{"application/json", Store.array(st.all("industries")).toString().getBytes(StandardCharsets.UTF_8)};
        }
        JsonObject pages = st.config.getAsJsonObject("pages");
        String name = path.replaceAll("^/h5/?", "").replaceAll("/+$", "");
        String html;
        if (name.isEmpty()) {
            // the app opens <h5 base>/#/<page>: one document, the part after '#/' picks the page
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : pages.entrySet()) {
                sb.append("<div class=\"p\" id=\"").append(e.getKey()).append("\" style=\"display:none\">")
                        .append(e.getValue().getAsJsonObject().get("body").getAsString()).append("</div>");
            }
            sb.append("<script>var e=document.getElementById(location.hash.replace('#/',''));")
                    .append("if(e)e.style.display='block';</script>");
            html = sb.toString();
        } else if (name.startsWith("demand/")) {
            html = LetterApi.demandPage(st, name.substring(7));
        } else if (name.startsWith("news/")) {
            JsonObject n = name.substring(5).matches("\\d+") ? st.get("news", Long.parseLong(name.substring(5))) : null;
            html = n == null ? null : "<h3>" + Req.str(n, "title") + "</h3>" + Req.str(n, "content");
        } else if (pages.has(name)) {
            html = pages.getAsJsonObject(name).get("body").getAsString();
        } else {
            return null;
        }
        if (html == null) {
            return null;
        }
        String title = pages.has(name) ? pages.getAsJsonObject(name).get("title").getAsString() : "";
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + html + "</body></html>";
        return new Object[]{"text/html;charset=utf-8", doc.getBytes(StandardCharsets.UTF_8)};
    }
}
