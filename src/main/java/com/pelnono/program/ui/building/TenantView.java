/*
 * A LinearLayout that shows one inflated row per lessee log entry, each with organization name,
 * contact and start date. setList rebuilds all rows on every call.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.BuildingUnitDetailResponse;

import java.util.List;

/**
 * 租户列表
 */
public class TenantView extends LinearLayout {
    /**
     * Used for inflation. Both the one-argument and three-argument constructors set it, and the
     * two-argument one delegates to the three-argument one.
     */
    private Context context;

    public TenantView(Context context) {
        super(context);
        this.context = context;
    }

    public TenantView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TenantView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    /**
     * Removes the old rows first so repeated calls replace the rows rather than stacking them. The
     * list must not be null, because the loop calls size on it.
     */
    public void setList(List<BuildingUnitDetailResponse.DataBean.LesseeLogListBean> list) {
        this.removeAllViews();
        initViewWithAll(list);
    }

    private void initViewWithAll(List<BuildingUnitDetailResponse.DataBean.LesseeLogListBean> lateList) {
        for (int i = 0; i < lateList.size(); i++) {
            View view = getView(lateList.get(i));
            addView(view);
        }
    }

    private View getView(BuildingUnitDetailResponse.DataBean.LesseeLogListBean logListBean) {
        // Inflated without a parent, so the layout params are set explicitly below: full width and
        // content height.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tenant_info, null, false);
        TextView tvOrganName = view.findViewById(R.id.tvOrganName);
        TextView tvContacts = view.findViewById(R.id.tvContacts);
        TextView tvStartDate = view.findViewById(R.id.tvStartDate);
        tvOrganName.setText(logListBean.getOrganName());
        tvContacts.setText(logListBean.getContacts());
        tvStartDate.setText(logListBean.getStartDate());
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return view;
    }
}
