/*
 * Serves four search routes over the shared Db tables, ten rows a page. The hot words come back by
 * descending count, first page only. Circles, users and posts match when their name, nickname or
 * content contains wd. A circle search on page 1 with a non-blank wd also adds that word or raises
 * its count. Posts with is_auth set show only to members of their circle. Reversing before the
 * stable sort puts later rows first among posts with equal create_time.
 */
package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in paths of searching: the hot words (the words searched most, table search_words
 * {name, count}, counted at each first page of a circle search), and circles, users and posts
 * whose name, nickname or text holds the words, as the viewer (ub_id) sees them.
 */
class SearchApi {

    private static final int SIZE = 10;

    static void register(ApiServer server) {
        Db db = server.db;

        server.route("/api/people/search_hot", req -> {
            List<JsonObject> words = new ArrayList<>();
            db.table("search_words").forEach(e -> words.add(e.getAsJsonObject()));
            words.sort(Comparator.comparingInt((JsonObject w) -> -Rows.number(w, "count")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject word : Rows.page(words, 1, SIZE)) {
                JsonObject row = new JsonObject();
                row.add("name", word.get("name"));
                rows.add(row);
            }
            return ApiServer.ok(Rows.list(rows));
        });

        server.route("/api/search/searchCircle", req -> {
            String wd = req.get("wd");
            int index = req.getInt("index", 1);
            if (index == 1 && !wd.trim().isEmpty()) {
                JsonObject word = db.find("search_words", "name", wd.trim());
                if (word == null) {
                    word = new JsonObject();
                    word.addProperty("name", wd.trim());
                    db.table("search_words").add(word);
                }
                word.addProperty("count", Rows.number(word, "count") + 1);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : db.table("circles")) {
                JsonObject circle = e.getAsJsonObject();
                if (Rows.text(circle, "name").contains(wd)) {
                    JsonObject row = new JsonObject();
                    row.add("id", circle.get("id"));
                    row.addProperty("name", Rows.text(circle, "name"));
                    row.addProperty("logo_img", Rows.text(circle, "logo_img"));
                    row.addProperty("members", db.where("circle_members", "c_id", Rows.text(circle, "id")).size());
                    row.addProperty("is_join", Rows.member(db, Rows.text(circle, "id"), req.get("ub_id")) == null ? 0 : 1);
                    rows.add(row);
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, index, SIZE)));
        });

        server.route("/api/search/searchUser", req -> {
            String viewer = req.get("ub_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : db.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (Rows.text(user, "nickname").contains(req.get("wd"))) {
                    String ubId = Rows.text(user, "ub_id");
                    JsonObject row = new JsonObject();
                    row.addProperty("ub_id", ubId);
                    row.addProperty("nickname", Rows.text(user, "nickname"));
                    row.addProperty("avatar", Rows.text(user, "avatar"));
                    row.addProperty("gender", Rows.number(user, "gender"));
                    row.addProperty("members", db.where("follows", "f_ub_id", ubId).size());
                    row.addProperty("is_join", Rows.follows(db, viewer, ubId) ? 1 : 0);
                    rows.add(row);
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), SIZE)));
        });

        server.route("/api/search/searchDynamics", req -> {
            String viewer = req.get("ub_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : db.table("posts")) {
                JsonObject post = e.getAsJsonObject();
                if (Rows.text(post, "content").contains(req.get("wd"))
                        && (Rows.number(post, "is_auth") == 0 || Rows.member(db, Rows.text(post, "c_id"), viewer) != null)) {
                    rows.add(Rows.post(db, post, viewer));
                }
            }
            Collections.reverse(rows);
            rows.sort(Comparator.comparingInt((JsonObject p) -> -Rows.number(p, "create_time")));
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), SIZE)));
        });
    }
}
