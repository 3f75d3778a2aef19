/*
 * Runs the account registration screen for one of five identities, chosen by the "identity" extra
 * that show puts on the intent. init reads that value, initView uses it to show or hide the form
 * sections and set the title, and then a prompt dialog opens with identity-specific text.
 * initListener wires the pickers, the map and area screens, the password toggle, the send-code and
 * register buttons, and the two agreement links. Picker results return through onActivityResult
 * into the fields areaId, mLongitude, mLatitude and selectedIds, which the register click passes
 * to the presenter. The presenter reads the typed input through the view getters.
 */
package com.pelnono.program.ui.activity;

import com.pelnono.program.ui.accout.tabpicker.TabPicker;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.pelnono.program.R;
import com.pelnono.program.ui.accout.base.AccountBaseActivity;
import com.pelnono.program.ui.accout.tabpicker.TabPickerActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.map.BuildingLocationActivity;
import com.pelnono.program.ui.map.MyLocationActivity;
import com.pelnono.program.ui.presenter.RegisterAtPresenter;
import com.pelnono.program.ui.view.IRegisterAtView;

import butterknife.Bind;

/**
 * Acts as its own IRegisterAtView, so the presenter built in createPresenter talks back to this
 * activity.
 */
public class RegisterActivity extends AccountBaseActivity<IRegisterAtView, RegisterAtPresenter> implements IRegisterAtView {

    /**
     * Request codes for the three screens started with startActivityForResult; onActivityResult
     * switches on them.
     */
    public final static int REQUEST_MY_LOCATION = 1000;
    public final static int REQUEST_MY_AREA = 1001;
    public final static int REQUEST_MY_BUILDING_NAME = 1002;

    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.etName)
    EditText mEtName;
    @Bind(R.id.llSelectBuildingName)
    LinearLayout mLlSelectBuildingName;
    @Bind(R.id.llSelectBuildingDetail)
    LinearLayout mLlSelectBuildingDetail;
    @Bind(R.id.rlSelectBuilding)
    RelativeLayout mRlSelectBuilding;
    @Bind(R.id.tvBuilding)
    TextView mTvBuilding;
    @Bind(R.id.rlSelectEntrance)
    RelativeLayout mRlSelectEntrance;
    @Bind(R.id.tvEntrance)
    TextView mTvEntrance;
    @Bind(R.id.llInputBuildingName)
    LinearLayout mLlInputBuildingName;
    @Bind(R.id.etBuildingName)
    TextView mEtBuildingName;
    @Bind(R.id.tvBuildingName)
    TextView mTvBuildingName;

    //    商家
    @Bind(R.id.llLocation)
    LinearLayout mLlLocation;
    @Bind(R.id.tvLocation)
    TextView mTvLocation;
    @Bind(R.id.llAddress)
    LinearLayout mLlAddress;
    @Bind(R.id.etAddress)
    EditText mEtAddress;

    @Bind(R.id.llArea)
    LinearLayout mLlArea;
    @Bind(R.id.tvAreaPicker)
    TextView mTvAreaPicker;
    @Bind(R.id.llTab)
    LinearLayout mLlTab;
    @Bind(R.id.tvTabPicker)
    TextView mTvTabPicker;
    @Bind(R.id.etNick)
    EditText mEtNick;
    @Bind(R.id.etPhone)
    EditText mEtPhone;
    @Bind(R.id.etPwd)
    EditText mEtPwd;
    @Bind(R.id.ivSeePwd)
    ImageView mIvSeePwd;
    @Bind(R.id.etVerifyCode)
    EditText mEtVerifyCode;
    @Bind(R.id.btnSendCode)
    Button mBtnSendCode;
    @Bind(R.id.btnRegister)
    Button mBtnRegister;
    @Bind(R.id.llIdentityInfo)
    LinearLayout mllIdentityInfo;

    @Bind(R.id.iv_left_nail)
    ImageView mIvLeftNail;

    @Bind(R.id.iv_right_nail)
    ImageView mIvRightNail;

    @Bind(R.id.textClause)
    TextView mTvClause;
    @Bind(R.id.textClause2)
    TextView mTvClause2;

    private int mIdentity;//身份：租户：1，商家：2；物管：3，物业公司：4，个人：5
    /**
     * These four values are the only non-view input passed to register. They stay null or 0.0
     * until the matching screen returns RESULT_OK.
     */
    private String areaId;
    private double mLongitude;//经度
    private double mLatitude;//纬度
    private String selectedIds;//选择的系统行业分类的ids
    private String selectedNames;//选择的系统行业分类的名字

    /**
     * Starts the screen with auth stored under "identity". init reads it back with a default of 0,
     * and 0 matches no case in initView.
     */
    public static void show(Context context, int auth) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("identity", auth);
        context.startActivity(intent);
    }

    /**
     * Both strings hold HTML markup, which initListener renders with Html.fromHtml to show the
     * underlined, coloured link text.
     */
    public static String LOGIN_TIP = "登录即同意<u><font color=\"#50baf6\">平台服务协议</font></u>";
    public static String LOGIN_TIP2 = "<u><font color=\"#50baf6\">隐私协议</font></u>";

    @Override
    public void init() {
        super.init();
        mIdentity = getIntent().getIntExtra("identity", 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Each identity shows its own set of sections. For example, show(context, 2) hides the
        // building selectors and shows location, address, area and tab, with the merchant title.
        // An identity outside 1 to 5 changes nothing, so the layout's default visibility stays and
        // no title is set.
        switch (mIdentity) {
            case 1:
                mTvName.setText("租户名称：");
                mEtName.setHint("请输入租户名称");
                mLlInputBuildingName.setVisibility(View.GONE);
                mLlSelectBuildingName.setVisibility(View.VISIBLE);
                mLlSelectBuildingDetail.setVisibility(View.VISIBLE);
                mLlLocation.setVisibility(View.GONE);
                mLlAddress.setVisibility(View.GONE);
                mLlArea.setVisibility(View.GONE);
                mTvTabPicker.setHint("请选择行业分类");
                mLlTab.setVisibility(View.VISIBLE);
                mllIdentityInfo.setVisibility(View.VISIBLE);
                mIvLeftNail.setVisibility(View.VISIBLE);
                mIvRightNail.setVisibility(View.VISIBLE);

                setToolbarTitle("租户注册");
                break;
            case 2:
                mTvName.setText("商家名称：");
                mEtName.setHint("请输入商家名称");
                mLlInputBuildingName.setVisibility(View.GONE);
                mLlSelectBuildingName.setVisibility(View.GONE);
                mLlSelectBuildingDetail.setVisibility(View.GONE);
                mLlLocation.setVisibility(View.VISIBLE);
                mLlAddress.setVisibility(View.VISIBLE);
                mLlArea.setVisibility(View.VISIBLE);
                mTvTabPicker.setHint("请选择行业分类");
                mLlTab.setVisibility(View.VISIBLE);
                mllIdentityInfo.setVisibility(View.VISIBLE);
                mIvLeftNail.setVisibility(View.VISIBLE);
                mIvRightNail.setVisibility(View.VISIBLE);

                setToolbarTitle("商家注册");

                break;
            case 3:
                mTvName.setText("管理处：");
                mEtName.setHint("请输入管理处名称");
                mLlInputBuildingName.setVisibility(View.VISIBLE);
                mLlSelectBuildingName.setVisibility(View.GONE);
                mLlSelectBuildingDetail.setVisibility(View.GONE);
                mLlLocation.setVisibility(View.VISIBLE);
                mLlAddress.setVisibility(View.VISIBLE);
                mLlArea.setVisibility(View.VISIBLE);
                mTvTabPicker.setHint("请选择行业分类");
                mLlTab.setVisibility(View.GONE);
                mllIdentityInfo.setVisibility(View.VISIBLE);
                mIvLeftNail.setVisibility(View.VISIBLE);
                mIvRightNail.setVisibility(View.VISIBLE);

                setToolbarTitle("管理处注册");
                break;
            case 4:
                mTvName.setText("公司名称：");
                mEtName.setHint("请输入公司名称");
                mLlInputBuildingName.setVisibility(View.GONE);
                mLlSelectBuildingName.setVisibility(View.GONE);
                mLlSelectBuildingDetail.setVisibility(View.GONE);
                mLlLocation.setVisibility(View.VISIBLE);
                mLlAddress.setVisibility(View.VISIBLE);
                mLlArea.setVisibility(View.GONE);
                mLlTab.setVisibility(View.GONE);
                mllIdentityInfo.setVisibility(View.VISIBLE);
                mIvLeftNail.setVisibility(View.VISIBLE);
                mIvRightNail.setVisibility(View.VISIBLE);
                setToolbarTitle("物业公司注册");
                break;
            // Case 5 only hides the identity-info block, the two nail images and the area row; the
            // name, building, location and address rows keep their layout defaults.
            case 5:
                mllIdentityInfo.setVisibility(View.GONE);
                mIvLeftNail.setVisibility(View.GONE);
                mIvRightNail.setVisibility(View.GONE);
                mLlArea.setVisibility(View.GONE);
                setToolbarTitle("个人注册");
                break;
        }

        // Runs for every identity, including those with no matching case, right after the layout
        // is adjusted.
        showPropmtDailog(mIdentity);
    }

    private CommonDialog mDialog;

    /**
     * Builds a new TextView on each call, but the dialog is created only once. Later calls show
     * the first dialog with the content it was given when it was created.
     */
    private void showPropmtDailog(int auth) {
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.font_black_0));
        textView.setTextSize(14);
        switch (auth) {
            case 1:
                textView.setText(getString(R.string.activity_register_ic_identity11));
                break;
            case 2:
                textView.setText(getString(R.string.activity_register_ic_identity22));
                break;
            case 3:
                textView.setText(getString(R.string.activity_register_ic_identity33));
                break;
            // Identity 4 sets no text, so its dialog shows an empty content view.
            case 4:

                break;
            case 5:
                textView.setText(getString(R.string.activity_register_ic_identity44));
                break;
        }
        if (mDialog == null) {
            mDialog = new CommonDialog(RegisterActivity.this);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.setContent(textView);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mDialog.dismiss();
                }
            });
        }
        mDialog.show();
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        // The three building pickers are handled by the presenter. The building-name, location and
        // area rows open other screens whose results come back through onActivityResult.
        mLlSelectBuildingName.setOnClickListener(view -> mPresenter.showBuildingNamePicker());
        mRlSelectBuilding.setOnClickListener(view -> mPresenter.showBuildingPicker());
        mRlSelectEntrance.setOnClickListener(view -> mPresenter.showEntrancePicker());
        //地图定位
        mEtBuildingName.setOnClickListener(view -> startActivityForResult(new Intent(this, BuildingLocationActivity.class), REQUEST_MY_BUILDING_NAME));
        mTvLocation.setOnClickListener(view -> startActivityForResult(new Intent(this, MyLocationActivity.class), REQUEST_MY_LOCATION));
        //选择地区
        mTvAreaPicker.setOnClickListener(view -> startActivityForResult(new Intent(this, AreaActivity.class), REQUEST_MY_AREA));

        // The tab picker is not started with a request code here; its result is recognised in
        // onActivityResult by its result code instead.
        mTvTabPicker.setOnClickListener(view -> TabPickerActivity.show(RegisterActivity.this, mIdentity));

        mIvSeePwd.setOnClickListener(view -> {
            // The check compares against the shared HideReturnsTransformationMethod instance. If
            // the password is currently shown, it is masked again; in any other state, including
            // the layout's initial one, a tap reveals it and changes the icon to match.
            if (mEtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.mipmap.ic_password_normal);
            } else {
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.mipmap.ic_see_pwd);
            }
            // Moves the cursor to the trimmed length, so with surrounding spaces the cursor lands
            // short of the real end.
            mEtPwd.setSelection(mEtPwd.getText().toString().trim().length());
        });

        mBtnSendCode.setOnClickListener(view -> {
            if (mBtnSendCode.isEnabled()) {
                mPresenter.sendCode();
            }
        });
        // Passes the identity and the picker-derived values as they are at click time; fields not
        // yet set reach the presenter as null or 0.0.
        mBtnRegister.setOnClickListener(view -> mPresenter.register(mIdentity,
                areaId,
                mLongitude,
                mLatitude, selectedIds));
        // Each clause link opens WebViewActivity with "url" and "title" extras for its agreement
        // page.
        mTvClause.setText(Html.fromHtml(LOGIN_TIP));
        mTvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.platform.example/app/service/agreement/index.html?type=7");
                intent.putExtra("title", "平台服务协议");
                startActivity(intent);
            }
        });

        mTvClause2.setText(Html.fromHtml(LOGIN_TIP2));
        mTvClause2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.platform.example/app/service/agreement/Privacypolicy.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
        });

    }


    @Override
    protected RegisterAtPresenter createPresenter() {
        return new RegisterAtPresenter(this);
    }

    /**
     * Handles the three request codes first and then, in a separate check, the tab picker result.
     * A single result can therefore pass through both parts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MY_LOCATION:
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the code expects data to carry a "location" parcelable; the
                    // coordinates are overwritten by whichever map screen returned last.
                    LatLonPoint location = (LatLonPoint) data.getParcelableExtra("location");
                    String name = data.getStringExtra("title");
                    mLongitude = location.getLongitude();
                    mLatitude = location.getLatitude();
                    mTvLocation.setText(name);
                }
                break;
            case REQUEST_MY_AREA:
                if (resultCode == RESULT_OK) {
                    // areaId takes the "ids" extra, while the label shown comes from "area".
                    areaId = data.getStringExtra("ids");
                    String area = data.getStringExtra("area");
                    mTvAreaPicker.setText(area);
                }
                break;
            case REQUEST_MY_BUILDING_NAME:
                if (resultCode == RESULT_OK) {
                    LatLonPoint location = (LatLonPoint) data.getParcelableExtra("location");
                    String name = data.getStringExtra("title");
                    mLongitude = location.getLongitude();
                    mLatitude = location.getLatitude();
                    // A building-name result also fills mTvLocation, so the location row shows the
                    // same name as the building field.
                    mEtBuildingName.setText(name);
                    mTvLocation.setText(name);
                }
                break;
        }

        // result of the industry tab picker
        if (resultCode == TabPicker.RESULT_CODE_ITEMS && null != data) {
            selectedIds = data.getStringExtra(TabPicker.EXTRA_RESULT_IDS);
            selectedNames = data.getStringExtra(TabPicker.EXTRA_RESULT_NAMES);
            mTvTabPicker.setText(selectedNames);
        }
    }

    @Override
    protected int provideContentViewId() {
        // The layout must contain every id that the view binder looks up, or binding fails.
        return R.layout.activity_register;
    }

    /**
     * These getters let the presenter read and update the form views directly.
     */
    @Override
    public EditText getEtName() {
        return mEtName;
    }

    @Override
    public TextView getEtBuildingName() {
        return mEtBuildingName;
    }

    @Override
    public TextView getTvBuildingName() {
        return mTvBuildingName;
    }

    @Override
    public TextView getTvBuilding() {
        return mTvBuilding;
    }

    @Override
    public TextView getTvBuildingEntrance() {
        return mTvEntrance;
    }

    @Override
    public TextView getTvLocation() {
        return mTvLocation;
    }

    @Override
    public EditText getEtAddress() {
        return mEtAddress;
    }

    @Override
    public TextView getTvArea() {
        return mTvAreaPicker;
    }

    @Override
    public TextView getTvTab() {
        return mTvTabPicker;
    }

    @Override
    public EditText getEtNickName() {
        return mEtNick;
    }

    @Override
    public EditText getEtPhone() {
        return mEtPhone;
    }

    @Override
    public EditText getEtPwd() {
        return mEtPwd;
    }

    @Override
    public EditText getEtVerifyCode() {
        return mEtVerifyCode;
    }

    @Override
    public Button getBtnSendCode() {
        return mBtnSendCode;
    }


}
