/*
 * Starts a call to a number from an activity, placing it directly when the app holds the call
 * permission and otherwise opening the dialer.
 */
package com.pelnono.program.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * 拨打电话
 */
public class CallPhoneUtil {

    /**
     * 有拨号权限时直接拨出，否则打开拨号界面并填好号码
     */
    public static void callPhone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast("电话号码为空");
            return;
        }
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // Without CALL_PHONE granted, ACTION_CALL cannot be used, so ACTION_DIAL only opens the
        // dialer with the number filled in.
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
