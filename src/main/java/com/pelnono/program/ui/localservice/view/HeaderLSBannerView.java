/*
 * Builds a ListView header that shows market-index banner images in a carousel. getView inflates
 * the layout without attaching it, binds mBanner to it, fills the banner, and then adds the view
 * as a list header. The class is also the banner's own adapter. dealWithTheView copies each bean's
 * banner string, in order, into the banner's data list. fillBannerItem then loads the string for a
 * page into that page's ImageView through Glide.
 */
package com.pelnono.program.ui.localservice.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.pelnono.program.R;
import com.pelnono.program.model.response.MarketIndexBannerResponse;
import com.pelnono.program.widget.StickyHeaderListView.view.AbsHeaderView;

import java.util.ArrayList;
import java.util.List;

public class HeaderLSBannerView extends AbsHeaderView<List<MarketIndexBannerResponse.DataBean>>
        implements BGABanner.Adapter<ImageView, String> {
    BGABanner mBanner;

    public HeaderLSBannerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(List<MarketIndexBannerResponse.DataBean> model, ListView listView) {
        // The view is inflated with the list only as parent for layout params and is not attached;
        // addHeaderView attaches it below.
        View view = mInflate.inflate(R.layout.header_ls_banner_layout, listView, false);
        // Binding has to come first, because mBanner stays null until the binder has set it, and
        // dealWithTheView uses it right away.
        ButterKnife.bind(HeaderLSBannerView.this, view);
        dealWithTheView(model);
        listView.addHeaderView(view);
    }

    private void dealWithTheView(List<MarketIndexBannerResponse.DataBean> model) {
        // The adapter is set before the data, so fillBannerItem is ready when the banner builds
        // its pages. Pages follow list order: bean 0 becomes page 0.
        mBanner.setAdapter(this);
        List<String> list = new ArrayList<>();
        for (MarketIndexBannerResponse.DataBean bean : model) {
            list.add(bean.getBanner());
        }
        mBanner.setData(list, null);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        Glide.with(itemView.getContext())
                .load(model)
                .into(itemView);
    }
}
