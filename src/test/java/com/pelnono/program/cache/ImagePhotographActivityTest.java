/*
 * Drives ImagePhotographActivity through its two ways of getting a picture and checks what it
 * hands back to its caller. Picking from the album starts ImageGridActivity and, given the
 * picker's items back, finishes with result code 1004. Taking a photo starts a camera intent with
 * an output file; once that file holds data and the camera reports success, the screen finishes
 * with 1007 and the file's path.
 */
package com.pelnono.program.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelnono.program.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The plain Application replaces the application class named in the manifest for both tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePhotographActivityTest {

    @Test
    public void albumPickIsReturnedAs1004() {
        ImagePhotographActivity screen = Robolectric.buildActivity(ImagePhotographActivity.class).setup().get();
        screen.findViewById(R.id.btn_pick_photo).performClick();
        // The intent the click started is kept and reused as the request the fake result answers.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), started.getComponent().getClassName());

        ArrayList<ImageItem> picked = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.path = "/sdcard/DCIM/a.jpg";
        picked.add(item);
        // The result is built the way the image picker returns items: its result code and its
        // items extra holding the picked list.
        Intent data = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
        shadowOf(screen).receiveResult(started, ImagePicker.RESULT_CODE_ITEMS, data);

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(1004, shadow.getResultCode());
        // The album result is read back under the literal key extra_result_items.
        ArrayList<ImageItem> result = (ArrayList<ImageItem>) shadow.getResultIntent()
                .getSerializableExtra("extra_result_items");
        assertEquals("/sdcard/DCIM/a.jpg", result.get(0).path);
    }

    @Test
    public void photoIsReturnedAs1007() throws Exception {
        com.pelnono.program.JobTests.forgetFileProviderRoots();
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Registers an activity for ACTION_IMAGE_CAPTURE so the package manager resolves the
        // camera intent; otherwise no activity matches it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        ImagePhotographActivity screen = Robolectric.buildActivity(ImagePhotographActivity.class).setup().get();
        screen.findViewById(R.id.btn_take_photo).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        assertTrue(started.hasExtra(MediaStore.EXTRA_OUTPUT));

        // The camera writes the picture into the file it was given.
        File[] files = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file must exist in the pictures directory: the one the screen created for
        // the camera's output.
        assertEquals(1, files.length);
        FileOutputStream out = new FileOutputStream(files[0]);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // RESULT_OK with no data intent, so the screen has to find the picture in the output file
        // alone.
        shadowOf(screen).receiveResult(started, android.app.Activity.RESULT_OK, null);

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(1007, shadow.getResultCode());
        ArrayList<ImageItem> result = (ArrayList<ImageItem>) shadow.getResultIntent()
                .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        assertEquals(files[0].getAbsolutePath(), result.get(0).path);
    }
}
