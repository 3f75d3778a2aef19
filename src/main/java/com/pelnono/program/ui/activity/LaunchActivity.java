/*
 * Shows the splash layout, then on a background thread from AppOperator waits 800 ms and opens the
 * main screen if AccountHelper reports a login, or the login screen otherwise. In both cases it
 * finishes itself, so it leaves the back stack.
 */
package com.pelnono.program.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelnono.program.R;
import com.pelnono.program.app.AppOperator;
import com.pelnono.program.ui.accout.AccountHelper;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_start);
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                doMerge();
            }
        });
    }

    private void doMerge() {
        try {
            // The pause keeps the splash layout visible for 800 ms. If the sleep is interrupted,
            // only the stack trace is printed and the redirect still runs.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        redirectTo();
    }

    private void redirectTo() {
        if (AccountHelper.isLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }


}
