/*
 * Stand-in for the app's backend server (part of server.StandInServer): money. An exchange of
 * integral or business points is worth what the rate of user/asset/getBpRate says (N integral or N
 * points to 1 yuan), takes what it used off the asker's asset (user/asset/getUserAsset: the
 * integral and the exchangeable integral and points), is handled by the next day and joins the
 * exchange log and its detail; a purchase of points or of a VIP package answers the order the
 * payment app is to pay, and stays unpaid until a payment service says otherwise (there is none
 * here). Neither writes into user/asset, whose records are the collection accounts.
 */
package server;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Money {

    private static final String PREFIX = "user/asset/";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Money() {
    }

    static boolean handles(String path) {
        return path.equals(PREFIX + "exchange") || path.equals(PREFIX + "payAppBp")
                || path.equals(PREFIX + "payVip");
    }

    static JsonObject handle(Store store, String path, JsonObject params, Type dataType,
                             JsonObject me, Shaper.Context ctx) {
        if (me == null) {
            return StandInServer.envelope(-1, "请重新登录", null);
        }
        String userId = str(params, "userId");
        if (path.endsWith("exchange")) {
            JsonObject rate = store.pathLists.get(PREFIX + "getBpRate").get(0);
            int integral = (int) number(params, "integral");
            int points = (int) number(params, "businessPoint");
            double money = integral / number(rate, "integral") + points / number(rate, "bp");
            for (JsonObject asset : store.pathLists.get(PREFIX + "getUserAsset")) {
                if (userId != null && userId.equals(str(asset, "userId"))) {
                    asset.addProperty("integral", (int) number(asset, "integral") - integral);
                    asset.addProperty("conIntegral", (int) number(asset, "conIntegral") - integral);
                    asset.addProperty("conBusinessPoint", (int) number(asset, "conBusinessPoint") - points);
                }
            }
            long guid = store.newId();
            JsonObject log = new JsonObject();
            log.addProperty("guid", guid);
            log.addProperty("userId", userId);
            log.addProperty("integral", integral);
            log.addProperty("businessPoint", points);
            log.addProperty("createTime", Store.now());
            log.addProperty("money", String.format(Locale.ROOT, "%.2f", money));
            log.addProperty("puyType", defaultAccountType(store, userId));
            log.addProperty("status", 2); // 兑换中
            store.pathLists.get(PREFIX + "getExchangeLog").add(0, log);
            JsonObject detail = new JsonObject();
            for (String k : new String[]{"guid", "money", "status", "createTime"}) {
                detail.add(k, log.get(k));
            }
            Date handled = new Date(System.currentTimeMillis() + DAY);
            detail.addProperty("handlingTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(handled));
            store.pathLists.get(PREFIX + "exchangeLogDetail").add(0, detail);
            return StandInServer.envelope(1, "成功",
                    Shaper.read(dataType, Collections.singletonList(detail), ctx));
        }
        double amount;
        String subject;
        if (path.endsWith("payAppBp")) {
            amount = number(params, "money");
            subject = "商机点充值";
        } else {
            JsonObject vip = null;
            for (JsonObject v : store.pathLists.get(PREFIX + "getVipDetailList")) {
                if (v.get("guid").getAsString().equals(str(params, "vipId"))) {
                    vip = v;
                }
            }
            if (vip == null) {
                return StandInServer.envelope(0, "套餐不存在", null);
            }
            amount = number(vip, "price") * number(params, "nums");
            subject = str(vip, "name");
        }
        // The order the payment app is asked to pay: WeChat's request fields (payType 1) or
        // Alipay's order string, signed over its content.
        String orderNo = "P" + store.newId();
        String total = String.format(Locale.ROOT, "%.2f", amount);
        JsonObject order = new JsonObject();
        if ("1".equals(str(params, "payType"))) {
            order.addProperty("appid", "wx-stand-in");
            order.addProperty("partnerid", "stand-in");
            order.addProperty("prepayid", orderNo);
            order.addProperty("noncestr", Long.toHexString(store.newId()));
            order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("package", "Sign=WXPay");
            order.addProperty("sign", StandInServer.md5(order.toString()));
        } else {
            String content = "biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + total
                    + "\",\"subject\":\"" + subject + "\"}&method=alipay.trade.app.pay";
            order.addProperty("app", content + "&sign=" + StandInServer.md5(content));
        }
        return StandInServer.envelope(1, "成功", order);
    }

    /** The type (1 WeChat, 2 Alipay) of the owner's default collection account, 0 without one. */
    private static int defaultAccountType(Store store, String userId) {
        for (JsonObject a : store.collection("user/asset")) {
            if (userId != null && userId.equals(str(a, "userId")) && number(a, "status") == 1) {
                return (int) number(a, "type");
            }
        }
        return 0;
    }

    private static double number(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String k) {
        return Shaper.str(o.get(k));
    }
}
