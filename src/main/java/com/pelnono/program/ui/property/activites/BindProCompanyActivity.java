/*
 * Adds a property company to the current user's organization. The user types a name, picks a
 * district and a map location in other activities, chooses a management relation from a picker and
 * fills in contact details; confirm then validates the form and posts it through ApiRetrofit.
 * Results from the district and location screens arrive in onActivityResult, which stores the ids
 * and coordinates sent to the server and sets the labels that validation checks. As the name is
 * typed, the watcher queries matching organization names and lists them; tapping one opens
 * CompanyDetailActivity, and an OK result from it closes this screen as well.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.ApplyResponse;
import com.pelnono.program.model.response.QueryByOrganNameResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.AreaActivity;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.map.MyLocationActivity;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BindProCompanyActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * These are the request codes onActivityResult switches on. The detail screen uses the literal
     * 1, which must stay distinct from these two.
     */
    public static final int REQUEST_MY_LOCATION = 1000;
    public static final int REQUEST_MY_AREA = 1001;

    // Bound by BindProCompanyActivity$$ViewBinder
    EditText mEtCompanyName;
    TextView mTvDistrict;
    TextView mTvLocation;
    EditText mEtDetailAddr;
    TextView mTvRelation;
    EditText mEtContact;
    EditText mEtMobile;
    RecyclerView mRecyclerView;

    private RVAdapter mAdapter;
    /**
     * Holds 1 for the first relation option and 2 for the second, or 0 until one is picked. It is
     * sent unchanged with the bind request.
     */
    private int mRelation;
    /**
     * Set only from a location result, and 0.0 until one arrives.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Holds the ids string from the area screen's "ids" extra; it is sent in place of the district
     * label's text.
     */
    private String mDistrict;

    public static void show(Context context) {
        Intent intent = new Intent(context, BindProCompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "", "新增物业公司", this);
        mEtCompanyName.addTextChangedListener(watcher);
        // The adapter must exist before the first lookup response, since the watcher's handler
        // calls mAdapter.setNewData.
        initAdapter(); //初始化adapter
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new RVAdapter();
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(BindProCompanyActivity.this, CompanyDetailActivity.class);
            // The list holds DataBean items, which are cast to Serializable so the whole item
            // travels in the "info" extra. DataBean therefore has to implement Serializable, or
            // the cast fails at runtime.
            intent.putExtra("info", (Serializable) mAdapter.getData().get(position));
            // onActivityResult handles request code 1 by finishing this screen when the detail
            // screen returns OK.
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_left is the top bar's back button, whose listener is this activity, as passed to
            // setTopBarToStatus.
            case R.id.btn_left:
                finish();
                break;

            case R.id.llLocation:
                startActivityForResult(new Intent(this, MyLocationActivity.class), REQUEST_MY_LOCATION);
                break;

            case R.id.llDistrict:
                startActivityForResult(new Intent(this, AreaActivity.class), REQUEST_MY_AREA);
                break;

            case R.id.llRelation:
                // The keyboard is hidden first so it does not cover the picker.
                if (getCurrentFocus() != null) {
                    hideKeyBoard(getCurrentFocus().getWindowToken());
                }
                final List<String> options1Items = new ArrayList<>();
                options1Items.add(0, "直属关系（包含财务管理）");
                options1Items.add(1, "托管关系（不含财务管理）");

                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                        new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // The picker index is zero-based, while the relation sent to the
                                // server starts at 1. Picking the second option (index 1) stores
                                // 2.
                                mRelation = options1 + 1;
                                String tx = options1Items.get(options1);
                                mTvRelation.setText(tx);
                            }
                        }).build();

                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;

            case R.id.btnConfirm:
                // Every value is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String companyName = mEtCompanyName.getText().toString().trim(); //物业公司
                String district = mTvDistrict.getText().toString().trim(); //片区
                String location = mTvLocation.getText().toString().trim(); //位置
                String detailAddr = mEtDetailAddr.getText().toString().trim(); //详细地址
                String relation = mTvRelation.getText().toString().trim(); //管理关系
                String contact = mEtContact.getText().toString().trim(); //联系人
                String mobile = mEtMobile.getText().toString().trim(); //手机号码

                if (TextUtils.isEmpty(companyName)) {
                    showToast("物业公司不能为空", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                // In this class the district and location labels are set only in onActivityResult,
                // together with mDistrict and the coordinates. A non-empty label therefore means
                // those values came from the same result.
                if (TextUtils.isEmpty(district)) {
                    showToast("请选择片区", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                if (TextUtils.isEmpty(location)) {
                    showToast("请选择位置", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                if (TextUtils.isEmpty(detailAddr)) {
                    showToast("详细地址不能为空", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                if (TextUtils.isEmpty(relation)) {
                    showToast("请选择管理关系", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                if (TextUtils.isEmpty(contact)) {
                    showToast("联系人不能为空", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                if (TextUtils.isEmpty(mobile)) {
                    showToast("手机号码不能为空", R.drawable.mn_icon_dialog_fail);
                    return;
                }

                // The format check runs after the empty check, so an empty number gets its own
                // message.
                if (!RegularUtils.isMobile(mobile)) {
                    showToast(UIUtils.getString(R.string.phone_format_error), R.drawable.mn_icon_dialog_fail);
                    return;
                }

                showProgressDialog();
                // The request sends the stored ids and coordinates, not the district and location
                // label text. It runs on the io scheduler, and its result is handled on the main
                // thread.
                ApiRetrofit.getInstance().bindProCompany(AccountHelper.getUserId(), AccountHelper.getOrganizationId(),
                        companyName, mDistrict, mLongitude, mLatitude, detailAddr, mRelation, contact, mobile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ApplyResponse>() {
                            @Override
                            public void call(ApplyResponse response) {
                                // Code 1 marks success. Any other code turns the server message
                                // into a ServerException, so server failures and network errors
                                // share applyError.
                                if (response.getCode() == 1) {
                                    dismissProgressDialog();
                                    showToast("添加成功", R.drawable.mn_icon_dialog_ok);
                                    finish();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }
                        }, t -> applyError(t));
                break;
        }
    }

    /**
     * Shared failure path for the bind request: it closes the progress dialog opened before the
     * call and shows the error's message.
     */
    private void applyError(Throwable t) {
        dismissProgressDialog();
        showToast(t.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MY_LOCATION:
                if (resultCode == RESULT_OK) {
                    // The location screen returns its point in "location" and a display name in
                    // "title". Only the name is shown; the coordinates are kept for the request.
                    LatLonPoint point = data.getParcelableExtra("location");
                    String title = data.getStringExtra("title");
                    mLongitude = point.getLongitude();
                    mLatitude = point.getLatitude();
                    mTvLocation.setText(title);
                }
                break;
            case REQUEST_MY_AREA:
                if (resultCode == RESULT_OK) {
                    mDistrict = data.getStringExtra("ids");
                    mTvDistrict.setText(data.getStringExtra("area"));
                }
                break;
            // This is the result from CompanyDetailActivity. OK closes this screen too, so the
            // user goes back past the add form.
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_pro_company;
    }

    //查询公司
    private void watcherError(Throwable t) {
        // A failed lookup shows the message and hides the suggestion list. Unlike applyError,
        // there is no progress dialog to close.
        showToast(t.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Holds the lookup in flight so that each text change can cancel the previous one.
     */
    private Subscription mQuerySubscription;

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String companyName = s.toString();
            // Unsubscribing the older lookup first keeps a slow earlier response from replacing
            // the list for the newer text.
            if (mQuerySubscription != null) {
                mQuerySubscription.unsubscribe();
            }
            if (!TextUtils.isEmpty(companyName)) {
                mQuerySubscription = ApiRetrofit.getInstance().queryByOrganName(companyName).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 1) {
                                // A null or empty result hides the list instead of showing it
                                // blank.
                                if (response.getData() == null || response.getData().size() <= 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mAdapter.setNewData(response.getData());
                                }
                            } else {
                                watcherError(new ServerException(response.getMsg()));
                            }
                        }, t -> watcherError(t));
            } else {
                // Clearing the name hides the suggestions, and the lookup cancelled above can no
                // longer reopen them.
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Adapter for the name suggestions. It starts with no data and fills each row's tv_name from
     * the item's organization name.
     */
    class RVAdapter extends BaseQuickAdapter<QueryByOrganNameResponse.DataBean, BaseViewHolder> {
        public RVAdapter() {
            super(R.layout.item_list_query, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryByOrganNameResponse.DataBean item) {
            helper.setText(R.id.tv_name, item.getOrganName());
        }
    }
}
