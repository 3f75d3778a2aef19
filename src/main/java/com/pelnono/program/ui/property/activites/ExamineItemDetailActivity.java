/*
 * Shows one inspection row passed in through the intent and lets the user act on it without
 * another request. initData reads the serialized row and fills the text views and picture layout.
 * The row's task bill id then sets the mode: an id of zero makes the add button create a task bill
 * and keeps delete visible, while any other id makes add open the existing bill and hides delete.
 * Both network actions run on the IO scheduler and deliver on the main thread. On a response code
 * of 1 they set result 10 and finish so the caller can refresh; other codes and errors go to
 * applyError.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.model.response.GetExamineBillResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.order.OrderDetailActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.widget.PicturesLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 稽查管理--每个稽查的详情，传递过来一个实体类对象，包括又一个单据的id，
 * 根据id判断有没有生成任务单，如果没有就生成任务单，有就直接跳转
 */

public class ExamineItemDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Full name of the runtime class, sent along with the task bill id when opening
     * OrderDetailActivity.
     */
    private final String mClassName = getClass().getName();
    /**
     * Request code used by show. Callers get result code 10 back from this screen after a
     * successful create or delete.
     */
    public static final int REQUEST_ADD_TABLE = 1;

    TextView mTvUserName;
    TextView mTvDepartment;
    TextView mTvProblem;
    TextView mTvDate;
    TextView mTvMeasure;
    PicturesLayout mLayoutFlow;

    TextView mAdd;
    TextView mDelete;
    TextView mBack;

    //传递过来的实体类，这里直接获取，不需要二次请求
    GetExamineBillResponse.DataBean.ExamineBillRowListBean mInfo;
    /**
     * Set in initData from the row's task bill id. It decides whether the add button opens the
     * existing bill or asks to create one.
     */
    private boolean hasTaskBillId = true;
    /**
     * Both dialogs are built on the first tap and then reused, so their message and listeners are
     * set only once.
     */
    private CommonDialog mComfirmDialog;
    private CommonDialog mDeleteDialog;

    /**
     * Started for a result so the caller can react to result code 10. The row travels as a
     * Serializable extra under "info", which initData reads back.
     */
    public static void show(Activity activity, GetExamineBillResponse.DataBean.ExamineBillRowListBean info) {
        Intent intent = new Intent(activity, ExamineItemDetailActivity.class);
        intent.putExtra("info", info);
        activity.startActivityForResult(intent, REQUEST_ADD_TABLE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_examint_item_detail;
    }

    @Override
    protected void initWidget() {

        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "稽查表详情", this);

    }

    @Override
    protected void initData() {

        // Without a row there is nothing to show, so the screen closes at once. The return keeps
        // the setup below from dereferencing null.
        mInfo = (GetExamineBillResponse.DataBean.ExamineBillRowListBean) getIntent().getSerializableExtra("info");

        if (mInfo == null) {
            finish();
            return;
        }
        // Zero means no task bill exists yet. For example, taskBillId 0 labels add "提交" and leaves
        // delete available, while 57 labels add as viewing the task bill and hides delete.
        if (mInfo.getTaskBillId() == 0) {
            hasTaskBillId = false;
            mAdd.setText("提交");
        } else {
            hasTaskBillId = true;
            mAdd.setText("查看任务单");
            mDelete.setVisibility(View.GONE);
        }
        mTvUserName.setText(mInfo.getCheckerName());
        mTvDepartment.setText(mInfo.getDeptName());
        mTvDate.setText(mInfo.getDeadline());
        mTvProblem.setText(mInfo.getProblem());
        mTvMeasure.setText(mInfo.getMeasure());


        // Each attachment path is used as both the thumbnail and the full-size link. For example,
        // two attachments give an Image array of length 2 in list order. A null or empty list
        // leaves the picture layout untouched.
        if (mInfo.getCommAccessoryList() != null && mInfo.getCommAccessoryList().size() > 0) {
            Image[] images = new Image[mInfo.getCommAccessoryList().size()];

            for (int i = 0; i < mInfo.getCommAccessoryList().size(); i++) {
                String path = mInfo.getCommAccessoryList().get(i).getPath();
                Image image = new Image();
                image.setThumb(path);
                image.setHref(path);
                images[i] = image;
            }
            mLayoutFlow.setImage(images);
        }
    }


    @Override
    public void onClick(View v) {
        // Both back and the title bar's left button close the screen. btn_left reaches this method
        // because initWidget passes this activity as the top bar listener.
        switch (v.getId()) {
            case R.id.back:
            case R.id.btn_left:
                finish();
                break;
            case R.id.add:
                // With an existing bill, that bill opens directly. Otherwise a confirmation dialog
                // must be accepted before createTaskBills sends anything.
                if (hasTaskBillId) {
                    OrderDetailActivity.show(this, mInfo.getTaskBillId(), mClassName);
                } else {
                    if (mComfirmDialog == null) {
                        mComfirmDialog = new CommonDialog(this);
                        mComfirmDialog.setCanceledOnTouchOutside(true);
                        mComfirmDialog.setCancelable(true);
                        mComfirmDialog.setMessage("你确定提交生成任务单吗");
                        mComfirmDialog.setCanceledOnTouchOutside(true);
                        mComfirmDialog.setNegativeButton(R.string.cancle, null);
                        mComfirmDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                createTaskBills();
                            }
                        });
                    }
                    mComfirmDialog.show();
                }
                break;
            case R.id.delete:
                if (mDeleteDialog == null) {
                    mDeleteDialog = new CommonDialog(this);
                    mDeleteDialog.setCanceledOnTouchOutside(true);
                    mDeleteDialog.setCancelable(true);
                    mDeleteDialog.setMessage("你确定删除该单吗");
                    mDeleteDialog.setCanceledOnTouchOutside(true);
                    mDeleteDialog.setNegativeButton(R.string.cancle, null);
                    mDeleteDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delExamineRow();
                        }
                    });
                }
                mDeleteDialog.show();
                break;
        }
    }

    private void createTaskBills() {
        // Sends the parent examine bill id together with this row's guid. A code of 1 means
        // success. Any other code is wrapped in a ServerException carrying the server's message,
        // so server refusals and transport errors share applyError.
        ApiRetrofit.getInstance().createTaskBills(mInfo.getExamineBillId(), mInfo.getGuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplyResponse>() {
                    @Override
                    public void call(ApplyResponse response) {
                        if (response.getCode() == 1) {
                            showToast("生成任务单成功", R.drawable.mn_icon_dialog_ok);
                            dismissProgressDialog();
                            setResult(10);
                            finish();
                        } else {
                            applyError(new ServerException(response.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        applyError(throwable);
                    }
                });
    }

    /**
     * 接口请求错误
     *
     * @param error 错误日志
     */
    private void applyError(Throwable error) {
        // Logs the message when there is one, dismisses the progress dialog and shows a generic
        // failure toast. The screen stays open so the user can try again.
        if (error != null) {
            LogUtils.sf(error.getLocalizedMessage());
        }

        dismissProgressDialog();

        showToast("操作失败", R.drawable.mn_icon_dialog_fail);
    }

    private void delExamineRow() {
        // The progress dialog stays up until the response arrives. Success dismisses it before
        // finishing, and failure dismisses it in applyError.
        showProgressDialog();
        // The guid is sent as a long here, so it must be a numeric string. A non-numeric guid
        // makes Long.parseLong throw before any request is made.
        ApiRetrofit.getInstance().delExamineRow(Long.parseLong(mInfo.getGuid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApplyResponse>() {
                    @Override
                    public void call(ApplyResponse response) {
                        if (response.getCode() == 1) {
                            showToast("删除成功", R.drawable.mn_icon_dialog_ok);
                            dismissProgressDialog();
                            setResult(10);
                            finish();
                        } else {
                            applyError(new ServerException(response.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        applyError(throwable);
                    }
                });
    }
}
