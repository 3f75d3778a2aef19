/*
 * Shows one property company, passed in through the intent, and lets the user bind it to the
 * current account under a chosen management relation. initWidget reads the "info" extra and fills
 * the text views, or closes the screen when the extra is absent. The relation picker stores a
 * numeric code in mRelation and its label in mTvRelation. The bind button requires that label,
 * then sends the company fields, the relation code and the user and organization ids on an IO
 * thread and handles the reply on the main thread. On success it returns RESULT_OK to the caller
 * and closes.
 */
package com.pelnono.program.ui.property.activites;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.QueryByOrganNameResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Company shown and sent to the server; not null once initWidget has returned normally.
     */
    private QueryByOrganNameResponse.DataBean mInfo;
    /**
     * Stays 0 until the user picks from the relation picker, then holds 1 or 2.
     */
    private int mRelation;
    @Bind(R.id.tv_company) TextView mTvCompany;
    @Bind(R.id.tv_area) TextView mTvArea;
    @Bind(R.id.tv_address) TextView mTvAddress;
    @Bind(R.id.tv_contact) TextView mTvContact;
    @Bind(R.id.tv_phone) TextView mTvPhone;
    @Bind(R.id.tvRelation) TextView mTvRelation;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mInfo = (QueryByOrganNameResponse.DataBean) getIntent().getSerializableExtra("info");
        // Without the extra there is nothing to show or bind, so the screen closes before any
        // field reads mInfo.
        if (null == mInfo) {
            finish();
            return;
        }
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "绑定物业公司", this);
        mTvCompany.setText(mInfo.getOrganName());
        mTvArea.setText(mInfo.getDistrictName());
        mTvAddress.setText(mInfo.getOrganAddress());
        mTvContact.setText(mInfo.getContact());
        mTvPhone.setText(mInfo.getMobile());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBind:
                // The check looks at the displayed label rather than mRelation, because the picker
                // sets both together; a non-empty label means mRelation is 1 or 2.
                if (TextUtils.isEmpty(mTvRelation.getText().toString().trim())) {
                    showToast("请选择管理关系", R.drawable.mn_icon_dialog_fail);
                } else {
                    showProgressDialog();
                    ApiRetrofit.getInstance()
                            .bindProCompany(AccountHelper.getUserId(), AccountHelper.getOrganizationId(), mInfo.getOrganName(),
                                    mInfo.getDistrictName(), mInfo.getLng(), mInfo.getLat(), mInfo.getOrganAddress(), mRelation, mInfo.getContact(), mInfo.getMobile())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // Code 1 means success; any other code is wrapped in a
                                // ServerException with the server message so it takes the same
                                // applyError path as network failures.
                                if (1 == response.getCode()) {
                                    dismissProgressDialog();
                                    showToast("添加成功", R.drawable.mn_icon_dialog_ok);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, this::applyError);
                }
                break;
            case R.id.llRelation:
                List<String> optionsList = new ArrayList<>();
                // The list position decides the code sent: picking the second entry gives options1
                // = 1, so mRelation = 2.
                optionsList.add(0, "直属关系（包含财务管理）");
                optionsList.add(1, "托管关系（不含财务管理）");

                OptionsPickerView pickerView = new OptionsPickerView.Builder(CompanyDetailActivity.this,
                        (options1, option2, options3, v) -> {
                            // Relation codes start at 1
                            mRelation = options1 + 1;
                            String text = optionsList.get(options1);
                            mTvRelation.setText(text);
                        }).build();
                pickerView.setPicker(optionsList);
                pickerView.show();
                break;
            // btn_left arrives here because setTopBarToStatus was given this activity as its click
            // listener.
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * Closes the progress dialog first so that no failure path leaves it on screen, then shows the
     * throwable's localized message.
     */
    private void applyError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }
}
