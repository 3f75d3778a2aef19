/*
 * Shows a fixed menu of property screens in a plain ListView and opens the chosen one. ITEMS
 * supplies the labels, and open() maps the tapped position to a screen by index, so the two must
 * stay in the same order. Most entries call the target's static show(); one entry starts its
 * activity with an explicit intent, and the last one hosts a fragment in a generic host activity.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnono.program.R;
import com.pelnono.program.ui.activity.FragmentHostActivity;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.building.BuildingBusinessActivity;
import com.pelnono.program.ui.main.tab.TabBoardFragmentModify;

/**
 * 物业管理：列出别处没有入口的物业界面，点一项打开它。
 */
public class PropertyManagementActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Index i here is case i in open(); adding or reordering labels without changing the switch
     * opens the wrong screen. The 14 labels cover positions 0 to 13.
     */
    private static final String[] ITEMS = {"工作日志", "其他上报", "采购销售", "发布稽查", "会议纪要填写", "新增信息",
            "看板", "备忘录", "租户审核", "通讯录", "物业公司往来", "业委会往来", "本楼业务", "常用模块"};

    public static void show(Context context) {
        context.startActivity(new Intent(context, PropertyManagementActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_property_management;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "物业管理", this);
        ListView listView = findViewById(R.id.lv_list);
        // simple_list_item_1 shows each string as a single text row.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
        // The list position is the index into ITEMS, which open() translates into a screen.
        listView.setOnItemClickListener((parent, view, position, id) -> open(position));
    }

    private void open(int position) {
        // A position with no case does nothing; with the current 14 labels, every position has a
        // case.
        switch (position) {
            case 0:
                // The report screen and the other-bill screen are both opened with their own
                // TAB_BOTH constant.
                ReportActivity.show(this, ReportActivity.TAB_BOTH);
                break;
            case 1:
                ListOtherRepBillActivity.show(this, ListOtherRepBillActivity.TAB_BOTH);
                break;
            case 2:
                PaseListActivity.show(this);
                break;
            case 3:
                ExaminePublishActivity.show(this);
                break;
            case 4:
                SaveMeetSummyBillActivity.show(this);
                break;
            case 5:
                // This screen has no show() helper here and is started directly.
                startActivity(new Intent(this, AddTenementActivity.class));
                break;
            case 6:
                BoardActivity.show(this);
                break;
            case 7:
                MemorandumActivity.show(this);
                break;
            case 8:
                TenantAuditActivity.show(this);
                break;
            case 9:
                ContactsActivity.show(this);
                break;
            case 10:
                PropertyChannelActivity.show(this);
                break;
            case 11:
                TradeCommissionActivity.show(this);
                break;
            case 12:
                BuildingBusinessActivity.show(this);
                break;
            case 13:
                // The host activity receives the title and the fragment class to show.
                FragmentHostActivity.show(this, "常用模块", TabBoardFragmentModify.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's back button is handled.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }
}
