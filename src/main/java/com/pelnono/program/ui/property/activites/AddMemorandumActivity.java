/*
 * Screen for creating a new memo or changing an existing one. show() passes the memo id and text
 * as extras. initWidget reads them and treats a non-empty id as edit mode, which prefills the text
 * and picks the title. Tapping the title bar's right action checks the text and sends either
 * addMemo or editMemo. A response code of 1 closes the screen; any other code shows the server's
 * message.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 备忘录 新增或修改
 */

public class AddMemorandumActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Filled by AddMemorandumActivity$$ViewBinder from R.id.et_save.
     */
    EditText mEtSave;
    /**
     * Set from memoId in initWidget: true only when a non-empty id was passed, and it makes
     * onClick call editMemo instead of addMemo.
     */
    private  boolean isEdit=false;//是否是修改
    private String memoId;
    private String content;

    /**
     * A null or empty id opens the screen in create mode, and in that mode contents is ignored.
     */
    public static void show(Context context, String id, String contents) {
        Intent intent=new Intent(context,AddMemorandumActivity.class);
        intent.putExtra("memoId",id);
        intent.putExtra("content",contents);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_memorandum;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        memoId = getIntent().getStringExtra("memoId");
        content = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(memoId)) {
            isEdit=false;
        } else {
            isEdit=true;
            mEtSave.setText(content);
        }
        // The right label acts as the save action and the left icon as back; this activity
        // receives both clicks in onClick.
        getTitleBar().setTopBarToStatus(R.mipmap.ic_back, "保存",isEdit? "修改备忘录":"新建备忘录", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                // The untrimmed text is what gets sent; trim is used only for the empty check, so
                // a memo of only spaces is rejected while surrounding spaces in real text are
                // kept.
                final String content = mEtSave.getText().toString();
                if (TextUtils.isEmpty(mEtSave.getText().toString().trim())){
                    showToast("备忘录不能为空", R.drawable.mn_icon_dialog_fail);
                   return;
                }
                if (!isEdit) {
                    // The dialog is dismissed in both result branches and in applyError, so every
                    // outcome closes it.
                    showProgressDialog();
                    // The request runs on an IO thread and its result is delivered on the main
                    // thread, where toasts and finish() can run.
                    ApiRetrofit.getInstance().addMemo(content)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // A code of 1 means success; any other code shows the server's
                                // message and leaves the screen open so the user can try again.
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                }
                            }, this::applyError);
                } else {
                    showProgressDialog();
                    // memoId picks the memo to overwrite with the new text.
                    ApiRetrofit.getInstance().editMemo(memoId, content)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    dismissProgressDialog();
                                    showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                                }
                            }, this::applyError);
                }
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }


    /**
     * Transport or parsing failures end here; the throwable's detail is dropped and only a generic
     * network-error toast is shown.
     */
    private void applyError(Throwable throwable) {
        dismissProgressDialog();
        UIUtils.showToast("网络异常");
    }
}
