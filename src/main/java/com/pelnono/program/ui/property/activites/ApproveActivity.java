/*
 * Lets a user pick or write a reply and sends it, together with an opinion passed in by the
 * caller, to one of four approval endpoints. show starts it with an id, an opinion and a type.
 * initData closes it if any of these is missing, and otherwise loads a list of stock replies whose
 * first three entries fillUI shows. The four option rows store the choice in mPosition, and the
 * three text rows open ModifyReplyActivity, whose result rewrites the matching entry. The right
 * title button sends the reply chosen by mPosition to the endpoint chosen by mType.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetFrResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.List;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so the bound rows and the title bar share one onClick switch.
 */
public class ApproveActivity extends BaseTitleActivity implements View.OnClickListener {
    @Bind(R.id.text1)
    TextView mTvText1;
    @Bind(R.id.text2)
    TextView mTvText2;
    @Bind(R.id.text3)
    TextView mTvText3;
    @Bind(R.id.cb_reply_01)
    CheckBox mCbReply01;
    @Bind(R.id.cb_reply_02)
    CheckBox mCbReply02;
    @Bind(R.id.cb_reply_03)
    CheckBox mCbReply03;
    @Bind(R.id.cb_reply_04)
    CheckBox mCbReply04;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.et_content)
    EditText mEtContent;

    /**
     * Id, type and opinion are read from the launching intent in initData and go out with the
     * approval requests.
     */
    private long mObjId;
    private int mType;
    private String mOpinion;
    /**
     * Stock replies from getFr; this stays null until that call succeeds, which is why the row
     * clicks and the send step check it.
     */
    private List<GetFrResponse.DataBean> mInfo;
    /**
     * Post type sent with notice approvals; it is set only for users whose post type is 2 or 3,
     * and otherwise keeps its previous value, starting at 0.
     */
    private int postype;

    /**
     * Chosen option, 1 to 4, set by setTabSelection; 0 means nothing has been chosen, so sending
     * stops at the empty-reply toast.
     */
    private int mPosition = 0;

    /**
     * 紧急报事
     */
    public static final int TYPE_EMERGENCY = 0x01;
    public static final int TYPE_OTHER_REPORT = 0x02;
    /**
     * 通知公告
     */
    public static final int TYPE_NOTICE = 0x03;

    /**
     * 上报审批
     */
    public static final int TYPE_PASE = 0x04;

    /**
     * Request code 1 lets the caller pick up the RESULT_OK that a successful send sets.
     */
    public static void show(Activity activity, long id, String opinion, int type) {
        Intent intent = new Intent(activity, ApproveActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("opinion", opinion);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initWidget() {
        // Registers this activity as the top bar listener; onClick finishes on btn_left and sends
        // on text_right.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "发送", "批复", this);
    }

    @Override
    protected void initData() {
        mObjId = getIntent().getLongExtra("id", 0);
        mOpinion = getIntent().getStringExtra("opinion");
        mType = getIntent().getIntExtra("type", 0);

        // A launch with id 0, type 0 or an empty opinion, for example show(a, 0, "x", 1), closes
        // the screen before any request is made.
        if (mObjId == 0 || mType == 0 || TextUtils.isEmpty(mOpinion)) {
            finish();
            return;
        }

        // Loads the stock replies on an io thread and delivers them on the main thread, where
        // fillUI can touch the views. A code other than 1, or an error, only shows a toast and
        // leaves mInfo null.
        ApiRetrofit.getInstance().
                getFr(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getFrResponse -> {
                    if (getFrResponse.getCode() == 1) {
                        fillUI(getFrResponse.getData());
                    } else {
                        showToast(getFrResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail));
    }

    /**
     * Expects at least three entries; a shorter list makes get throw IndexOutOfBoundsException
     * before mInfo is stored.
     */
    private void fillUI(List<GetFrResponse.DataBean> getFrResponse) {
        mTvText1.setText(getFrResponse.get(0).getContent());
        mTvText2.setText(getFrResponse.get(1).getContent());
        mTvText3.setText(getFrResponse.get(2).getContent());
        mInfo = getFrResponse;
    }

    private void setTabSelection(int index) {
        // Unchecking all four boxes first leaves exactly one checked after the switch.
        resetBtn();
        switch (index) {
            case 0:
                // mPosition is index + 1; for example, index 2 stores 3, which the send step maps
                // back to mInfo.get(2).
                mPosition = 1;
                mCbReply01.setChecked(true);
                mFlContent.setVisibility(View.GONE);
                break;
            case 1:
                mPosition = 2;
                mCbReply02.setChecked(true);
                mFlContent.setVisibility(View.GONE);
                break;
            case 2:
                mPosition = 3;
                mCbReply03.setChecked(true);
                mFlContent.setVisibility(View.GONE);
                break;
            case 3:
                mPosition = 4;
                mCbReply04.setChecked(true);
                // Only the fourth option shows the free-text area, because its reply is read from
                // mEtContent.
                mFlContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetBtn() {
        mCbReply01.setChecked(false);
        mCbReply02.setChecked(false);
        mCbReply03.setChecked(false);
        mCbReply04.setChecked(false);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_approve;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_reply_01:
                // Ignored until getFr has delivered the list; the numbers 1 to 3 passed here line
                // up with the request codes handled in onActivityResult.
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
            case R.id.fl_reply_01:
                setTabSelection(0);
                break;
            case R.id.fl_reply_02:
                setTabSelection(1);
                break;
            case R.id.fl_reply_03:
                setTabSelection(2);
                break;
            case R.id.fl_reply_04:
                setTabSelection(3);
                break;
            case R.id.text_right:
                String replyContent = "";
                String replyContent2 = "";
                // With no list loaded, a preset choice 1 to 3 becomes 0, so no case runs and the
                // empty-reply toast follows; for example, mInfo null with mPosition 2 gives 0.
                // Option 4 still works because it reads mEtContent.
                switch (mInfo == null && mPosition != 4 ? 0 : mPosition) {
                    case 1:
                        replyContent = mInfo.get(0).getContent();
                        replyContent2 = mInfo.get(0).getContent();
                        break;
                    case 2:
                        replyContent = mInfo.get(1).getContent();
                        replyContent2 = mInfo.get(1).getContent();
                        break;
                    case 3:
                        replyContent = mInfo.get(2).getContent();
                        replyContent2 = mInfo.get(2).getContent();
                        break;
                    case 4:
                        replyContent = mEtContent.getText().toString();
                        replyContent2 = mEtContent.getText().toString();
                        break;
                }
                // Also catches an empty text box under option 4 and a stock reply with empty
                // content.
                if (TextUtils.isEmpty(replyContent)) {
                    showToast("请填写回复内容", R.drawable.mn_icon_dialog_fail);
                    return;
                }
                // Each of the four branches below closes this dialog, either on success or through
                // applyError.
                showProgressDialog();
                // All four endpoints treat code 1 as success, then set RESULT_OK and finish; any
                // other code is wrapped in a ServerException and passed to applyError.
                if (mType == TYPE_EMERGENCY) {
                    ApiRetrofit.getInstance().emergencyBillApprove(AccountHelper.getUserId(), mObjId, AccountHelper.getOrganizationId(), mOpinion, AccountHelper.getUser().getPostType(), replyContent)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(emergencyApproveResponse -> {
                                if (emergencyApproveResponse.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("发送成功", R.drawable.mn_icon_dialog_ok);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    applyError(new ServerException(emergencyApproveResponse.getMsg()));
                                }
                            }, throwable -> applyError(throwable));
                } else if (mType == TYPE_OTHER_REPORT) {
                    ApiRetrofit.getInstance().otherReportBillApprove(AccountHelper.getUserId(), mObjId, AccountHelper.getOrganizationId(), mOpinion, AccountHelper.getUser().getPostType(), replyContent)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(noticeBillApproveResponse -> {
                                if (noticeBillApproveResponse.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("发送成功", R.drawable.mn_icon_dialog_ok);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    applyError(new ServerException(noticeBillApproveResponse.getMsg()));
                                }
                            }, throwable -> applyError(throwable));
                } else if (mType == TYPE_NOTICE) {
                    // The user's post type decides which reply slot carries the text. Post type 2
                    // sends it as replyContent with postype 3, and post type 3 sends it as
                    // replyContent2 with postype 2. Any other post type sends the same text in
                    // both slots.
                    if (AccountHelper.getUser().getPostType() == 2) {
                        postype = 3;
                        replyContent2 = "";
                    } else if (AccountHelper.getUser().getPostType() == 3) {
                        postype = 2;
                        replyContent = "";
                    }

                    ApiRetrofit.getInstance().noticeBillManageApprove(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mObjId,
                            mOpinion, replyContent, postype, replyContent2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("发送成功", R.drawable.mn_icon_dialog_ok);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, throwable -> {
                                applyError(throwable);
                            });
                } else if (mType == TYPE_PASE){
                    // shoop is 1 only when the opinion equals the literal below, and 0 otherwise;
                    // the reply goes out as the suggestion.
                    int shoop;String suggestion = "";
                    suggestion = replyContent2;
                    if (mOpinion.equals("同意")) {
                        shoop = 1;
                    } else {
                        shoop = 0;
                    }
                    ApiRetrofit.getInstance().pasaMyReportApproval(AccountHelper.getUserId(),mObjId,shoop,suggestion).
                            subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("发送成功", R.drawable.mn_icon_dialog_ok);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, throwable -> {
                                applyError(throwable);
                            });
                }
                break;
        }
    }

    /**
     * Shared failure path: it closes the progress dialog first so the screen is usable again, then
     * shows the error message.
     */
    private void applyError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or a result without data leaves the list and the text views unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Each case writes the edited text into both mInfo and its text view, so a later send uses
        // the edited content rather than the server's original.
        switch (requestCode) {
            case 1:
                String contnet1 = data.getStringExtra("text");
                mInfo.get(0).setContent(contnet1);
                mTvText1.setText(contnet1);
                break;
            case 2:
                String contnet2 = data.getStringExtra("text");
                mInfo.get(1).setContent(contnet2);
                mTvText2.setText(contnet2);
                break;
            case 3:
                String contnet3 = data.getStringExtra("text");
                mInfo.get(2).setContent(contnet3);
                mTvText3.setText(contnet3);
                break;
        }
    }
}
