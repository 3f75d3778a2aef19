/*
 * Opens the quick-reply template editor for the first template the server returns and checks how
 * it saves. The field starts with the template's text, a blank entry keeps the screen open, and a
 * real entry finishes it with RESULT_OK and the new text in the "text" extra.
 */
package com.pelnono.program.ui.property.activites;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetFrResponse;
import com.pelnono.program.ui.accout.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing a quick-reply template. The editor is started with the intent its callers
 * (ApproveActivity's ll_reply_01..03) build through ModifyReplyActivity.show, for the first template.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyReplyJobTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    @Test
    public void templateIsSavedAndHandedBackWhileBlankTextIsIgnored() {
        // Fetches the templates straight from the API, blocking, so the expected text is whatever
        // the server holds at that moment.
        GetFrResponse.DataBean template = ApiRetrofit.getInstance().getFr(AccountHelper.getUserId())
                .toBlocking().first().getData().get(0);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ModifyReplyActivity.show(caller, template, ModifyReplyActivity.TYPE_TEXT1);
        // show only starts an intent from the caller and Robolectric does not launch it, so the
        // screen is built from that captured intent.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ModifyReplyActivity screen = Robolectric.buildActivity(ModifyReplyActivity.class, intent).setup().get();
        EditText text = screen.findViewById(R.id.et_data);
        assertEquals(template.getContent(), text.getText().toString());

        // Spaces alone count as blank, so this click must leave the screen open.
        text.setText("   ");
        click(screen.findViewById(R.id.text_right));
        assertFalse(screen.isFinishing());

        text.setText("同意，尽快落实。");
        click(screen.findViewById(R.id.text_right));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("同意，尽快落实。", shadowOf(screen).getResultIntent().getStringExtra("text"));
    }
}
