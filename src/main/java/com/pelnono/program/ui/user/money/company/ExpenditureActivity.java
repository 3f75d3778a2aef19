/*
 * Plugs the organization account's business-point spending into MoneyListActivity. Each row shows
 * the explanation, the creation time and the points with a minus sign in front.
 */
package com.pelnono.program.ui.user.money.company;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetBpLogResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.user.money.MoneyListActivity;

import rx.Observable;

/**
 * 企业支出：企业账户的商机点花费记录
 */
public class ExpenditureActivity extends MoneyListActivity<GetBpLogResponse.DataBean.ListBean> {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ExpenditureActivity.class));
    }

    @Override
    protected String getListTitle() {
        return "企业支出";
    }

    @Override
    protected Observable<Answer<GetBpLogResponse.DataBean.ListBean>> request() {
        // Uses the same getBpLog call as the user's other-consumption list, but keyed by the
        // organization account and with the third argument fixed to "5" instead of null.
        return ApiRetrofit.getInstance().getBpLog(AccountHelper.getOrganization().getOrganAccount(), null, "5", 1)
                .map(r -> answer(r.getCode(), r.getMsg(), r.getData(), GetBpLogResponse.DataBean::getList));
    }

    @Override
    protected void convertRow(BaseViewHolder holder, GetBpLogResponse.DataBean.ListBean data) {
        holder.setText(R.id.tvContent, data.getExplains());
        holder.setText(R.id.tvDate, data.getCreateTime());
        // The minus sign is prefixed as text; the point value itself is neither parsed nor
        // negated.
        holder.setText(R.id.tvMoney, "-" + data.getBusinessPoint());
    }
}
