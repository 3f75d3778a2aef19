package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

/**
 * 物业管理：列出本包里别处没有入口的物业界面，点一项打开它。
 */
public class PropertyManagementActivity extends BaseTitleActivity implements View.OnClickListener {

    private static final String[] ITEMS = {"工作日志", "其他上报", "采购销售", "发布稽查", "会议纪要填写", "新增信息"};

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
        ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
        listView.setOnItemClickListener((parent, view, position, id) -> open(position));
    }

    private void open(int position) {
        switch (position) {
            case 0:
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
                startActivity(new Intent(this, MeetingMinutesPublishActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, AddTenementActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }
}
