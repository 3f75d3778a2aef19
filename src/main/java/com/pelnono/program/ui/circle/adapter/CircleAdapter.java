/*
 * Binds circle post rows for a ListView and opens a post page in BrowserActivity when a row is
 * tapped. setData replaces the adapter's whole contents. getView then fills one row from its post
 * entry: portrait, the type name in 【】 before the title, a friendly time, the content, the
 * nickname and the view and comment counts. Rows are recycled, so every field is set again on each
 * bind. The page address is built at tap time from the post guid and the signed-in user's id and
 * token taken from AccountHelper.
 */
package com.pelnono.program.ui.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.model.response.QueryBycircleTypeResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.util.ImageLoader;
import com.pelnono.program.util.StringUtils;
import com.pelnono.program.widget.StickyHeaderListView.adapter.BaseListAdapter;

import java.util.List;

/**
 * 圈子帖子列表的适配器：每行显示头像、【分类】标题、时间、内容、昵称、浏览数与评论数，点击打开帖子详情网页。
 */
public class CircleAdapter extends BaseListAdapter<QueryBycircleTypeResponse.DataBean.PaginationBean.ListBean> {

    public CircleAdapter(Context context) {
        super(context);
    }

    /**
     * Clears first, so each call replaces the list instead of appending a page to it.
     */
    public void setData(List<QueryBycircleTypeResponse.DataBean.PaginationBean.ListBean> data) {
        clearAll();
        addALL(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no recycled one to hand back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_circle, parent, false);
        }
        QueryBycircleTypeResponse.DataBean.PaginationBean.ListBean entity = getItem(position);
        // The portrait request goes through Glide bound to the adapter's context.
        ImageLoader.loadImage(Glide.with(mContext), (ImageView) convertView.findViewById(R.id.iv_portrait), entity.getHeadPortrait());
        ((TextView) convertView.findViewById(R.id.tv_title)).setText("【" + entity.getTypeName() + "】" + entity.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(StringUtils.friendly_time3(entity.getCreateDate()));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(entity.getContent());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(entity.getNickname());
        ((TextView) convertView.findViewById(R.id.tv_see)).setText(entity.getViewNum());
        ((TextView) convertView.findViewById(R.id.tv_comment)).setText(entity.getCommentNum());
        // A new listener is set on every bind, so a recycled row opens the post it now shows, not
        // the one it showed before.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BrowserActivity.class);
            // The user id and token are read when the row is tapped, not when it is bound.
            intent.putExtra("url", "https://www.app-host.example/app/service/#/rent/circle/article/" + entity.getGuid()
                    + "?userId=" + AccountHelper.getUserId() + "&token=" + AccountHelper.getToken());
            mContext.startActivity(intent);
        });
        return convertView;
    }
}
