package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in paths of the home screen, the feeds and a post's detail: the web tabs' addresses and
 * the pages they point at, the recommended and followed feeds, likes of posts and comments,
 * following, the post menu (visibility, delete, report, pin), and a post's detail with its likers,
 * comments, replies and rewards (paid orders).
 */
class FeedApi {

    static void register(ApiServer server) {
        Db db = server.db;

        server.route("/api/people/activity", req -> ApiServer.ok(server.url() + "/page/activity"));
        server.route("/api/people/superIp", req -> ApiServer.ok(server.url() + "/page/superip"));
        server.route("/page/activity", req -> new ApiServer.Html(activityPage(db)));
        server.route("/page/superip", req -> new ApiServer.Html(superIpPage(db)));
        server.route("/page/post", req -> {
            JsonObject post = db.find("posts", "id", req.get("d_id"));
            return new ApiServer.Html(page("动态", post == null ? "该动态已被删除" : Rows.text(post, "content")));
        });

        server.route("/api/people/rec", req -> {
            String viewer = req.get("ub_id");
            return ApiServer.ok(Rows.list(Rows.page(feed(db, viewer, post -> true),
                    req.getInt("index", 1), req.getInt("size", 30))));
        });

        server.route("/api/people/follow", req -> {
            String viewer = req.get("ub_id");
            List<JsonObject> posts = feed(db, viewer, post -> Rows.follows(db, viewer, Rows.text(post, "ub_id")));
            return ApiServer.ok(Rows.list(Rows.page(posts, req.getInt("index", 1), req.getInt("size", 30))));
        });

        server.route("/api/people/circle_like", req -> {
            String ubId = req.get("ub_id");
            String dId = req.get("r_id");
            String replyId = req.get("reply_id").isEmpty() ? "0" : req.get("reply_id");
            if (db.find("posts", "id", dId) == null) {
                return ApiServer.fail("该动态已被删除");
            }
            JsonObject like = null;
            for (JsonObject row : db.where("likes", "ub_id", ubId)) {
                if (Rows.text(row, "d_id").equals(dId) && Rows.text(row, "reply_id").equals(replyId)) {
                    like = row;
                }
            }
            if (like != null) {
                db.table("likes").remove(like);
            } else {
                like = new JsonObject();
                like.addProperty("ub_id", ubId);
                like.addProperty("d_id", Integer.parseInt(dId));
                like.addProperty("reply_id", Integer.parseInt(replyId));
                like.addProperty("add_time", Rows.now());
                db.table("likes").add(like);
            }
            return ApiServer.ok(sign(db.table("likes").contains(like)));
        });

        server.route("/api/peopleuser/set_follow", req -> {
            String ubId = req.get("ub_id");
            String fUbId = req.get("f_ub_id");
            if (db.user(fUbId) == null || fUbId.equals(ubId)) {
                return ApiServer.fail("关注失败");
            }
            for (JsonObject follow : db.where("follows", "ub_id", ubId)) {
                if (Rows.text(follow, "f_ub_id").equals(fUbId)) {
                    db.table("follows").remove(follow);
                    return ApiServer.ok(sign(false));
                }
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("ub_id", ubId);
            follow.addProperty("f_ub_id", fUbId);
            db.table("follows").add(follow);
            return ApiServer.ok(sign(true));
        });

        server.route("/api/peopleuser/set_auth", req -> {
            JsonObject post = db.find("posts", "id", req.get("id"));
            if (post == null) {
                return ApiServer.fail("该动态已被删除");
            }
            post.addProperty("is_auth", Rows.number(post, "is_auth") == 1 ? 0 : 1);
            return ApiServer.ok(null);
        });

        server.route("/api/peopleuser/set_top", req -> {
            JsonObject post = db.find("posts", "id", req.get("id"));
            if (post == null) {
                return ApiServer.fail("该动态已被删除");
            }
            post.addProperty("is_top", Rows.number(post, "is_top") == 1 ? 0 : 1);
            return ApiServer.ok(post.get("is_top"));
        });

        server.route("/api/people/delete_dy", req -> {
            JsonObject post = db.find("posts", "id", req.get("d_id"));
            if (post == null) {
                return ApiServer.fail("该动态已被删除");
            }
            String ubId = req.get("ub_id");
            JsonObject member = Rows.member(db, Rows.text(post, "c_id"), ubId);
            if (!Rows.text(post, "ub_id").equals(ubId) && (member == null || Rows.number(member, "is_admin") != 1)) {
                return ApiServer.fail("无权删除该动态");
            }
            db.table("posts").remove(post);
            removeAll(db, "comments", db.where("comments", "d_id", req.get("d_id")));
            removeAll(db, "likes", db.where("likes", "d_id", req.get("d_id")));
            return ApiServer.ok(null);
        });

        server.route("/api/people/report_dy", req -> {
            JsonObject report = new JsonObject();
            report.addProperty("ub_id", req.get("ub_id"));
            report.addProperty("d_id", req.get("d_id"));
            report.addProperty("reply_id", req.get("reply_id"));
            report.addProperty("report_news", req.get("report_news"));
            report.addProperty("create_time", Rows.now());
            db.table("reports").add(report);
            JsonObject reply = ApiServer.ok(null);
            reply.addProperty("msg", "举报成功");
            return reply;
        });

        server.route("/api/people/details", req -> {
            JsonObject post = db.find("posts", "id", req.get("d_id"));
            if (post == null) {
                return ApiServer.fail("该动态已被删除");
            }
            String viewer = req.get("ub_id");
            post.addProperty("browse_number", Rows.number(post, "browse_number") + 1);
            JsonObject info = Rows.post(db, post, viewer);
            JsonObject share = new JsonObject();
            share.addProperty("url", server.url() + "/page/post?d_id=" + Rows.text(post, "id"));
            share.addProperty("title", Rows.text(info, "nickname") + "的动态");
            share.addProperty("text", Rows.text(post, "content"));
            share.addProperty("img", firstImage(post));
            JsonArray reply = new JsonArray();
            for (JsonObject other : feed(db, viewer, p -> Rows.text(p, "c_id").equals(Rows.text(post, "c_id")) && p != post)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "ub_id", "c_id", "nickname", "content"}) {
                    row.add(field, other.get(field));
                }
                row.addProperty("img", firstImage(other));
                reply.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("info", info);
            data.add("share", share);
            data.add("reply", reply);
            return ApiServer.ok(data);
        });

        server.route("/api/people/details_like", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject like : db.where("likes", "d_id", req.get("d_id"))) {
                if (Rows.number(like, "reply_id") == 0) {
                    JsonObject row = author(db, Rows.text(like, "ub_id"));
                    row.addProperty("add_time", Rows.number(like, "add_time"));
                    rows.add(row);
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 20))));
        });

        server.route("/api/people/comment_list", req -> {
            String viewer = req.get("ub_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject comment : newestFirst(db.where("comments", "d_id", req.get("d_id")))) {
                if (Rows.number(comment, "parent_id") != 0) {
                    continue;
                }
                JsonObject row = comment(db, comment);
                String id = Rows.text(comment, "id");
                row.addProperty("is_del", 0);
                row.addProperty("is_like", Rows.liked(db, viewer, Rows.text(comment, "d_id"), id) ? 1 : 0);
                row.addProperty("like_number", Rows.likes(db, Rows.text(comment, "d_id"), id));
                List<JsonObject> replies = replies(db, id);
                row.addProperty("reply_count", replies.size());
                JsonArray replyList = new JsonArray();
                for (JsonObject reply : replies.subList(0, Math.min(3, replies.size()))) {
                    replyList.add(reply);
                }
                row.add("reply_list", replyList);
                rows.add(row);
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 50))));
        });

        server.route("/api/people/reply_list", req -> ApiServer.ok(Rows.list(replies(db, req.get("id")))));

        server.route("/api/people/add_reply", req -> {
            if (db.find("posts", "id", req.get("d_id")) == null) {
                return ApiServer.fail("该动态已被删除");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", db.nextId("comments", "id"));
            comment.addProperty("d_id", req.getInt("d_id", 0));
            comment.addProperty("ub_id", req.get("ub_id"));
            comment.addProperty("content", req.get("content"));
            comment.addProperty("parent_id", req.getInt("parent_id", 0));
            comment.addProperty("create_time", Rows.now());
            db.table("comments").add(comment);
            JsonObject reply = ApiServer.ok(null);
            reply.addProperty("time", Rows.now());
            return reply;
        });

        server.route("/api/people/delete_re", req -> {
            JsonObject comment = db.find("comments", "id", req.get("reply_id"));
            if (comment == null || !Rows.text(comment, "ub_id").equals(req.get("ub_id"))) {
                return ApiServer.fail("无权删除该评论");
            }
            db.table("comments").remove(comment);
            removeAll(db, "comments", db.where("comments", "parent_id", req.get("reply_id")));
            for (JsonObject like : db.where("likes", "reply_id", req.get("reply_id"))) {
                db.table("likes").remove(like);
            }
            return ApiServer.ok(null);
        });

        server.route("/api/people/details_reward", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : newestFirst(db.where("orders", "d_id", req.get("d_id")), "createtime")) {
                if (Rows.number(order, "status") == 1) {
                    JsonObject row = author(db, Rows.text(order, "ub_id"));
                    row.addProperty("content", "¥" + order.get("money").getAsString());
                    row.addProperty("createtime", Rows.number(order, "createtime"));
                    rows.add(row);
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });
    }

    /**
     * The posts the viewer may see (public, own, or of a circle the viewer is in) that pass the
     * filter, as the feeds show them: pinned first, then newest first.
     */
    static List<JsonObject> feed(Db db, String viewer, Predicate<JsonObject> filter) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : db.table("posts")) {
            JsonObject post = element.getAsJsonObject();
            boolean visible = Rows.number(post, "is_auth") == 0 || Rows.text(post, "ub_id").equals(viewer)
                    || Rows.member(db, Rows.text(post, "c_id"), viewer) != null;
            if (visible && filter.test(post)) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingInt((JsonObject post) -> -Rows.number(post, "is_top"))
                .thenComparingInt(post -> -Rows.number(post, "create_time")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : posts) {
            rows.add(Rows.post(db, post, viewer));
        }
        return rows;
    }

    private static JsonObject sign(boolean on) {
        JsonObject data = new JsonObject();
        data.addProperty("sign", on ? 1 : 0);
        return data;
    }

    private static void removeAll(Db db, String table, List<JsonObject> rows) {
        for (JsonObject row : rows) {
            db.table(table).remove(row);
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        return newestFirst(rows, "create_time");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeField) {
        rows.sort(Comparator.comparingInt((JsonObject row) -> -Rows.number(row, timeField))
                .thenComparingInt(row -> -Rows.number(row, "id")));
        return rows;
    }

    /** A user's name, avatar and level, as the rows of likers and rewards show them. */
    private static JsonObject author(Db db, String ubId) {
        JsonObject row = new JsonObject();
        row.addProperty("ub_id", ubId);
        JsonObject user = db.user(ubId);
        for (String field : new String[]{"nickname", "avatar", "level"}) {
            row.addProperty(field, user == null ? "" : Rows.text(user, field));
        }
        return row;
    }

    /** A comment or reply with its author, as CommentListBean and AllRePlyComment read it. */
    private static JsonObject comment(Db db, JsonObject comment) {
        JsonObject row = author(db, Rows.text(comment, "ub_id"));
        row.add("id", comment.get("id"));
        row.addProperty("content", Rows.text(comment, "content"));
        row.addProperty("create_time", Rows.number(comment, "create_time"));
        return row;
    }

    /** The replies to a comment, newest first (the app puts a new reply at the head). */
    private static List<JsonObject> replies(Db db, String commentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reply : newestFirst(db.where("comments", "parent_id", commentId))) {
            JsonObject row = comment(db, reply);
            row.addProperty("is_report", 0);
            row.addProperty("is_del", 0);
            row.addProperty("is_off", 0);
            row.addProperty("is_admin", 0);
            rows.add(row);
        }
        return rows;
    }

    private static String firstImage(JsonObject post) {
        JsonElement img = post.get("img");
        return img != null && img.isJsonArray() && img.getAsJsonArray().size() > 0 ? img.getAsJsonArray().get(0).getAsString() : "";
    }

    /** 活动: the circles, each opening its circle, and a search button. */
    private static String activityPage(Db db) {
        StringBuilder body = new StringBuilder("<button onclick=\"AndroidObj.toSearch('')\">搜索圈子和用户</button>");
        for (JsonElement circle : db.table("circles")) {
            JsonObject c = circle.getAsJsonObject();
            body.append("<p><a href=\"#\" onclick=\"AndroidObj.toCircleDteail('").append(Rows.text(c, "id")).append("')\">")
                    .append(Rows.text(c, "name")).append("</a> ").append(Rows.text(c, "intro")).append("</p>");
        }
        return page("活动", body.toString());
    }

    /** 超级IP: the users by level, each opening the user's page, and a like button that says so. */
    private static String superIpPage(Db db) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement user : db.table("users")) {
            users.add(user.getAsJsonObject());
        }
        users.sort(Comparator.comparingInt(user -> -Rows.number(user, "level")));
        StringBuilder body = new StringBuilder();
        for (JsonObject user : users) {
            body.append("<p><a href=\"#\" onclick=\"AndroidObj.toPersonalDteail('").append(Rows.text(user, "ub_id")).append("')\">")
                    .append(Rows.text(user, "nickname")).append("</a> LV.").append(Rows.text(user, "level"))
                    .append(" <button onclick=\"AndroidObj.showToast('为").append(Rows.text(user, "nickname"))
                    .append("打气')\">打气</button></p>");
        }
        return page("超级IP", body.toString());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
