/*
 * Shows a single emergency report loaded from the server by id, and lets the user open an approval
 * screen to agree or disagree with it. show passes the id through the launching intent. initData
 * reads the id back, puts the empty layout into its loading state and requests the bill on an io
 * thread, handling the reply on the main thread. A successful reply hides the empty layout, and
 * fillUI copies the bill into the bound views: the status badge, attachment images and optional
 * comment rows. Any failure shows the error state. A returned result with request code 1 and
 * RESULT_OK closes the screen.
 */
package com.pelnono.program.ui.property.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.Image;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetEmergencyBillResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmergencyDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The id travels under the "emergency_id" key, which initData reads back. An id of 0 is
     * treated there as missing.
     */
    public static void show(Context context, long id) {
        Intent intent = new Intent(context, EmergencyDetailActivity.class);
        intent.putExtra("emergency_id", id);
        context.startActivity(intent);
    }

    // Views are bound by EmergencyDetailActivity$$ViewBinder
    TextView mTvCategory;
    StateView mStateView;
    TextView mTvLocation;
    TextView mTvDate;
    TextView mTvDiscoverer;
    TextView mTvReporter;
    TextView mTvReportTime;
    TextView mTvEventDetail;
    TextView mTvLossInfo;
    TextView mTvDisposeInfo;
    TextView mTvId;
    PicturesLayout mLayoutFlow;
    LinearLayout mLlManageComment;
    TextView mTvManageComment;
    LinearLayout mLlDirectorComment;
    TextView mTvDirectorComment;
    LinearLayout mBottomLayout;

    EmptyLayout mEmptyLayout;
    /**
     * mEmergencyId is set once in initData and reused for the request and for both approval
     * launches in onClick.
     */
    private long mEmergencyId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.emergence_detail_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this as the listener routes the top bar's back button to onClick, where the
        // btn_left case calls finish.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "事件详情", this);
    }

    @Override
    protected void initData() {
        // When the extra is absent, getLongExtra returns the default 0, which the next check
        // treats as no report.
        mEmergencyId = getIntent().getLongExtra("emergency_id", 0);
        if (mEmergencyId == 0)finish();

        // The loading state covers the content until the reply arrives and either hides the layout
        // or turns it into the error state.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // subscribeOn moves the network call to an io thread, and observeOn delivers the reply on
        // the main thread so the lambdas can touch views.
        ApiRetrofit.getInstance().getEmergencyBill(AccountHelper.getUserId(), mEmergencyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs both code 1 and a non-null data body. A code-1 reply without
                    // data still goes to loadError.
                    if (response.getData() != null && response.getCode() == 1) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        fillUI(response.getData());
                    } else {
                        // Server-side failures are wrapped as a ServerException so they take the
                        // same path as network errors from the second subscribe callback.
                        loadError(new ServerException(response.getMsg()));
                    }
                }, this::loadError);
    }

    /**
     * The throwable is not inspected, so every kind of failure ends in the same NETWORK_ERROR
     * state.
     */
    private void loadError(Throwable e) {
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * getEmergencyBill() is called again for each field and must be non-null. The other parts of
     * data are null-checked before use.
     */
    private void fillUI(GetEmergencyBillResponse.DataBean data) {
        mTvCategory.setText(data.getEmergencyBill().getTypeName());
        mTvLocation.setText(data.getEmergencyBill().getOccurPlace());
        mTvDate.setText(StringUtils.formatYearMonthDayNew(data.getEmergencyBill().getOccurDate()));
        mTvDiscoverer.setText(data.getEmergencyBill().getFinder());
        mTvReporter.setText(data.getEmergencyBill().getUserName());
        mTvReportTime.setText(StringUtils.formatYearMonthDayNew(data.getEmergencyBill().getCreateDate()));
        mTvId.setText(data.getEmergencyBill().getGuid());
        mTvEventDetail.setText(data.getEmergencyBill().getEventDetail());
        mTvLossInfo.setText(data.getEmergencyBill().getLossSituation());
        mTvDisposeInfo.setText(data.getEmergencyBill().getDealWith());

        // Status 1, 2 and 3 map to waiting, agreed and disagreed. Any other value leaves
        // mStateView as the layout set it.
        switch (data.getEmergencyBill().getStatus()){
            case 1:
                mStateView.setup(StateView.STATE_WAITING);
                // The agree and disagree bar is made visible only while the bill is waiting and
                // data carries tasks. In every other case its visibility is not changed here.
                if (data.getTasks() != null) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mStateView.setup(StateView.STATE_AGREE);
                break;
            case 3:
                mStateView.setup(StateView.STATE_DISAGREE);
                break;
        }

        // With a null or empty attachment list, setImage is never called. For example, three
        // attachments build a three-element array in list order.
        if (data.getCommAccessoryList() != null && data.getCommAccessoryList().size() > 0) {
            Image[] imgs = new Image[data.getCommAccessoryList().size()];
            for (int i = 0; i < data.getCommAccessoryList().size(); i++) {
                String img = data.getCommAccessoryList().get(i).getPath();
                Image image = new Image();
                // Each attachment path serves as both the thumbnail and the full-size link, so
                // both show the same file.
                image.setThumb(img);
                image.setHref(img);
                imgs[i] = image;
            }
            mLayoutFlow.setImage(imgs);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing comment hides its whole row,
        // label included.
        if (!TextUtils.isEmpty(data.getEmergencyBill().getManageComment())) {
            mLlManageComment.setVisibility(View.VISIBLE);
            mTvManageComment.setText(data.getEmergencyBill().getManageComment());
        } else {
            mLlManageComment.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getEmergencyBill().getDirectorComment())) {
            mLlDirectorComment.setVisibility(View.VISIBLE);
            mTvDirectorComment.setText(data.getEmergencyBill().getDirectorComment());
        } else {
            mLlDirectorComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // btn_left comes from the top bar set up in initWidget, while ll_agree and ll_disagree get
        // their listeners from the ViewBinder.
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_agree:
                // Both choices open ApproveActivity for the same id and differ only in the label.
                // The trailing 1 is the same value onActivityResult compares requestCode against.
                ApproveActivity.show(this, mEmergencyId, "同意", 1);
                break;
            case R.id.ll_disagree:
                ApproveActivity.show(this, mEmergencyId, "不同意", 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 closes this screen. A cancelled approval leaves it
        // open with the data it already shows.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
