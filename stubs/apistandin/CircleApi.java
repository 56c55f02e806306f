package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in paths of the circles and of publishing: banners, the circle lists (mine, by category,
 * hot, recommended, ranking), a circle's page, its members and member search, join / leave /
 * dissolve (set_circle), create and edit (found, found_edit), the circle feeds (dis, dynamic), the
 * upload token and posting (issue). Also the file storage the images go to (<api>/upload): a
 * multipart POST of token and file answers {"url": ...}, and a GET of that URL gives the bytes back.
 * A circle's popularity (total) and a user's (popularity) add up the views and likes of the posts.
 */
class CircleApi {

    static void register(ApiServer server) {
        Db db = server.db;

        server.route("/api/people/banner", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement banner : db.table("banners")) {
                JsonObject row = new JsonObject();
                row.addProperty("banner_image", server.url() + "/" + Rows.text(banner.getAsJsonObject(), "banner_image"));
                rows.add(row);
            }
            return ApiServer.ok(Rows.list(rows));
        });

        server.route("/api/people/circle_type", req -> ApiServer.ok(Rows.list(rows(db.table("circle_types")))));

        // The circles of d_ub_id (of ub_id when empty), as the viewer ub_id sees them.
        server.route("/api/peopleuser/circle_list", req -> {
            String owner = req.get("d_ub_id").isEmpty() ? req.get("ub_id") : req.get("d_ub_id");
            return ApiServer.ok(Rows.list(Rows.page(circles(db, joined(db, owner), req.get("ub_id")),
                    req.getInt("index", 1), req.getInt("size", 30))));
        });

        server.route("/api/people/own", req -> ApiServer.ok(Rows.list(Rows.page(
                circles(db, joined(db, req.get("ub_id")), req.get("ub_id")), req.getInt("index", 1), req.getInt("size", 30)))));

        server.route("/api/people/select_own", req -> {
            List<JsonObject> rows = circles(db, joined(db, req.get("ub_id")), req.get("ub_id"));
            for (JsonObject row : rows) {
                row.add("c_id", row.get("id"));
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });

        // type 0 is 热门推荐: every circle, the most popular first, on one page.
        server.route("/api/people/find", req -> {
            int type = req.getInt("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject circle : rows(db.table("circles"))) {
                if (type == 0 || Rows.number(circle, "type") == type) {
                    rows.add(circle);
                }
            }
            rows = circles(db, rows, req.get("ub_id"));
            if (type == 0) {
                rows.sort(BY_TOTAL);
                return ApiServer.ok(Rows.list(rows));
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });

        // sort 2: the most popular first; sort 1: the newest first.
        server.route("/api/people/hot", req -> ApiServer.ok(Rows.list(sorted(db, req.getInt("sort", 2)))));
        server.route("/api/people/nom", req -> ApiServer.ok(Rows.list(sorted(db, req.getInt("sort", 1)))));

        server.route("/api/people/circle_ranking", req -> ApiServer.ok(Rows.list(Rows.page(sorted(db, 2),
                req.getInt("index", 1), req.getInt("size", 30)))));

        server.route("/api/people/circle_info", req -> {
            JsonObject circle = db.find("circles", "id", req.get("c_id"));
            if (circle == null) {
                return ApiServer.fail("圈子不存在");
            }
            JsonObject row = circle(db, circle, req.get("ub_id"));
            row.addProperty("is_vip", 0);
            row.addProperty("ranking_total", rank(sorted(db, 2), circle) + 1);
            List<JsonObject> byTime = rows(db.table("circles"));
            byTime.sort(Comparator.comparingInt(c -> Rows.number(c, "create_time")));
            row.addProperty("ranking_time", rank(byTime, circle) + 1);
            JsonObject share = new JsonObject();
            share.addProperty("url", server.url() + "/share/circle?c_id=" + Rows.text(circle, "id"));
            share.addProperty("title", Rows.text(circle, "name"));
            share.addProperty("text", Rows.text(circle, "intro"));
            share.addProperty("img", Rows.text(circle, "logo_img"));
            JsonObject data = new JsonObject();
            data.add("circle", row);
            data.add("share", share);
            return ApiServer.ok(data);
        });

        // Joins, leaves, or (the creator) dissolves the circle with its members and posts.
        server.route("/api/people/set_circle", req -> {
            String ubId = req.get("ub_id");
            String cId = req.get("c_id");
            JsonObject circle = db.find("circles", "id", cId);
            if (db.user(ubId) == null) {
                return ApiServer.fail("请先登录");
            }
            if (circle == null) {
                return ApiServer.fail("圈子不存在");
            }
            if (ubId.equals(Rows.text(circle, "ub_id"))) {
                db.table("circles").remove(circle);
                removeWhere(db.table("circle_members"), "c_id", cId);
                removeWhere(db.table("posts"), "c_id", cId);
                return done("解散成功");
            }
            JsonObject member = Rows.member(db, cId, ubId);
            if (member != null) {
                db.table("circle_members").remove(member);
                return done("退出成功");
            }
            db.table("circle_members").add(member(circle, ubId, 0));
            return done("加入成功");
        });

        server.route("/api/people/found", req -> {
            String ubId = req.get("ub_id");
            if (db.user(ubId) == null) {
                return ApiServer.fail("请先登录");
            }
            String refused = checkCircle(db, req, null);
            if (refused != null) {
                return ApiServer.fail(refused);
            }
            if (db.find("circle_types", "id", req.get("type")) == null) {
                return ApiServer.fail("请选择圈子分类");
            }
            JsonObject circle = new JsonObject();
            circle.addProperty("id", db.nextId("circles", "id"));
            circle.addProperty("ub_id", ubId);
            circle.addProperty("type", req.getInt("type", 0));
            circle.addProperty("address", req.get("address"));
            circle.addProperty("create_time", Rows.now());
            setCircle(circle, req);
            db.table("circles").add(circle);
            db.table("circle_members").add(member(circle, ubId, 1));
            JsonObject data = new JsonObject();
            data.add("c_id", circle.get("id"));
            return ApiServer.ok(data);
        });

        // Only the creator edits; a type or address not sent stays as it is.
        server.route("/api/people/found_edit", req -> {
            JsonObject circle = db.find("circles", "id", req.get("c_id"));
            if (circle == null) {
                return ApiServer.fail("圈子不存在");
            }
            if (!req.get("ub_id").equals(Rows.text(circle, "ub_id"))) {
                return ApiServer.fail("只有圈主可以编辑圈子");
            }
            String refused = checkCircle(db, req, circle);
            if (refused != null) {
                return ApiServer.fail(refused);
            }
            if (!req.get("type").isEmpty()) {
                if (db.find("circle_types", "id", req.get("type")) == null) {
                    return ApiServer.fail("请选择圈子分类");
                }
                circle.addProperty("type", req.getInt("type", 0));
            }
            if (!req.get("address").isEmpty()) {
                circle.addProperty("address", req.get("address"));
            }
            setCircle(circle, req);
            return done("修改成功");
        });

        // 圈子讨论: the posts of the circles the user is in, the newest first.
        server.route("/api/people/dis", req -> {
            String viewer = req.get("ub_id");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : rows(db.table("posts"))) {
                if (Rows.member(db, Rows.text(post, "c_id"), viewer) != null) {
                    posts.add(post);
                }
            }
            return feed(db, posts, viewer, 1, req);
        });

        // A circle's posts: sort 1 the newest first, 2 the most popular first; 圈内可见 posts to members only.
        server.route("/api/people/dynamic", req -> {
            String viewer = req.get("ub_id");
            String cId = req.get("c_id");
            boolean member = Rows.member(db, cId, viewer) != null;
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : db.where("posts", "c_id", cId)) {
                if (member || Rows.number(post, "is_auth") == 0) {
                    posts.add(post);
                }
            }
            return feed(db, posts, viewer, req.getInt("sort", 1), req);
        });

        // 人气大咖: every user, the most popular first.
        server.route("/api/people/member", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : rows(db.table("users"))) {
                JsonObject row = user(db, Rows.text(user, "ub_id"), req.get("ub_id"));
                row.addProperty("popularity", popularity(db, Rows.text(user, "ub_id"), null));
                rows.add(row);
            }
            rows.sort(BY_POPULARITY);
            for (JsonObject row : rows) {
                row.addProperty("popularity", row.get("popularity").getAsString());
            }
            return ApiServer.ok(Rows.list(rows));
        });

        // 人气榜 of a circle: its members, the most popular in it first.
        server.route("/api/people/circle_member", req -> {
            String cId = req.get("c_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : db.where("circle_members", "c_id", cId)) {
                JsonObject row = user(db, Rows.text(member, "ub_id"), "");
                row.addProperty("popularity", popularity(db, Rows.text(member, "ub_id"), cId));
                rows.add(row);
            }
            rows.sort(BY_POPULARITY);
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });

        server.route("/api/people/member_creator", req -> {
            JsonObject circle = db.find("circles", "id", req.get("c_id"));
            if (circle == null) {
                return ApiServer.fail("圈子不存在");
            }
            JsonObject row = user(db, Rows.text(circle, "ub_id"), req.get("ub_id"));
            row.addProperty("is_admin", 1);
            row.addProperty("members", db.where("circle_members", "c_id", req.get("c_id")).size());
            return ApiServer.ok(row);
        });

        // The members but the creator, in the order they joined.
        server.route("/api/people/member_list", req -> {
            JsonObject circle = db.find("circles", "id", req.get("c_id"));
            if (circle == null) {
                return ApiServer.fail("圈子不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : db.where("circle_members", "c_id", req.get("c_id"))) {
                if (!Rows.text(member, "ub_id").equals(Rows.text(circle, "ub_id"))) {
                    rows.add(user(db, Rows.text(member, "ub_id"), req.get("ub_id")));
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });

        // The members whose nickname holds wd.
        server.route("/api/people/member_search", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : db.where("circle_members", "c_id", req.get("c_id"))) {
                JsonObject row = user(db, Rows.text(member, "ub_id"), req.get("ub_id"));
                if (Rows.text(row, "nickname").contains(req.get("wd"))) {
                    row.addProperty("is_admin", Rows.number(member, "is_admin"));
                    rows.add(row);
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });

        server.route("/api/people/qiniu_token", req -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            db.table("upload_tokens").add(token);
            return ApiServer.ok(token);
        });

        // A post in a circle the user is in: res_type 0 text, 1 the images of img (URLs joined by ",").
        server.route("/api/people/issue", req -> {
            String ubId = req.get("ub_id");
            JsonObject circle = db.find("circles", "id", req.get("c_id"));
            if (db.user(ubId) == null) {
                return ApiServer.fail("请先登录");
            }
            if (circle == null) {
                return ApiServer.fail("圈子不存在");
            }
            if (Rows.member(db, req.get("c_id"), ubId) == null) {
                return ApiServer.fail("请先加入此圈子");
            }
            JsonArray img = new JsonArray();
            for (String url : req.get("img").split(",")) {
                if (!url.trim().isEmpty()) {
                    img.add(url.trim());
                }
            }
            if (req.get("content").trim().isEmpty() && img.size() == 0) {
                return ApiServer.fail("请输入要发布的内容");
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", db.nextId("posts", "id"));
            post.addProperty("ub_id", ubId);
            post.add("c_id", circle.get("id"));
            post.addProperty("content", req.get("content"));
            post.add("img", img);
            post.addProperty("video", "");
            post.addProperty("res_type", img.size() > 0 ? 1 : 0);
            post.addProperty("create_time", Rows.now());
            post.addProperty("is_auth", req.getInt("is_auth", 0));
            post.addProperty("is_top", 0);
            post.addProperty("is_advert", 0);
            post.addProperty("is_report", 0);
            post.addProperty("browse_number", 0);
            db.table("posts").add(post);
            return done("发布成功");
        });

        server.handle("/upload", exchange -> storage(db, exchange));
    }

    /** The file storage: POST (multipart token, file) keeps the bytes and answers their URL; GET gives them back. */
    private static void storage(Db db, HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] answer;
        synchronized (db) {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, Part> parts = multipart(exchange);
                Part file = parts.get("file");
                Part token = parts.get("token");
                JsonObject reply = new JsonObject();
                if (token == null || db.find("upload_tokens", "token", token.text()) == null) {
                    status = 401;
                    reply.addProperty("error", "invalid token");
                } else if (file == null || file.data.length == 0) {
                    status = 400;
                    reply.addProperty("error", "no file");
                } else {
                    String name = db.nextId("files", "id") + "-" + file.filename;
                    JsonObject row = new JsonObject();
                    row.addProperty("id", db.nextId("files", "id"));
                    row.addProperty("name", name);
                    row.addProperty("type", file.type);
                    row.addProperty("data", Base64.getEncoder().encodeToString(file.data));
                    db.table("files").add(row);
                    reply.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/upload/" + name);
                }
                answer = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject row = db.find("files", "name", path.substring(path.lastIndexOf('/') + 1));
                if (row == null) {
                    status = 404;
                    answer = new byte[0];
                } else {
                    type = Rows.text(row, "type");
                    answer = Base64.getDecoder().decode(Rows.text(row, "data"));
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** One part of a multipart/form-data body. */
    private static class Part {
        String filename = "";
        String type = "application/octet-stream";
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data request by name. */
    private static Map<String, Part> multipart(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the bytes.
        String body = new String(ApiServer.readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        for (String chunk : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Part part = new Part();
            String name = null;
            for (String header : chunk.substring(0, split).trim().split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition")) {
                    name = attribute(header, "name");
                    String filename = attribute(header, "filename");
                    part.filename = filename == null ? "" : filename;
                } else if (header.toLowerCase().startsWith("content-type:")) {
                    part.type = header.substring(13).trim();
                }
            }
            String data = chunk.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            part.data = data.getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) {
                parts.put(name, part);
            }
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        int at = header.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = header.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return header.substring(from, header.indexOf('"', from));
    }

    private static final Comparator<JsonObject> BY_TOTAL = (a, b) -> Rows.number(b, "total") - Rows.number(a, "total");
    private static final Comparator<JsonObject> BY_POPULARITY = (a, b) -> Rows.number(b, "popularity") - Rows.number(a, "popularity");

    /** The envelope of a change that went through, with its message. */
    private static JsonObject done(String msg) {
        JsonObject reply = ApiServer.ok(null);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static List<JsonObject> rows(JsonArray table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    private static void removeWhere(JsonArray table, String field, String value) {
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            if (Rows.text(it.next().getAsJsonObject(), field).equals(value)) {
                it.remove();
            }
        }
    }

    private static JsonObject member(JsonObject circle, String ubId, int isAdmin) {
        JsonObject member = new JsonObject();
        member.add("c_id", circle.get("id"));
        member.addProperty("ub_id", ubId);
        member.addProperty("is_admin", isAdmin);
        return member;
    }

    /** Why the name of a new or edited circle is refused, or null. */
    private static String checkCircle(Db db, ApiServer.Req req, JsonObject edited) {
        String name = req.get("name").trim();
        if (name.isEmpty()) {
            return "请输入圈子名称";
        }
        JsonObject same = db.find("circles", "name", name);
        if (same != null && same != edited) {
            return "圈子名称已存在";
        }
        return null;
    }

    private static void setCircle(JsonObject circle, ApiServer.Req req) {
        circle.addProperty("name", req.get("name").trim());
        circle.addProperty("intro", req.get("intro").trim());
        circle.addProperty("logo_img", req.get("logo_img"));
    }

    /** The circles the user is in, in the order joined. */
    private static List<JsonObject> joined(Db db, String ubId) {
        List<JsonObject> circles = new ArrayList<>();
        for (JsonObject member : db.where("circle_members", "ub_id", ubId)) {
            JsonObject circle = db.find("circles", "id", Rows.text(member, "c_id"));
            if (circle != null) {
                circles.add(circle);
            }
        }
        return circles;
    }

    /** A circle as the circle lists read it, seen by viewer. */
    private static JsonObject circle(Db db, JsonObject circle, String viewer) {
        JsonObject row = circle.deepCopy();
        String id = Rows.text(circle, "id");
        JsonObject member = Rows.member(db, id, viewer);
        row.addProperty("members", db.where("circle_members", "c_id", id).size());
        row.addProperty("total", total(db, id));
        row.addProperty("is_member", member == null ? 0 : 1);
        row.addProperty("is_join", member == null ? 0 : 1);
        row.addProperty("is_admin", member == null ? 0 : Rows.number(member, "is_admin"));
        return row;
    }

    private static List<JsonObject> circles(Db db, List<JsonObject> circles, String viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject circle : circles) {
            rows.add(circle(db, circle, viewer));
        }
        return rows;
    }

    /** Every circle: sort 2 the most popular first, else the newest first. */
    private static List<JsonObject> sorted(Db db, int sort) {
        List<JsonObject> rows = circles(db, rows(db.table("circles")), "");
        rows.sort(sort == 2 ? BY_TOTAL : (a, b) -> Rows.number(b, "create_time") - Rows.number(a, "create_time"));
        return rows;
    }

    private static int rank(List<JsonObject> circles, JsonObject circle) {
        for (int i = 0; i < circles.size(); i++) {
            if (Rows.text(circles.get(i), "id").equals(Rows.text(circle, "id"))) {
                return i;
            }
        }
        return -1;
    }

    /** The views and likes of a post. */
    private static int heat(Db db, JsonObject post) {
        return Rows.number(post, "browse_number") + Rows.likes(db, Rows.text(post, "id"), "0");
    }

    private static int total(Db db, String cId) {
        int total = 0;
        for (JsonObject post : db.where("posts", "c_id", cId)) {
            total += heat(db, post);
        }
        return total;
    }

    /** The heat of the user's posts (in the circle, when cId is not null). */
    private static int popularity(Db db, String ubId, String cId) {
        int popularity = 0;
        for (JsonObject post : db.where("posts", "ub_id", ubId)) {
            if (cId == null || Rows.text(post, "c_id").equals(cId)) {
                popularity += heat(db, post);
            }
        }
        return popularity;
    }

    /** A user as the member lists read it, seen by viewer. */
    private static JsonObject user(Db db, String ubId, String viewer) {
        JsonObject user = db.user(ubId);
        JsonObject row = new JsonObject();
        row.addProperty("ub_id", ubId);
        row.addProperty("nickname", user == null ? "" : Rows.text(user, "nickname"));
        row.addProperty("avatar", user == null ? "" : Rows.text(user, "avatar"));
        row.addProperty("gender", user == null ? 0 : Rows.number(user, "gender"));
        row.addProperty("is_follow", Rows.follows(db, viewer, ubId) ? 1 : 0);
        return row;
    }

    /** A page of posts as the feeds read them: sort 2 the most popular first, else the newest first. */
    private static JsonObject feed(Db db, List<JsonObject> posts, String viewer, int sort, ApiServer.Req req) {
        posts.sort(sort == 2 ? (a, b) -> heat(db, b) - heat(db, a)
                : (a, b) -> Rows.number(b, "create_time") - Rows.number(a, "create_time"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : Rows.page(posts, req.getInt("index", 1), req.getInt("size", 30))) {
            rows.add(Rows.post(db, post, viewer));
        }
        return ApiServer.ok(Rows.list(rows));
    }
}
