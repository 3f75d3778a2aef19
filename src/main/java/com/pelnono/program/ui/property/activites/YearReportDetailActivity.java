/*
 * Shows one work report and lets the user send a reply chosen from three reply templates.
 * initWidget reads the report id, type and title from the launching Intent. It then starts two
 * independent requests on the io scheduler and handles their results on the main thread: the
 * report detail fills the screen through fillUI, and the template list fills the three template
 * texts and mInfo. onClick either opens a template for editing, marks one template as selected
 * through setTabSelection, or sends the selected template's text. onActivityResult writes an
 * edited template text back into both mInfo and its TextView, so a later confirm sends the edited
 * text.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetFrResponse;
import com.pelnono.program.model.response.MyReportDetailResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.PicturesLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YearReportDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    TextView mTvTitle;
    TextView mTvUserName;
    TextView mTvDate;
    TextView mTvContent;
    TextView mTvContent1;
    PicturesLayout mLayoutFlow;
    LinearLayout mLyReplyInfo;
    TextView mTvReply;
    LinearLayout mLyReply;
    TextView mTvText1;
    TextView mTvText2;
    TextView mTvText3;
    CheckBox mCbReply01;
    CheckBox mCbReply02;
    CheckBox mCbReply03;
    private String type;
    /**
     * Reply templates from getFr; stays null until that request succeeds, and onClick checks for
     * null before using it.
     */
    private List<GetFrResponse.DataBean> mInfo;
    // Selected reply template, 1-based; 0 means none selected
    private int mPosition = 0;

    /**
     * The extra keys must match the ones read in initWidget; a reportId of 0 makes the screen
     * close itself.
     */
    public static void show(Context context, long reportId, String type, String title) {
        Intent intent = new Intent(context, YearReportDetailActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Id of the report shown and replied to; 0 means none was passed.
     */
    private long mReportId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_year_report_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mReportId = getIntent().getLongExtra("reportId", 0);
        // finish only schedules the close, so the calls below still run for a report id of 0.
        if (mReportId == 0) {
            finish();
        }
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, title, this);
        // Only the report detail response dismisses this dialog; the template request never
        // touches it.
        showProgressDialog();
        ApiRetrofit.getInstance().myReportDetail(AccountHelper.getUserId(), mReportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code of 1 marks success; any other code is turned into a ServerException
                    // and shown through loadError.
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        fillUI(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> loadError(e));

        ApiRetrofit.getInstance().getFr(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Assumes at least three templates are returned, stored in the order of
                        // the three rows: entry 0 fills mTvText1, entry 1 fills mTvText2 and entry
                        // 2 fills mTvText3.
                        mTvText1.setText(response.getData().get(0).getContent());
                        mTvText2.setText(response.getData().get(1).getContent());
                        mTvText3.setText(response.getData().get(2).getContent());
                        mInfo = response.getData();
                    } else {
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail));
    }

    private void fillUI(MyReportDetailResponse.DataBean data) {
        mTvTitle.setText(data.getWorkReport().getTitle());
        mTvUserName.setText(data.getWorkReport().getUserName());
        mTvDate.setText(StringUtils.formatYearMonthDayNew(data.getWorkReport().getReportTime()));
        mTvContent.setText(data.getWorkReport().getSummarize());
        mTvContent1.setText(data.getWorkReport().getSuggest());
        // Each accessory path is used as both the thumbnail and the full image link; with a null
        // or empty list the picture layout is not given any images.
        if (data.getCommAccessoryList() != null && data.getCommAccessoryList().size() > 0) {
            Image[] images = new Image[data.getCommAccessoryList().size()];
            for (int i = 0; i < data.getCommAccessoryList().size(); i++) {
                String url = data.getCommAccessoryList().get(i).getPath();
                Image image = new Image();
                image.setThumb(url);
                image.setHref(url);
                images[i] = image;
            }
            mLayoutFlow.setImage(images);
        }
        // With no reply text, the reply display is hidden and, for type "2", the reply input panel
        // is shown. With a reply, the text is shown and, for type "2", the panel is hidden. For
        // other types mLyReply keeps its layout visibility.
        if (TextUtils.isEmpty(data.getWorkReport().getEply())) {
            mLyReplyInfo.setVisibility(View.GONE);
            if (type.equals("2")) {
                mLyReply.setVisibility(View.VISIBLE);
            }
        } else {
            mLyReplyInfo.setVisibility(View.VISIBLE);
            if (type.equals("2")) {
                mLyReply.setVisibility(View.GONE);
            }
            mTvReply.setText(data.getWorkReport().getEply());
        }
    }

    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.ll_reply_01:
                // Opening a template for editing passes its 1-based number; onActivityResult uses
                // the same numbers 1 to 3 to pick which template to update.
                if (mInfo == null) break;
                ModifyReplyActivity.show(this, mInfo.get(0), 1);
                break;
            case R.id.ll_reply_02:
                if (mInfo == null) break;
                ModifyReplyActivity.show(this, mInfo.get(1), 2);
                break;
            case R.id.ll_reply_03:
                if (mInfo == null) break;
                ModifyReplyActivity.show(this, mInfo.get(2), 3);
                break;
            // Tapping a template row only selects it; index 0 to 2 becomes mPosition 1 to 3.
            case R.id.fl_reply_01:
                setTabSelection(0);
                break;
            case R.id.fl_reply_02:
                setTabSelection(1);
                break;
            case R.id.fl_reply_03:
                setTabSelection(2);
                break;
            case R.id.btnConfirm:
                String text = "";
                // If templates never loaded, the selection is treated as 0, so text stays empty
                // and the empty-text toast returns early. Example: with mPosition 2, entry 1's
                // current content is sent.
                switch (mInfo == null ? 0 : mPosition) {
                    case 1:
                        text = mInfo.get(0).getContent();
                        break;
                    case 2:
                        text = mInfo.get(1).getContent();
                        break;
                    case 3:
                        text = mInfo.get(2).getContent();
                        break;
                }
                if (TextUtils.isEmpty(text)) {
                    showToast("请填写审核内容", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                // On success the dialog is dismissed, a success toast is shown and the screen
                // closes; any failure goes to applyError, which leaves the screen open so the user
                // can retry.
                showProgressDialog();
                ApiRetrofit.getInstance().eplyReportDetail(mReportId, text)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 1) {
                                dismissProgressDialog();
                                showToast("发送成功", R.drawable.mn_icon_dialog_ok);
                                finish();
                            } else {
                                applyError(new ServerException(response.getMsg()));
                            }
                        }, e -> applyError(e));
                break;
        }
    }

    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    private void setTabSelection(int index) {
        // All three boxes are cleared first, so at most one is checked afterwards; an index
        // outside 0 to 2 clears them all and leaves mPosition unchanged.
        resetBtn();
        switch (index) {
            case 0:
                mPosition = 1;
                mCbReply01.setChecked(true);
                break;
            case 1:
                mPosition = 2;
                mCbReply02.setChecked(true);
                break;
            case 2:
                mPosition = 3;
                mCbReply03.setChecked(true);
                break;
        }
    }

    private void resetBtn() {
        mCbReply01.setChecked(false);
        mCbReply02.setChecked(false);
        mCbReply03.setChecked(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no Intent changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                String text1 = data.getStringExtra("text");
                // Updating mInfo as well as the TextView is what makes btnConfirm send the edited
                // text rather than the server's original.
                mInfo.get(0).setContent(text1);
                mTvText1.setText(text1);
                break;
            case 2:
                String text2 = data.getStringExtra("text");
                mInfo.get(1).setContent(text2);
                mTvText2.setText(text2);
                break;
            case 3:
                String text3 = data.getStringExtra("text");
                mInfo.get(2).setContent(text3);
                mTvText3.setText(text3);
                break;
        }
    }
}
