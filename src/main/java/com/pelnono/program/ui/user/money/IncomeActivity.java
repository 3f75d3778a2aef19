/*
 * Plugs the organization account's earnings into MoneyListActivity. It supplies the title, a
 * page-1 request keyed by the organization account, and rows showing the organization name,
 * creation time and the bp value with a plus sign in front.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetEarningListResponse;
import com.pelnono.program.ui.accout.AccountHelper;

import rx.Observable;

/**
 * 企业收入：企业账户的商机点收益记录
 */
public class IncomeActivity extends MoneyListActivity<GetEarningListResponse.DataBean.ListBean> {

    public static void show(Context context) {
        context.startActivity(new Intent(context, IncomeActivity.class));
    }

    @Override
    protected String getListTitle() {
        return "企业收入";
    }

    @Override
    protected Observable<Answer<GetEarningListResponse.DataBean.ListBean>> request() {
        // answer() reduces the raw response to the success flag, message and list that the base
        // class reads. getOrganization() is dereferenced each time refresh calls this.
        return ApiRetrofit.getInstance().getEarningList(AccountHelper.getOrganization().getOrganAccount(), 1)
                .map(r -> answer(r.getCode(), r.getMsg(), r.getData(), GetEarningListResponse.DataBean::getList));
    }

    @Override
    protected void convertRow(BaseViewHolder holder, GetEarningListResponse.DataBean.ListBean data) {
        holder.setText(R.id.tvContent, data.getOrganName());
        holder.setText(R.id.tvDate, data.getCreateTime());
        holder.setText(R.id.tvMoney, "+" + data.getBp());
    }
}
