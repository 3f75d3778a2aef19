/*
 * Lets the user pick up to five values from a server-supplied list shown as a three-column grid.
 * It then saves the picked ids to the account and returns ids and names to the caller. The caller
 * passes the current user through show, and initData reads it back and loads the list. fillUI then
 * pre-selects the entries named in the user's comma-separated value string. Taps toggle selection
 * flags held on ValuesAdapter's items, and the top bar's right control sends the selected ids
 * through modifyValues.
 */
package com.pelnono.program.ui.user.data;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.GetAccountInfoByIdResponse;
import com.pelnono.program.model.response.ValuesResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.base.adapter.BaseRecyclerAdapter;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.SimplexToast;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyValuesActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Request code handed to startActivityForResult, so the caller's onActivityResult can tell
     * this screen's result apart.
     */
    static final int TYPE_VALUES = 8;

    RecyclerView mRecyclerHobby;

    /**
     * The user passed in by show. Its value string seeds the initial selection.
     */
    private GetAccountInfoByIdResponse.DataBean.UserInfoBean mUser;
    private ValuesAdapter mAdapter;

    /**
     * show Activity
     */
    public static void show(Activity context, GetAccountInfoByIdResponse.DataBean.UserInfoBean user) {
        // Stores the user under the same extra key that initData reads back. It starts for result
        // with TYPE_VALUES so the caller receives the ids and names set in modifyValues.
        Intent intent = new Intent(context, ModifyValuesActivity.class);
        intent.putExtra("user_info", user);
        context.startActivityForResult(intent, TYPE_VALUES);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_values;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Passes this activity as the bar's click listener, so taps on its controls arrive in
        // onClick.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "价值中心", this);

        mRecyclerHobby.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ValuesAdapter(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, long l) {
                ValuesResponse.DataBean item = mAdapter.getItem(position);
                if (null == item)
                    return;

                // Caps the selection at five: a tap on an unselected item is refused once five are
                // selected, while a tap on a selected item always deselects it. Example: with 5
                // selected, tapping a new item shows the toast and changes nothing, and tapping
                // one of the 5 drops the count to 4.
                if (!item.isSelected() && mAdapter.getSelects().size() >= 5) {
                    SimplexToast.show(ModifyValuesActivity.this, "最多选择5个");
                    return;
                }
                item.setSelected(!item.isSelected());
                // Redraws only the tapped row so its new selected state shows.
                mAdapter.updateItem(position);
            }
        });
        mRecyclerHobby.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a user there is nothing to pre-select or update, so the screen closes before any
        // request is made.
        mUser = (GetAccountInfoByIdResponse.DataBean.UserInfoBean) getIntent().getSerializableExtra("user_info");
        if (null == mUser) {
            finish();
            return;
        }

        showProgressDialog(UIUtils.getString(R.string.please_wait));
        ApiRetrofit.getInstance().getValues()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(values -> {
                    dismissProgressDialog();
                    // Any code other than 1 leaves the grid empty and shows no message.
                    if (values.getCode() == 1)
                        fillUI(values.getData());
                }, this::loadError);
    }

    private void fillUI(List<ValuesResponse.DataBean> valuesList) {
        // Items must be in the adapter before the lookup below, because selection is marked on the
        // adapter's own objects.
        mAdapter.resetItem(valuesList);

        // Entries are matched by guid. Each is parsed to an int, put in a probe bean and found
        // with indexOf, so the match depends on DataBean's equals. Example: the value string "2,9"
        // with only guid 2 in the list selects that item and skips 9.
        String[] split = mUser.getValueCenter().split(",");
        if (null == split || split.length == 0)
            return;
        try {
            for (String i : split) {
                ValuesResponse.DataBean b = new ValuesResponse.DataBean();
                b.setGuid(Integer.parseInt(i));
                int index = mAdapter.getItems().indexOf(b);
                if (index < 0)
                    continue;
                ValuesResponse.DataBean item = mAdapter.getItem(index);
                item.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure path for the list load: logs and toasts the error message.
     */
    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        UIUtils.showToast(e.getLocalizedMessage());
        hideWaitingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // Ids and names are built from the same selection list, so both strings name the
                // items in the same adapter order.
                List<ValuesResponse.DataBean> selects = mAdapter.getSelects();
                modifyValues(
                        mAdapter.getValuesIds(selects),
                        mAdapter.getValuesNames(selects));
                break;
        }
    }

    private void modifyValues(String valuesId, String valuesName) {
        showProgressDialog("正在修改...");
        // Only the value ids are sent, in one slot of the update call beside the user id. Every
        // other field is passed as null.
        ApiRetrofit.getInstance().updateUserInfo(AccountHelper.getUserId(), null, null, null, null, null,
                null, null, valuesId, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    dismissProgressDialog();
                    // On success the comma-joined ids and names, or -1 when nothing is selected,
                    // go back to the caller before the screen closes.
                    if (baseResponse.getCode() == 1) {
                        showToast("修改成功", R.drawable.mn_icon_dialog_ok);
                        Intent intent = new Intent();
                        intent.putExtra("values_ids", valuesId);
                        intent.putExtra("values_names", valuesName);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // A non-1 code is wrapped in ServerException so server messages and
                        // transport errors share applyError.
                        applyError(new ServerException(baseResponse.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * Shared failure path for the update: it logs, toasts the message and closes the progress
     * dialog, leaving the screen open for another try.
     */
    private void applyError(Throwable e) {
        LogUtils.sf(e.getLocalizedMessage());
        UIUtils.showToast(e.getLocalizedMessage());
        dismissProgressDialog();
    }

}
