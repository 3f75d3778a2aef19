package com.pelnono.program.chat;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.chat.activity.CreateGroupActivity;
import com.pelnono.program.ui.signature.SignatureActivity;
import com.pelnono.program.ui.user.money.MoneyJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** C1 the handwritten signature, C2 the chat team's member list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void signatureDrawnReturnsAPictureToItsCaller() {
        // The browser's getSignature handler starts it so, for request code 4.
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class).setup().visible().get();
        MoneyJobsTest.freshToast();
        click(signature.findViewById(R.id.btn_save));
        assertEquals("保存失败", MoneyJobsTest.toast());

        View pad = signature.findViewById(R.id.gsv_signature);
        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 80);
        touch(pad, MotionEvent.ACTION_UP, 200, 60);
        click(signature.findViewById(R.id.btn_save));
        assertTrue(signature.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        String path = shadowOf(signature).getResultIntent().getStringExtra("signaturePath");
        assertTrue(new File(path).length() > 0);
        assertEquals(pad.getWidth(), BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void teamScreenBuildsItsMemberListFromTheServer() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
        CreateGroupActivity group = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        RecyclerView rv = group.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        MoneyJobsTest.freshToast();
        click(group.findViewById(R.id.text_right));
        assertEquals("请选择", MoneyJobsTest.toast());
    }
}
