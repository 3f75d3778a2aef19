/*
 * Keeps a list of selected image paths and rebuilds a grid of 76dp cells from it on every change.
 * Each picture cell has a delete badge, and an add cell is appended while fewer than MAX_COUNT
 * paths are held. Removal updates the list, rebuilds the grid, then notifies the remove listener.
 * The add cell only reports a click; a caller adds paths by calling set with the full new list.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的预览：每行四张，末尾是添加按钮（点击回调 OnImagePickerListener，最多九张）；
 * 每张图右上角的删除键把它移除并回调 OnRemoveItemListener。
 */
public class PicturesPreviewer extends LinearLayout {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 4;

    /**
     * The only state behind the grid. Every change to it is followed by refresh so the cells
     * match.
     */
    private final List<String> mPaths = new ArrayList<>();
    private OnImagePickerListener mOnImagePickerListener;
    private OnRemoveItemListener mOnRemoveItemListener;

    public PicturesPreviewer(Context context) {
        this(context, null);
    }

    public PicturesPreviewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With no paths yet, this first refresh shows a lone add cell.
        refresh();
    }

    public void setOnImagePickerListener(OnImagePickerListener listener) {
        mOnImagePickerListener = listener;
    }

    public void setOnRemoveItemListener(OnRemoveItemListener listener) {
        mOnRemoveItemListener = listener;
    }

    /**
     * 用这些路径替换当前显示的图片
     */
    public void set(String[] paths) {
        // A null or empty input leaves only the add cell. More than nine paths are all kept and
        // shown, with no add cell.
        mPaths.clear();
        if (paths != null) {
            for (String path : paths) {
                mPaths.add(path);
            }
        }
        refresh();
    }

    /**
     * 当前所有图片路径，没有图片时返回 null
     */
    public String[] getPaths() {
        // Returns null rather than an empty array when there are no paths. Otherwise it returns a
        // new array, so changing that array does not touch the preview.
        if (mPaths.isEmpty()) {
            return null;
        }
        return mPaths.toArray(new String[mPaths.size()]);
    }

    private void refresh() {
        removeAllViews();
        // Adds one extra cell for the add button while below MAX_COUNT. For example, 4 paths give
        // 5 cells in rows of 4 and 1, while 9 paths give 9 cells and no add cell.
        int count = mPaths.size() < MAX_COUNT ? mPaths.size() + 1 : mPaths.size();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Cell indices below the path count are pictures. The single extra index, if there is
            // one, is the add cell.
            View cell = i < mPaths.size() ? createPicture(mPaths.get(i)) : createAddButton();
            int size = dp(76);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(cell, lp);
        }
    }

    private View createPicture(final String path) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(getResources().getColor(R.color.light_grey));
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(path).centerCrop().into(image);
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(getResources().getColor(R.color.white));
        delete.setBackgroundColor(getResources().getColor(R.color.color_f2725e));
        delete.setOnClickListener(v -> {
            // Removes the first entry equal to path, so with duplicate paths only one copy goes.
            // The grid is rebuilt before the listener is told.
            mPaths.remove(path);
            refresh();
            if (mOnRemoveItemListener != null) {
                mOnRemoveItemListener.onRemoveItem(path);
            }
        });
        // A 22dp badge pinned to the picture's top-right corner inside the FrameLayout.
        cell.addView(delete, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.RIGHT));
        return cell;
    }

    private View createAddButton() {
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setGravity(Gravity.CENTER);
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        add.setTextColor(getResources().getColor(R.color.gray));
        add.setBackgroundColor(getResources().getColor(R.color.light_grey));
        // Without a listener, clicking the add cell does nothing.
        add.setOnClickListener(v -> {
            if (mOnImagePickerListener != null) {
                mOnImagePickerListener.onImagePicker();
            }
        });
        return add;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnImagePickerListener {
        void onImagePicker();
    }

    public interface OnRemoveItemListener {
        void onRemoveItem(String path);
    }
}
