/*
 * Records an inspection of a scanned patrol point under a chosen plan. show starts the screen for
 * a result with the scan value and plan. initWidget sets up photo picking and the options list,
 * then loads the address for the scan value, and that address's detail options fill the list.
 * Confirming either caches the record locally when there is no network, or uploads the photos
 * first and then posts the record through getPlanLine. Shared state links the steps: images backs
 * the photo previewer, mDetailOptions items are edited in place by the dialog and adapter and then
 * read when the record is built, and isCreateTaskOrder with mExecutor adds the task-bill fields.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.fussen.cache.Cache;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.storage.UploadManager;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.cache.ImagePhotographActivity;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetAddressResponse;
import com.pelnono.program.model.response.GetPlansByPostGuidResponse;
import com.pelnono.program.model.response.InspectOptionsDetail;
import com.pelnono.program.model.response.OffLineSaveInfo;
import com.pelnono.program.model.response.UploadPhotoBean;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.MultiSelectTaskUserActivity;
import com.pelnono.program.util.DateUtil;
import com.pelnono.program.util.FileUtil;
import com.pelnono.program.util.GlideImageLoader;
import com.pelnono.program.util.NetUtils;
import com.pelnono.program.util.PhotoUtils;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.PicturesPreviewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点位检查与汇报
 */

public class InspectPostActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * One request code serves both the caller's startActivityForResult and the photo screen
     * started from the previewer, so onActivityResult tells those results apart by resultCode.
     */
    public static final int REQUEST_CODE_INSPECT_POST = 100;
    /**
     * Sent back both after a successful post and after an offline save, so the caller gets the
     * same result either way.
     */
    public static final int RESULT_CODE_INSPECT_POST = 200;
    TextView mInspectPerson;
    TextView mInspectPost;
    TextView mInspectTime;
    TextView mInspectAddress;
    EditText mFeedback;
    PicturesPreviewer mLayImages;
    CheckBox mCreateOrderCb;
    TextView mTvExecutor;
    TextView mConfirmInspectTv;
    TextView mBackTv;
    RecyclerView mRecyclerView;
    LinearLayout mInspectDetailOptions;
    /**
     * Null until getAddress gets a code-1 response with data; getPlanLine allows for that.
     */
    private GetAddressResponse.DataBean mAddressBean;
    private GetPlansByPostGuidResponse.DataBean mPlanBean;
    private String mScanValue;
    /**
     * Filled from the address response in initView. The dialog and the adapter change each item's
     * selected flag and note in place, and getPlanLine reads those flags and notes.
     */
    private List<GetAddressResponse.DataBean.AddressDetailsBean> mDetailOptions;
    private RVAdapter mAdapter;
    private UploadManager mUploadManager;
    private boolean isCreateTaskOrder = false;
    /**
     * Null until the first picker or photo result arrives; holds the picked items whose paths the
     * previewer shows.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Set only from the 0x05 result branch and passed back to the selection screen as "users".
     */
    private String users;
    /**
     * Executor ids returned by the multi-select screen; sent only when a task bill is requested.
     */
    private ArrayList<String> mExecutor;

    /**
     * The plan bean travels as a serializable extra and is read back with getSerializableExtra in
     * initWidget.
     */
    public static void show(Activity activity, String scanValue, GetPlansByPostGuidResponse.DataBean selectedPlanBean) {
        Intent intent = new Intent(activity, InspectPostActivity.class);
        intent.putExtra("scanValue", scanValue);
        intent.putExtra("selectedPlanBean", selectedPlanBean);
        activity.startActivityForResult(intent, REQUEST_CODE_INSPECT_POST);
    }

    @Override
    protected void initWidget() {
        // Passing this makes the top bar's left button call onClick, which finishes the activity.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "巡更点", this);
        mScanValue = getIntent().getStringExtra("scanValue");
        mPlanBean = (GetPlansByPostGuidResponse.DataBean) getIntent().getSerializableExtra("selectedPlanBean");
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        // The photo screen receives the current images and replies with RESULT_CODE_PHOTO, which
        // onActivityResult appends to images.
        mLayImages.setOnImagePickerListener(() -> {
            Intent intent = new Intent(this, ImagePhotographActivity.class);
            intent.putExtra("IMAGES", images);
            startActivityForResult(intent, REQUEST_CODE_INSPECT_POST);
        });
        mLayImages.setOnRemoveItemListener(new PicturesPreviewer.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(String path) {
                // Removes every item with the removed path, so images keeps matching the previewer
                // that getPlanLine's upload count relies on.
                Iterator<ImageItem> iterator = images.iterator();
                while (iterator.hasNext()) {
                    ImageItem item = iterator.next();
                    if (item.path.equals(path)) {
                        iterator.remove();
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//使用默认加载动画
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a row opens the note dialog for that position in mDetailOptions.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showDailog(adapter, position);
            }
        });
        // Runs last so the adapter and views are ready when the response fills them.
        getAddress(mScanValue);
    }

    /**
     * Opens a bottom dialog pre-filled with the option's name and current note. Saving empty text
     * clears the selection but keeps the old note. Saving text, for example "broken lamp", marks
     * the option selected and stores that note. Either way the list is redrawn so the row shows or
     * hides its note.
     */
    private void showDailog(BaseQuickAdapter adapter, int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.nice_dialog_commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        EditText editInput = holder.getView(R.id.edit_input);
                        TextView tvSave = holder.getView(R.id.tv_save);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        tvTitle.setText(mDetailOptions.get(position).getName());
                        editInput.setText(mDetailOptions.get(position).getNoteDatail());
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String input = editInput.getText().toString();
                                if (input.isEmpty()) {
                                    mDetailOptions.get(position).setSelected(false);
                                } else {
                                    mDetailOptions.get(position).setSelected(true);
                                    mDetailOptions.get(position).setNoteDatail(input);
                                }
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_inspect_post;
    }

    /**
     * Entry point for the debounced clicks wired by the binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.create_order_cb:
                // The listener is attached when the checkbox is clicked, after this click has already
                // toggled it, so the flag takes the box's state now. It is sent as isCreateTaskBill "1" or "0".
                mCreateOrderCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCreateTaskOrder = isChecked;
                        mCreateOrderCb.setChecked(isChecked);
                    }
                });
                isCreateTaskOrder = mCreateOrderCb.isChecked();
                break;
            // The ids and names come back under request 10001 in onActivityResult.
            case R.id.tv_executor:
                Intent intent = new Intent(this, MultiSelectTaskUserActivity.class);
                intent.putExtra("users", users);
                startActivityForResult(intent, 10001);
                break;
            case R.id.confirm_inspect_tv:
                // Offline, the record is cached instead of posted. Online with no photos, it is
                // posted at once, and true tells getPlanLine to show the progress dialog. With
                // photos, upLoadPhotos shows the dialog and posts once every image is uploaded.
                if (!NetUtils.isNetworkAvailable(this)) {
                    showToast("网络信号弱，缓存巡更点信息", R.drawable.mn_icon_dialog_prompt);
                    offlineSave();
                } else {
                    if (images == null || images.isEmpty()) {
                        getPlanLine(true, null);
                    } else {
                        upLoadPhotos();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 离线状态下把巡更信息， 图片地址等保存到缓存文件中
     */
    private void offlineSave() {
        // Builds the same base fields as getPlanLine but has no addressName, detailsStr or
        // recordImages. Photos are kept as local paths, not uploaded keys.
        Map<String, String> map = new HashMap<>();
        map.put("planId", mPlanBean.getPlanId());
        map.put("postName", mPlanBean.getPostName());
        map.put("userName", AccountHelper.getUser().getName());
        map.put("inspectAt", DateUtil.nowString());
        map.put("planGuid", mPlanBean.getGuid());
        map.put("postGuid", mPlanBean.getPostGuid());
        map.put("account", AccountHelper.getUser().getAccount());
        map.put("addressGuid", mScanValue);
        String feedbackStr = mFeedback.getText().toString().trim();
        if (!TextUtils.isEmpty(feedbackStr)) {
            map.put("note", feedbackStr);
        }
        map.put("isCreateTaskBill", isCreateTaskOrder ? "1" : "0");
        if (isCreateTaskOrder && mExecutor != null) {
            map.put("executorIdList", TextUtils.join(",", mExecutor));
        }
        // This local list shadows the images field and holds plain path strings taken from the
        // previewer.
        List<String> images = new ArrayList<>();
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            String[] localPicPaths = mLayImages.getPaths();
            for (String localPicPath : localPicPaths) {
                images.add(localPicPath);
            }
        }

        // The cache holds one list under "CacheList". It is read back (null before the first
        // save), the new entry is appended and the whole list is written again, so earlier offline
        // records are kept.
        List<OffLineSaveInfo> cacheList = Cache.with(this)
                .path(getCacheDir(this))
                .getCacheList("CacheList", OffLineSaveInfo.class);
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        cacheList.add(new OffLineSaveInfo(map, images));
        Cache.with(this)
                .path(getCacheDir(this))
                .saveCache("CacheList", cacheList);
        // Finishing with the success code makes an offline save look to the caller like a
        // completed inspection.
        setResult(RESULT_CODE_INSPECT_POST, new Intent());
        finish();
    }

    /**
     * Uses the external cache directory when external storage is mounted or not removable, and
     * otherwise the internal cache directory.
     */
    public String getCacheDir(Context context) {
        String cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir().getPath();
        } else {
            cacheDir = context.getCacheDir().getPath();
        }
        return cacheDir;
    }

    private void getAddress(String addressGuid) {
        // An empty scan value loads nothing and leaves the header views as they are.
        if (addressGuid.isEmpty()) {
            return;
        }
        // Offline, the header is filled from the account and plan alone and the options panel is
        // hidden. mAddressBean and mDetailOptions stay null, so the posted record would carry no
        // options.
        if (!NetUtils.isNetworkAvailable(this)) {
            showToast("网络不可用", R.drawable.mn_icon_dialog_fail);
            mInspectDetailOptions.setVisibility(View.GONE);
            mInspectPerson.setText(AccountHelper.getUserName());
            mInspectPost.setText(mPlanBean.getPostName());
            mInspectTime.setText(DateUtil.nowString());
            return;
        }
        ApiRetrofit.getInstance().getAddress(addressGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 1 means success. A success with null data leaves the screen unfilled,
                    // and other codes show the server message.
                    if (response.getCode() == 1) {
                        mAddressBean = response.getData();
                        if (mAddressBean != null) {
                            initView();
                        }
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> {
                    loadError(e);
                });
    }

    /**
     * The options panel is shown only for a non-empty list. Header texts go through
     * StringUtils.myStringIsEmpty so null values from the account, plan or address are replaced
     * before display.
     */
    private void initView() {
        mDetailOptions = mAddressBean.getAddressDetails();
        if (mDetailOptions != null && !mDetailOptions.isEmpty()) {
            mInspectDetailOptions.setVisibility(View.VISIBLE);
            mAdapter.setNewData(mDetailOptions);
        } else {
            mInspectDetailOptions.setVisibility(View.GONE);
        }
        mInspectPerson.setText(StringUtils.myStringIsEmpty(AccountHelper.getUserName()));
        mInspectPost.setText(StringUtils.myStringIsEmpty(mPlanBean.getPostName()));
        mInspectTime.setText(DateUtil.nowString());
        mInspectAddress.setText(StringUtils.myStringIsEmpty(mAddressBean.getAddressName()));
    }

    /**
     * The three checks below are independent. Picker results and photo-screen results are told
     * apart by resultCode, and the selection screens by requestCode under RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_INSPECT_POST) {
                if (images == null) {
                    images = new ArrayList<>();
                }
                ArrayList<ImageItem> imageItemList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItemList != null) {
                    // On later picks, each returned item is added only when images does not
                    // already contain an equal item. Example: images [A, B] and a pick of [B, C]
                    // gives [A, B, C], because B is already present and C differs from both.
                    if (images.isEmpty()) {
                        images.addAll(imageItemList);
                    } else {
                        ArrayList<ImageItem> selectedImg = new ArrayList<>();
                        selectedImg.addAll(images);
                        for (ImageItem s : imageItemList) {
                            for (ImageItem imageItem : selectedImg) {
                                if (!s.equals(imageItem)) {
                                    if (!images.contains(s)) {
                                        images.add(s);
                                    }
                                }
                            }
                        }
                    }
                    // The previewer is reset from the whole merged list, not just the new items,
                    // so it stays in the same order as images.
                    List<String> pathList = new ArrayList<>();
                    for (ImageItem imageItem : images) {
                        pathList.add(imageItem.path);
                    }
                    String[] paths = pathList.toArray(new String[pathList.size()]);
                    mLayImages.set(paths);
                }
            }
        }
        // Photos taken on the photo screen are appended as returned, and the previewer is then
        // rebuilt from all of images.
        if (resultCode == ImagePhotographActivity.RESULT_CODE_PHOTO) {
            if (data != null && requestCode == REQUEST_CODE_INSPECT_POST) {
                List<String> pathList = new ArrayList<>();
                if (images == null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                } else {
                    images.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                }
                for (ImageItem imageItem : images) {
                    pathList.add(imageItem.path);
                }
                String[] paths = pathList.toArray(new String[pathList.size()]);
                mLayImages.set(paths);
            }
        }
        // Both selection results replace the shown executor text; only the 10001 result sets the
        // ids that are sent.
        if (RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case 0x05:
                    users = data.getStringExtra("users_id");
                    mTvExecutor.setText(data.getStringExtra("users_name"));
                    break;
                case 10001:
                    mExecutor = data.getStringArrayListExtra("ids");
                    mTvExecutor.setText(data.getStringExtra("names"));
                    break;
            }
        }
    }

    /**
     * 上传图片到七牛云空间
     */
    private void upLoadPhotos() {
        // Shows the progress dialog before the token request, so every failure path below ends in
        // loadError, which dismisses it.
        showProgressDialog(UIUtils.getString(R.string.please_wait));
        if (mLayImages.getPaths() != null && mLayImages.getPaths().length > 0) {
            // One upload token is fetched and used for every file in this batch.
            ApiRetrofit.getInstance().getQiNiuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getCode() == 1) {
                            if (mUploadManager == null) {
                                mUploadManager = new UploadManager();
                            }
                            String token = response.getData().getToken();
                            //七牛云空间图片名
                            final ArrayList<String> imageKeys = new ArrayList<>();
                            List<UploadPhotoBean> imgPathList = new ArrayList<>();
                            String[] localPicPaths = mLayImages.getPaths();
                            // Runs PhotoUtils.addTimePhoto on each picked image's file before any
                            // upload starts.
                            for (int i = 0; i < images.size(); i++) {
                                PhotoUtils.addTimePhoto(this, images.get(i).path);
                            }
                            // Uploads the previewer's paths, while completion below is counted
                            // against images.size(); removals keep the two in step.
                            for (final String localPicPath : localPicPaths) {
                                //提交本地图片到七牛云空间
                                mUploadManager.put(localPicPath, null, token,
                                        (key, info, res) -> {
                                            // The stored key is read from the upload response's
                                            // "key" field and paired with the file name and time
                                            // of upload.
                                            if (info.isOK()) { //图片上传成功
                                                String imageKey = res.optString("key");
                                                imageKeys.add(imageKey);
                                                imgPathList.add(new UploadPhotoBean(FileUtil.getFileNameFromPath(localPicPath), imageKey, DateUtil.nowString()));
                                                // The record is posted once the count of uploaded
                                                // keys reaches the image count. With 3 images, only
                                                // the third successful callback calls getPlanLine,
                                                // passing the beans in the order the uploads
                                                // finished.
                                                if (imageKeys.size() == images.size()) {
                                                    getPlanLine(false, imgPathList);
                                                }
                                            } else { //图片上传失败
                                                // A failed file shows an error toast, and the record
                                                // is not posted because the key count can no longer
                                                // reach the image count.
                                                loadError(null);
                                            }
                                        }, null);
                            }
                        } else {
                            loadError(null);
                        }
                    }, e -> {
                        loadError(e);
                    });
        }
    }

    /**
     * b is true when no upload ran before, so the progress dialog still has to be shown.
     * mAddressBean is null when getAddress set none, and the address name is then sent empty.
     */
    private void getPlanLine(boolean b, List<UploadPhotoBean> imgPathList) {
        if (b) {
            showProgressDialog(UIUtils.getString(R.string.please_wait));
        }
        // These base fields match those written by offlineSave.
        Map<String, String> map = new HashMap<>();
        map.put("planId", mPlanBean.getPlanId());
        map.put("postName", mPlanBean.getPostName());
        map.put("userName", AccountHelper.getUser().getName());
        map.put("inspectAt", DateUtil.nowString());
        map.put("planGuid", mPlanBean.getGuid());
        map.put("postGuid", mPlanBean.getPostGuid());
        map.put("account", AccountHelper.getUser().getAccount());
        map.put("addressGuid", mScanValue);
        map.put("addressName", StringUtils.myStringIsEmpty(mAddressBean == null ? null : mAddressBean.getAddressName()));
        // Only options marked selected through the dialog are sent, each as its address guid, its
        // own guid and its note, in one JSON array. The field is omitted when none are selected.
        if (mDetailOptions != null && !mDetailOptions.isEmpty()) {
            List<InspectOptionsDetail> optionsDetails = new ArrayList<>();
            for (int i = 0; i < mDetailOptions.size(); i++) {
                GetAddressResponse.DataBean.AddressDetailsBean bean = mDetailOptions.get(i);
                if (bean.isSelected()) {
                    optionsDetails.add(new InspectOptionsDetail(bean.getAddressGuid(), bean.getGuid(), bean.getNoteDatail()));
                }
            }
            if (!optionsDetails.isEmpty()) {
                map.put("detailsStr", JSON.toJSONString(optionsDetails));
            }
        }
        // Uploaded photo beans are sent as JSON only when there are any. The no-photo path passes
        // null and omits the field.
        if (imgPathList != null && !imgPathList.isEmpty()) {
            map.put("recordImages", JSON.toJSONString(imgPathList));
        }
        String feedbackStr = mFeedback.getText().toString().trim();
        if (!TextUtils.isEmpty(feedbackStr)) {
            map.put("note", feedbackStr);
        }
        // The flag is always sent, but the executor list goes only with a requested bill and a
        // completed selection.
        map.put("isCreateTaskBill", isCreateTaskOrder ? "1" : "0");
        if (isCreateTaskOrder && mExecutor != null) {
            map.put("executorIdList", TextUtils.join(",", mExecutor));
        }
        ApiRetrofit.getInstance().addRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The dialog closes on any response. Only code 1 sets the result and closes
                    // the screen, and other codes keep the form so the user can try again.
                    dismissProgressDialog();
                    if (response.getCode() == 1) {
                        setResult(RESULT_CODE_INSPECT_POST, new Intent());
                        finish();
                    } else {
                        showToast(response.getMsg(), R.drawable.mn_icon_dialog_fail);
                    }
                }, e -> {
                    loadError(e);
                });
    }

    /**
     * Shared failure path: it closes the progress dialog and shows the error's message, or a null
     * message when called without an exception.
     */
    private void loadError(Throwable e) {
        dismissProgressDialog();
        showToast(e == null ? null : e.getMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Rows start empty and get their data from initView through setNewData.
     */
    public class RVAdapter extends BaseQuickAdapter<GetAddressResponse.DataBean.AddressDetailsBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_list_inspect_options, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetAddressResponse.DataBean.AddressDetailsBean item) {
            helper.setText(R.id.item_title, StringUtils.myStringIsEmpty(item.getName()));
            // The box shows selection through the view's selected state, not its checked state.
            helper.getView(R.id.cb_check).setSelected(item.isSelected());
            helper.setText(R.id.addressDetailName, StringUtils.myStringIsEmpty(item.getNoteDatail()));
            helper.getView(R.id.addressDetailName).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            // Only selected rows have an enabled box, and tapping it unselects the option.
            // Re-selecting is possible only through the note dialog.
            if (item.isSelected()) {
                helper.getView(R.id.cb_check).setEnabled(true);
                helper.getView(R.id.cb_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the flag but keeps the note, so getPlanLine skips this option and
                        // the dialog still shows the old text the next time it opens.
                        item.setSelected(false);
                        helper.getView(R.id.cb_check).setEnabled(false);
                        notifyDataSetChanged();
                    }
                });
            } else {
                helper.getView(R.id.cb_check).setEnabled(false);
            }
        }
    }
}
