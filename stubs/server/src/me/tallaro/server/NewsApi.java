// Stand-in for the app's server (replacement server, not the real one): messages, index feed, articles, comments, likes.
package me.tallaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class NewsApi extends Server.Group {

    @Override
    String[] routes() {
        return new String[]{"NewpointService.appcompanyNewspoints/v1", "NewpointService.cleanAppcompanyNewspointCount/v1",
                "NewpointService.appcompanyNewspointCount/v1",
                "IndexService.getIndexForEnterprise/v1", "NewsCenterService.getMasterNewsDetails/v1",
                "FavoriteNewsService.bigNewsfavorite/v1", "FavoriteNewsService.getZhideFavorites/v1",
                "NewsCenterService.doInterest/v1", "CommentToUserService.comments/v1",
                "CommentToUserService.sendComment/v2", "ReplaceToUserService.sendReplace/v2",
                "FavorAndDownToUserService.favor/v1", "ComplainService.doComplain/v1", "TopicToUserService.attention/v1",
                "BlacklistService.blackUserSave/v1", "ShareService.getShareUrl/v1", "CommentToUserService.sendTaskComment/v1"};
    }

    /** Writes one inbox row for a user (the newpoints the other groups raise). */
    static void notify(Store st, long toUserId, long companyId, String type, long newpointId, JsonObject goalValue) {
        long now = System.currentTimeMillis();
        if (!goalValue.has("title3")) {
            goalValue.addProperty("title3", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        }
        st.insert("newpoints", Req.o("toUserId", toUserId, "companyId", companyId, "newpointType", type,
                "newpointId", newpointId, "goalId", newpointId, "goalValue", goalValue.toString(), "isRead", false,
                "gmtCreate", now, "timeMark", goalValue.get("title3").getAsString()));
    }

    /** The list a newpoint type is filed under: MISSION, JOB (the company's interviews, offers and job posts) or SYS. */
    static String list(String type) {
        return type.equals("INTERVIEW") || type.equals("OFFER") ? "JOB"
                : type.equals("MISSION") || type.equals("JOB") ? type : "SYS";
    }

    @Override
    Object call(String key, Req r) {
        Store st = r.store;
        long uid = r.userId();
        String m = key.substring(key.indexOf('.') + 1).replaceAll("/v\\d+$", "");
        if (m.equals("appcompanyNewspointCount")) {
            // unread rows by list: MISSION, JOB, and the system list
            int job = 0;
            int mission = 0;
            int sys = 0;
            for (JsonObject n : st.where("newpoints", "toUserId", uid, "companyId", r.companyId(), "isRead", false)) {
                String t = list(Req.str(n, "newpointType"));
                if (t.equals("MISSION")) {
                    mission++;
                } else if (t.equals("JOB")) {
                    job++;
                } else {
                    sys++;
                }
            }
            return Req.o("jobCount", job, "missionCount", mission, "sysCount", sys, "allCount", job + mission + sys);
        } else if (m.equals("appcompanyNewspoints") || m.equals("cleanAppcompanyNewspointCount")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject n : st.where("newpoints", "toUserId", uid, "companyId", r.companyId())) {
                String t = Req.str(n, "newpointType");
                String want = r.s("newpointType");
                if (want.isEmpty() || want.equals("ALL") || want.equals(t) || want.equals(list(t))) {
                    l.add(n);
                }
            }
            if (m.equals("cleanAppcompanyNewspointCount")) {
                for (JsonObject n : l) {
                    n.addProperty("isRead", true);
                }
                return Req.res(true);
            }
            return Req.res(r.page(Req.newest(l, "gmtCreate")));
        } else if (m.equals("getIndexForEnterprise")) {
            JsonArray banner = new JsonArray();
            for (JsonObject ad : st.where("ads", "position", "banner")) {
                banner.add(ConfigApi.abs(r, Req.copy(ad), "images2X", "images3X", "url"));
            }
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject n : Req.newest(st.all("news"), "createTime")) {
                if (st.first("interests", "userId", uid, "newsId", Req.num(n, "id"), "isInterest", false) == null) {
                    l.add(Req.o("newsId", Req.num(n, "id"), "title", Req.str(n, "title"), "images", images(r, n),
                            "tagsId", Req.num(n, "tagsId"), "userName", Req.str(n, "userName"),
                            "createStr", new SimpleDateFormat("yyyy-MM-dd").format(Req.num(n, "createTime"))));
                }
            }
            return Req.o("banner", banner, "newsList", r.page(l));
        } else if (m.equals("getMasterNewsDetails")) {
            JsonObject n = st.get("news", r.l("newsId"));
            if (n == null) {
                throw Req.fail("1000", "文章已删除");
            }
            JsonObject d = Req.copy(n);
            long author = Req.num(n, "userId");
            boolean iFollow = st.first("follows", "userId", uid, "goalId", author) != null;
            boolean followsMe = st.first("follows", "userId", author, "goalId", uid) != null;
            d.addProperty("newsId", Req.num(n, "id"));
            d.addProperty("attentionType", author == uid ? 3 : iFollow && followsMe ? 1 : iFollow ? 2 : 0);
            d.addProperty("upNum", st.where("favors", "goalFavorId", Req.num(n, "id"), "goalFavorType", "BIGNEWS").size());
            d.addProperty("up", st.first("favors", "goalFavorId", Req.num(n, "id"), "goalFavorType", "BIGNEWS", "userId", uid) != null);
            d.addProperty("favoriteFlag", st.first("favorites", "userId", uid, "newsId", Req.num(n, "id")) != null);
            d.addProperty("master", Req.bool(n, "isMaster"));
            List<JsonObject> cs = comments(r, String.valueOf(Req.num(n, "id")), "BIGNEWS");
            d.addProperty("commentNum", cs.size());
            // the latest five: from five on the app adds its "all comments" footer (MasterArticleFrag.MAX_NUMBER)
            d.add("comment", Store.array(cs.subList(0, Math.min(5, cs.size()))));
            JsonArray rec = new JsonArray();
            for (JsonObject o : st.all("news")) {
                if (Req.num(o, "id") != Req.num(n, "id") && rec.size() < 3) {
                    rec.add(Req.o("newsId", Req.num(o, "id"), "title", Req.str(o, "title"), "image", first(images(r, o)),
                            "typeTitle", Req.str(o, "typeTitle")));
                }
            }
            d.add("recommendNews", rec);
            return d;
        } else if (m.equals("bigNewsfavorite")) {
            JsonObject f = st.first("favorites", "userId", uid, "newsId", r.l("newsId"));
            if (f != null) {
                st.delete("favorites", Req.num(f, "id"));
            } else {
                st.insert("favorites", Req.o("userId", uid, "newsId", r.l("newsId"), "time", System.currentTimeMillis()));
            }
            return Req.res(f == null);
        } else if (m.equals("getZhideFavorites")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject f : Req.newest(st.where("favorites", "userId", uid), "time")) {
                JsonObject n = st.get("news", Req.num(f, "newsId"));
                if (n != null && Req.has(Req.str(n, "title"), r.s("key"))) {
                    l.add(Req.o("newsId", Req.num(n, "id"), "title", Req.str(n, "title"), "images", images(r, n),
                            "createTime", Req.num(n, "createTime"), "userName", Req.str(n, "userName")));
                }
            }
            return Req.res(r.page(l));
        } else if (m.equals("doInterest")) {
            JsonObject i = st.first("interests", "userId", uid, "newsId", r.l("newsId"));
            if (i == null) {
                i = st.insert("interests", Req.o("userId", uid, "newsId", r.l("newsId")));
            }
            i.addProperty("tagsId", r.l("tagsId"));
            i.addProperty("isInterest", r.b("isInterest"));
            return Req.o("result", true);
        } else if (m.equals("comments")) {
            List<JsonObject> cs = comments(r, r.s("projectId"), r.s("projectType"));
            return Req.o("comments", r.page(cs), "countTotal", cs.size());
        } else if (m.equals("sendComment") || m.equals("sendTaskComment")) {
            if (m.equals("sendComment") && r.s("content").trim().isEmpty() && r.s("pics").isEmpty() && r.s("fileUrl").isEmpty()) {
                throw Req.fail("1001", "评论内容不能为空");
            }
            JsonObject c = r.put(new JsonObject(), "projectId", "projectType", "content", "pics", "fileName", "fileUrl",
                    "fileInfo", "latitude", "longitude", "locationName", "userName", "logo", "realNameType");
            c.addProperty("createUserId", uid);
            c.addProperty("time", System.currentTimeMillis());
            if (Req.str(c, "userName").isEmpty()) {
                c.addProperty("userName", r.myName());
            }
            st.insert("comments", c);
            if (m.equals("sendTaskComment")) {
                MissionApi.log(r, r.l("projectId"), r.myName() + "发表了讨论");
            }
            return Req.res(Req.num(c, "id"));
        } else if (m.equals("sendReplace")) {
            JsonObject c = st.insert("replies", r.put(Req.o("fromGoalId", uid, "fromGoalType", "PERSON",
                    "replaceDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis()),
                    "time", System.currentTimeMillis()), "commentId", "toGoalId", "toGoalType", "content", "isComment",
                    "toUserName", "toRealNameType", "fromUserName", "fromRealNameType"));
            return Req.res(Req.num(c, "id"));
        } else if (m.equals("favor") || m.equals("attention")) {
            String id = m.equals("favor") ? "goalFavorId" : "goalId";
            String type = m.equals("favor") ? "goalFavorType" : "goalType";
            String table = m.equals("favor") ? "favors" : "follows";
            JsonObject f = st.first(table, id, r.s(id), type, r.s(type), "userId", uid);
            if (f != null) {
                st.delete(table, Req.num(f, "id"));
            } else {
                st.insert(table, r.put(Req.o("userId", uid), id, type));
            }
            return Req.res(f == null);
        } else if (m.equals("doComplain")) {
            st.insert("complaints", r.put(Req.o("userId", uid, "time", System.currentTimeMillis()), "type", "commentId", "remark"));
            return Req.res(true);
        } else if (m.equals("blackUserSave")) {
            if (st.first("blacklist", "userId", uid, "blackUserId", r.l("blackUserId")) == null) {
                st.insert("blacklist", Req.o("userId", uid, "blackUserId", r.l("blackUserId")));
            }
            return Req.res(true);
        } else if (r.s("shareType").equals("recruitShare")) {
            return RecruitApi.share(r);
        } else if ("appCompanyShare".equals(r.s("shareType"))) {
            // recommending the app: its about page
            return Req.o("title", "企业秘书", "explain", "企业管理者的任务、组织与招聘助手", "pic", "",
                    "url", r.base + "/h5/about");
        } else {
            JsonObject n = st.get("news", r.l("goalId"));
            if (n == null) {
                throw Req.fail("1000", "内容不存在");
            }
            String text = Req.str(n, "content").replaceAll("<[^>]*>", "");
            return Req.o("title", Req.str(n, "title"), "explain", text.substring(0, Math.min(40, text.length())),
                    "pic", first(images(r, n)), "url", r.base + "/h5/news/" + Req.num(n, "id"));
        }
    }

    /** An article's pictures as a list of absolute URLs (the app's entities read a list). */
    static JsonArray images(Req r, JsonObject n) {
        JsonArray a = new JsonArray();
        for (com.google.gson.JsonElement e : Req.arr(n.has("images") ? n.get("images").toString() : "")) {
            String u = e.getAsString();
            a.add(u.startsWith("/") ? r.base + u : u);
        }
        return a;
    }

    static String first(JsonArray a) {
        return a.size() == 0 ? "" : a.get(0).getAsString();
    }

    /** CommentsEntity rows of a project, newest first, with their replies. */
    static List<JsonObject> comments(Req r, String projectId, String projectType) {
        Store st = r.store;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : Req.newest(st.where("comments", "projectId", projectId, "projectType", projectType), "time")) {
            long id = Req.num(c, "id");
            JsonObject v = Req.o("id", id, "goalId", Req.num(c, "createUserId"), "goalType", "PERSON",
                    "createUserId", Req.num(c, "createUserId"), "canDelete", Req.num(c, "createUserId") == r.userId(),
                    "userName", Req.str(c, "userName"), "logo", Req.str(c, "logo"), "realNameType", Req.num(c, "realNameType"),
                    "content", Req.str(c, "content"), "pics", Req.str(c, "pics"), "fileName", Req.str(c, "fileName"),
                    "fileUrl", Req.str(c, "fileUrl"), "locationName", Req.str(c, "locationName"),
                    "commentDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Req.num(c, "time")),
                    "upNum", st.where("favors", "goalFavorId", id, "goalFavorType", "COMMENT").size(),
                    "isFavor", st.first("favors", "goalFavorId", id, "goalFavorType", "COMMENT", "userId", r.userId()) != null);
            List<JsonObject> replies = st.where("replies", "commentId", id);
            JsonArray ra = new JsonArray();
            for (JsonObject rp : replies) {
                JsonObject x = Req.copy(rp);
                x.remove("time");
                ra.add(x);
            }
            v.addProperty("replaceNum", replies.size());
            v.add("replays", ra);
            out.add(v);
        }
        return out;
    }
}
