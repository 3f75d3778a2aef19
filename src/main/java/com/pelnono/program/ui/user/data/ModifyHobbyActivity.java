/*
 * Lets the user pick up to five hobbies from a server list, preselects the ones in the user's
 * interest string, and saves the chosen ids. show starts the screen for a result with request code
 * 5. initWidget builds a three-column grid and the adapter, and initData loads the hobby list and
 * passes it to fillUI to mark the current ones. The confirm button sends the ids through
 * updateUserInfo and returns the ids and names to the caller. The click listener, fillUI and
 * onClick all share the selection flags stored on the adapter's beans.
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
import com.pelnono.program.model.response.HobbiesResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.SimplexToast;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 兴趣爱好
 */
public class ModifyHobbyActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Filled in by the generated view binder.
     */
    RecyclerView mRecyclerHobby;

    /**
     * Request code that show passes to startActivityForResult.
     */
    static final int TYPE_HOBBY = 5;
    private GetAccountInfoByIdResponse.DataBean.UserInfoBean mUser;
    private HobbyAdapter mAdapter;

    public static void show(Activity activity, GetAccountInfoByIdResponse.DataBean.UserInfoBean user) {
        Intent intent = new Intent(activity, ModifyHobbyActivity.class);
        // initData reads it back under the same "user_info" key and closes the screen if it is
        // absent.
        intent.putExtra("user_info", user);
        activity.startActivityForResult(intent, TYPE_HOBBY);
    }

    @Override
    protected void initWidget() {
        // The right-hand "确定" text and the back button both report their clicks to onClick through
        // this.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "确定", "兴趣爱好", this);
        mRecyclerHobby.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new HobbyAdapter(this);
        mAdapter.setOnItemClickListener((position, itemId) -> {
            HobbiesResponse.DataBean data = mAdapter.getItem(position);
            if (data == null) return;
            // A toggle is allowed when unselecting, or when fewer than five items are selected.
            // With five selected, tapping a sixth only shows the toast; tapping a selected item
            // always clears it.
            if (data.isSelected() || mAdapter.getSelects().size() < 5) {
                data.setSelected(!data.isSelected());
                // Refreshes only the tapped position.
                mAdapter.updateItem(position);
            } else {
                SimplexToast.show(ModifyHobbyActivity.this, "最多选择5个");
            }
        });
        mRecyclerHobby.setAdapter(mAdapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_hobby;
    }

    @Override
    protected void initData() {
        super.initData();
        mUser = (GetAccountInfoByIdResponse.DataBean.UserInfoBean)
                getIntent().getSerializableExtra("user_info");
        if (mUser == null) {
            finish();
            return;
        }
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        ApiRetrofit.getInstance().getHobbies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    // Code 1 means success; any other code closes the dialog and leaves the list
                    // empty.
                    if (response.getCode() == 1) {
                        fillUI(response.getData());
                    }
                }, this::loadError);
    }

    private void fillUI(List<HobbiesResponse.DataBean> array) {
        // Replaces the items before marking them, so the lookups below search the new list.
        mAdapter.resetItem(array);
        String interest = mUser.getInterest();
        // The interest string holds comma-separated ids, e.g. "3,7".
        String[] split = interest.split(",");
        if (split == null || split.length == 0) return;
        try {
            for (String str : split) {
                // This probe carries only the guid. indexOf compares through DataBean.equals, so
                // it finds the adapter's bean only if equals matches on guid.
                HobbiesResponse.DataBean data = new HobbiesResponse.DataBean();
                data.setGuid(Integer.parseInt(str));
                int index = mAdapter.getItems().indexOf(data);
                if (index < 0) continue;
                // The flag is set on the adapter's own instance, not on the probe.
                data = mAdapter.getItem(index);
                data.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadError(Throwable throwable) {
        LogUtils.e(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        hideWaitingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // Takes the selection once, so the id and name strings describe the same items.
                List<HobbiesResponse.DataBean> selects = mAdapter.getSelects();
                String hobbiesIds = mAdapter.getHobbiesIds(selects);
                String hobbiesNames = mAdapter.getHobbiesNames(selects);
                modifyHobby(hobbiesIds, hobbiesNames);
                break;
        }
    }

    /**
     * 修改爱好
     */
    private void modifyHobby(String hobbiesIds, String hobbiesNames) {
        showWaitingDialog("正在修改...");
        // The id string is the fourteenth argument, after the user id and twelve nulls, and every
        // other field is null. With nothing selected the id string is "-1". Names are not sent;
        // they are only returned to the caller.
        ApiRetrofit.getInstance().updateUserInfo(AccountHelper.getUserId(), null, null, null, null, null, null,
                null, null, null, null, null, null, hobbiesIds, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    // On success both strings go back to the caller under hobbies_ids and
                    // hobbies_names.
                    if (response.getCode() == 1) {
                        showToast("修改成功", R.drawable.mn_icon_dialog_ok);
                        Intent intent = new Intent();
                        intent.putExtra("hobbies_ids", hobbiesIds);
                        intent.putExtra("hobbies_names", hobbiesNames);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Wraps the server message in an exception so that failures with a
                        // non-success code reach the same handler as stream errors.
                        applyError(new ServerException(response.getMsg()));
                    }
                }, this::applyError);
    }

    /**
     * Same steps as loadError, but the message is logged through sf.
     */
    private void applyError(Throwable throwable) {
        LogUtils.sf(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        hideWaitingDialog();
    }

}
