/*
 * Edits the text of one quick reply and hands the new text back to the screen that opened it. show
 * passes the reply and a type, and uses the type as the request code. initData closes the screen
 * unless both arrive, and otherwise fills the field. Saving sends the trimmed text to the server
 * and, on success, returns it under "text" with RESULT_OK.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetFrResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.BottomLineEditText;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyReplyActivity extends BaseTitleActivity implements View.OnClickListener {

    GetFrResponse.DataBean mInfo;
    /**
     * These are the non-zero type values. 0 is what initData gets when no type was passed, and it
     * closes the screen.
     */
    static final int TYPE_TEXT1 = 1;
    static final int TYPE_TEXT2 = 2;
    static final int TYPE_TEXT3 = 3;

    @Bind(R.id.et_data)
    BottomLineEditText mEditData;
    private int mType;

    public static void show(Activity context, GetFrResponse.DataBean info, int type) {
        Intent intent = new Intent(context, ModifyReplyActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("type", type);
        // The type doubles as the request code, so the caller's onActivityResult can tell which
        // text came back.
        context.startActivityForResult(intent, type);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_multi_line_data;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        mInfo = (GetFrResponse.DataBean) getIntent().getSerializableExtra("info");
        mType = getIntent().getIntExtra("type", 0);
        // A missing reply or type ends the screen before any view is filled.
        if (mInfo == null || mType == 0) {
            finish();
        } else {
            getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存", "修改快捷回复", this);
            mEditData.setEllipsize(TextUtils.TruncateAt.END);
            mEditData.setMaxCount(100);
            mEditData.setText(mInfo.getContent());
            // Puts the cursor after the prefilled text.
            mEditData.setSelection(mEditData.getText().toString().length());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                String modifyData = mEditData.getText().toString().trim();
                // Blank or whitespace-only input is ignored without a message.
                if (!TextUtils.isEmpty(modifyData)) {
                    modify(modifyData);
                }
                break;
        }
    }

    private void modify(String modifyData) {
        showProgressDialog("正在修改...");
        ApiRetrofit.getInstance().editFr(AccountHelper.getUserId(), mInfo.getGuid(), modifyData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == 1) {
                        showToast("修改成功", R.drawable.mn_icon_dialog_ok);
                        Intent data = new Intent();
                        // The trimmed text is returned, which matches what was sent to the server.
                        data.putExtra("text", modifyData);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // On a failure code the screen stays open so the user can try again.
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                        dismissProgressDialog();
                    }
                }, e -> applyError(e));
    }

    /**
     * Thrown errors get a fixed network toast instead of the exception text.
     */
    private void applyError(Throwable e) {
        dismissProgressDialog();
        UIUtils.showToast("网络异常");
    }
}
