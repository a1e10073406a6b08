/*
 * Stand-in for the pay centre (/sdk/credit/...): pay channels, products, countries, balance,
 * web pre-payment and checks, Google payment upload and checks. Answers are {ec, em, timestamp,
 * data} with ec 0 on success. No payment provider stands behind it and it holds no key to verify
 * a Google purchase, so every order stays unpaid (web: status 3, Google: status 6) and the balance
 * grows only by claimed task rewards.
 */
package server;

import static server.State.str;
import static server.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import server.State.User;
import server.StubServer.Fail;
import server.StubServer.Out;
import server.StubServer.Req;

final class Pay {

    interface PayHandler { Object handle(Req r, User u) throws Exception; }

    private Pay() { }

    static void register(StubServer s) {
        State st = s.state;
        JsonObject pay = st.seed.getAsJsonObject("pay");
        handle(s, "channels", (r, u) -> o("balance", u.balance,
                "payWaysInfoList", State.absolute(pay.get("channels"), r.base())));
        handle(s, "paymentList", (r, u) -> {
            int shop = r.intArg("shopChannel", -1);
            List<JsonElement> products = new ArrayList<>();
            for (JsonElement e : pay.getAsJsonArray("products")) {
                if (shop < 0 || e.getAsJsonObject().getAsJsonArray("shopChannels").contains(new JsonPrimitive(shop))) {
                    JsonObject p = State.absolute(e, r.base()).getAsJsonObject();
                    p.remove("shopChannels");
                    products.add(p);
                }
            }
            return o("currencyType", r.intArg("currencyType", 0), "products", products);
        });
        handle(s, "payCountry", (r, u) -> o("countryList", pay.get("countries")));
        handle(s, "userBalance", (r, u) -> o("balance", u.balance, "diamondsBalance", u.balance, "ticketBalance", 0));
        // channels of the asked types, each with the products it sells priced in the country's currency
        handle(s, "queryRechargeProducts", (r, u) -> {
            JsonObject country = country(pay, r.arg("countryCode"));
            double rate = country.get("rate").getAsDouble();
            String types = r.arg("channelType[]").isEmpty() ? r.arg("channelType") : r.arg("channelType[]");
            JsonArray wanted = types.startsWith("[") ? JsonParser.parseString(types).getAsJsonArray() : new JsonArray();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : pay.getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject();
                if (!wanted.isEmpty() && !wanted.contains(ch.get("payMode"))) continue;
                List<JsonObject> products = new ArrayList<>();
                for (JsonElement pe : pay.getAsJsonArray("products")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (!p.getAsJsonArray("shopChannels").contains(ch.get("shopChannel"))) continue;
                    double usd = Double.parseDouble(str(p, "payAmount"));
                    products.add(o("appId", r.intArg("appId", 0), "baseGoldCount", p.get("num"), "baseProductId", str(p, "productId"),
                            "channelId", ch.get("shopChannel"), "channelName", str(ch, "payName"), "channelType", ch.get("payMode"),
                            "countryCode", str(country, "country"), "currency", str(country, "currency"), "exchangeRate", rate,
                            "exchangeRateVersion", "1", "freeGoldCount", p.get("bonus"),
                            "iconUrl", State.url(r.base(), str(p, "productPic")), "payTypeName", str(ch, "payName"),
                            "paymentCode", str(ch, "source"), "paymentTypeId", ch.get("payMethod"),
                            "price", Math.round(usd * rate * 100) / 100.0, "productId", str(p, "productId"),
                            "productType", r.intArg("productType", 1), "usdPrice", usd));
                }
                list.add(o("channelId", ch.get("shopChannel"), "channelName", str(ch, "payName"), "channelType", ch.get("payMode"),
                        "iconUrl", State.url(r.base(), ch.getAsJsonArray("images").get(0).getAsString()),
                        "payChannelId", ch.get("shopChannel"), "paymentCode", str(ch, "source"),
                        "paymentTypeId", ch.get("payMethod"), "paymentTypeName", str(ch, "payName"), "products", products));
            }
            return list;
        });
        // a web order: the page at transactionUrl has no provider behind it, so the order stays unpaid
        handle(s, "prePayment", (r, u) -> {
            JsonObject product = product(pay, r.arg("productId"));
            JsonObject ch = null;
            for (JsonElement e : pay.getAsJsonArray("channels")) {
                if (String.valueOf(r.intArg("shopChannel", -1)).equals(str(e.getAsJsonObject(), "shopChannel"))) ch = e.getAsJsonObject();
            }
            if (ch == null || ch.get("payMode").getAsInt() != 2) throw new Fail(200, 4002, "not a web pay channel");
            String orderId = "o" + st.newId(), third = "w" + st.newToken();
            int count = Math.max(1, r.intArg("productNum", 1));
            st.orders.put(third, o("orderId", orderId, "owner", u.id, "outOrderId", r.arg("outOrderId"),
                    "productId", str(product, "productId"), "paySource", str(ch, "source"), "createTime", System.currentTimeMillis(),
                    "realMoney", String.format(Locale.ROOT, "%.2f", count * Double.parseDouble(str(product, "payAmount")))));
            return o("orderId", orderId, "thirdOrderId", third, "transactionUrl", r.base() + "/sdk/credit/web/" + third);
        });
        handle(s, "checkPayment", (r, u) -> {
            JsonObject order = st.orders.get(r.arg("thirdOrderId"));
            if (order == null || !str(order, "owner").equals(u.id)) throw new Fail(200, 4004, "no such order");
            // The status here is a fixed 3 whatever happens at transactionUrl, so a client polling
            // this check never sees an order change; a real pay centre's check moves on once its
            // payment provider confirms the order.
            return o("createTime", order.get("createTime"), "orderId", str(order, "orderId"), "paySource", str(order, "paySource"),
                    "productId", str(order, "productId"), "realMoney", str(order, "realMoney"), "status", 3);
        });
        // a Google purchase can't be verified here (no Play key), so it fails: status 6
        handle(s, "googlePayment", (r, u) -> {
            String trade = r.arg("outTradeNo");
            if (trade.isEmpty() || r.arg("purchaseData").isEmpty()) throw new Fail(200, 4003, "purchase data missing");
            st.orders.put("g" + trade, o("owner", u.id, "status", 6));
            // purchaseData is only tested for being non-empty and the balance comes back unchanged
            // with the fixed status 6, so no Google purchase adds diamonds here, whereas a real
            // pay centre credits a purchase that Google Play confirms.
            return o("balance", u.balance, "diamondsBalance", u.balance, "status", 6, "ticketBalance", 0);
        });
        handle(s, "checkGooglePayment", (r, u) -> {
            JsonObject order = st.orders.get("g" + r.arg("outTradeNo"));
            int status = order == null || !str(order, "owner").equals(u.id) ? 3 : order.get("status").getAsInt();
            return o("balance", u.balance, "diamondsBalance", u.balance, "status", status, "ticketBalance", 0);
        });
        s.get("/sdk/credit/web/{order}", r -> {
            String known = st.orders.containsKey(r.p("order")) ? "Order " + r.p("order") : "Unknown order";
            String html = "<html><body><p>" + known + ": no payment provider stands behind this test server;"
                    + " the order stays unpaid.</p></body></html>";
            // The page sells nothing and only says whether the order id is known, where a real web
            // order page would lead on to the provider's checkout.
            return new Out(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A POST /sdk/credit/{name} for the user of the sessionid header, answered as {ec, em, timestamp, data}. */
    static void handle(StubServer s, String name, PayHandler h) {
        s.post("/sdk/credit/" + name, r -> {
            long now = System.currentTimeMillis() / 1000;
            try {
                User u = r.user();
                return Out.json(200, o("ec", 0, "em", "", "timestamp", now, "data", h.handle(r, u)));
            } catch (Fail f) {
                return Out.json(200, o("ec", f.code, "em", f.getMessage(), "timestamp", now));
            }
        });
    }

    static JsonObject product(JsonObject pay, String id) {
        for (JsonElement e : pay.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "productId").equals(id)) return e.getAsJsonObject();
        }
        throw new Fail(200, 4001, "no such product " + id);
    }

    static JsonObject country(JsonObject pay, String code) {
        for (JsonElement e : pay.getAsJsonArray("countries")) {
            if (str(e.getAsJsonObject(), "country").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return pay.getAsJsonArray("countries").get(0).getAsJsonObject();
    }
}
