/*
 * Stamps the current time onto an image file in place. The file is decoded, copied into a mutable
 * bitmap, drawn on and written back over the same path. A file that cannot be decoded is left
 * untouched.
 */
package com.pelnono.program.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.oschina.common.utils.StreamUtil;

/**
 * 图片处理
 */
public class PhotoUtils {

    /**
     * The context is not used; this overload only forwards the path.
     */
    public static void addTimePhoto(Context context, String path) {
        addTimePhoto(path);
    }

    /**
     * 在图片右下角印上当前时间（yyyy-MM-dd HH:mm:ss），写回原文件
     */
    public static void addTimePhoto(String path) {
        if (path == null) return;
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return;
        // Canvas needs a mutable bitmap, so the decoded image is copied as ARGB_8888 and the
        // original freed at once.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        source.recycle();
        if (bitmap == null) return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is one twenty-fourth of the width but at least 12 px: a 1200 px wide image
        // gets 50 px text and a 25 px margin from the right and bottom edges.
        paint.setTextSize(Math.max(12, bitmap.getWidth() / 24f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        float x = bitmap.getWidth() - paint.measureText(time) - margin;
        float y = bitmap.getHeight() - margin;
        // Text wider than the image would give a negative x, so it is clamped to the left edge.
        canvas.drawText(time, Math.max(0, x), y, paint);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // The file is rewritten as JPEG at quality 90, whatever its original format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(out);
            bitmap.recycle();
        }
    }
}
