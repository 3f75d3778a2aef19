/*
 * Screen with no logic of its own: show() starts it without extras, and getContentLayoutId gives
 * BaseTitleActivity the layout to display.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

public class MDMonthlyReport extends BaseTitleActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, MDMonthlyReport.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_md_monthly_report;
    }
}
