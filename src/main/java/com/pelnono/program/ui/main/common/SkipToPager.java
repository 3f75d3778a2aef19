/*
 * Routes a tap on a message or menu entry either to an in-app browser page or to a native screen.
 * A single shared instance is kept, and every getInstance call swaps in the caller's Context, so
 * skipTo and jumpToWebViewActivity start activities from the Context passed most recently. skipTo
 * takes the web path when state is 0 and otherwise picks a screen from the label.
 */
package com.pelnono.program.ui.main.common;

import android.content.Context;
import android.content.Intent;

import com.pelnono.program.R;
import com.pelnono.program.app.base.BaseApp;
import com.pelnono.program.model.response.MessageRemind;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.ui.building.BuildingManagementActivity;
import com.pelnono.program.ui.property.activites.ContactsActivity;
import com.pelnono.program.ui.property.activites.PropertyChannelActivity;
import com.pelnono.program.ui.property.activites.PropertyNoticeActivity;
import com.pelnono.program.ui.property.activites.TenantAuditActivity;
import com.pelnono.program.ui.property.activites.TradeCommissionActivity;

/**
 * @describe description 分页页面跳转类
 */
@SuppressWarnings("WeakerAccess")
public class SkipToPager {

    /**
     * Shared instance, created lazily on the first getInstance call.
     */
    private static SkipToPager instance;
    private Context mContext;

    private SkipToPager(Context context) {
        this.mContext = context;
    }

    public static SkipToPager getInstance(Context context) {
        if (instance == null) {
            synchronized (SkipToPager.class) {
                if (instance == null) {
                    instance = new SkipToPager(context);
                }
            }
        }
        // Runs on every call, not just the first, so a later caller's Context replaces the earlier
        // one and the instance holds on to it until the next call.
        instance.mContext = context;
        return instance;
    }

    /**
     * 页面跳转
     *
     * @param label 标签名称
     */
    public void skipTo(String label, int state, String url, MessageRemind.DataBean.ProManageMrBean data) {
        // State 0 ignores label and data and opens url in the browser. Any other state switches on
        // label, which must then be non-null, because switching on a null String throws
        // NullPointerException.
        if (state == 0) {
            jumpToWebViewActivity(url);
        } else {
            switch (label) {
                case "notice":
                    PropertyNoticeActivity.show(mContext, 1);
                    break;
                case "tenantAudit":
                    TenantAuditActivity.show(mContext);
                    break;
                case "houseInfo":
                    BuildingManagementActivity.show(mContext);
                    break;
                case "addressBook":
                    ContactsActivity.show(mContext);
                    break;
                case "proRelation":
                    PropertyChannelActivity.show(mContext);
                    break;
                // Recognised labels like this one open nothing and show no toast, unlike unknown
                // labels, which fall to the default branch.
                case "buildingInfo":
                    return;
                case "ownersRelation":
                    TradeCommissionActivity.show(mContext);
                    break;
                case "meeting":
                    return;
                case "dispatch":
                    return;
                case "workReport":
                    return;
                case "otherReport":
                    return;
                case "emergency":
                    return;
                case "purchase":
                    return;
                case "examine":
                    return;
                case "more":
                    // Only this branch uses data, handing it to the more screen.
                    MoreActivity.show(mContext, data);
                    break;
                // Any label not listed above, for example "report", shows the not-yet-open toast.
                default:
                    BaseApp.showToast("暂未开放", R.drawable.mn_icon_dialog_fail);
                    break;
            }
        }
    }

    public void jumpToWebViewActivity(String filePath) {
        // filePath is appended as it is, without encoding, between the fixed service base and the
        // query. For "/notice" the result is the base plus "/notice?token=", then the current
        // token, then "&userId=" and the user id, both read from AccountHelper at call time.
        String url = "https://www.app-host.example/app/service" + filePath + "?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId();
        Intent intent = new Intent(mContext, BrowserActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);

    }
}
