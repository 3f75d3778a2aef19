/*
 * Lets the user pick permissions from a tree and returns the picked ids to the screen that opened
 * it. The caller passes a comma-separated list of ids and a type. initData fetches the permission
 * nodes for the current organization's type on an io thread and handles the reply on the main
 * thread. fillUI then builds the tree adapter, and the nodes whose ids were passed in are
 * pre-checked. The select-all toggle and the adapter's selection callback keep each other in step.
 * On confirm, the checked ids are joined with commas and returned under "permission" with
 * RESULT_OK.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.PermissionResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.user.admin.adapter.SimpleTreeAdapter;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.togglebutton.ToggleButton;
import com.pelnono.program.widget.tree.Node;
import com.pelnono.program.widget.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PermissionActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * 选择权限
     */
    public static final int REQUEST_CODE_SELECT_PERMISSION = 1;


    /**
     * 是否全选
     */
    @Bind(R.id.sb_all)
    ToggleButton mSbAll;
    @Bind(R.id.id_tree)
    ListView mTree;


    /**
     * fillUI appends one node per permission from the server reply.
     */
    protected List<Node> mDatas = new ArrayList<Node>();
    private TreeListViewAdapter mAdapter;
    private Subscription mSubscription;

    /**
     * 打开分配权限界面
     */
    public static void show(Activity context, String permission, int permissionType) {
        // The caller receives the result in onActivityResult under REQUEST_CODE_SELECT_PERMISSION.
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permissions", permission);
        intent.putExtra("type", permissionType);
        context.startActivityForResult(intent, REQUEST_CODE_SELECT_PERMISSION);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        int type = getIntent().getIntExtra("type", 0);
        String str = "确定";
        // For type 3 the right-hand text is empty, so the top bar shows no confirm label.
        if (type == 3) {
            str = "";
        }
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, str, "分配权限", this);

        // The listener toggles the button itself and then applies the new state to every node.
        // Taps before the tree has loaded do nothing.
        mSbAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mAdapter == null) {
                    return;
                }
                ToggleButton sbAll = (ToggleButton) v;
                sbAll.toggle();//切换
                mAdapter.selectAll(sbAll.isToggleOn());
            }
        });
    }

    /**
     * 页面的所有权限
     */
    String str;

    @Override
    protected void initData() {
        super.initData();
        str = getIntent().getStringExtra("permissions");
        showWaitingDialog(UIUtils.getString(R.string.please_wait));
        // The subscription is kept so that onDestroy can cancel a request that is still pending.
        mSubscription = ApiRetrofit.getInstance().getPermissionNodes(AccountHelper.getOrganization().getOrganType()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    // Only code 1 counts as success. Any other code is turned into a
                    // ServerException carrying the server's message.
                    if (response.getCode() == 1) {
                        fillUI(response.getData());
                        // An empty string or "-1" means nothing is preselected. Otherwise each
                        // node is compared with each id, so "a,b" checks the nodes whose ids are a
                        // and b.
                        if (!TextUtils.isEmpty(str) && !str.equals("-1")) {
                            String permissions[] = str.split(",");
                            if (permissions != null || permissions.length != 0) {
                                for (Node node : mAdapter.getAllNodes()) {
                                    for (String s : permissions) {
                                        if (node.getId().equals(s)) {
                                            mAdapter.initSetChecked(node, true);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        loadError(new ServerException(response.getMsg()));
                    }
                }, e -> {
                    loadError(e);
                });
    }

    /**
     * Each bean becomes a Node built from its guid, parent id and name, and the adapter builds the
     * tree from these nodes. The selection callback then mirrors the adapter's all-selected state
     * onto the toggle.
     */
    private void fillUI(List<PermissionResponse.DataBean> dataBeanList) {
        for (PermissionResponse.DataBean dataBean : dataBeanList) {
            Node node = new Node(dataBean.getGuid(), dataBean.getPid(), dataBean.getName());
            mDatas.add(node);
        }
        mAdapter = new SimpleTreeAdapter(mTree, PermissionActivity.this, mDatas, 0, R.drawable.ic_expand_less, R.drawable.ic_expand_more);
        mTree.setAdapter(mAdapter);

        mAdapter.setOnSelectedListener(new TreeListViewAdapter.OnSelected() {
            @Override
            public void onSelected(boolean select) {
                if (select) {
                    mSbAll.setToggleOn();
                } else {
                    mSbAll.setToggleOff();
                }
            }
        });
    }

    /**
     * The waiting dialog is also hidden here because the error path never reaches the hide call in
     * the success branch.
     */
    private void loadError(Throwable throwable) {
        LogUtils.e(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        hideWaitingDialog();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                clickShow(view);
                break;
        }
    }


    /**
     * Joins the checked ids with a trailing comma and then strips the last character. For example,
     * checked x and z give "x,z," and then "x,z". When nothing is checked the string is empty, and
     * the screen stays open without setting a result.
     */
    public void clickShow(View view) {
        if (mAdapter == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        List<Node> values = mAdapter.getAllNodes();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).isChecked()) {
                sb.append(values.get(i).getId() + ",");
            }
        }
        String string = sb.toString();
        if (!TextUtils.isEmpty(string)) {
            Intent intent = new Intent();
            intent.putExtra("permission", string.substring(0, string.length() - 1));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void modifyNode(String permission) {
        // "-1" is refused with a failure toast. Any other string is returned to the caller
        // unchanged.
        if (permission.equals("-1")) {
            showToast("请选择权限", R.drawable.mn_icon_dialog_fail);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("permission", permission);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the request stops the reply callback from touching this activity's views
        // after it is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_permission;
    }
}
