/*
 * Screen for picking an industry. show opens it for a result with request code TAB_PICKER and
 * passes an identity value, init reads that value back, and initData asks the presenter to load
 * the tabs for it. The presenter reaches the list through getListView and does the saving when the
 * toolbar's Save text is tapped.
 */
package com.pelnono.program.ui.accout.tabpicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.presenter.TabPickerAtPresenter;
import com.pelnono.program.ui.view.ITabPickerAtView;

public class TabPickerActivity  extends MVPBaseActivity<ITabPickerAtView,TabPickerAtPresenter> implements ITabPickerAtView{
    public static int TAB_PICKER = 100;
    ExpandableListView listView;
    TextView mTvToolbarTitle;
    LinearLayout mLlToolbarRightText;
    TextView mTvToolbarRightText;
    private int mIdentity;
    /**
     * The caller's onActivityResult receives the outcome under request code 100 (TAB_PICKER); the
     * extra key "identity" must match the one read in init.
     */
    public static void show(Activity context, int identity) {
        Intent intent = new Intent(context, TabPickerActivity.class);
        intent.putExtra("identity", identity);
        context.startActivityForResult(intent, TAB_PICKER);
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // Defaults to 0 when the screen is started without the identity extra.
        mIdentity = intent.getIntExtra("identity", 0);
    }

    @Override
    public void initView() {
        super.initView();
        mTvToolbarTitle.setText("所属行业");
        mTvToolbarRightText.setText("保存");
        mLlToolbarRightText.setVisibility(View.VISIBLE);
        mLlToolbarRightText.setOnClickListener(v->{
              mPresenter.save();
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the identity that init stored from the launching intent.
        mPresenter.loadTabsData(mIdentity);
    }

    @Override
    protected TabPickerAtPresenter createPresenter() {
        return new TabPickerAtPresenter(this);
    }

    @Override
    public ExpandableListView getListView() {
        return listView;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tab_picker;
    }
}
