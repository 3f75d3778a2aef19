/*
 * Collects an emergency event report and submits it to the server. The user picks a category from
 * a server list, a date and time from a wheel picker, recipients from another screen, and photos.
 * Photo results come back through onActivityResult into both the images list and the previewer.
 * publish checks the required fields, then either sends the report at once or first uploads every
 * photo to Qiniu with a fetched token, joining the returned keys into the final request. A failure
 * at any step ends in a toast and a closed progress dialog.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
import com.pelnono.program.model.response.EmergencyTypeListResponse;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.MultiSelectUserActivity;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.oschina.common.utils.BitmapUtil;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmergencePublishActivity extends BaseTitleActivity implements View.OnClickListener {


    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.et_location)
    EditText mEtLocation;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.et_finder)
    EditText mEtFinder;
    @Bind(R.id.et_event_info)
    EditText mEtEventInfo;
    @Bind(R.id.et_loss_info)
    EditText mEtLossInfo;
    @Bind(R.id.et_handle_info)
    EditText mEtHandleInfo;
    @Bind(R.id.recycler_images)
    PicturesPreviewer mLayImages;
    @Bind(R.id.tv_send2user)
    TextView mTvSend2User;
    /**
     * Picked photos. The list is null until the first photo result, and it is kept in step with
     * the previewer's paths by onActivityResult and the remove listener.
     */
    private ArrayList<ImageItem> images = null;

    private TimePickerView pvTime;


    /**
     * Ids of the chosen recipients from the selection screen's result; null means none were chosen
     * and is sent as an empty string.
     */
    private ArrayList<String> users;

    /**
     * Formatted picker time; publish sends this value while it validates the text shown in
     * mTvDate.
     */
    private String time;

    @Override
    protected void initWindow() {
        super.initWindow();
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, EmergencePublishActivity.class));
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "提交", "填写突发事件", this);
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(9);    //最多选择X张
        mLayImages.setOnImagePickerListener(() -> {
            // The current list goes along under IMAGES; the answer returns with request code 100.
            Intent intent = new Intent(EmergencePublishActivity.this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, 100);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the list; every item with a matching path is dropped.
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    ImageItem next = iterator.next();
                    if (next.path.equals(path)) {
                        iterator.remove();
                    }
                }
            }
        });
        initTimePicker();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_emergence_publish;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_type:
                // The category list is fetched fresh on each tap, and the dialog is closed on both
                // the success and the error path.
                showProgressDialog(UIUtils.getString(R.string.please_wait));
                ApiRetrofit.getInstance().getEmergencyTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    dismissProgressDialog();
                    if (response.getCode() == 1) {
                        OptionsPickerView build = new OptionsPickerView.Builder(this, (options1, option2, options3, v1) -> {
                            //返回的分别是三个级别的选中位置
                            EmergencyTypeListResponse.DataBean.TFCBean tfcBean = response.getData().getTFC().get(options1);
                            // options1 indexes the same TFC list handed to setPicker below, so the
                            // position maps to the item shown; its guid is kept for publish and
                            // stays 0 until a category is chosen.
                            categoryId = tfcBean.getGuid();
                            mTvType.setText(tfcBean.getDictDataName());

                        })
                                .setTitleText("选择事件类别")
                                .build();
                        build.setPicker(response.getData().getTFC());
                        build.show();
                    } else {
                        loadError(new ServerException(response.getMsg()));
                        dismissProgressDialog();
                        UIUtils.showToast(response.getMsg());
                    }
                }, e -> loadError(e));
                break;
            case R.id.ll_date:
                // Hides the soft keyboard first so it does not cover the picker.
                if (getCurrentFocus() != null) {
                    hideKeyBoard(getCurrentFocus().getWindowToken());
                }
                pvTime.show();//弹出时间选择器
                break;
            case R.id.ll_select_user:
                // The answer is read in onActivityResult under request code 1 as recipient ids and
                // names.
                MultiSelectUserActivity.show(this, users);
                break;
            case R.id.text_right:
                publish();
                break;
        }
    }

    private void loadError(Throwable e) {
        UIUtils.showToast("网络异常");
        dismissProgressDialog();
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        // Starts at the current moment; each confirmed pick updates both time and the date label.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time = getTime(date);
                mTvDate.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();

    }

    private String getTime(Date date) {
        // The pattern gives a zero-padded 24-hour timestamp down to seconds, with dashes in the
        // date and colons in the time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Guid of the chosen category, sent with the report.
     */
    long categoryId;

    private void publish() {
        String typeStr = mTvType.getText().toString().trim();
        String locationStr = mEtLocation.getText().toString().trim();
        String timeStr = mTvDate.getText().toString().trim();
        String finderStr = mEtFinder.getText().toString().trim();
        String ebeventStr = mEtEventInfo.getText().toString().trim();
        String lossInfoStr = mEtLossInfo.getText().toString().trim();
        String handleInfoStr = mEtHandleInfo.getText().toString().trim();

        // Category, location, time and event details are required and checked in this order, so
        // only the first gap is reported; finder, loss and handling text may be empty.
        if (TextUtils.isEmpty(typeStr)) {
            showToast("请选择事件类别", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(locationStr)) {
            showToast("请输入发送地点", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(timeStr)) {
            showToast("请选择日期和时间", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(ebeventStr)) {
            showToast("请填写事件详情", R.drawable.mn_icon_dialog_fail);
            return;
        }

        showProgressDialog(UIUtils.getString(R.string.please_wait));
        // With no preview paths, the report goes out directly with null for the images argument.
        if (mLayImages.getPaths() == null || mLayImages.getPaths().length == 0) {
            ApiRetrofit.getInstance().submitedForApply(AccountHelper.getUserId(), AccountHelper.getUser().getDeptId(), AccountHelper.getOrganizationId(), categoryId, locationStr, time, finderStr, ebeventStr, lossInfoStr, handleInfoStr, getSelect(users), null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if (response.getCode() == 1) {
                    dismissProgressDialog();
                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                    finish();
                } else {
                    uploadError(new ServerException(response.getMsg()));
                }
            }, e -> uploadError(e));
            return;
        }
        ApiRetrofit.getInstance().getQiNiuToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // A missing or failed token response stops here, before any upload.
            if (response == null || response.getCode() != 1) {
                uploadError(null);
                return;
            }
            // Created on the first upload and reused by later submissions.
            if (mUploadManager == null) {
                mUploadManager = new UploadManager();
            }
            QiNiuTokenResponse.DataBean data = response.getData();
            String domain = data.getDomain();
            String token = data.getToken();
            // Shared by every upload callback; the report is sent by the callback that brings its
            // size up to images.size().
            List<String> keys = new ArrayList<>();
            // Each picked image is passed to PhotoUtils.addTimePhoto before any upload starts.
            for (int i = 0; i < images.size(); i++) {
                PhotoUtils.addTimePhoto(this, images.get(i).path);
            }
            // A null key leaves the stored name to the server side, and the key it chose is read
            // from the response JSON.
            for (String file : mLayImages.getPaths()) {
                //上传图片
                mUploadManager.put(file, null, token, (key1, info, res) -> {
                    if (info.isOK()) {
                        String resultKey = res.optString("key");
                        keys.add(resultKey);
                        // For example, with three photos the third successful callback sends the
                        // report with its keys joined as k1,k2,k3.
                        if (keys.size() == images.size()) {
                            ApiRetrofit.getInstance().submitedForApply(AccountHelper.getUserId(), AccountHelper.getUser().getDeptId(), AccountHelper.getOrganizationId(), categoryId, locationStr, time, finderStr, ebeventStr, lossInfoStr, handleInfoStr, getSelect(users), getImages(keys)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response1 -> {
                                if (response1.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("提交成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    uploadError(new ServerException(response1.getMsg()));
                                }
                            }, e -> uploadError(e));
                        }
                    } else {
                        // A failed upload shows the failure toast, and its key is never added.
                        uploadError(null);
                    }
                }, null);
            }
        }, e -> uploadError(e));
    }

    private UploadManager mUploadManager;

    public String getRandomFileName(String filePath) {
        String ext = BitmapUtil.getExtension(filePath);// 获取扩展名
        // nextDouble is in [0,1), so x runs from 10000 to 99999 and always has five digits; for
        // example 0.5 gives 45000 + 10000 = 55000.
        int x = (int) (new Random().nextDouble() * 90000.0) + 10000;
        // Produces IMG_<millis>_<x>.<ext>.
        return String.format("IMG_%s_%s.%s", System.currentTimeMillis(), x, ext);
    }

    private void uploadError(Throwable e) {
        // A null error, as from a failed token or upload, only skips the logging; the toast and
        // the dialog dismissal happen either way.
        if (e != null) {
            LogUtils.sf(e.getLocalizedMessage());
        }
        dismissProgressDialog();
        showToast("提交失败", R.drawable.mn_icon_dialog_fail);
    }

    String getImages(List<String> keys) {
        // No keys gives "-1"; otherwise the keys are joined with commas and the trailing comma is
        // cut, so [k1, k2] gives "k1,k2".
        if (keys.size() == 0) {
            return String.valueOf(-1);
        } else {
            StringBuilder builder = new StringBuilder();
            for (String s : keys) {
                builder.append(s).append(",");
            }
            return builder.substring(0, builder.length() - 1);
        }
    }

    /**
     * 处理预览的返回数据以及正常选择的返回数据
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the photo screen, which answers with one of two result codes handled
        // below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == 100) {
            if (images == null) {
                images = new ArrayList<>();
            }
            //预览界面的返回(已经选择)
            ArrayList<ImageItem> returnList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (returnList != null) {
                // The nested check appends a returned item exactly when images does not already
                // contain it, so re-picked photos are not listed twice.
                if (images.isEmpty()) {
                    images.addAll(returnList);
                } else {
                    ArrayList<ImageItem> temp = new ArrayList<>();
                    temp.addAll(images);
                    for (ImageItem item : returnList) {
                        for (ImageItem imageItem : temp) {
                            if (!item.equals(imageItem) && !images.contains(item)) {
                                images.add(item);
                            }
                        }
                    }
                }

                // The previewer is rebuilt from the full list so both keep the same order.
                List<String> imagesPath = new ArrayList();
                for (ImageItem item : images) {
                    imagesPath.add(item.path);
                }
                String[] paths = imagesPath.toArray(new String[imagesPath.size()]);
                mLayImages.set(paths);
            }
        }

        // Photo results are appended without a duplicate check.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO && data != null && requestCode == 100) {
            //intent传递數據
            List<String> list = new ArrayList();
            if (images == null) {
                // On the first result, the returned list becomes images itself.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);   //原始数据
            } else {
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));    //原始数据
            }
            for (ImageItem imageItem : images) {
                list.add(imageItem.path);
            }
            String[] paths = list.toArray(new String[list.size()]);
            mLayImages.set(paths);
        }

        // Request code 1 carries the recipient ids and a display string of their names.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1) {
            users = data.getStringArrayListExtra("ids");
            mTvSend2User.setText(data.getStringExtra("names"));
        }
    }

    String getSelect(ArrayList<String> ids) {
        // Null or empty gives an empty string; [3, 7] gives "3,7".
        if (ids == null || ids.size() == 0) {
            return "";
        }
        StringBuilder selectUsers = new StringBuilder();
        for (String id : ids) {
            selectUsers.append(id).append(",");
        }
        return selectUsers.substring(0, selectUsers.length() - 1);
    }
}
