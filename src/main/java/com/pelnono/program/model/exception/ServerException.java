/*
 * Exception for errors the server reports; a numeric code becomes a localized prefix plus the
 * code, and the re-login message also opens the login screen.
 */
package com.pelnono.program.model.exception;

import android.content.Intent;

import com.pelnono.program.R;
import com.pelnono.program.app.MyApp;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.util.UIUtils;

/**
 * 自定义的Exception接收服务器返回的错误
 */
public class ServerException extends Exception {
    public ServerException(int code) {
        this(UIUtils.getString(R.string.error_code) + code);
    }

    public ServerException(String detailMessage) {
        super(detailMessage);
        if (detailMessage.equals("请重新登录")){
            Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
            // NEW_TASK is required when starting from the application context; CLEAR_TASK drops
            // the existing back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MyApp.getContext().startActivity(intent);
        }
    }
}
