package apistandin;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in paths of signing in: the SMS gateway (/api/peopleuser/code), SMS-code, password and
 * WeChat sign-in, WeChat binding, and WeChat's OAuth server (/sns/oauth2/...), where authorize
 * hands out the code that the WeChat app would give the app after the user agreed.
 */
class LoginApi {

    private static final Random RANDOM = new Random();

    static void register(ApiServer server) {
        Db db = server.db;

        server.route("/api/peopleuser/code", req -> {
            String mobile = req.get("mobile");
            if (!mobile.matches("1[3-9]\\d{9}")) {
                return ApiServer.fail("手机号码格式错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.smsCodes.put(mobile, code);
            System.out.println("[SMS] to " + mobile + ": code " + code);
            return ApiServer.ok(null);
        });

        server.route("/api/peopleuser/signin", req -> {
            String mobile = req.get("mobile");
            String code = db.smsCodes.get(mobile);
            if (code == null || !code.equals(req.get("captcha"))) {
                return ApiServer.fail("验证码错误");
            }
            db.smsCodes.remove(mobile);
            JsonObject user = db.find("users", "mobile", mobile);
            if (user == null) {
                user = newUser(db, mobile);
            }
            return ApiServer.ok(login(user));
        });

        server.route("/api/peopleuser/login", req -> {
            JsonObject user = db.find("users", "mobile", req.get("mobile"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(req.get("password"))) {
                return ApiServer.fail("手机号或密码错误");
            }
            return ApiServer.ok(login(user));
        });

        server.route("/api/peopleuser/wechatLogin", req -> {
            JsonObject user = db.find("users", "openid", req.get("openid"));
            if (user == null) {
                return ApiServer.fail(2, "请绑定手机号");
            }
            return ApiServer.ok(login(user));
        });

        server.route("/api/peopleuser/bindWechat", req -> {
            JsonObject user = db.user(req.get("ub_id"));
            if (user == null || req.get("openid").isEmpty()) {
                return ApiServer.fail("绑定失败");
            }
            JsonObject other = db.find("users", "openid", req.get("openid"));
            if (other != null && other != user) {
                return ApiServer.fail("该微信已绑定其他账号");
            }
            user.addProperty("openid", req.get("openid"));
            user.addProperty("is_wechat", 1);
            return ApiServer.ok(null);
        });

        // In real WeChat the code comes from the WeChat app after the user agrees there; this stub
        // hands one out at once for whatever openid the request names, with no consent step.
        server.route("/sns/oauth2/authorize", req -> {
            String code = UUID.randomUUID().toString().replace("-", "");
            db.weChatCodes.put(code, req.get("openid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            return new ApiServer.Raw(answer);
        });

        // This stub only requires appid and secret to be non-empty, while WeChat checks them
        // against the registered app; its answer also lacks the refresh_token that WeChat's answer
        // carries.
        server.route("/sns/oauth2/access_token", req -> {
            String openid = db.weChatCodes.remove(req.get("code"));
            JsonObject answer = new JsonObject();
            if (openid == null || req.get("appid").isEmpty() || req.get("secret").isEmpty()) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
            } else {
                answer.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                answer.addProperty("expires_in", 7200);
                answer.addProperty("openid", openid);
                answer.addProperty("scope", "snsapi_userinfo");
            }
            return new ApiServer.Raw(answer);
        });
    }

    private static JsonObject newUser(Db db, String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("ub_id", db.nextId("users", "ub_id"));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("gender", "0");
        user.addProperty("bio", "");
        user.addProperty("level", "1");
        db.table("users").add(user);
        return user;
    }

    private static JsonObject login(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("ub_id", user.get("ub_id"));
        return data;
    }
}
