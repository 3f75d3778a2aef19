/*
 * Lists recharge records for either the signed-in user or the organization account, chosen by the
 * type extra that show stores. Each row shows the record's explanation, its creation time and the
 * money amount followed by the yuan character.
 */
package com.pelnono.program.ui.user.money;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetBuyLogResponse;
import com.pelnono.program.ui.accout.AccountHelper;

import rx.Observable;

/**
 * 充值记录：type 1 为我的，2 为企业账户的
 */
public class RechargeActivity extends MoneyListActivity<GetBuyLogResponse.DataBean.ListBean> {

    public static void show(Context context, int type) {
        context.startActivity(new Intent(context, RechargeActivity.class).putExtra("type", type));
    }

    @Override
    protected String getListTitle() {
        return "充值记录";
    }

    @Override
    protected Observable<Answer<GetBuyLogResponse.DataBean.ListBean>> request() {
        // A missing extra defaults to 1, the user's own records. Any value other than 1 selects
        // the organization account.
        int type = getIntent().getIntExtra("type", 1);
        return ApiRetrofit.getInstance().getBuyLog(type == 1 ? AccountHelper.getUserId() : AccountHelper.getOrganization().getOrganAccount(), 1)
                .map(r -> answer(r.getCode(), r.getMsg(), r.getData(), GetBuyLogResponse.DataBean::getList));
    }

    @Override
    protected void convertRow(BaseViewHolder holder, GetBuyLogResponse.DataBean.ListBean data) {
        holder.setText(R.id.tvContent, data.getExplains());
        holder.setText(R.id.tvDate, data.getCreateTime());
        holder.setText(R.id.tvMoney, data.getMoney() + "元");
    }
}
