/*
 * Displays one progress log entry passed in through the intent: a percentage, an update time, a
 * remark and any attached images. show stores the entry under the key info. initData reads it
 * back, closes the screen at once if it is missing, and otherwise fills the bound views and hands
 * the image list to PicturesLayout. The only click handled is the back button, which closes the
 * screen.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.response.ProgressLogResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.widget.PicturesLayout;

import butterknife.Bind;

public class OrderProgressActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The entry is read back under the same key info with getSerializableExtra in initData.
     */
    public static void show(Context context, ProgressLogResponse.DataBean info) {
        Intent intent = new Intent(context, OrderProgressActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    private ProgressLogResponse.DataBean mInfo;

    @Override
    protected void initData() {
        super.initData();
        mInfo = (ProgressLogResponse.DataBean) getIntent().getSerializableExtra("info");
        // A missing extra closes the screen without touching any view. finish does not end this
        // method, so the view filling has to sit in the else branch.
        if (mInfo == null) {
            finish();
        } else {
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "进度详情", this);

            // The progress value is shown with a percent sign appended, so 40 becomes 40%.
            mTvProgress.setText(mInfo.getProgress() + "%");

            mTvDate.setText(mInfo.getUpdataTime());

            mTvRemark.setText(mInfo.getRemark());

            // The images container is made visible only for a non-empty list. For a null or empty
            // list its visibility stays as the layout set it, and setImage is not called.
            if (mInfo.getCommAccessoryList() != null && mInfo.getCommAccessoryList().size() > 0) {
                mLlImages.setVisibility(View.VISIBLE);
                // Each accessory path is used as both the thumbnail and the link, and index i of
                // the array matches index i of the list.
                Image[] images = new Image[mInfo.getCommAccessoryList().size()];
                for (int i = 0; i < mInfo.getCommAccessoryList().size(); i++) {
                    String url = mInfo.getCommAccessoryList().get(i).getPath();
                    Image image = new Image();
                    image.setThumb(url);
                    image.setHref(url);
                    images[i] = image;
                }
                mLayoutFlow.setImage(images);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_progress_detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Bind(R.id.tv_progress)
    TextView mTvProgress;

    @Bind(R.id.tv_date)
    TextView mTvDate;

    @Bind(R.id.tv_remark)
    TextView mTvRemark;

    @Bind(R.id.fl_image)
    PicturesLayout mLayoutFlow;

    @Bind(R.id.ll_images)
    LinearLayout mLlImages;
}
