package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in paths of the profile area: a user's profile and tabs (posts, circles, photos, videos,
 * contribution ranking), follows and fans, invited users, the 圈芽宝 wallet (red packet, records,
 * withdrawal), orders, bank cards and the account settings (nickname, bio, phone, password,
 * WeChat unbinding). Its tables: capital (wallet records {ub_id, type, memo, amount, after_money,
 * createtime}), bank_cards, props (what an order bought) and, while a phone change is under way,
 * mobile_checks.
 */
class MineApi {

    static void register(ApiServer server) {
        Db db = server.db;

        server.route("/api/peopleuser/base_information", req -> {
            String dUbId = req.get("d_ub_id");
            JsonObject user = db.user(dUbId.isEmpty() ? req.get("ub_id") : dUbId);
            if (user == null) {
                return ApiServer.fail("用户不存在");
            }
            JsonObject info = profile(db, user, server.url());
            JsonObject data = new JsonObject();
            data.add("userInfo", info);
            if (!dUbId.isEmpty()) {
                info.addProperty("is_follow", Rows.follows(db, req.get("ub_id"), dUbId) ? 1 : 0);
                return ApiServer.ok(data);
            }
            JsonObject cash = new JsonObject();
            cash.addProperty("money", money(balance(user)));
            cash.addProperty("unclaimed", unclaimed(user));
            cash.addProperty("reward", reward(db, Rows.text(user, "ub_id")));
            cash.addProperty("is_bank", defaultCard(db, Rows.text(user, "ub_id")) == null ? 0 : 1);
            data.add("cash", cash);
            data.addProperty("hongbao", "");
            data.addProperty("token", "");
            return ApiServer.ok(data);
        });

        server.route("/api/peopleuser/dynamic_list", req -> {
            String viewer = req.get("ub_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : posts(db, listed(req), viewer)) {
                rows.add(Rows.post(db, post, viewer));
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });

        server.route("/api/peopleuser/user_video", req -> {
            String viewer = req.get("ub_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : posts(db, listed(req), viewer)) {
                if (Rows.number(post, "res_type") == 2) {
                    rows.add(Rows.post(db, post, viewer));
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });

        server.route("/api/peopleuser/photo_album", req -> {
            List<String> photos = new ArrayList<>();
            for (JsonObject post : posts(db, listed(req), req.get("ub_id"))) {
                if (post.has("img")) {
                    for (JsonElement img : post.getAsJsonArray("img")) {
                        photos.add(img.getAsString());
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", ApiServer.GSON.toJsonTree(Rows.page(photos, req.getInt("index", 1), req.getInt("size", 30))));
            return ApiServer.ok(data);
        });

        server.route("/api/peopleuser/circle_list", req -> {
            String viewer = req.get("ub_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.where("circle_members", "ub_id", listed(req))) {
                JsonObject circle = db.find("circles", "id", Rows.text(m, "c_id"));
                if (circle == null) {
                    continue;
                }
                JsonObject row = circle.deepCopy();
                JsonObject own = Rows.member(db, Rows.text(circle, "id"), viewer);
                row.addProperty("is_admin", own == null ? 0 : Rows.number(own, "is_admin"));
                row.addProperty("is_join", own == null ? 0 : 1);
                rows.add(row);
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 30))));
        });

        // Who paid the listed user's posts most: sort 1 all the time, sort 2 the last 7 days.
        server.route("/api/peopleuser/contribute", req -> {
            int since = req.getInt("sort", 1) == 2 ? Rows.now() - 7 * 24 * 3600 : 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : db.where("orders", "to_ub_id", listed(req))) {
                if (Rows.number(order, "status") != 1 || Rows.number(order, "createtime") < since) {
                    continue;
                }
                JsonObject row = null;
                for (JsonObject r : rows) {
                    if (Rows.text(r, "ub_id").equals(Rows.text(order, "ub_id"))) {
                        row = r;
                    }
                }
                JsonObject payer = db.user(Rows.text(order, "ub_id"));
                if (row == null && payer != null) {
                    row = userRow(db, payer, req.get("ub_id"));
                    row.addProperty("value", 0.0);
                    rows.add(row);
                }
                if (row != null) {
                    row.addProperty("value", row.get("value").getAsDouble() + order.get("money").getAsDouble());
                }
            }
            rows.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("value").getAsDouble()));
            for (JsonObject r : rows) {
                r.addProperty("value", (int) r.get("value").getAsDouble());
            }
            return ApiServer.ok(Rows.list(rows));
        });

        server.route("/api/peopleuser/follow", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("follows", "ub_id", listed(req))) {
                JsonObject user = db.user(Rows.text(f, "f_ub_id"));
                if (user != null) {
                    rows.add(userRow(db, user, req.get("ub_id")));
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 20))));
        });

        server.route("/api/peopleuser/fans", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("follows", "f_ub_id", listed(req))) {
                JsonObject user = db.user(Rows.text(f, "ub_id"));
                if (user != null) {
                    rows.add(userRow(db, user, req.get("ub_id")));
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 20))));
        });

        // The users who entered the code owner's invite code (d_ub_id).
        server.route("/api/peopleuser/laxin", req -> {
            String owner = req.get("d_ub_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : db.where("users", "source", owner)) {
                rows.add(userRow(db, user, req.get("ub_id")));
            }
            JsonObject data = Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 20)));
            data.addProperty("count", rows.size());
            JsonObject share = new JsonObject();
            share.addProperty("url", server.url() + "/invite?code=" + owner);
            share.addProperty("title", "邀请你加入圈芽");
            share.addProperty("text", "填写邀请码 " + owner + " 一起玩圈子");
            share.addProperty("img", "");
            data.add("share", share);
            return ApiServer.ok(data);
        });

        server.route("/api/peopleuser/set_laxin", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            String source = req.get("source");
            if (user == null || !Rows.text(user, "source").isEmpty()) {
                return ApiServer.fail("已填写过邀请码");
            }
            if (db.user(source) == null || source.equals(Rows.text(user, "ub_id"))) {
                return ApiServer.fail("邀请码无效");
            }
            user.addProperty("source", source);
            return ApiServer.ok(null);
        });

        // Claims the red packet: the unclaimed amount and the rewards not yet settled.
        server.route("/api/peoplecash/settle_accounts", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            if (user == null) {
                return ApiServer.fail("用户不存在");
            }
            double amount = unclaimed(user) + reward(db, req.get("ub_id"));
            if (amount <= 0) {
                return ApiServer.fail("亲，红包休息一会哟");
            }
            for (JsonObject order : db.where("orders", "to_ub_id", req.get("ub_id"))) {
                if (Rows.number(order, "status") == 1) {
                    order.addProperty("settled", 1);
                }
            }
            user.addProperty("unclaimed", "0");
            Rows.record(db, user, "hongbao", "领取红包", amount);
            JsonObject data = new JsonObject();
            data.addProperty("amount", Double.parseDouble(money(amount)));
            data.addProperty("memo", "已存入圈芽宝");
            return ApiServer.ok(data);
        });

        server.route("/api/peopleuser/capital", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            if (user == null) {
                return ApiServer.fail("用户不存在");
            }
            List<JsonObject> rows = records(db, req.get("ub_id"), null);
            double income = 0;
            double today = 0;
            int dayStart = Rows.now() - Rows.now() % (24 * 3600);
            for (JsonObject r : rows) {
                if (!outgoing(r)) {
                    income += r.get("amount").getAsDouble();
                    today += Rows.number(r, "createtime") >= dayStart ? r.get("amount").getAsDouble() : 0;
                }
            }
            JsonObject data = Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 20)));
            JsonObject totals = new JsonObject();
            totals.addProperty("amount", money(income));
            totals.addProperty("money", money(balance(user)));
            totals.addProperty("now_amount", money(today));
            data.add("returnData", totals);
            return ApiServer.ok(data);
        });

        server.route("/api/peoplecash/may_withdraw", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            if (user == null) {
                return ApiServer.fail("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", balance(user));
            data.addProperty("withdraw_sum", (int) balance(user));
            return ApiServer.ok(data);
        });

        // Withdraws whole yuan to the bound WeChat account.
        server.route("/api/peoplecash/withdraw", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            int amount = req.getInt("money", 0);
            if (user == null || Rows.number(user, "is_wechat") != 1) {
                return ApiServer.fail("请先绑定微信");
            }
            if (amount < 1 || amount > balance(user)) {
                return ApiServer.fail("可提现金额不足");
            }
            Rows.record(db, user, "withdraw", "提现到微信", -amount);
            JsonObject answer = ApiServer.ok(null);
            answer.addProperty("msg", "提现申请已提交");
            return answer;
        });

        server.route("/api/Peopleuser/details", req -> {
            List<JsonObject> rows = records(db, req.get("ub_id"), "withdraw");
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 20))));
        });

        // The user's paid orders, each with what it bought and whom it went to.
        server.route("/api/peopleuser/myorder", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : db.where("orders", "ub_id", req.get("ub_id"))) {
                if (Rows.number(order, "status") == 1) {
                    rows.add(0, order(db, order));
                }
            }
            return ApiServer.ok(Rows.list(Rows.page(rows, req.getInt("index", 1), req.getInt("size", 20))));
        });

        server.route("/api/peopleuser/orderdetails", req -> {
            JsonObject order = db.find("orders", "id", req.get("id"));
            if (order == null) {
                return ApiServer.fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("list", order(db, order));
            return ApiServer.ok(data);
        });

        server.route("/api/Bank/bank_list", req -> ApiServer.ok(Rows.list(db.where("bank_cards", "ub_id", req.get("ub_id")))));

        server.route("/api/Bank/addcard", req -> {
            String ubId = req.get("ub_id");
            if (db.user(ubId) == null) {
                return ApiServer.fail("用户不存在");
            }
            for (String field : new String[]{"realname", "identity", "bank_name", "bank_cards"}) {
                if (req.get(field).trim().isEmpty()) {
                    return ApiServer.fail("请填写完整的银行卡信息");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", db.nextId("bank_cards", "id"));
            card.addProperty("ub_id", ubId);
            for (String field : new String[]{"realname", "identity", "bank_name", "bank_cards"}) {
                card.addProperty(field, req.get(field));
            }
            card.addProperty("bank_log", "");
            card.addProperty("is_default", 0);
            card.addProperty("createtime", String.valueOf(Rows.now()));
            db.table("bank_cards").add(card);
            if (req.getInt("is_default", 0) == 1) {
                makeDefault(db, ubId, card);
            }
            return ApiServer.ok(null);
        });

        server.route("/api/Bank/default_card", req -> {
            JsonObject card = card(db, req);
            if (card == null) {
                return ApiServer.fail("银行卡不存在");
            }
            makeDefault(db, req.get("ub_id"), card);
            return ApiServer.ok(null);
        });

        server.route("/api/Bank/log_del", req -> {
            JsonObject card = card(db, req);
            if (card == null) {
                return ApiServer.fail("银行卡不存在");
            }
            db.table("bank_cards").remove(card);
            return ApiServer.ok(null);
        });

        server.route("/api/peopleuser/edit_nickname", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            String nickname = req.get("nickname").trim();
            if (user == null || nickname.isEmpty()) {
                return ApiServer.fail("昵称不能为空");
            }
            user.addProperty("nickname", nickname);
            return saved();
        });

        server.route("/api/peopleuser/edit_bio", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            if (user == null) {
                return ApiServer.fail("用户不存在");
            }
            user.addProperty("bio", req.get("bio"));
            return saved();
        });

        // Type 1 checks the code sent to the bound number and opens a change for this device
        // (m_id); type 2 checks the new number's code and moves that user to it.
        server.route("/api/Peopleuser/check_code", req -> {
            String mobile = req.get("mobile");
            String code = db.smsCodes.get(mobile);
            if (code == null || !code.equals(req.get("code"))) {
                return ApiServer.fail("验证码错误");
            }
            JsonArray checks = db.table("mobile_checks");
            JsonObject check = db.find("mobile_checks", "m_id", req.get("m_id"));
            if (req.getInt("type", 0) == 1) {
                JsonObject user = db.find("users", "mobile", mobile);
                if (user == null) {
                    return ApiServer.fail("该手机号未注册");
                }
                if (check != null) {
                    checks.remove(check);
                }
                check = new JsonObject();
                check.addProperty("m_id", req.get("m_id"));
                check.add("ub_id", user.get("ub_id"));
                checks.add(check);
            } else {
                if (check == null) {
                    return ApiServer.fail("请先验证原手机号");
                }
                if (db.find("users", "mobile", mobile) != null) {
                    return ApiServer.fail("该手机号已被绑定");
                }
                checks.remove(check);
                db.user(Rows.text(check, "ub_id")).addProperty("mobile", mobile);
            }
            db.smsCodes.remove(mobile);
            return saved();
        });

        server.route("/api/peopleuser/setPasswords", req -> {
            String mobile = req.get("mobile");
            String code = db.smsCodes.get(mobile);
            JsonObject user = db.find("users", "mobile", mobile);
            if (code == null || !code.equals(req.get("code")) || user == null) {
                return ApiServer.fail("验证码错误");
            }
            db.smsCodes.remove(mobile);
            user.addProperty("password", req.get("password"));
            return saved();
        });

        server.route("/api/peopleuser/unBindWechat", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            if (user == null || Rows.number(user, "is_wechat") != 1) {
                return ApiServer.fail("未绑定微信");
            }
            user.remove("openid");
            user.addProperty("is_wechat", 0);
            return ApiServer.ok(null);
        });
    }

    /** The user a list is about: d_ub_id, or the asking user (ub_id) when it is empty. */
    private static String listed(ApiServer.Req req) {
        return req.get("d_ub_id").isEmpty() ? req.get("ub_id") : req.get("d_ub_id");
    }

    /** The user's posts the viewer may see, newest first (a 圈内可见 post only inside its circle). */
    private static List<JsonObject> posts(Db db, String ubId, String viewer) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : db.where("posts", "ub_id", ubId)) {
            if (Rows.number(post, "is_auth") == 0 || ubId.equals(viewer) || Rows.member(db, Rows.text(post, "c_id"), viewer) != null) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingInt((JsonObject p) -> -Rows.number(p, "create_time")));
        return posts;
    }

    /** The user's profile with the counts the header shows. */
    private static JsonObject profile(Db db, JsonObject user, String url) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        String ubId = Rows.text(user, "ub_id");
        int views = 0;
        for (JsonObject post : db.where("posts", "ub_id", ubId)) {
            views += Rows.number(post, "browse_number");
        }
        info.addProperty("follow_number", db.where("follows", "ub_id", ubId).size());
        info.addProperty("fans_number", db.where("follows", "f_ub_id", ubId).size());
        info.addProperty("laxin_number", db.where("users", "source", ubId).size());
        info.addProperty("popularity", String.valueOf(views));
        info.addProperty("share_url", url + "/invite?code=" + ubId);
        info.addProperty("source_status", Rows.text(user, "source").isEmpty() ? 0 : 1);
        return info;
    }

    /** A user in a list, as the viewer sees them. */
    private static JsonObject userRow(Db db, JsonObject user, String viewer) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"ub_id", "nickname", "avatar", "level"}) {
            row.addProperty(field, Rows.text(user, field));
        }
        row.addProperty("is_follow", Rows.follows(db, viewer, Rows.text(user, "ub_id")) ? 1 : 0);
        return row;
    }

    private static double balance(JsonObject user) {
        String money = Rows.text(user, "money");
        return money.isEmpty() ? 0 : Double.parseDouble(money);
    }

    private static double unclaimed(JsonObject user) {
        String unclaimed = Rows.text(user, "unclaimed");
        return unclaimed.isEmpty() ? 0 : Double.parseDouble(unclaimed);
    }

    /** The rewards paid to the user's posts and not yet claimed. */
    private static double reward(Db db, String ubId) {
        double total = 0;
        for (JsonObject order : db.where("orders", "to_ub_id", ubId)) {
            if (Rows.number(order, "status") == 1 && Rows.number(order, "settled") == 0) {
                total += order.get("money").getAsDouble();
            }
        }
        return total;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static boolean outgoing(JsonObject record) {
        return "withdraw".equals(Rows.text(record, "type")) || "pay".equals(Rows.text(record, "type"));
    }

    /** The user's wallet records (of one type, or all), newest first. */
    private static List<JsonObject> records(Db db, String ubId, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : db.where("capital", "ub_id", ubId)) {
            if (type == null || type.equals(Rows.text(r, "type"))) {
                rows.add(0, r);
            }
        }
        return rows;
    }

    /** An order as RecordCallBean and RecordCallDetailBean read it (payno made up when absent). */
    private static JsonObject order(Db db, JsonObject order) {
        JsonObject row = order.deepCopy();
        JsonObject prop = db.find("props", "id", Rows.text(order, "prop_id"));
        if (prop != null) {
            for (String field : new String[]{"title", "icon_image", "cost", "prop_type", "is_send"}) {
                if (prop.has(field)) {
                    row.add(field, prop.get(field));
                }
            }
        }
        if (Rows.text(order, "payno").isEmpty()) {
            row.addProperty("payno", String.format(Locale.ROOT, "QY%d%04d", Rows.number(order, "createtime"), Rows.number(order, "id")));
        }
        JsonObject to = db.user(Rows.text(order, "to_ub_id"));
        row.addProperty("uName", to == null ? "" : Rows.text(to, "nickname"));
        return row;
    }

    private static JsonObject defaultCard(Db db, String ubId) {
        for (JsonObject card : db.where("bank_cards", "ub_id", ubId)) {
            if (Rows.number(card, "is_default") == 1) {
                return card;
            }
        }
        return null;
    }

    /** The card id of the user ub_id, or null. */
    private static JsonObject card(Db db, ApiServer.Req req) {
        JsonObject card = db.find("bank_cards", "id", req.get("id"));
        return card == null || !Rows.text(card, "ub_id").equals(req.get("ub_id")) ? null : card;
    }

    private static void makeDefault(Db db, String ubId, JsonObject card) {
        for (JsonObject c : db.where("bank_cards", "ub_id", ubId)) {
            c.addProperty("is_default", c == card ? 1 : 0);
        }
    }

    private static JsonObject saved() {
        JsonObject answer = ApiServer.ok(null);
        answer.addProperty("msg", "修改成功");
        return answer;
    }
}
