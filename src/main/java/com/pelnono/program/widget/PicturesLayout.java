/*
 * Lays out attachment images as a grid of 96dp thumbnails, starting a new horizontal row every
 * COLUMNS images, and loads each thumbnail with Glide. Clicking a thumbnail opens the image's href
 * through an ACTION_VIEW intent. The whole view hides itself when there are no images and shows
 * itself again when there are.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.model.Image;

/**
 * 附件图片的展示：每行三张缩略图，点击一张用系统查看器打开原图地址。
 */
public class PicturesLayout extends LinearLayout {

    private static final int COLUMNS = 3;

    public PicturesLayout(Context context) {
        this(context, null);
    }

    public PicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImage(Image[] images) {
        removeAllViews();
        if (images == null || images.length == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        LinearLayout row = null;
        int size = dp(96);
        for (int i = 0; i < images.length; i++) {
            // Indices 0, 3, 6 and so on open a new row, so seven images make rows of 3, 3 and 1.
            // Index 0 always opens the first row, so row is set before it is used.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final Image image = images[i];
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setBackgroundColor(getResources().getColor(R.color.light_grey));
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(view, lp);
            // Loads the thumbnail URL, not href; href is used only when the image is clicked.
            Glide.with(getContext()).load(image.getThumb()).centerCrop().into(view);
            view.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(image.getHref()));
                // Starts the activity only if some installed app can handle the URI. This avoids
                // ActivityNotFoundException.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Converts dp to pixels with the display density, truncating the result. For example, 96dp at
     * density 2.0 gives 192px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
