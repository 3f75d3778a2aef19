/*
 * Encodes text as a QR code bitmap with black modules on white.
 */
package com.pelnono.program.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码
 */
public class QRCodeUtils {

    /**
     * Requested width and height in pixels for the encoded matrix.
     */
    private static final int SIZE = 500;

    /**
     * 把字符串编码成二维码图片，失败时返回 null
     */
    public static Bitmap encodeAsBitmap(String content) {
        if (content == null) return null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded, and a margin of 1 keeps a narrow quiet border
        // around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row, so in a 500-wide matrix the point x 3, y 2
                    // sits at index 2*500+3 = 1003.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Encoding errors return null, as null content does earlier.
            return null;
        }
    }
}
