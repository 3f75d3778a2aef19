/*
 * Builds and submits a new task: title, category, date range, content, images, executors and an
 * identifier are collected, then sent through ApiRetrofit.newTask. The category list is fetched
 * when its row is tapped, and one shared time picker fills both date fields, checking their order
 * against mStartTime and mEndTime. Executors, identifier and images come back through
 * onActivityResult. When images are present, apply first fetches an upload token and uploads each
 * file, then submits once the number of returned keys reaches the size of images; without images
 * it submits directly with a null image argument.
 */
package com.pelnono.program.ui.order;

import android.app.Activity;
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
 * 新建派单
 *
 */

public class AddOrderActivityRaw extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Package-visible so the view binder can assign them; these are null before bind and after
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

    /**
     * Executor ids returned under request code 10001; getUsers joins them for submission.
     */
    private ArrayList<String> mExecutor;
    /**
     * Holds the guid of the chosen task type; only the display name goes into mTvCategory, and
     * this guid is what gets submitted.
     */
    private String mCategory;
    /**
     * Starts as an empty bean, so getUserId() == 0 means no identifier was chosen and apply sends
     * null in its place.
     */
    private OrganDepartmentInfoResponse.DataBean.EmpListBean mIdentifier = new OrganDepartmentInfoResponse.DataBean.EmpListBean();
    /**
     * Day bounds used only for the picker's order checks; apply submits the text-view contents,
     * not these strings.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * Created lazily on the first image upload and reused after that.
     */
    private UploadManager mUploadManager;
    /**
     * A single picker serves both date rows; the view passed to show comes back in the callback
     * and decides which field is updated.
     */
    private TimePickerView pvTime;

    /**
     * Stays null until the first image result; it should match the paths shown in mLayImages,
     * because the upload completion count is compared with its size.
     */
    private ArrayList<ImageItem> images = null;

    /**
     * Starts the screen with no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AddOrderActivityRaw.class);
        context.startActivity(intent);
    }

    /**
     * Setting HOUR_OF_DAY to 24 on a lenient Calendar rolls over into the next day, so 15:20 on
     * any day yields 00:00:00.000 of the following day, in local time.
     */
    public long getTimesnight() {
        //设置时间
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 24);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The back icon maps to btn_left and the right text to text_right, and both are handled by
        // this class's onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "发布", "新建任务", this);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = new Date(System.currentTimeMillis());
        // Seeds the bounds with today's date so the first date choice already has something to
        // compare against.
        mStartTime = format2.format(d1) + " 00:00:00";
        mEndTime = format2.format(d1) + " 23:59:59";

        // ImagePicker is a shared singleton, so this configuration (up to 9 images, multi-select,
        // camera button) applies app-wide from this point on.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Opens the photo screen with the current images under request code 100; the two
        // request-100 branches of onActivityResult handle what it returns.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(AddOrderActivityRaw.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            AddOrderActivityRaw.this.startActivityForResult(intent, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Removes every item whose path matches, keeping images in step with the previewer
                // so the upload count check in apply lines up.
                Iterator<ImageItem> it = images.iterator();
                while (it.hasNext()) {
                    if (it.next().path.equals(path)) {
                        it.remove();
                    }
                }

            }
        });
        // The picker is built once here and reused for every date tap.
        initTimePicker();
    }

    @Override
    public void onClick(View v) {
        // Handles both the top-bar buttons and the rows wired by the view binder.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_category:
                // The dialog is closed on success, and through loadError on failure.
                showProgressDialog();
                ApiRetrofit.getInstance().getTaskType()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            // Code 1 is the success code; any other code shows the server message.
                            if (response.getCode() == 1) {

                                // An empty or null list just closes the dialog without showing a
                                // picker.
                                if (response.getData() != null && response.getData().size() > 0) {
                                    //条件选择器
                                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, option2, options3, v1) -> {
                                        // options1 indexes the same list that was passed to
                                        // setPicker.
                                        GetTaskTypeResponse.DataBean resp = response.getData().get(options1);
                                        mCategory = resp.getGuid();
                                        mTvCategory.setText(resp.getDictDataName());
                                    })
                                            .setContentTextSize(20)
                                            .build();
                                    pvOptions.setPicker(response.getData());
                                    pvOptions.show();
                                }

                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        }, e -> {
                            loadError(e);
                        });
                break;

            case R.id.ll_start_time:
                // The soft keyboard is closed before the picker opens.
                hideKeyBoard();
                // The text view is passed in so the picker callback can tell start from end by id.
                pvTime.show(mTvStartTime);
                break;
            case R.id.ll_end_time:
                hideKeyBoard();
                pvTime.show(mTvEndTime);
                break;
            case R.id.text_right:
                apply();
                break;
            case R.id.ll_executor:
                Intent intent11 = new Intent(this, MultiSelectTaskUserActivity.class);
                // Passes the current users string, which is set only by a request-code-5 result.
                intent11.putExtra("users", users);
                startActivityForResult(intent11, 10001);
                break;
            case R.id.ll_identifier:
                SelectUserActivity.show(this, mIdentifier);
                break;
            case R.id.et_repair:
                // Opens a web page carrying the account token and user id, then closes this
                // screen.
                jumpToWebViewActivity("https://www.service-portal.example/app/service/#/estate/wuye/repair?token=" + AccountHelper.getToken() + "&userId=" + AccountHelper.getUserId());
                finish();
                break;
            default:

        }
    }

    private void apply() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        final String title = mEtTitle.getText().toString().trim();
        final String category = mTvCategory.getText().toString().trim();
        final String startTime = mTvStartTime.getText().toString().trim();
        final String endTime = mTvEndTime.getText().toString().trim();
        final String content = mEtContent.getText().toString().trim();
        final String executor = mTvExecutor.getText().toString().trim();
        // Checks run in this order: title, category, content, executor; the first failure shows a
        // toast and stops.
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
        // The executor may be left empty only when the category text equals the single value
        // tested here.
        if (!"工程维保".equals(category)) {
            if (TextUtils.isEmpty(executor)) {
                showToast("请选择受理人", R.drawable.mn_icon_dialog_fail);
                return;
            }
        }
        showProgressDialog(UIUtils.getString(R.string.please_wait));
        // With images selected, the upload path runs and returns; otherwise control falls through
        // to the direct submit below.
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            showProgressDialog();

            ApiRetrofit.getInstance().getQiNiuToken().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getCode() == 1) {

                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            QiNiuTokenResponse.DataBean qiNiuToken = response.getData();
                            String DOMAIN = qiNiuToken.getDomain();
                            String TOKEN = qiNiuToken.getToken();
                            final List<String> imagePaths = new ArrayList<>();
                            // Calls PhotoUtils.addTimePhoto on every picked image path before any
                            // upload starts.
                            for (int i = 0; i < images.size(); i++) {
                                PhotoUtils.addTimePhoto(this, images.get(i).path);
                            }
                            // Each file is uploaded with a null key; the success callback records
                            // the key returned in the response.
                            for (String file : mLayImages.getPaths()) {
                                mUploadManager.put(file, null, TOKEN,
                                        (key, info, res) -> {
                                            if (info.isOK()) {
                                                // Keys are added in completion order, so the
                                                // submitted list follows upload finish order, not
                                                // selection order.
                                                imagePaths.add(res.optString("key"));
                                                // submit the task once every image has been uploaded
                                                if (imagePaths.size() == images.size()) {
                                                    // Empty dates become null, an identifier id of 0
                                                    // becomes null, executors are comma-joined, and the
                                                    // fourth-from-last argument is the fixed value 3.
                                                    ApiRetrofit.getInstance().newTask(AccountHelper.getUserId(), title, mCategory, startTime.isEmpty() ? null : startTime, endTime.isEmpty() ? null : endTime, content, getUsers(mExecutor), mIdentifier.getUserId() == 0 ? null : String.valueOf(mIdentifier.getUserId()), 3, getImages(imagePaths))
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(response1 -> {
                                                                if (response1.getCode() == 1) {
                                                                    dismissProgressDialog();
                                                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                                                    finish();
                                                                } else {

                                                                    uploadError(new ServerException(response1.getMsg()));
                                                                }
                                                            }, e -> {
                                                                uploadError(e);
                                                            });
                                                }
                                            } else {

                                                // A failed upload shows a toast with no message
                                                // text.
                                                uploadError(null);
                                            }
                                        }, null);
                            }
                        } else {
                            uploadError(null);
                        }
                    }, e -> {
                        uploadError(e);
                    });
            // The return stops the direct submit below from also running.
            return;
        }

        showProgressDialog();
        // Same request as the upload path, but with null for images.
        ApiRetrofit.getInstance().newTask(AccountHelper.getUserId(), title, mCategory, startTime.isEmpty() ? null : startTime, endTime.isEmpty() ? null : endTime, content, getUsers(mExecutor), mIdentifier.getUserId() == 0 ? null : String.valueOf(mIdentifier.getUserId()), 3, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response1 -> {
                    if (response1.getCode() == 1) {
                        dismissProgressDialog();
                        showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                        finish();
                    } else {
                        dismissProgressDialog();
                        uploadError(new ServerException(response1.getMsg()));
                    }
                }, e -> {
                    uploadError(e);
                });
    }

    private String users;

    /**
     * Joins ids with commas and drops the trailing one, so ["7","9"] becomes "7,9," and then
     * "7,9"; null or empty input gives "".
     */
    String getUsers(final ArrayList<String> users) {
        if (users == null || users.size() == 0) {
            return "";
        }
        final StringBuilder s = new StringBuilder();
        for (String user : users) {
            s.append(user).append(",");
        }
        return s.substring(0, s.length() - 1);
    }

    /**
     * An empty list gives "-1", and ["a","b"] gives "a,b".
     */
    String getImages(final List<String> images) {
        if (images.size() == 0) {
            return String.valueOf(-1);
        }
        final StringBuilder imagesStr = new StringBuilder();
        for (String s : images) {
            imagesStr.append(s).append(",");
        }
        return imagesStr.substring(0, imagesStr.length() - 1);
    }

    /**
     * Accepts null, which logs nothing and shows a toast with null text.
     */
    private void uploadError(Throwable e) {
        if (e != null) {
            LogUtils.sf(e.getLocalizedMessage());
        }
        dismissProgressDialog();
        showToast(e == null ? null : e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Needs a non-null throwable, because its message is read directly.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        //时间选择器
        pvTime = new TimePickerView.Builder(this, (date, v1) -> {//选中事件回调
            // v1 is the text view that was passed to pvTime.show.
            TextView textView = (TextView) v1;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            switch (v1.getId()) {

                case R.id.tv_start_time:

                    // A start date is accepted when no end bound exists or when
                    // calDateDifferent(start day, mEndTime) >= 0; otherwise the old value is kept.
                    if (!(TextUtils.isEmpty(mEndTime) || (StringUtils.calDateDifferent(sdf.format(date), mEndTime) >= 0))) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    textView.setText(getTime(date));
                    // The text shows date and minutes, while the stored bound is the start of that
                    // day.
                    mStartTime = sdf.format(date) + " 00:00:00";

                    break;
                case R.id.tv_end_time:
                    // An end date is accepted when no start bound exists or when
                    // calDateDifferent(mStartTime, end day) >= 0.
                    if (!(TextUtils.isEmpty(mStartTime) || (StringUtils.calDateDifferent(mStartTime, sdf.format(date)) >= 0))) {
                        showToast("开始时间不能大于结束时间", R.drawable.mn_icon_dialog_fail);
                        return;
                    }
                    textView.setText(getTime(date));
                    // The end bound is stored as the last second of the chosen day.
                    mEndTime = sdf.format(date) + " 23:59:59";
                    break;
            }

        })
                .setType(new boolean[]{true, true, true, true, true, false})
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
     * This minute-level text is what apply reads back and submits as the start or end time.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyBoard() {
        // With no focused view there is no window token, so nothing is hidden.
        final View v = getCurrentFocus();
        if (v == null) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            if (images == null)
                images = new ArrayList<>();
            ArrayList<ImageItem> newList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (newList != null) {
                // Each new item not already in images is appended, so images [A] plus new [A, B]
                // gives [A, B].
                if (this.images.isEmpty()) {
                    this.images.addAll(newList);
                } else {
                    ArrayList<ImageItem> tempImages = new ArrayList<>();
                    tempImages.addAll(this.images);
                    for (ImageItem image : newList) {
                        for (ImageItem imageTemp : tempImages) {
                            if (!image.equals(imageTemp)) {
                                if (!images.contains(image)) {
                                    images.add(image);
                                }
                            }
                        }

                    }
                }
                // The previewer is reset from the full merged list, not only from the new items.
                List<String> paths = new ArrayList<>();
                for (ImageItem imageItem : images) {
                    paths.add(imageItem.path);
                }
                String[] pathsOneArray = new String[paths.size()];
                pathsOneArray = paths.toArray(pathsOneArray);
                mLayImages.set(pathsOneArray);
            }
        }
        //预览图片返回
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            List<String> paths = new ArrayList<>();
            if (this.images == null) {
                this.images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            } else {
                this.images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            }
            for (ImageItem imageItem : this.images) {
                paths.add(imageItem.path);
            }
            String[] pathsOneArray = new String[paths.size()];
            pathsOneArray = paths.toArray(pathsOneArray);
            mLayImages.set(pathsOneArray);
        }
        // Plain RESULT_OK results are told apart by request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 10001:
                    // Ids drive the submission, and the names are only displayed.
                    mExecutor = data.getStringArrayListExtra("ids");

                    mTvExecutor.setText(data.getStringExtra("names"));
                    break;
                case 5:
                    // Stored in users, which is handed to the executor picker next time; apply
                    // submits mExecutor, not this string.
                    users = data.getStringExtra("users_id");
                    mTvExecutor.setText(data.getStringExtra("users_name"));
                    break;
                case 1:
                    // Replaces the placeholder bean, so a chosen user's non-zero id is sent on
                    // submit.
                    mIdentifier = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra("user_info");
                    mTvIdentifier.setText(mIdentifier.getUserName());
                    break;
            }

        }
    }
}
