package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * How the API stand-in turns its rows into the rows the app's beans read: a post joined with its
 * author, circle and counts as the viewer sees it, and the paging and list envelopes the lists use.
 */
class Rows {

    /** The text of a field, "" when absent. */
    static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int number(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? 0 : v.getAsInt();
    }

    /** Whether user a follows user b. */
    static boolean follows(Db db, String a, String b) {
        for (JsonObject f : db.where("follows", "ub_id", a)) {
            if (text(f, "f_ub_id").equals(b)) {
                return true;
            }
        }
        return false;
    }

    /** The circle member row of user in circle, or null. */
    static JsonObject member(Db db, String cId, String ubId) {
        for (JsonObject m : db.where("circle_members", "c_id", cId)) {
            if (text(m, "ub_id").equals(ubId)) {
                return m;
            }
        }
        return null;
    }

    /** Whether the user liked the post (reply_id 0) or the comment. */
    static boolean liked(Db db, String ubId, String dId, String replyId) {
        for (JsonObject like : db.where("likes", "ub_id", ubId)) {
            if (text(like, "d_id").equals(dId) && text(like, "reply_id").equals(replyId)) {
                return true;
            }
        }
        return false;
    }

    static int likes(Db db, String dId, String replyId) {
        int n = 0;
        for (JsonObject like : db.where("likes", "d_id", dId)) {
            if (text(like, "reply_id").equals(replyId)) {
                n++;
            }
        }
        return n;
    }

    /** The money paid in rewards (打Call) for the post. */
    static int rewardTotal(Db db, String dId) {
        double total = 0;
        for (JsonObject order : db.where("orders", "d_id", dId)) {
            if (number(order, "status") == 1) {
                total += order.get("money").getAsDouble();
            }
        }
        return (int) total;
    }

    /**
     * A post as RecommendedBean.ListBean and DetailBean.InfoBean read it, seen by viewer: is_admin
     * tells whether the author runs the post's circle (the 圈主 badge), new_is_admin whether the
     * viewer does (the admin items of the post menu).
     */
    static JsonObject post(Db db, JsonObject post, String viewer) {
        JsonObject row = post.deepCopy();
        String id = text(post, "id");
        String author = text(post, "ub_id");
        JsonObject user = db.user(author);
        if (user != null) {
            for (String field : new String[]{"nickname", "avatar", "level", "label_name", "is_player", "is_past", "act_rank"}) {
                if (user.has(field)) {
                    row.add(field, user.get(field));
                }
            }
            row.addProperty("gender", number(user, "gender"));
        }
        JsonObject circle = db.find("circles", "id", text(post, "c_id"));
        if (circle != null) {
            row.addProperty("name", text(circle, "name"));
            row.addProperty("logo_img", text(circle, "logo_img"));
            row.addProperty("intro", text(circle, "intro"));
        }
        JsonObject member = member(db, text(post, "c_id"), author);
        row.addProperty("is_admin", member == null ? 0 : number(member, "is_admin"));
        JsonObject viewerMember = member(db, text(post, "c_id"), viewer);
        row.addProperty("new_is_admin", viewerMember == null ? 0 : number(viewerMember, "is_admin"));
        row.addProperty("like_number", likes(db, id, "0"));
        row.addProperty("reply_number", db.where("comments", "d_id", id).size());
        row.addProperty("total", rewardTotal(db, id));
        row.addProperty("is_like", liked(db, viewer, id, "0") ? 1 : 0);
        row.addProperty("is_follow", follows(db, viewer, author) ? 1 : 0);
        return row;
    }

    /** Page index (from 1) of size rows. */
    static <T> List<T> page(List<T> rows, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        return from >= rows.size() || size <= 0 ? rows.subList(0, 0) : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The envelope of the lists: {"list": rows}. */
    static JsonObject list(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * Changes the user's 圈芽宝 balance (users.money) by amount (negative: out) and writes the
     * wallet record (capital {ub_id, type, memo, amount, after_money, createtime}).
     */
    static void record(Db db, JsonObject user, String type, String memo, double amount) {
        String money = text(user, "money");
        double after = (money.isEmpty() ? 0 : Double.parseDouble(money)) + amount;
        user.addProperty("money", String.format(Locale.ROOT, "%.2f", after));
        JsonObject row = new JsonObject();
        row.add("ub_id", user.get("ub_id"));
        row.addProperty("type", type);
        row.addProperty("memo", memo);
        row.addProperty("amount", Double.parseDouble(String.format(Locale.ROOT, "%.2f", Math.abs(amount))));
        row.addProperty("after_money", Double.parseDouble(String.format(Locale.ROOT, "%.2f", after)));
        row.addProperty("createtime", now());
        db.table("capital").add(row);
    }

    /** Now, in seconds, as the app's create_time fields count. */
    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
