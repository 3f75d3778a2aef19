/*
 * Builds a list header that shows an image banner from banner response data. getView inflates the
 * header layout, binds mBanner, fills the banner, then attaches the header to the ListView. The
 * class acts as its own banner adapter and loads each image URL with Glide. A tap opens
 * BrowserActivity with the tapped bean's describes value as the url extra.
 */
package com.pelnono.program.ui.circle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.model.response.QueryBannerByTypeResponse;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.widget.StickyHeaderListView.view.AbsHeaderView;

import java.util.ArrayList;
import java.util.List;

public class HeaderCircleBannerView extends AbsHeaderView<List<QueryBannerByTypeResponse.DataBean>> implements BGABanner.Adapter<ImageView,String> {

    BGABanner mBanner;
    private Context mContext;

    public HeaderCircleBannerView(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void getView(final List<QueryBannerByTypeResponse.DataBean> list, ListView listView) {
        View inflate = mInflate.inflate(R.layout.header_circle_banner_layout, listView, false);
        // Binding has to run before dealWithTheView, because mBanner stays null until this call
        // assigns it.
        ButterKnife.bind(this,inflate);
        dealWithTheView(list);
        listView.addHeaderView(inflate);
    }

    private void dealWithTheView(final List<QueryBannerByTypeResponse.DataBean> list) {
        mBanner.setAdapter(this);
        // The image list keeps the order of the input list, so a banner position also indexes the
        // original bean. With three beans, tapping position 2 reads list.get(2).getDescribes().
        List<String> images = new ArrayList<>();
        for (QueryBannerByTypeResponse.DataBean bean : list) {
            images.add(bean.getBanner());
        }
        mBanner.setData(images,null);
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
              jumpToWebViewActivity(list.get(position).getDescribes());
            }
        });

    }


    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        Log.e("TAG",model);
        Glide.with(itemView.getContext())
                .load(model)
                .into(itemView);
    }

    public void jumpToWebViewActivity(String url){
        Intent intent = new Intent(mContext,BrowserActivity.class);
        intent.putExtra("url",url);
        mContext.startActivity(intent);
    }
}
