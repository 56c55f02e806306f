package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in paths of the message centre: the unread counts and the system messages
 * (/api/peoplemsg/index; set_read takes a message out of the list), and the 打Call, comment and
 * like notices (call_list, comment_list, like_list), made from what other users did to the user's
 * posts and comments: paid orders, comments and replies, likes. Opening a list marks all its
 * notices read (table news_read {ub_id, type, key}).
 */
class NewsApi {

    static void register(ApiServer server) {
        Db db = server.db;

        server.route("/api/peoplemsg/index", req -> {
            String ubId = req.get("ub_id");
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject message : db.where("messages", "ub_id", ubId)) {
                if (Rows.number(message, "is_read") == 0) {
                    messages.add(message);
                }
            }
            Collections.reverse(messages);
            messages.sort(Comparator.comparingInt((JsonObject m) -> -Rows.number(m, "createtime")));
            JsonObject record = new JsonObject();
            record.addProperty("prise_count", unread(db, ubId, "1"));
            record.addProperty("comment_count", unread(db, ubId, "2"));
            record.addProperty("like_count", unread(db, ubId, "3"));
            JsonObject data = Rows.list(messages);
            data.add("record", record);
            return ApiServer.ok(data);
        });

        server.route("/api/peoplemsg/set_read", req -> {
            for (JsonObject message : db.where("messages", "id", req.get("id"))) {
                if (Rows.text(message, "ub_id").equals(req.get("ub_id"))) {
                    message.addProperty("is_read", 1);
                    return ApiServer.ok(null);
                }
            }
            return ApiServer.fail("消息不存在");
        });

        server.route("/api/peoplemsg/call_list", req -> read(db, req, "1"));
        server.route("/api/peoplemsg/comment_list", req -> read(db, req, "2"));
        server.route("/api/peoplemsg/like_list", req -> read(db, req, "3"));
    }

    /** A page of the user's notices of type, newest first; all of them count as read now. */
    private static Object read(Db db, ApiServer.Req req, String type) {
        String ubId = req.get("ub_id");
        List<JsonObject> notices = notices(db, ubId, type);
        for (JsonObject notice : notices) {
            if (!isRead(db, ubId, type, Rows.text(notice, "key"))) {
                JsonObject row = new JsonObject();
                row.addProperty("ub_id", ubId);
                row.addProperty("type", type);
                row.add("key", notice.get("key"));
                db.table("news_read").add(row);
            }
        }
        return ApiServer.ok(Rows.list(Rows.page(notices, req.getInt("index", 1), req.getInt("size", 20))));
    }

    private static int unread(Db db, String ubId, String type) {
        int n = 0;
        for (JsonObject notice : notices(db, ubId, type)) {
            if (!isRead(db, ubId, type, Rows.text(notice, "key"))) {
                n++;
            }
        }
        return n;
    }

    private static boolean isRead(Db db, String ubId, String type, String key) {
        for (JsonObject row : db.where("news_read", "key", key)) {
            if (Rows.text(row, "ub_id").equals(ubId) && Rows.text(row, "type").equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The notices of type for the user, newest first: 1 paid 打Call orders on their posts, 2
     * comments on their posts and replies to their comments, 3 likes of their posts and comments.
     */
    private static List<JsonObject> notices(Db db, String ubId, String type) {
        List<JsonObject> notices = new ArrayList<>();
        if (type.equals("1")) {
            for (JsonObject order : rows(db, "orders")) {
                JsonObject post = db.find("posts", "id", Rows.text(order, "d_id"));
                if (Rows.number(order, "status") == 1 && post != null && Rows.text(post, "ub_id").equals(ubId)) {
                    add(db, notices, ubId, "o" + Rows.text(order, "id"), Rows.text(order, "ub_id"), "为你的动态打Call", "",
                            Rows.number(order, "createtime"), post, "");
                }
            }
        } else if (type.equals("2")) {
            for (JsonObject comment : rows(db, "comments")) {
                JsonObject post = db.find("posts", "id", Rows.text(comment, "d_id"));
                JsonObject parent = db.find("comments", "id", Rows.text(comment, "parent_id"));
                JsonObject to = Rows.number(comment, "parent_id") == 0 ? post : parent;
                if (post != null && to != null && Rows.text(to, "ub_id").equals(ubId)) {
                    add(db, notices, ubId, "c" + Rows.text(comment, "id"), Rows.text(comment, "ub_id"),
                            to == post ? "评论了你的动态" : "回复了你的评论", Rows.text(comment, "content"),
                            Rows.number(comment, "create_time"), post, to == post ? "" : Rows.text(parent, "content"));
                }
            }
        } else {
            for (JsonObject like : rows(db, "likes")) {
                JsonObject post = db.find("posts", "id", Rows.text(like, "d_id"));
                JsonObject comment = db.find("comments", "id", Rows.text(like, "reply_id"));
                JsonObject to = Rows.number(like, "reply_id") == 0 ? post : comment;
                if (post != null && to != null && Rows.text(to, "ub_id").equals(ubId)) {
                    add(db, notices, ubId, "l" + Rows.text(like, "ub_id") + ":" + Rows.text(like, "d_id") + ":" + Rows.text(like, "reply_id"),
                            Rows.text(like, "ub_id"), to == post ? "赞了你的动态" : "赞了你的评论", "",
                            Rows.number(like, "create_time"), post, to == post ? "" : Rows.text(comment, "content"));
                }
            }
        }
        Collections.reverse(notices);
        notices.sort(Comparator.comparingInt((JsonObject n) -> -Rows.number(n, "createtime")));
        return notices;
    }

    private static List<JsonObject> rows(Db db, String table) {
        List<JsonObject> rows = new ArrayList<>();
        db.table(table).forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    /** A notice as NewsDetailBean.ListBean reads it; what the user did to their own is none. */
    private static void add(Db db, List<JsonObject> notices, String ubId, String key, String by, String title,
                            String content, int createtime, JsonObject post, String reply) {
        if (by.equals(ubId)) {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("key", key);
        JsonObject user = new JsonObject();
        JsonObject who = db.user(by);
        user.addProperty("nickname", who == null ? "" : Rows.text(who, "nickname"));
        notice.add("user", user);
        notice.addProperty("title", title);
        notice.addProperty("content", content);
        notice.addProperty("createtime", createtime);
        JsonObject fcontent = new JsonObject();
        fcontent.add("id", post.get("id"));
        fcontent.addProperty("ub_id", Rows.text(post, "ub_id"));
        fcontent.add("c_id", post.get("c_id"));
        JsonArray img = post.has("img") && post.get("img").isJsonArray() ? post.getAsJsonArray("img") : new JsonArray();
        fcontent.addProperty("icon", img.size() > 0 ? img.get(0).getAsString() : "");
        fcontent.addProperty("content", Rows.text(post, "content"));
        fcontent.addProperty("reply", reply);
        notice.add("fcontent", fcontent);
        notices.add(notice);
    }
}
