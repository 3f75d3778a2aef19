/*
 * Shows the profile of a user reached by scanning a code and lets the current account join that
 * user's organization. show passes the scanned user id in the intent. initWindow reads the id
 * back, closes the screen when it is missing, and otherwise fetches the profile off the main
 * thread and renders it through fillUI, which also stores the record in data. The join button
 * sends the current account id with the stored organization id, so it depends on fillUI having run
 * first. A successful join shows a dialog whose OK button calls MyApp.exit and restarts at the
 * login screen in a fresh task.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.app.MyApp;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ScanCodeUserInfoResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanJoinActivity extends BaseTitleActivity implements View.OnClickListener {
    CircleImageView mCirclePortrait;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvOrganization;
    TextView mTvDepartment;
    Button mBtnJoin;

    /**
     * Profile of the scanned user, set only in fillUI; onClick reads its organization id for the
     * join call, so it is null until the profile has loaded.
     */
    private ScanCodeUserInfoResponse.DataBean data;

    /**
     * The id travels under the "userId" extra that initWindow reads back; an id of 0 makes the
     * screen close at once, because 0 is the missing-value default there.
     */
    public static void show(Context context, long userId) {
        Intent intent = new Intent(context, ScanJoinActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_join;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "扫码结果", this);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // 0 is the default when the extra is absent, so a start without show, or with id 0, is
        // treated as invalid.
        final long userId = getIntent().getLongExtra("userId", 0);
        if (userId == 0) {
            //非法打开
            finish();
        } else {
            showProgressDialog();
            // The request runs on the io scheduler and the result arrives on the main thread,
            // which fillUI needs because it touches views. Code 1 is the only success value. Any
            // other code only closes the progress dialog through loadError and then shows the
            // server message as a failure toast. Transport errors go straight to loadError and get
            // the generic toast.
            ApiRetrofit.getInstance().scanCodeUserInfo(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(scanCodeUserInfoResponse -> {
                        if (scanCodeUserInfoResponse.getCode() == 1) {
                            dismissProgressDialog();
                            fillUI(scanCodeUserInfoResponse.getData());
                        } else {
                            // loadError shows no network toast for a server error, only the
                            // server message toast below.
                            loadError(new ServerException(scanCodeUserInfoResponse.getMsg()));
                            dismissProgressDialog();
                            showToast(scanCodeUserInfoResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    }, this::loadError);
        }
    }

    private void fillUI(ScanCodeUserInfoResponse.DataBean dataBean) {
        ImageLoader.loadImage(Glide.with(this), mCirclePortrait, dataBean.getHeadPortrait());
        mTvName.setText(dataBean.getName());
        mTvPhone.setText(dataBean.getAccount());
        mTvOrganization.setText(dataBean.getOrganName());
        mTvDepartment.setText(dataBean.getDeptName());
        // A getIsJoin value of 0 hides the join button, and any other value shows it.
        if (dataBean.getIsJoin() == 0)
            mBtnJoin.setVisibility(View.GONE);
        else
            mBtnJoin.setVisibility(View.VISIBLE);
        this.data = dataBean;
    }

    /**
     * Shared error path for the profile request: it always closes the progress dialog and shows
     * the generic toast only for errors that are not ServerException, because callers show the
     * server message themselves.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        if (!(e instanceof ServerException))
        UIUtils.showToast("网络异常");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btnJoin:
                showProgressDialog();
                // Uses the signed-in account's id from AccountHelper and the organization of the
                // scanned profile, so it relies on data having been set by fillUI.
                ApiRetrofit.getInstance().scanCodejoin(AccountHelper.getUserId(), data.getOrganId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
                    if (baseResponse.getCode() == 1) {
                        dismissProgressDialog();
                        CommonDialog commonDialog = new CommonDialog(ScanJoinActivity.this);
                        commonDialog.setCanceledOnTouchOutside(false);
                        commonDialog.setCancelable(false);
                        // Back presses with repeat count 0 are consumed here, in addition to the
                        // two cancel flags above, leaving the OK button as the way to close the
                        // dialog.
                        commonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            public boolean onKey(DialogInterface dialog,
                                                 int keyCode,
                                                 KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getRepeatCount() == 0)
                                    return true;
                                return false;
                            }
                        });
                        commonDialog.setMessage("加入成功，请重新登录。");
                        commonDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
                            MyApp.exit();
                            Intent intent = new Intent(ScanJoinActivity.this, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK starts login as the root of a new task and
                            // removes every activity left in the old one, so Back from login
                            // cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 注意本行的FLAG设置
                            startActivity(intent);
                            finish();
                        });
                        commonDialog.show();
                    } else {
                        // Same split as in initWindow: applyError only closes the dialog for a
                        // ServerException, and the failure toast with the server message follows.
                        applyError(new ServerException(baseResponse.getMsg()));
                        dismissProgressDialog();
                        showToast(baseResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, ScanJoinActivity.this::applyError);
                break;
        }
    }

    /**
     * Same logic as loadError, used for the join request.
     */
    private void applyError(Throwable e) {
        dismissProgressDialog();
        if (!(e instanceof ServerException))
        UIUtils.showToast("网络异常");
    }
}
