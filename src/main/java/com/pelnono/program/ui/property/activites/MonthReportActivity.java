/*
 * Screen for writing or editing a monthly work report. It has a header of title, month and summary
 * fields, an image attachment previewer, and a list of work items below. On start it either loads
 * a saved report by wrId or fetches the summarized work items for a month. Picking a different
 * month refetches the items for that month. Two paths send the form through addMyReport: a draft
 * save without attachments and a submit. When images are attached, the submit path first uploads
 * them through a Qiniu UploadManager. Results from the image picker, the camera screen and the
 * item editor come back through onActivityResult and update images or the adapter rows.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.request.AddWorkReportRequest;
import com.pelnono.program.model.response.GetWorkContentResponse;
import com.pelnono.program.model.response.MyReportDetailResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CAlertDialog;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 月报总结
 */

public class MonthReportActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Assigned from rv_list by the generated view binder, so it is not private.
     */
    RecyclerView mRecyclerView;
    RVAdapter mAdapter;

    private EditText mEtTitle;
    private TextView mTvDate;
    private EditText mEtContent;
    private PicturesPreviewer mLayImages;
    private TimePickerView pvTime;
    /**
     * Id of a saved report to load and resend; 0 means a new report, which makes initWidget fetch
     * summary data instead.
     */
    private long wrId;
    /**
     * When this is 1, the adapter makes each row's ll view visible.
     */
    private int id;
    /**
     * Stays null until the first picker or camera result. Holds the chosen images whose paths are
     * shown in mLayImages and passed back to the picker.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Created lazily on the first save or submit and then reused, with every field it sends
     * overwritten on each call.
     */
    private AddWorkReportRequest mInfo;
    private UploadManager mUploadManager;

    /**
     * The wrId and id extras written here are read back in initWidget with 0 as the default.
     */
    public static void show(Context context, long wrId, int id) {
        Intent intent = new Intent(context, MonthReportActivity.class);
        intent.putExtra("wrId", wrId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Row index of the last tapped item, used when a 1002 result replaces that row.
     */
    public int mUpdatePosition = 0;

    /**
     * The order matters here. The adapter has to exist before the header is added, and
     * getHeaderView assigns mEtTitle, mTvDate and mEtContent, which fillSaveUI and every later
     * step read.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,-1,"月报总结",this);

        wrId = getIntent().getLongExtra("wrId", 0);
        id = getIntent().getIntExtra("id", 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);

        // With a saved report id, the saved fields and rows are loaded. Otherwise
        // refreshWord(null) fetches summary items with no month given.
        if (wrId != 0) {
            showProgressDialog();
            ApiRetrofit.getInstance().myReportDetail(AccountHelper.getUserId(), wrId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myReportDetailResponse -> {
                        // A code of 1 means success. Any other code reports the server message
                        // both through loadError and as a failure toast.
                        if (myReportDetailResponse.getCode() == 1) {
                            dismissProgressDialog();
                            fillSaveUI(myReportDetailResponse.getData());
                        } else {
                            loadError(new ServerException(myReportDetailResponse.getMsg()));
                            dismissProgressDialog();
                            showToast(myReportDetailResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    }, this::loadError);
        } else {
            refreshWord(null);
        }
    }

    /**
     * Fetches summary work items of type 3 for the given yyyy-MM month, or for no month when date
     * is null, and replaces the list rows through fillUI. Network errors go to loadError.
     */
    public void refreshWord(String date) {
        showProgressDialog();
        //汇总总结数据(type 3 月报)
        AccountHelper.getUserId();
        AccountHelper.getToken();
        ApiRetrofit.getInstance().getWorkContentMonth(AccountHelper.getUserId(), 3,date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getWorkContentResponse -> {
                    if (getWorkContentResponse.getCode() == 1) {
                        dismissProgressDialog();
                        fillUI(getWorkContentResponse.getData());
                    } else {
                        loadError(new ServerException(getWorkContentResponse.getMsg()));
                        dismissProgressDialog();
                        showToast(getWorkContentResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, this::loadError);
    }

    /**
     * An empty or null list clears the current rows, so rows from an earlier month do not
     * remain when the chosen month has none.
     */
    private void fillUI(GetWorkContentResponse.DataBean data) {
        if (data.getList() != null && data.getList().size() > 0) {
            mAdapter.setNewData(data.getList());
        } else {
            mAdapter.setNewData(new ArrayList<AddWorkReportRequest.ReportDetailListBean>());
        }
    }


    /**
     * 填充已保存的月报
     */
    private void fillSaveUI(MyReportDetailResponse.DataBean dataBean) {
        // Overwrites the current-month title and date that getHeaderView prefilled with the saved
        // values.
        mEtTitle.setText(dataBean.getWorkReport().getTitle());
        mTvDate.setText(dataBean.getWorkReport().getCustoMmonth());
        mEtContent.setText(dataBean.getWorkReport().getSummarize());
        mAdapter.setNewData(dataBean.getReportDetailList());
    }

    /**
     * Every error except the re-login message dismisses the progress dialog and shows a generic
     * network toast. For the re-login message nothing is shown here.
     */
    private void loadError(Throwable throwable) {
        if (!throwable.getMessage().equals("请重新登录")) {
            dismissProgressDialog();
            UIUtils.showToast("网络异常");
        }
    }

    /**
     * Handles the top bar's left button (registered in initWidget) and the save and submit buttons
     * bound by the view binder.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:

                String content = mEtContent.getText().toString().trim();
                String title = mEtTitle.getText().toString().trim();
                String date = mTvDate.getText().toString().trim();

                // getHeaderView prefills the date and title. Leaving without a prompt therefore
                // needs both cleared, the summary empty and no rows. Otherwise a dialog asks
                // whether to discard or save.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title) && TextUtils.isEmpty(date) && mAdapter.getData().size() <= 0) {
                    finish();
                } else {
                    // The first listener leaves without saving; the second runs save(), which
                    // finishes the screen only after a successful response.
                    CAlertDialog dialog = CAlertDialog.buildAlertTwo(this, R.string.dialog_alert_content,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    save();
                                }
                            });
                    dialog.setTitle("温馨提示");
                    dialog.show();
                }
                break;
            case R.id.ll_save:
                save();
                break;
            case R.id.ll_submit:
                apply();
                break;
        }
    }

    /**
     * Sends the form as a draft with handle 2 and no attachments. If any image is attached, it
     * only shows a notice and sends nothing.
     */
    private void save() {
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            CommonDialog builderOfHide = new CommonDialog(this);
            builderOfHide.setCanceledOnTouchOutside(true);
            builderOfHide.setCancelable(true);
            builderOfHide.setMessage("附件暂不支持存草稿操作，可选择直接提交或先将其他信息存草稿，下次提交时再上传附件。");
            builderOfHide.setCanceledOnTouchOutside(true);
            builderOfHide.setPositiveButton("好的", null);
            builderOfHide.show();
        } else {

            String content = mEtContent.getText().toString().trim();
            // A blank title is replaced in the field itself by the default title, so the trimmed
            // title read next is never empty.
            if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                mEtTitle.setText("工作月报");
            }

            String title = mEtTitle.getText().toString().trim();
            // A blank month stops the save with a toast before any request is built.
            if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
                showToast("请选择月份", R.drawable.mn_icon_dialog_fail);
                return;
            }
            // Unlike apply(), a blank summary does not block a draft and is sent as a placeholder
            // instead.
            if (TextUtils.isEmpty(content)) {
                content = "无";
            }
            if (null == mInfo) {
                mInfo = new AddWorkReportRequest();
            }
            mInfo.setToken(AccountHelper.getToken());
            mInfo.setUserId(AccountHelper.getUserId());
            mInfo.setType(3);
            mInfo.setCustoMmonth(mTvDate.getText().toString().trim());
            mInfo.setWrId(wrId);
            mInfo.setTitle(title);
            mInfo.setSummarize(content);
            mInfo.setReportDetailList(mAdapter.getData());
            mInfo.setAccessorys(null);
            // Handle 2 marks this draft path; the submit paths in apply() send 0.
            mInfo.setHandle(2);
            ApiRetrofit.getInstance().addMyReport(mInfo).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addWorkReportResponse -> {
                        if (addWorkReportResponse.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("已保存到草稿中！", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            applyError(new ServerException(addWorkReportResponse.getMsg()));
                            dismissProgressDialog();
                            showToast(addWorkReportResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    }, this::applyError);
        }
    }

    /**
     * Submits the report with handle 0. It checks the same defaults as save(), but here a blank
     * summary blocks the submit. The progress dialog is shown only after validation passes.
     */
    private void apply() {
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
            mEtTitle.setText("工作月报");
        }

        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
            showToast("请选择月份", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请填写总结", R.drawable.mn_icon_dialog_fail);
            return;
        }
        showProgressDialog();
        // When the previewer holds any paths, the images are uploaded first and the report is sent
        // from the upload callback. Otherwise the report is sent directly with no attachments.
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            ApiRetrofit.getInstance().getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(qiNiuTokenResponse -> {
                        // A null response or a code other than 1 ends the submit through
                        // uploadError(null) and its generic toast.
                        if (qiNiuTokenResponse != null && qiNiuTokenResponse.getCode() == 1) {
                            // The upload manager is created once and kept for later submits.
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean data = qiNiuTokenResponse.getData();
                            data.getDomain();
                            String upLoadToken = data.getToken();
                            final List<String> url = new ArrayList<>();

                            // PhotoUtils.addTimePhoto is applied to the path of each entry in
                            // images before any upload starts.
                            for (int i = 0; i < images.size(); i++) {
                                ImageItem imageItem = images.get(i);
                                PhotoUtils.addTimePhoto(MonthReportActivity.this, imageItem.path);
                            }
                            for (String filePath : mLayImages.getPaths()) {
                                // Each path is uploaded with a null key and the same token. The
                                // callbacks are independent, so one failed upload shows a toast
                                // through uploadError(null) while the others continue.
                                mUploadManager.put(filePath, null, upLoadToken, (key, info, res) -> {
                                        if (info.isOK()) {
                                            // Each success appends the key returned by the server.
                                            // Once the number of keys equals images.size(), the
                                            // report is sent exactly once with those keys as
                                            // attachments. For example, with three images the
                                            // request goes out after the third successful
                                            // callback.
                                            url.add(res.optString("key"));
                                            if (url.size() == images.size()) {
                                                if (null == mInfo) {
                                                    mInfo = new AddWorkReportRequest();
                                                }
                                                mInfo.setToken(AccountHelper.getToken());
                                                mInfo.setUserId(AccountHelper.getUserId());
                                                mInfo.setType(3);
                                                mInfo.setCustoMmonth(mTvDate.getText().toString().trim());
                                                mInfo.setWrId(wrId);
                                                mInfo.setTitle(title);
                                                mInfo.setSummarize(content);
                                                mInfo.setReportDetailList(mAdapter.getData());
                                                // Handle 0 marks a submit, as in the path without
                                                // attachments.
                                                mInfo.setHandle(0);
                                                mInfo.setAccessorys(url);
                                                ApiRetrofit.getInstance().addMyReport(mInfo).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(addWorkReportResponse -> {
                                                            if (addWorkReportResponse.getCode() == 1) {
                                                                dismissProgressDialog();
                                                                showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                                finish();
                                                            } else {
                                                                // A non-success code goes through uploadError here,
                                                                // while a thrown error goes through applyError. Both
                                                                // show the same generic toast unless the message is
                                                                // the re-login one.
                                                                uploadError(new ServerException(addWorkReportResponse.getMsg()));
                                                                dismissProgressDialog();
                                                                showToast(addWorkReportResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                                                            }
                                                        }, this::applyError);
                                            }
                                        } else {
                                            uploadError(null);
                                        }
                                }, null);
                            }

                        } else {
                            uploadError(null);
                        }
                    }, this::uploadError);
        } else {
            // When nothing is attached, the request is built the same way as above but with null
            // attachments.
            if (null == mInfo) {
                mInfo = new AddWorkReportRequest();
            }

            mInfo.setToken(AccountHelper.getToken());
            mInfo.setUserId(AccountHelper.getUserId());
            mInfo.setType(3);
            mInfo.setCustoMmonth(mTvDate.getText().toString().trim());
            mInfo.setWrId(wrId);
            mInfo.setTitle(title);
            mInfo.setSummarize(content);
            mInfo.setHandle(0);
            mInfo.setReportDetailList(mAdapter.getData());
            mInfo.setAccessorys(null);
            //上传
            ApiRetrofit.getInstance().addMyReport(mInfo).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addWorkReportResponse -> {
                        if (addWorkReportResponse.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            applyError(new ServerException(addWorkReportResponse.getMsg()));
                            dismissProgressDialog();
                            showToast(addWorkReportResponse.getMsg(), R.drawable.mn_icon_dialog_fail);
                        }
                    }, this::applyError);
        }

    }

    /**
     * Unlike loadError, this accepts null: a null throwable always dismisses the progress dialog
     * and shows the network toast.
     */
    private void uploadError(Throwable throwable) {
        if (throwable == null || !throwable.getMessage().equals("请重新登录")) {
            dismissProgressDialog();
            UIUtils.showToast("网络异常");
        }
    }

    /**
     * Same behavior as loadError, used for errors from the save and submit requests.
     */
    private void applyError(Throwable throwable) {
        if (!throwable.getMessage().equals("请重新登录")) {
            dismissProgressDialog();
            UIUtils.showToast("网络异常");
        }
    }

    /**
     * Three independent checks on resultCode: an image-picker result, a camera-screen result, and
     * RESULT_OK results from the report item editor, told apart by request codes 1001 and 1002.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Request code 100 is the one used to open ImagePhotographActivity from the previewer.
            // Any other request code, or a null intent, gives a "no data" toast.
            if (data != null && requestCode == 100) {

                if (images == null) {
                    images = new ArrayList<>();
                }
                ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (items != null) {
                    // Into an empty list, the returned items are added as they are. Into a
                    // non-empty list, a returned item is appended only if images does not already
                    // contain it (by equals). For example, [a, b] plus [b, c] gives [a, b, c].
                    if (images.isEmpty()) {
                        images.addAll(items);
                    } else {
                        ArrayList<ImageItem> tmpList = new ArrayList();
                        tmpList.addAll(images);
                        for (ImageItem imageItem : items) {
                            for (ImageItem image : tmpList) {
                                if (!imageItem.equals(image) && !images.contains(imageItem)) {
                                    images.add(imageItem);
                                }
                            }
                        }
                    }
                    // The previewer is reset from the full images list, so it shows old and new
                    // images in list order.
                    List<String> pathList = new ArrayList<>();
                    for (ImageItem item : images) {
                        pathList.add(item.path);
                    }
                    String[] paths = pathList.toArray(new String[pathList.size()]);
                    mLayImages.set(paths);
                }
            } else {
                showToast("没有数据", R.drawable.mn_icon_dialog_fail);
            }
        }

        // A camera-screen result appends all returned items as they are, without the duplicate
        // check of the picker branch, then resets the previewer from images.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO) {
            if (data != null && requestCode == 100) {
                List<String> pathList = new ArrayList<>();
                if (images == null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                } else {
                    images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                }
                for (ImageItem item : images) {
                    pathList.add(item.path);
                }
                String[] paths = pathList.toArray(new String[pathList.size()]);
                mLayImages.set(paths);
            }
        }

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001:
                    // Code 1001 appends a new row built from the returned report_item.
                    AddWorkReportRequest.ReportDetailListBean addItem = (AddWorkReportRequest.ReportDetailListBean) data.getSerializableExtra("report_item");
                    mAdapter.addData(addItem);
                    break;
                case 1002:
                    AddWorkReportRequest.ReportDetailListBean updateItem = (AddWorkReportRequest.ReportDetailListBean) data.getSerializableExtra("report_item");
                    // Code 1002 replaces the row at mUpdatePosition, which the item click listener
                    // set before opening the editor.
                    mAdapter.setData(mUpdatePosition, updateItem);
                    break;
            }
        }
    }

    /**
     * Adapter for the report items, one item_list_daily row per item.
     */
    public class RVAdapter extends BaseQuickAdapter<AddWorkReportRequest.ReportDetailListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_daily);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddWorkReportRequest.ReportDetailListBean item) {
            helper.setText(R.id.tv_content, item.getWorkContent());
            // The ll view is only ever made visible here, never hidden, and only when id is 1.
            if (id == 1) {
                helper.setVisible(R.id.ll, true);
            }
            // A blank executor name shows a placeholder instead of an empty label.
            if (!TextUtils.isEmpty(item.getExecutorName())) {
                helper.setText(R.id.tv_user, "执行人：" + item.getExecutorName());
            } else {
                helper.setText(R.id.tv_user, "执行人：无");
            }
            // Progress is shown as a percentage; a progress of 40, for example, renders with
            // "40%".
            helper.setText(R.id.tv_progress, "完成进度：" + item.getProgress() + "%");
        }
    }

    /**
     * Builds the list header holding the title, month and summary inputs and the image previewer.
     * It also creates the month picker that the date row opens.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.month_report_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        initTimePicker();
        mEtTitle = (EditText) view.findViewById(R.id.et_title);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        // Both the date and the default title are prefilled with the current month in yyyy-MM
        // form, with the title adding the 月报 suffix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(System.currentTimeMillis());
        mTvDate.setText(format.format(date));
        mEtTitle.setText(format.format(date) + "月报");
        view.findViewById(R.id.ll_date).setOnClickListener(view1 -> {
            // The keyboard is hidden before the picker opens, when a view holds focus.
            if (getCurrentFocus() != null) {
                hideKeyBoard(getCurrentFocus().getWindowToken());
            }
            pvTime.show(mTvDate);
        });
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        // The shared ImagePicker instance is configured with Glide loading, a camera entry and a
        // limit of 9 selections.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);
        mLayImages = (PicturesPreviewer) view.findViewById(R.id.recycler_images);
        // The current images list is passed to the camera/picker screen, whose result returns
        // through onActivityResult with request code 100.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(MonthReportActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });

        // Removing a thumbnail also drops every entry in images with that path, so a later reset
        // of the previewer does not bring it back.
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {

            @Override
            public void onRemoveItem(String path) {
                // 相册中去掉已选中的
                for (Iterator iterator = images.iterator(); iterator.hasNext(); ) {
                    if (((ImageItem) iterator.next()).path.equals(path))
                        iterator.remove();
                }
            }
        });
        return view;
    }

    /**
     * Inflates the footer layout and wires its add-report button to the given listener. It rebinds
     * mEtContent and mLayImages to the footer's views with the same picker setup as the header.
     */
    private View getFooterView(View.OnClickListener onClickListener) {
        View view = getLayoutInflater().inflate(R.layout.month_report_footer_view, (ViewGroup) mRecyclerView.getParent(), false);
        view.findViewById(R.id.ll_add_report).setOnClickListener(onClickListener);
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);
        mLayImages = (PicturesPreviewer) view.findViewById(R.id.recycler_images);
        mLayImages.setOnImagePickerListener(() -> {

            Intent intent = new Intent(MonthReportActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });

        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {

            @Override
            public void onRemoveItem(String path) {
                // 相册中去掉已选中的
                for (Iterator iterator = images.iterator(); iterator.hasNext(); ) {
                    if (((ImageItem) iterator.next()).path.equals(path))
                        iterator.remove();
                }
            }
        });
        return view;
    }

    /**
     * A tap opens the item editor for that row and remembers its position. A long press asks for
     * confirmation before removing the row.
     */
    private void initAdapter() {
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stored before opening the editor so that a 1002 result knows which row to replace.
            mUpdatePosition = position;
            AddReportActivity.show(this, mAdapter.getItem(position), 3);
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Deletion only happens after confirmation. Returning true consumes the event.
            CAlertDialog dialog = CAlertDialog.buildAlertTwo(this, R.string.dialog_content_del,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // remove(position) uses the position captured when the long press
                            // happened.
                            mAdapter.remove(position);
                        }
                    });
            dialog.setTitle("温馨提示");
            dialog.show();
            return true;
        });
    }

    /**
     * The picker shows only year and month columns and limits the choice to the range from one
     * month ago to now, starting at the current month.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTvDate.setText(getTime(date));
                refreshWord(getTime(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();
    }

    /**
     * Formats a date as yyyy-MM, the form used for both the date field and the month sent to the
     * server.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_month_report;
    }

}
