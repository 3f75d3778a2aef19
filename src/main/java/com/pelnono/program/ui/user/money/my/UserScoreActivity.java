/*
 * Lists the signed-in user's integral log through MoneyListActivity. It supplies the title, a
 * request keyed by the user id, and rows of explanation, creation time and integral value.
 */
package com.pelnono.program.ui.user.money.my;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetIntegralLogResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.user.money.MoneyListActivity;

import rx.Observable;

/**
 * 查看金钱：我的积分记录
 */
public class UserScoreActivity extends MoneyListActivity<GetIntegralLogResponse.DataBean.ListBean> {

    public static void show(Context context) {
        context.startActivity(new Intent(context, UserScoreActivity.class));
    }

    @Override
    protected String getListTitle() {
        return "查看金钱";
    }

    @Override
    protected Observable<Answer<GetIntegralLogResponse.DataBean.ListBean>> request() {
        // Only page 1 is requested, so each pull-to-refresh reloads the same first page.
        return ApiRetrofit.getInstance().getIntegralLog(AccountHelper.getUserId(), 1)
                .map(r -> answer(r.getCode(), r.getMsg(), r.getData(), GetIntegralLogResponse.DataBean::getList));
    }

    @Override
    protected void convertRow(BaseViewHolder holder, GetIntegralLogResponse.DataBean.ListBean data) {
        holder.setText(R.id.tvContent, data.getExplains());
        holder.setText(R.id.tvDate, data.getCreateTime());
        // The integral value is shown as returned, with no sign prefix added.
        holder.setText(R.id.tvMoney, data.getIntegral());
    }
}
