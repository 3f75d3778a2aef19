/*
 * Shows and saves five checkbox switches for the current user, which the server reads and writes
 * as 1 or 0 flags. initData shows a progress dialog and fetches the current values with
 * getTaskRemind on an IO thread, then fillUI ticks the boxes on the main thread. Row taps in
 * onClick keep mCBsr10m, mCBsr30m and mCBsr1h to at most one checked, and do the same for mCBnsr1h
 * and mCBnsr1d. The save control sends all five states through setting and closes the screen when
 * the reply code is 1.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetTaskRemindResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.UIUtils;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticeSettingActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Starts the screen with no extras, because all of its state is loaded from the server in
     * initData.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, NoticeSettingActivity.class));
    }

    @Bind(R.id.cb_sr10m)
    CheckBox mCBsr10m;

    @Bind(R.id.cb_sr30m)
    CheckBox mCBsr30m;

    @Bind(R.id.cb_sr1h)
    CheckBox mCBsr1h;

    @Bind(R.id.cb_nsr1h)
    CheckBox mCBnsr1h;

    @Bind(R.id.cb_nsr1d)
    CheckBox mCBnsr1d;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notice_setting;
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        // Sets up the top bar with a back icon, a right-hand text label and a title, and makes
        // this activity its click listener. onClick handles text_right as the save action.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存", "提醒设置", this);
    }

    @Override
    protected void initData() {
        super.initData();
        // This dialog is dismissed on a code of 1 and on any other code. On a stream error it is
        // dismissed only if loadError's message check lets it through.
        showProgressDialog();
        ApiRetrofit.getInstance().getTaskRemind(AccountHelper.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code of 1 means success. Any other code wraps getMsg in a ServerException
                    // for loadError, then also shows the server message as a failure toast, so
                    // loadError's own toast can appear as well.
                    if (response.getCode() == 1) {
                        dismissProgressDialog();
                        fillUI(response.getData());
                    } else {
                        loadError(new ServerException(response.getMsg()));
                        dismissProgressDialog();
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> {
                    loadError(e);
                });
    }

    /**
     * A box is checked only when its flag is exactly 1, and 0 or any other value leaves it
     * unchecked. For example, getSr30m() == 1 and getSr10m() == 0 checks mCBsr30m and leaves
     * mCBsr10m clear.
     */
    private void fillUI(GetTaskRemindResponse.DataBean data) {
        mCBsr10m.setChecked(data.getSr10m() == 1);
        mCBsr30m.setChecked(data.getSr30m() == 1);
        mCBsr1h.setChecked(data.getSr1h() == 1);
        mCBnsr1h.setChecked(data.getNsr1h() == 1);
        mCBnsr1d.setChecked(data.getNsr1d() == 1);
    }

    /**
     * An error whose message equals the literal compared here is skipped without a toast, and the
     * dialog is left as it is. Any other error dismisses the dialog and shows a fixed toast.
     */
    private void loadError(Throwable e) {
        if(!"请重新登录".equals(e.getMessage())) {
            dismissProgressDialog();
            UIUtils.showToast("网络异常");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                showProgressDialog();

                // Each box is sent as 1 if checked and 0 if not, in the order mCBsr10m, mCBsr30m,
                // mCBsr1h, mCBnsr1h, mCBnsr1d. This order must match the parameter order of
                // setting.
                ApiRetrofit.getInstance().setting(AccountHelper.getUserId(), mCBsr10m.isChecked() ? 1 : 0, mCBsr30m.isChecked() ? 1 : 0, mCBsr1h.isChecked() ? 1 : 0, mCBnsr1h.isChecked() ? 1 : 0, mCBnsr1d.isChecked() ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // The screen closes only on a code of 1. A failure goes to applyError,
                            // which leaves the screen open so the user can save again.
                            if (response.getCode() == 1) {
                                showToast("设置成功", R.drawable.mn_icon_dialog_ok);
                                finish();
                            } else {
                                applyError(new ServerException(response.getMsg()));
                            }
                        }, this::applyError);

                break;
            case R.id.rl_sr10m:
                // Tapping one of the three sr rows toggles its own box and clears the other two.
                // For example, with mCBsr10m checked, tapping rl_sr30m leaves only mCBsr30m
                // checked, and tapping rl_sr30m again leaves all three unchecked.
                mCBsr10m.setChecked(!mCBsr10m.isChecked());
                mCBsr30m.setChecked(false);
                mCBsr1h.setChecked(false);
                break;
            case R.id.rl_sr30m:
                mCBsr10m.setChecked(false);
                mCBsr30m.setChecked(!mCBsr30m.isChecked());
                mCBsr1h.setChecked(false);
                break;
            case R.id.rl_sr1h:
                mCBsr10m.setChecked(false);
                mCBsr30m.setChecked(false);
                mCBsr1h.setChecked(!mCBsr1h.isChecked());
                break;
            case R.id.rl_nsr1h:
                // The two nsr rows follow the same rule: toggling one box clears the other.
                mCBnsr1d.setChecked(false);
                mCBnsr1h.setChecked(!mCBnsr1h.isChecked());
                break;
            case R.id.rl_nsr1d:
                mCBnsr1d.setChecked(!mCBnsr1d.isChecked());
                mCBnsr1h.setChecked(false);
                break;
        }
    }

    /**
     * Handles both a save reply with a code other than 1 and a stream error. It shows the error's
     * own message, where loadError shows a fixed text.
     */
    private void applyError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }
}
