/*
 * Records finger strokes into one Path and draws them in black over a white background. clear()
 * resets the path, and save() renders it into a PNG the size of the view. mTouched records that a
 * move or an up event has happened since the last clear, and save() writes nothing without it.
 */
package com.pelnono.program.ui.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指划过的笔迹画在白底上，clear() 清空，save(path) 存成 PNG
 */
public class GestureSignatureView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /** 是否已经写了字，空白的签名板不保存 */
    private boolean mTouched;

    public GestureSignatureView(Context context) {
        this(context, null);
    }

    public GestureSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Six density-independent pixels; at density 2 the stroke is 12 px wide.
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, move and up are handled; any other action returns false and draws nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new subpath, so separate strokes are not joined by a line.
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPath.lineTo(event.getX(), event.getY());
                // A single tap also counts, because the up event adds a segment.
                mTouched = true;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 清空签名
     */
    public void clear() {
        mPath.reset();
        mTouched = false;
        invalidate();
    }

    /**
     * 把签名存成 PNG，还没写字时返回 false
     */
    public boolean save(String path) throws IOException {
        // Also refuses when the view has not been laid out yet and has zero size.
        if (!mTouched || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // The view's white background is not part of this bitmap, so it is painted here before the
        // path.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        File file = new File(path);
        // The result of mkdirs is not checked; if the folder can't be made, opening the stream
        // throws IOException.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Returns the result of compress; the bitmap is recycled in finally, even when writing
        // throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
    }
}
