/*
 * Shows the admin message screen, supplying only its content layout to the shared title activity
 * base.
 */
package com.pelnono.program.ui.user.admin.activites;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

public class AdminMessageActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_admin_message;
    }
}
