/*
 * Fills list rows from market entries, padding short lists with blank rows and showing one no-data
 * row when the list is empty. setData sets the data plus the isNoData and ONE_SCREEN_COUNT state
 * that getView reads for every row. A filled row shows a type prefix, organization details and a
 * collection star. Tapping the star calls the collection or cancel-collection API and refreshes
 * the list on success, while tapping the row opens BrowserActivity with a detail URL built from
 * the entry's type and guid plus the current user id and token.
 */
package com.pelnono.program.ui.localservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.MarketIndexResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.util.UIUtils;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LSAdapter extends BaseListAdapter<MarketIndexResponse.DataBean.ListBean> {
    public static final int ONE_REQUEST_COUNT = 15;
    /**
     * Minimum number of rows setData keeps in the list, set to 1 for empty data and 5 otherwise.
     */
    public int ONE_SCREEN_COUNT = 1;
    private boolean isFg = false;
    /**
     * When true, getView renders the no-data layout for every position instead of entry rows.
     */
    private boolean isNoData = false;
    private int mHeight;

    public LSAdapter(Context context) {
        super(context);
    }

    public LSAdapter(Context context, List<MarketIndexResponse.DataBean.ListBean> data) {
        super(context, data);
    }

    /**
     * Worked example: 3 entries set ONE_SCREEN_COUNT to 5 and append 2 blank entries, giving 5
     * rows. 7 entries add nothing. 0 entries set isNoData and add 1 blank entry, so the list has
     * exactly one row to draw the no-data layout in. data must be non-null because size() is read.
     */
    public void setData(List<MarketIndexResponse.DataBean.ListBean> data) {
        clearAll();
        addALL(data);
        if (data.size() == 0) {
            isNoData = true;
            ONE_SCREEN_COUNT = 1;
        } else {
            isNoData = false;
            ONE_SCREEN_COUNT = 5;
        }
        // 始终保证有一页
        if (data.size() < ONE_SCREEN_COUNT) {
            List<MarketIndexResponse.DataBean.ListBean> emptyList = createEmptyList(ONE_SCREEN_COUNT - data.size());
            addALL(emptyList);
        }
    }

    /**
     * Builds size fresh, unfilled entries used only as padding; a size of zero or less yields an
     * empty list.
     */
    private List<MarketIndexResponse.DataBean.ListBean> createEmptyList(int size) {
        List<MarketIndexResponse.DataBean.ListBean> emptyList = new ArrayList<MarketIndexResponse.DataBean.ListBean>();
        if (size <= 0) {
            return emptyList;
        }
        for (int i = 0; i < size; i++) {
            MarketIndexResponse.DataBean.ListBean emptyEntity = new MarketIndexResponse.DataBean.ListBean();
            emptyList.add(emptyEntity);
        }
        return emptyList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The no-data view is inflated anew on every call rather than reused, and match-parent
        // layout params let it fill the list.
        if (isNoData) {
            isFg = false;
            // 对于没有结果的处理
            convertView = mInflater.inflate(R.layout.item_no_data_layout, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            View libView = ButterKnife.findById(convertView, R.id.rl_root_view);
            ((ScrollView) libView).setLayoutParams(lp);
            return convertView;
        }
        isFg = true;
        ViewHolder holder = null;
        // A recycled view is reused only if it is a LinearLayout; any other view gets a fresh
        // item_ls row with its own tagged holder.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            convertView = mInflater.inflate(R.layout.item_ls, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MarketIndexResponse.DataBean.ListBean entity = getItem(position);
        // Visibility is reset first because a recycled row may have been hidden while showing a
        // padding entry.
        holder.llRootView.setVisibility(View.VISIBLE);
        // Padding entries from createEmptyList are recognized by an empty guid and kept as
        // invisible rows that still take up space.
        if (TextUtils.isEmpty(entity.getGuid())) {
            holder.llRootView.setVisibility(View.INVISIBLE);
            return convertView;
        }
        String type = "";
        // Types 1 to 3 get a bracketed label before the title; any other type leaves the prefix
        // empty.
        switch (entity.getType()) {
            case 1:
                type = "【采购】";
                break;
            case 2:
                type = "【招标】";
                break;
            case 3:
                type = "【产品服务】";
                break;
        }
        holder.tvTitle.setText(type + entity.getTitle());
        holder.tvContent.setText(entity.getOrganName());
        holder.tvLocation.setText(entity.getAddress());
        // The organization level is shown followed by the year character.
        holder.tvYear.setText(entity.getOrganLevel() + "年");
        // 是否收藏
        if (entity.getIsCollection() == 1) {
            holder.ivStar.setImageResource(R.mipmap.ic_collection);
        } else {
            holder.ivStar.setImageResource(R.mipmap.ic_no_collection);
        }
        // The listener is reattached on every bind so that it captures the entry now shown in this
        // possibly recycled row.
        holder.rlStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call runs on the io scheduler and its result is handled on the main thread,
                // so the toast and notifyDataSetChanged touch the UI safely. A response code of 1
                // flips the local flag; any other code is shown as an error carrying the server's
                // message.
                if (entity.getIsCollection() == 1) {
                    // 已收藏 -> 取消收藏
                    ApiRetrofit.getInstance().cancelCollection(entity.getGuid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    entity.setIsCollection(0);
                                    UIUtils.showOkToast("取消收藏成功");
                                    notifyDataSetChanged();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, e -> {
                                applyError(e);
                            });
                } else {
                    // 未收藏 -> 收藏
                    ApiRetrofit.getInstance().collection(entity.getGuid(), entity.getType())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getCode() == 1) {
                                    entity.setIsCollection(1);
                                    UIUtils.showOkToast("收藏成功");
                                    // Redrawing repaints the star from the updated isCollection
                                    // value.
                                    notifyDataSetChanged();
                                } else {
                                    applyError(new ServerException(response.getMsg()));
                                }
                            }, e -> {
                                applyError(e);
                            });
                }
            }
        });
        // Type 3 entries use the find-details path, and all other types include the type number in
        // the purchase-details path. Both URLs append the current user id and token as query
        // parameters.
        convertView.setOnClickListener(v -> {
            String url = "";
            if (entity.getType() == 3) {
                url = "http://www.market-portal.example/app/service/#/supply/find/details/" + entity.getGuid() + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();
            } else {
                url = "http://www.market-portal.example/app/service/#/supply/purchase/details/" + entity.getType() + "/" + entity.getGuid() + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken();
            }
            Intent intent = new Intent(mContext, BrowserActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        });
        return convertView;
    }

    /**
     * Shows the throwable's localized message in a toast with the failure icon, both for network
     * errors and for ServerException built from a non-success response.
     */
    private void applyError(Throwable e) {
        UIUtils.showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }

    /**
     * Holds the row views bound by ButterKnife so getView can reuse them from the view's tag
     * without looking them up again.
     */
    static class ViewHolder {
        LinearLayout llRootView;
        TextView tvTitle;
        TextView tvLocation;
        TextView tvContent;
        TextView tvYear;
        ImageView ivStar;
        RelativeLayout rlStar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
