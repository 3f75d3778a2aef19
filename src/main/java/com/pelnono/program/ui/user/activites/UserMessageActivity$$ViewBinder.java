package com.pelnono.program.ui.user.activites;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;

public class UserMessageActivity$$ViewBinder<T extends com.pelnono.program.ui.user.activites.UserMessageActivity>
        extends com.pelnono.program.ui.base.activities.BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.id_tab_top_property, "field 'mTabBtnProperty' and method 'onClick'");
        target.mTabBtnProperty = (LinearLayout) finder.castView(view, R.id.id_tab_top_property, "field 'mTabBtnProperty'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tab_top_business, "field 'mTabBtnBusiness' and method 'onClick'");
        target.mTabBtnBusiness = (LinearLayout) finder.castView(view, R.id.id_tab_top_business, "field 'mTabBtnBusiness'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tab_top_circle, "field 'mTabBtnCircle' and method 'onClick'");
        target.mTabBtnCircle = (LinearLayout) finder.castView(view, R.id.id_tab_top_circle, "field 'mTabBtnCircle'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tab_top_platform, "field 'mTabBtnPlatform' and method 'onClick'");
        target.mTabBtnPlatform = (LinearLayout) finder.castView(view, R.id.id_tab_top_platform, "field 'mTabBtnPlatform'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tab_top_push, "field 'mTabBtnPush' and method 'onClick'");
        target.mTabBtnPush = (LinearLayout) finder.castView(view, R.id.id_tab_top_push, "field 'mTabBtnPush'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tab_mes_property, "field 'id_tab_mes_property'");
        target.id_tab_mes_property = finder.castView(view, R.id.id_tab_mes_property, "field 'id_tab_mes_property'");
        view = finder.findRequiredView(source, R.id.id_tab_mes_business, "field 'id_tab_mes_business'");
        target.id_tab_mes_business = finder.castView(view, R.id.id_tab_mes_business, "field 'id_tab_mes_business'");
        view = finder.findRequiredView(source, R.id.id_tab_mes_circle, "field 'id_tab_mes_circle'");
        target.id_tab_mes_circle = finder.castView(view, R.id.id_tab_mes_circle, "field 'id_tab_mes_circle'");
        view = finder.findRequiredView(source, R.id.id_tab_mes_platform, "field 'id_tab_mes_platform'");
        target.id_tab_mes_platform = finder.castView(view, R.id.id_tab_mes_platform, "field 'id_tab_mes_platform'");
        view = finder.findRequiredView(source, R.id.id_tab_mes_push, "field 'id_tab_mes_push'");
        target.id_tab_mes_push = finder.castView(view, R.id.id_tab_mes_push, "field 'id_tab_mes_push'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTabBtnProperty = null;
        target.mTabBtnBusiness = null;
        target.mTabBtnCircle = null;
        target.mTabBtnPlatform = null;
        target.mTabBtnPush = null;
        target.id_tab_mes_property = null;
        target.id_tab_mes_business = null;
        target.id_tab_mes_circle = null;
        target.id_tab_mes_platform = null;
        target.id_tab_mes_push = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

    }
}
