/*
 * Holds shared constants: a log tag, the base address of the web pages, numeric page type codes
 * and key names. getH5Url turns a type code into a full page URL, appending the current user id
 * and token from AccountHelper, and for some pages the organization id and a tabFlag=true flag.
 */
package com.pelnono.program.app;

import com.pelnono.program.ui.accout.AccountHelper;

public class AppConst {

    public static final String TAG = "YH";

    /**
     * Prefix for every page URL that getH5Url builds except TO_CIRCLE, which uses its own host.
     */
    public static final String BASE_H5_URL = "http://www.portal.example/";


    /* 参数配置 */
    public static final int DEBUGLEVEL = 5;
    /*类型*/
    public static final int ALL_KNOW = 1;
    /**
     * SOURCE and PROPERTY_SERVICE share the value 2, so getH5Url gives both the same service list
     * page.
     */
    public static final int SOURCE = 2;
    public static final int PROPERTY_SERVICE = 2;
    public static final int CICLE = 3;
    public static final int MY_CICLE = 4;
    public static final int SUPPLYANDDEMAND = 5;
    public static final int ENTERPRISE_SERVICE = 6;
    public static final int EXPLORE = 7;
    public static final int PURCHASE = 8;
    public static final int PRODUCT = 9;
    public static final int CHECK_POST = 10;
    public static final int ADDRESS_INSPECT = 11;
    public static final int INSPECT_SCAN = 12;
    public static final int MONTHLY = 13;
    public static final int TO_REPAIR = 14;
    public static final int REPAIR = 15;
    public static final int ORDER_DETAIL = 16;
    public static final int PRODUCT_CENTER = 17;
    public static final int INFO_CENTER = 18;
    public static final int MY_SHOP = 19;
    public static final int SHOP_INNER = 20;
    public static final int TO_CIRCLE = 21;
    public static final int SERVICE_RENT = 22;
    public static final int SERVICE_ORDER_DETAIL = 23;

    /**
     * Each URL is built by plain string concatenation, so a null id or token from AccountHelper
     * appears as the text null.
     */
    public static String getH5Url(int type) {
        // Stays empty for codes with no case, such as ORDER_DETAIL (16) or numbers outside 1 to
        // 23, so callers get an empty string.
        String url = "";
        switch (type) {
            case AppConst.ALL_KNOW:
                // Values are read from AccountHelper at call time, so a URL built before a login
                // or logout carries the old user id and token.
                url = BASE_H5_URL + "app/service/#/baishitong/find?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken();
                break;
            case AppConst.SOURCE:
                // Example: getH5Url(2) with user id 7 and token abc gives BASE_H5_URL followed by
                // app/service/#/estate/servicelist?userId=7&token=abc&type=2.
                url = BASE_H5_URL + "app/service/#/estate/servicelist?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken() + "&type=2";
                break;
            case AppConst.CICLE:
                url = BASE_H5_URL + "app/service/#/rent/circle/indexApp?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken();
                break;
            case AppConst.MY_CICLE:
                url = BASE_H5_URL + "app/service/#/my/circle?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken();
                break;
            case AppConst.SUPPLYANDDEMAND:
                // SUPPLYANDDEMAND and EXPLORE open the same index page, and EXPLORE differs only
                // by the extra tabFlag=true.
                url = BASE_H5_URL + "index?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken() + "&organId=" + AccountHelper.getOrganizationId();
                break;
            case AppConst.ENTERPRISE_SERVICE:
                url = BASE_H5_URL + "app/service/#/enterprise?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken();
                break;
            case AppConst.EXPLORE:
                url = BASE_H5_URL + "index?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken() + "&organId=" + AccountHelper.getOrganizationId() + "&tabFlag=true";
                break;
            case AppConst.PURCHASE:
                // Same query as EXPLORE but on the classify page.
                url = BASE_H5_URL + "classify?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken() + "&organId=" + AccountHelper.getOrganizationId() + "&tabFlag=true";
                break;
            case AppConst.PRODUCT:
                // The organization id appears twice here, once as the store path segment and again
                // as organId.
                url = BASE_H5_URL + "store/" + AccountHelper.getOrganizationId() + "?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken() + "&organId=" + AccountHelper.getOrganizationId() + "&tabFlag=true";
                break;
            case AppConst.CHECK_POST:
                // CHECK_POST, ADDRESS_INSPECT and INSPECT_SCAN share one estate service path, with
                // INSPECT_SCAN one level below ADDRESS_INSPECT.
                url = BASE_H5_URL + "app/service/#/estate/serviceList/wuye/check_post?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken();
                break;
            case AppConst.ADDRESS_INSPECT:
                url = BASE_H5_URL + "app/service/#/estate/serviceList/wuye/address_inspect?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken();
                break;
            case AppConst.TO_CIRCLE:
                // Uses its own host instead of BASE_H5_URL and sends no userId, only the token and
                // organization id.
                url = "http://qz.portal.example/tieba/city-0?token=" + AccountHelper.getToken() + "&organId=" + AccountHelper.getOrganizationId() + "&tabFlag=true";
                break;
            case AppConst.INSPECT_SCAN:
                url = BASE_H5_URL + "app/service/#/estate/serviceList/wuye/address_inspect/inspect_scan?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken();
                break;
            case AppConst.MONTHLY:
                url = BASE_H5_URL + "app/service/#/monthly?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();
                break;
            case AppConst.TO_REPAIR:
                // Adds from=app and places token before userId.
                url = BASE_H5_URL + "app/service/#/estate/wuye/to_repair?from=app&token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId();
                break;
            case AppConst.REPAIR:
                url = BASE_H5_URL + "app/service/#/estate/wuye/repair?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId();
                break;
            case AppConst.PRODUCT_CENTER:
                // PRODUCT_CENTER and INFO_CENTER send user id, token and organization id with no
                // tabFlag.
                url = BASE_H5_URL + "product_center?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken() + "&organId=" + AccountHelper.getOrganizationId();
                break;
            case AppConst.INFO_CENTER:
                url = BASE_H5_URL + "inform_center?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken() + "&organId=" + AccountHelper.getOrganizationId();
                break;
            case AppConst.MY_SHOP:
                // Same store path as PRODUCT but with only the token as a query parameter.
                url = BASE_H5_URL + "store/" + AccountHelper.getOrganizationId() +
                        "?token=" + AccountHelper.getToken();
                break;
            case AppConst.SHOP_INNER:
                // Sends the token and organization id but no userId.
                url = BASE_H5_URL + "mine?token=" + AccountHelper.getToken() + "&organId=" + AccountHelper.getOrganizationId();
                break;
            case AppConst.SERVICE_RENT:
                // Same page and parameters as CICLE plus tabFlag=true.
                url = AppConst.BASE_H5_URL + "app/service/#/rent/circle/indexApp?userId=" + AccountHelper.getUserId()
                        + "&token=" + AccountHelper.getToken() + "&tabFlag=true";
                break;
            case AppConst.SERVICE_ORDER_DETAIL:
                url = AppConst.BASE_H5_URL + "app/service/#/estate/wuye/order_detail?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId();
                break;
        }
        return url;
    }

    public static final class User {

    }

    public static final class Account {
        public static final String KEY_USER_TOKEN = "token";
        public static final String KEY_USER_ACCOUNT = "account";
    }

    /**
     * 我的团队的扩展字段信息
     */
    public static final class MyTeamMemberExt {
        public static final String SHOULD_SHOW_NICK_NAME = "shouldShowNickName";
    }

    /**
     * 二维码的相关常量
     */
    public static final class QrCodeCommon {
        public static final String JOIN = "join:";
        public static final String ADD = "add:";
    }
}
