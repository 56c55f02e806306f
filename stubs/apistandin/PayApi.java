package apistandin;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in paths of rewarding a post (打Call: the props, the order), of the pay server (/pay, a
 * billing stand-in) and of the shipping addresses (table addresses). The billing stand-in answers
 * unpaid: a balance (Qyb) payment is refused, and UnifyPay and WeChat payments get their pay
 * request, which no channel on this machine pays; queryOrder tells the order's status. Only with a
 * row {"pays": 1} in table billing (never in the seed; only a test adds it) does a balance payment go
 * through: the payer's balance drops by the order's price in 圈芽宝, ten times its money, as the
 * order screen shows it (a wallet record "打Call"), and the order is paid (pay_type 4, as the order
 * details read it).
 */
class PayApi {

    /** The pay server's code of success. */
    private static final int PAY_OK = 1000000;
    private static final int PAY_REFUSED = 1000001;

    static void register(ApiServer server) {
        Db db = server.db;

        server.route("/api/people/call_prop", req -> {
            JsonObject data = new JsonObject();
            data.add("list", db.table("props"));
            return ApiServer.ok(data);
        });

        server.route("/api/People/order", req -> {
            JsonObject post = db.find("posts", "id", req.get("source_id"));
            JsonObject prop = db.find("props", "id", req.get("prop_id"));
            if (db.user(req.get("ub_id")) == null || post == null || prop == null) {
                return ApiServer.fail("下单失败");
            }
            int num = Math.max(1, req.getInt("num", 1));
            JsonObject order = new JsonObject();
            order.addProperty("id", db.nextId("orders", "id"));
            order.addProperty("ub_id", req.get("ub_id"));
            order.add("d_id", post.get("id"));
            order.addProperty("to_ub_id", Rows.text(post, "ub_id"));
            order.add("prop_id", prop.get("id"));
            order.addProperty("num", num);
            order.addProperty("money", prop.get("cost").getAsDouble() * num);
            order.addProperty("status", 0);
            order.addProperty("pay_type", 0);
            order.addProperty("createtime", Rows.now());
            db.table("orders").add(order);
            JsonObject data = new JsonObject();
            data.addProperty("id", Rows.text(order, "id"));
            return ApiServer.ok(data);
        });

        server.route("/pay", req -> {
            JsonObject order = db.find("orders", "id", req.get("id"));
            if (order == null || Rows.number(order, "status") == 1) {
                return pay(PAY_REFUSED, order == null ? "订单不存在" : "订单已支付", null);
            }
            String type = req.get("type");
            double money = order.get("money").getAsDouble();
            JsonObject data = new JsonObject();
            switch (type) {
                case "Qyb":
                    if (db.table("billing").size() == 0 || Rows.number(db.table("billing").get(0).getAsJsonObject(), "pays") != 1) {
                        return pay(PAY_REFUSED, "圈芽宝支付未完成", null);
                    }
                    // In 圈芽宝 an order costs ten times its money, as the order screen shows it.
                    JsonObject payer = db.user(Rows.text(order, "ub_id"));
                    String balance = Rows.text(payer, "money");
                    if ((balance.isEmpty() ? 0 : Double.parseDouble(balance)) < money * 10) {
                        return pay(PAY_REFUSED, "圈芽宝不足", null);
                    }
                    Rows.record(db, payer, "pay", "打Call", -money * 10);
                    order.addProperty("status", 1);
                    order.addProperty("pay_type", 4);
                    return pay(PAY_OK, "支付成功", null);
                case "MixApp":
                    JsonObject request = new JsonObject();
                    request.addProperty("orderId", Rows.text(order, "id"));
                    request.addProperty("totalAmount", Math.round(money * 100));
                    request.addProperty("channel", req.get("channel"));
                    data.add("appPayRequest", request);
                    return pay(PAY_OK, "", data);
                case "Wechat":
                    data.addProperty("appid", "wx_standin_pay");
                    data.addProperty("partnerid", "standin");
                    data.addProperty("prepayid", "prepay_" + Rows.text(order, "id"));
                    data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    data.addProperty("timestamp", String.valueOf(Rows.now()));
                    data.addProperty("sign", "standin");
                    return pay(PAY_OK, "", data);
                default:
                    return pay(PAY_REFUSED, "不支持的支付方式", null);
            }
        });

        server.route("/pay/index/Index/queryOrder", req -> {
            JsonObject order = db.find("orders", "id", req.get("id"));
            if (order == null) {
                return pay(PAY_REFUSED, "订单不存在", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_pay", Rows.number(order, "status"));
            return pay(PAY_OK, "", data);
        });

        server.route("/api/peopleuser/addrlist", req -> {
            JsonObject data = new JsonObject();
            data.add("addr_list", ApiServer.GSON.toJsonTree(Rows.page(db.where("addresses", "ub_id", req.get("ub_id")),
                    req.getInt("index", 1), req.getInt("size", 20))));
            return ApiServer.ok(data);
        });

        server.route("/api/peopleuser/addaddress", req -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", db.nextId("addresses", "id"));
            address.addProperty("ub_id", req.get("ub_id"));
            fill(db, address, req);
            db.table("addresses").add(address);
            return ApiServer.ok(null);
        });

        server.route("/api/peopleuser/addr_amend", req -> {
            JsonObject address = own(db, req);
            if (address == null) {
                return ApiServer.fail("地址不存在");
            }
            fill(db, address, req);
            return ApiServer.ok(null);
        });

        server.route("/api/peopleuser/delAddrInfo", req -> {
            JsonObject address = own(db, req);
            if (address == null) {
                return ApiServer.fail("地址不存在");
            }
            db.table("addresses").remove(address);
            return ApiServer.ok(null);
        });
    }

    /** An answer of the pay server: {"status": {"code", "msg"}, "data"}. */
    private static ApiServer.Raw pay(int code, String msg, JsonObject data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        answer.add("data", data == null ? new JsonObject() : data);
        return new ApiServer.Raw(answer);
    }

    /** The address of the request's id, when it is the requesting user's. */
    private static JsonObject own(Db db, ApiServer.Req req) {
        JsonObject address = db.find("addresses", "id", req.get("id"));
        return address != null && Rows.text(address, "ub_id").equals(req.get("ub_id")) ? address : null;
    }

    /** Writes the form's fields to the address; a new default address ends the user's old one. */
    private static void fill(Db db, JsonObject address, ApiServer.Req req) {
        for (String field : new String[]{"addname", "mobile", "addrs", "address"}) {
            address.addProperty(field, req.get(field));
        }
        address.addProperty("c_id", req.getInt("c_id", 0));
        int isDefault = req.getInt("is_default", 0);
        if (isDefault == 1) {
            for (JsonObject other : db.where("addresses", "ub_id", req.get("ub_id"))) {
                other.addProperty("is_default", 0);
            }
        }
        address.addProperty("is_default", isDefault);
    }
}
