/*
 * Lists the signed-in user's business-point log through MoneyListActivity, page 1 only. Each row
 * shows the explanation, the creation time and the point value.
 */
package com.pelnono.program.ui.user.money.my;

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
 * 其他消费：我的商机点记录中不限于发布商机的全部收支
 */
public class OtherConsumerActivity extends MoneyListActivity<GetBpLogResponse.DataBean.ListBean> {

    public static void show(Context context) {
        context.startActivity(new Intent(context, OtherConsumerActivity.class));
    }

    @Override
    protected String getListTitle() {
        return "其他消费";
    }

    @Override
    protected Observable<Answer<GetBpLogResponse.DataBean.ListBean>> request() {
        // Both filter arguments are null here, whereas the organization expenditure list fixes the
        // third one to "5".
        return ApiRetrofit.getInstance().getBpLog(AccountHelper.getUserId(), null, null, 1)
                .map(r -> answer(r.getCode(), r.getMsg(), r.getData(), GetBpLogResponse.DataBean::getList));
    }

    @Override
    protected void convertRow(BaseViewHolder holder, GetBpLogResponse.DataBean.ListBean data) {
        holder.setText(R.id.tvContent, data.getExplains());
        holder.setText(R.id.tvDate, data.getCreateTime());
        // The point value is shown as returned, with no sign prefix, unlike the income and
        // expenditure lists.
        holder.setText(R.id.tvMoney, data.getBusinessPoint());
    }
}
