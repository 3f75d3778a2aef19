/*
 * Shows the checkpoints of one patrol plan. show starts the activity with the plan's guid as an
 * extra. initWidget sets up the title bar and list and requests the route. The response sets the
 * plan's inspect type before handing the address list to the adapter, whose convert formats each
 * row by that type. Failures dismiss any progress dialog and show the message as a toast.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetPlanLineResponse;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：巡更路线
 * <p>
 */

public class PostLineActivity extends BaseTitleActivity implements View.OnClickListener{
    private RVAdapter mAdapter;
    /**
     * Set from the route response just before the list data arrives, so every row drawn from that
     * data sees the matching type. Values outside 1 to 6 leave the time views unchanged.
     */
    private int mPlanInspectType;

    RecyclerView mRecyclerView;

    public static void show(Context context,String planGuid) {
        Intent intent = new Intent(context, PostLineActivity.class);
        // Read back under the same key in initWidget.
        intent.putExtra("planGuid",planGuid);
        context.startActivity(intent);
    }
    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "巡更路线", this);
        // The request runs on an io thread and its result is posted to the main thread, so the
        // callback runs after this method returns, when mAdapter is already set.
        getPlanLine(getIntent().getStringExtra("planGuid"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RVAdapter();
        //第一次进入显示动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.openLoadAnimation();
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_post_line;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
        }
    }

    /**
     * An inner class, so convert can read the activity's mPlanInspectType.
     */
    public class RVAdapter extends BaseQuickAdapter<GetPlanLineResponse.DataBean.AddressListBean, BaseViewHolder> {

        public RVAdapter() {
            super(R.layout.item_list_post_line, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetPlanLineResponse.DataBean.AddressListBean item) {
            helper.setText(R.id.inspect_address,"巡更点: "+item.getAddressName());
            View starttime= helper.getView(R.id.starttime);
            View endtime=helper.getView(R.id.endtime);
            // Both views are shown again first because a recycled row may still have endtime
            // hidden from a type 3 or 4 row.
            starttime.setVisibility(View.VISIBLE);
            endtime.setVisibility(View.VISIBLE);
            // Types 1 and 2 show the full start and end. Types 3 and 4 show the single planned
            // time and hide the end view. Types 5 and 6 show start and end cut to the part before
            // the first space.
            switch (mPlanInspectType){
                case 1:
                case 2:
                    helper.setText(R.id.starttime,"开始: "+item.getStartAt());
                    helper.setText(R.id.endtime,"结束: "+item.getEndAt());
                    break;
                case 3:
                case 4:
                    helper.setText(R.id.starttime,"巡更时间："+item.getPlanInspectAt());
                    endtime.setVisibility(View.GONE);
                    break;
                case 5:
                case 6:
                    helper.setText(R.id.starttime,"开始: "+format(item.getStartAt()));
                    helper.setText(R.id.endtime,"结束: "+format(item.getEndAt()));
                    break;
            }
        }

        /**
         * Returns the text before the first space, or the whole text when there is no space; null
         * or empty gives "". For "ab cd" it returns "ab", and a value beginning with a space gives
         * "".
         */
        public String format(String str){
            if (!TextUtils.isEmpty(str)){
              if (str.contains(" ")){
                String[] split=str.split(" ");
                 return split[0];
              }else {
                 return str;
              }
            }
            return "";
        }
    }

    /**
     * 巡更路线
     * @param planGuid
     */
    private void getPlanLine(String planGuid) {
        ApiRetrofit.getInstance().getPlanLine(planGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPlanLineResponse>() {
                    @Override
                    public void call(GetPlanLineResponse response) {
                        // Code 1 is success; any other code is reported through loadError with the
                        // server's message.
                        if (response.getCode() == 1) {
                            mPlanInspectType = response.getData().getPlanInspectType();
                            mAdapter.setNewData(response.getData().getAddressList());
                        } else {
                            loadError(new ServerException(response.getMsg()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadError(throwable);
                    }
                });
    }
    /**
     * Shared by both failure paths of the route request.
     */
    private void loadError(Throwable throwable) {
        dismissProgressDialog();
        showToast(throwable.getMessage(), R.drawable.mn_icon_dialog_fail);
    }
}
