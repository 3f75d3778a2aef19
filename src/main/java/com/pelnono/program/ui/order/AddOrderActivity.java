/*
 * Shows a form for creating a task and submits it through ApiRetrofit.newTask. Each picker writes
 * two things: a visible TextView and a hidden field that apply reads. These are the task type
 * fetched from the server, the times from a shared TimePickerView, and the users returned by
 * started activities. When images are present, apply first fetches an upload token, then uploads
 * each path through UploadManager, and calls newTask only once the collected keys match the image
 * count. The images list is shared by the previewer listeners, the upload step and
 * onActivityResult, which merges returned picks into it and refreshes the previewer.
 */
package com.pelnono.program.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetTaskTypeResponse;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.MultiSelectTaskUserActivity;
import com.pelnono.program.ui.select.SelectUserActivity;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.util.StringUtils;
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
 * 新增工单
 */
public class AddOrderActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult; REQUEST_CODE_SELECT is used both to launch the
     * photo screen and to recognise both image result branches.
     */
    private static final int REQUEST_CODE_IDENTIFIER = 1;
    private static final int REQUEST_CODE_MULTI_USER = 5;
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_EXECUTOR = 10001;

    /**
     * Package-private so the generated ViewBinder can assign these views; they are null after
     * unbind.
     */
    EditText mEtTitle;
    TextView mTvCategory;
    TextView mTvStartTime;
    TextView mTvEndTime;
    EditText mEtContent;
    PicturesPreviewer mLayImages;
    TextView mTvExecutor;
    TextView mTvIdentifier;

    private TimePickerView pvTime;
    /**
     * mStartTime and mEndTime hold day strings with a fixed time-of-day suffix used only to check
     * the date range; mCategory holds the selected type's guid that is sent as the category; users
     * is only set by the multi-user result.
     */
    private String mStartTime, mEndTime, mCategory, users;
    /**
     * Stays null until the executor picker returns; getUsers turns null into an empty string for
     * submission.
     */
    private ArrayList<String> mExecutor;
    /**
     * Starts as an empty bean; a user id of 0 means no identifier was chosen, and apply then sends
     * null.
     */
    private OrganDepartmentInfoResponse.DataBean.EmpListBean mIdentifier = new OrganDepartmentInfoResponse
            .DataBean.EmpListBean();
    /**
     * Null until the first image result arrives.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Created lazily on the first upload with images and reused for later submissions.
     */
    private UploadManager mUploadManager;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AddOrderActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_order;
    }

    /**
     * Setting HOUR_OF_DAY to 24 rolls the calendar to the next day's midnight, and zeroing minute,
     * second and millisecond gives the epoch millis of that instant in the default time zone; for
     * example, a call at 15:30 returns the following day's 00:00:00.000.
     */
    public long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 00);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.MILLISECOND, 000);
        return cal.getTimeInMillis();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // This activity is passed as the top bar's listener, so its clicks also reach onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "发布", "新建任务", this);

        //默认当天
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(System.currentTimeMillis());
        // The default range covers the whole current day, e.g. today's date plus " 00:00:00"
        // through the same date plus " 23:59:59"; only these fields are seeded, not the TextViews.
        mStartTime = formatter2.format(now) + " 00:00:00";
        mEndTime = formatter2.format(now) + " 23:59:59";

        //image_picker
        ImagePicker imagePicker = ImagePicker.getInstance();
        // ImagePicker is a shared singleton, so these settings apply to every later use of it in
        // the process.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setMultiMode(true);   //多选模式
        imagePicker.setShowCamera(true);  //显示拍照按钮

        // The current images list, null before the first pick, is sent to the photo screen, and
        // its result comes back under REQUEST_CODE_SELECT.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(AddOrderActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        });

        // Removal deletes every ImageItem whose path matches, using the iterator's remove so the
        // list can change during the loop.
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                Iterator<ImageItem> items = images.iterator();
                while (items.hasNext()) {
                    ImageItem item = items.next();
                    if (item.path.equals(path)) {
                        items.remove();
                    }
                }
            }
        });

        // pvTime must be built here before any time row is clicked, because onClick calls
        // pvTime.show directly.
        initTimePicker();
    }

    @Override
    public void onClick(View view) {
        // One handler serves both the title bar buttons and the form rows bound by the ViewBinder,
        // told apart by view id.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                apply();
                break;
            case R.id.ll_category: {
                // The dialog is closed either in the success branch or in loadError.
                showProgressDialog();
                ApiRetrofit.getInstance().getTaskType()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            // A code of 1 is treated as success; any other code becomes a
                            // ServerException carrying the server's message.
                            if (response.getCode() == 1) {
                                // For a null or empty list, the dialog is closed and no picker
                                // appears.
                                if (response.getData() != null && response.getData().size() > 0) {
                                    OptionsPickerView pickerView = new OptionsPickerView.Builder(
                                            this,
                                            (options1, options2, options3, v) -> {
                                                // options1 indexes the same list given to setPicker,
                                                // so the chosen bean's guid is kept for submission
                                                // and its name is shown.
                                                GetTaskTypeResponse.DataBean bean = response.getData().get(options1);
                                                mCategory = bean.getGuid();
                                                mTvCategory.setText(bean.getDictDataName());
                                            })
                                            .setContentTextSize(20)
                                            .build();

                                    pickerView.setPicker(response.getData());//添加数据源
                                    pickerView.show();
                                }
                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        }, e -> loadError(e));
            }
            break;
            case R.id.ll_start_time:
                hideKeyBoard();
                // The TextView is handed to the picker and comes back as v in the time callback,
                // which switches on its id to decide start or end.
                pvTime.show(mTvStartTime);
                break;
            case R.id.ll_end_time:
                hideKeyBoard();
                pvTime.show(mTvEndTime);
                break;
            case R.id.ll_executor:
                //跳转
                Intent intent2 = new Intent(this, MultiSelectTaskUserActivity.class);
                // The current executor ids are passed under "users" and may be null before the
                // first selection; the result returns under REQUEST_CODE_EXECUTOR.
                intent2.putStringArrayListExtra("users", mExecutor);
                startActivityForResult(intent2, REQUEST_CODE_EXECUTOR);
                break;
            case R.id.ll_identifier:
                //跳转
                SelectUserActivity.show(this, mIdentifier);
                break;
            case R.id.et_repair:
                // Opens the repair page in a web view with the account token and user id appended
                // as query parameters, then closes this form.
                jumpToWebViewActivity("https://www.app.example/app/service/#/estate/wuye/repair" + "?token=" +
                        AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                finish();
                break;
        }
    }

    /**
     * Checks title, type and details in that order; the first empty one shows a toast and stops
     * submission. Start and end times are optional and are sent as null when their text is empty.
     */
    private void apply() {
        final String title = mEtTitle.getText().toString().trim();
        final String category = mTvCategory.getText().toString().trim();
        final String startTime = mTvStartTime.getText().toString().trim();
        final String endTime = mTvEndTime.getText().toString().trim();
        final String content = mEtContent.getText().toString().trim();
        final String executor = mTvExecutor.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            showToast("请填写标题", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(category)) {
            showToast("请填写任务类型", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showToast("请填写任务详情", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // The progress dialog is closed on every path, in either the success callbacks or
        // uploadError.
        showProgressDialog(UIUtils.getString(R.string.please_wait));

        //判断是否有图片上传
        if (mLayImages.getPaths() == null || mLayImages.getPaths().length <= 0) {
            showProgressDialog();
            ApiRetrofit.getInstance().newTask(AccountHelper.getUserId(), title, mCategory,
                    startTime.isEmpty() ? null : startTime,
                    endTime.isEmpty() ? null : endTime,
                    content, getUsers(mExecutor),
                    mIdentifier.getUserId() == 0 ? null : String.valueOf(mIdentifier.getUserId()),
                    3, null
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ack -> {
                        // On success the form closes after a toast; otherwise the server's message
                        // is shown through uploadError.
                        if (ack.getCode() == 1) {
                            dismissProgressDialog();
                            showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                            finish();
                        } else {
                            dismissProgressDialog();
                            uploadError(new ServerException(ack.getMsg()));
                        }
                    }, e -> uploadError(e));
        } else {
            //有图片先上传
            showProgressDialog();

            ApiRetrofit.getInstance().getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A null response or a non-1 code shows the generic failure toast, since
                        // no throwable is passed.
                        if (response == null || response.getCode() != 1) {
                            uploadError(null);
                            return;
                        }

                        if (mUploadManager == null) {
                            mUploadManager = new UploadManager();
                        }

                        QiNiuTokenResponse.DataBean token = response.getData();
                        final String urlHost = token.getDomain();
                        final String uploadToken = token.getToken();

                        // Filled by the upload callbacks, so its order follows the order uploads
                        // complete, not the order of the paths.
                        final List<String> keys = new ArrayList<>();

                        // Each image in images goes through PhotoUtils.addTimePhoto before any
                        // upload is started.
                        for (int i = 0; i < images.size(); i++) {
                            PhotoUtils.addTimePhoto(AddOrderActivity.this, images.get(i).path);
                        }
                        for (String path : mLayImages.getPaths()) {
                            // A null key lets the upload service choose the object key, which is
                            // read back from the response's "key" field.
                            mUploadManager.put(path, null,
                                    uploadToken,
                                    (key, info, res) -> {
                                        if (info.isOK()) {
                                            keys.add(res.optString("key"));
                                            // The task is sent only when the successful key count
                                            // equals images.size(); with 3 images, the third
                                            // success submits getImages of all three keys, e.g.
                                            // "a,b,c".
                                            if (keys.size() == images.size()) {
                                                ApiRetrofit.getInstance()
                                                        .newTask(AccountHelper.getUserId(), title, mCategory,
                                                                startTime.isEmpty() ? null : startTime,
                                                                endTime.isEmpty() ? null : endTime,
                                                                content, getUsers(mExecutor),mIdentifier.getUserId() == 0 ? null : String.valueOf(mIdentifier.getUserId()),
                                                                3, getImages(keys))
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(ack -> {
                                                            if (ack.getCode() == 1) {
                                                                dismissProgressDialog();
                                                                showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                                finish();
                                                            } else {
                                                                uploadError(new ServerException(ack.getMsg()));
                                                            }
                                                        }, e -> uploadError(e));
                                            }
                                        } else {
                                            // A failed upload shows the generic failure toast.
                                            uploadError(null);
                                        }
                                    }, null);
                        }
                    }, e -> uploadError(e));
        }
    }

    /**
     * Joins keys with commas and cuts the trailing comma: ["a","b"] builds "a,b," and returns
     * "a,b". An empty list returns the string "-1".
     */
    String getImages(List<String> keys) {
        if (keys.size() == 0) return "" + -1;
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key);
            builder.append(",");
        }

        return builder.substring(0, builder.length() - 1);
    }

    /**
     * A null argument stands for a failure without a throwable and shows the default "发布失败" text;
     * otherwise the message is logged and shown.
     */
    private void uploadError(Throwable e) {
        if (e != null) LogUtils.sf(e.getLocalizedMessage());
        dismissProgressDialog();
        showToast(e == null ? "发布失败" : e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Used for the task type request; the error's message becomes the toast text.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * The picker is built once and shared by both time rows. The chosen date is checked against
     * the other end's stored day string with StringUtils.calDateDifferent, and a negative result
     * rejects it with a toast, leaving the text and field unchanged. Otherwise the row shows
     * "yyyy-MM-dd HH:mm", while the field keeps only the day plus a fixed start or end time.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        pvTime = new TimePickerView.Builder(this, (date, v) -> {
            TextView textView = (TextView) v;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            switch (v.getId()) {
                case R.id.tv_start_time: {
                    if (!TextUtils.isEmpty(mEndTime) && StringUtils.calDateDifferent(formatter.format(date), mEndTime) <
                            0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }

                    textView.setText(getTime(date));
                    mStartTime = formatter.format(date) + " 00:00:00";
                }
                break;

                case R.id.tv_end_time: {
                    if (!TextUtils.isEmpty(mStartTime) && StringUtils.calDateDifferent(mStartTime, formatter.format
                            (date)) < 0) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }

                    textView.setText(getTime(date));
                    mEndTime = formatter.format(date) + " 23:59:59";
                }
                break;
            }

        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();
    }

    /**
     * A new formatter is made per call, matching the minute precision shown by the picker rows.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyBoard() {
        // 判断软键盘是否打开，是，则隐藏
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the method returns early in that case.
            if (inputMethodManager == null) return;

            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Three independent checks run in order: the image picker result, the photo screen result,
     * then the RESULT_OK results keyed by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The first result creates the list that the removal listener and apply later
                // read.
                if (images == null) images = new ArrayList<>();
                ArrayList<ImageItem> imagess = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker
                        .EXTRA_RESULT_ITEMS);
                if (imagess != null) {
                    // The first batch is copied whole; later batches append each returned item
                    // that images does not already contain, judged by equals.
                    if (images.isEmpty()) {
                        images.addAll(imagess);
                    } else {
                        ArrayList<ImageItem> image2 = new ArrayList<>();
                        image2.addAll(images);
                        for (ImageItem item : imagess) {
                            for (ImageItem itemm : image2) {
                                if (!item.equals(itemm)) {
                                    if (!images.contains(item)) {
                                        images.add(item);
                                    }
                                }
                            }
                        }
                    }
                    // The previewer is rebuilt from the full images list each time, so its order
                    // follows images.
                    List<String> paths = new ArrayList<>();
                    for (ImageItem image : images) {
                        paths.add(image.path);
                    }

                    String[] strings = paths.toArray(new String[paths.size()]);
                    mLayImages.set(strings);
                }
            }
        }

        //删除图片返回
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null) {
            if (requestCode == REQUEST_CODE_SELECT) {
                List<String> list = new ArrayList<>();

                // The returned list becomes images when none exist yet; otherwise it is appended
                // to the existing list.
                if (images == null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                } else {
                    images.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                }

                for (ImageItem item : images) {
                    list.add(item.path);
                }
                String[] strings = list.toArray(new String[list.size()]);
                mLayImages.set(strings);
            }
        }

        // The remaining request codes only act on a successful result that carries data.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQUEST_CODE_IDENTIFIER:
                // Replaces the identifier bean, so apply sends this user's id and the row shows
                // the user's name.
                mIdentifier = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra
                        ("user_info");
                mTvIdentifier.setText(mIdentifier.getUserName());
                break;
            case REQUEST_CODE_EXECUTOR:
                // The ids list is kept for submission through getUsers, while the names string is
                // only displayed.
                mExecutor = data.getStringArrayListExtra("ids");
                mTvExecutor.setText(data.getStringExtra("names"));
                break;
            case REQUEST_CODE_MULTI_USER:
                // Stores the returned id string in users and shows the names in the executor row.
                users = data.getStringExtra("users_id");
                mTvExecutor.setText(data.getStringExtra("users_name"));
                break;
        }
    }

    /**
     * Returns "" for null or empty input; otherwise joins the ids with commas, e.g. ["12","7"]
     * gives "12,7".
     */
    String getUsers(ArrayList<String> users) {
        if (users == null || users.size() == 0) return "";
        StringBuilder builder = new StringBuilder();
        for (String userId : users) {
            builder.append(userId);
            builder.append(",");
        }

        return builder.substring(0, builder.length() - 1);
    }

}
