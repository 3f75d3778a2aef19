/*
 * Lets the user pick a registration type from four swipeable cards, and changes the prompt text
 * under the pager to match the selected card. initView fills promptList and the card adapter in
 * the same order, so page position n shows prompt n.
 */
package com.pelnono.program.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.ui.accout.base.AccountBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;
import com.pelnono.program.widget.viewpagercards.CardItem;
import com.pelnono.program.widget.viewpagercards.CardPagerAdapter;
import com.pelnono.program.widget.viewpagercards.ShadowTransformer;

import java.util.ArrayList;
import java.util.List;

public class IdentityRegisterActivity extends AccountBaseActivity {


    ViewPager mViewPager;
    TextView mPropmt;


    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;


    /**
     * Indexed by pager position, so it must hold one entry for each card; with fewer entries, get
     * in onPageSelected would throw.
     */
    List<String> promptList = new ArrayList<>();

    @Override
    public void initView() {
        setToolbarTitle("选择注册类型");
        // Cleared first so that running initView again doesn't append a second set of prompts.
        promptList.clear();
        promptList.add(getString(R.string.activity_register_ic_identity1));
        promptList.add(getString(R.string.activity_register_ic_identity2));
        promptList.add(getString(R.string.activity_register_ic_identity3));
        promptList.add(getString(R.string.activity_register_ic_identity4));
        mCardAdapter = new CardPagerAdapter();
        // The third arguments run 1, 2, 3, 5, so they don't equal the page positions 0 to 3.
        mCardAdapter.addCardItem(new CardItem(R.mipmap.ic_identity1, "租户注册", 1));
        mCardAdapter.addCardItem(new CardItem(R.mipmap.ic_identity2, "商家注册", 2));
        mCardAdapter.addCardItem(new CardItem(R.mipmap.ic_identity3, "管理处注册", 3));
        mCardAdapter.addCardItem(new CardItem(R.mipmap.ic_identity5, "个人注册", 5));

        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);

        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // A limit of 3 keeps the other three pages alive next to whichever of the four is shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager doesn't call this for the initial page, so mPropmt keeps its layout
                // text until the first page change.
                mPropmt.setText(promptList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected MVPBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_identity_register;
    }
}
