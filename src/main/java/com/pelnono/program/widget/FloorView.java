/*
 * Rebuilds its children from a list of purchased business modules, inflating one row per module
 * that shows the module's name and description. Each row opens BuyModuleDetailActivity for its own
 * module when clicked.
 */
package com.pelnono.program.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetModuleListResponse;
import com.pelnono.program.ui.user.activites.BuyModuleDetailActivity;

import java.util.List;

/**
 * 已开通的业务模块：每个模块一行，名称和说明；点一行看该模块的功能介绍
 */
public class FloorView extends LinearLayout {

    public FloorView(Context context) {
        this(context, null);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setModule(List<GetModuleListResponse.DataBean.BuyBusinessBean> modules) {
        // Old rows are cleared first, so each call replaces the list. A null list leaves the view
        // empty.
        removeAllViews();
        if (modules == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (GetModuleListResponse.DataBean.BuyBusinessBean module : modules) {
            // attachToRoot false gives the row this container's layout params without attaching
            // it. addView below attaches it once it is filled.
            View item = inflater.inflate(R.layout.item_floor_module, this, false);
            ((TextView) item.findViewById(R.id.tv_title)).setText(module.getName());
            ((TextView) item.findViewById(R.id.tv_content)).setText(module.getDescribes());
            // The lambda captures this loop iteration's module, so each row opens its own module.
            item.setOnClickListener(v -> BuyModuleDetailActivity.show(getContext(), module));
            addView(item);
        }
    }
}
