/*
 * Shows three tabs in one content container, keeping one fragment instance per tab and switching
 * between them by hiding and showing. Clicks on the tab headers and on the top bar's back button
 * all arrive in onClick, which calls setTabSelection. That method resets every indicator line,
 * hides every fragment created so far, then shows or adds the chosen one in a single committed
 * transaction. Fragments are looked up by tag when the widgets are set up, so ones the fragment
 * manager keeps across a recreated activity are reused instead of being added twice.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.user.fragments.CardFragment;
import com.pelnono.program.ui.user.fragments.CouponFragment;
import com.pelnono.program.ui.user.fragments.MemberFragment;

/**
 * 优惠券
 * */
public class CouponActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Each tab fragment stays null until its tab is first selected or it is found by tag, and it
     * is never cleared afterwards.
     */
    private CouponFragment mTabCoupon;
    private CardFragment mTabCard;
    private MemberFragment mTabVip;
    private FragmentManager fragmentManager;

    /**
     * Indicator lines under the three tab headers, assigned by the view binder; they are
     * package-private so the binder can set them.
     */
    View mLineTopCoupon;
    View mLineTopCard;
    View mLineTopVip;

    public static void show(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // The activity itself is passed as the top bar's listener, so the back button's clicks
        // reach onClick as btn_left.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "我的卡券", this);

        fragmentManager = getSupportFragmentManager();
        // These tags must match the ones passed to transaction.add below ("coupon", "vip" and
        // "card"), or a restored fragment would not be found and a second copy would be added.
        mTabCoupon = (CouponFragment) fragmentManager.findFragmentByTag("coupon");
        mTabCard = (CardFragment) fragmentManager.findFragmentByTag("card");
        mTabVip = (MemberFragment) fragmentManager.findFragmentByTag("vip");
        // The first tab is selected each time the widgets are set up.
        setTabSelection(0);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left://返回
                finish();
                break;
            case R.id.id_tab_top_coupon://优惠券
                setTabSelection(0);
                break;
            case R.id.id_tab_top_card://名片
                setTabSelection(1);
                break;
            case R.id.id_tab_top_vip://vip
                setTabSelection(2);
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     * 
     * @param index
     *            每个tab页对应的下标。0表示优惠券，1表示名片，2表示vip。
     */
    private void setTabSelection(int index) {
        // 重置按钮
        resetBtn();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Each case creates its fragment only on first selection, passing a "type" argument of 1
        // or 2 to two of them, and adds it under its tag. On later selections it only shows the
        // existing instance. Any index other than 0 to 2 leaves all indicators invisible and all
        // fragments hidden.
        switch (index) {
            case 0:
                // 显示优惠券tab的指示线
                mLineTopCoupon.setVisibility(View.VISIBLE);
                if (mTabCoupon == null) {
                    // 如果CouponFragment为空，则创建一个并添加到界面上
                    mTabCoupon = new CouponFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    mTabCoupon.setArguments(bundle);
                    transaction.add(R.id.id_content, mTabCoupon, "coupon");
                } else {
                    // 如果CouponFragment不为空，则直接将它显示出来
                    transaction.show(mTabCoupon);
                }
                break;
            case 1:
                // 显示名片tab的指示线
                mLineTopCard.setVisibility(View.VISIBLE);
                if (mTabVip == null) {
                    // 如果MemberFragment为空，则创建一个并添加到界面上
                    mTabVip = new MemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    mTabVip.setArguments(bundle);
                    transaction.add(R.id.id_content, mTabVip, "vip");
                } else {
                    // 如果MemberFragment不为空，则直接将它显示出来
                    transaction.show(mTabVip);
                }
                break;
            case 2:
                // 显示vip tab的指示线
                mLineTopVip.setVisibility(View.VISIBLE);
                // The CardFragment gets no arguments bundle, unlike the other two tabs.
                if (mTabCard == null) {
                    // 如果CardFragment为空，则创建一个并添加到界面上
                    mTabCard = new CardFragment();
                    transaction.add(R.id.id_content, mTabCard, "card");
                } else {
                    // 如果CardFragment不为空，则直接将它显示出来
                    transaction.show(mTabCard);
                }
                break;
        }
        // All hides, shows and adds are committed together, so only the chosen fragment is visible
        // once the transaction runs.
        transaction.commit();
    }

    /**
     * 隐藏所有tab的指示线
     */
    private void resetBtn() {
        mLineTopCoupon.setVisibility(View.INVISIBLE);
        mLineTopCard.setVisibility(View.INVISIBLE);
        mLineTopVip.setVisibility(View.INVISIBLE);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     * 
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are skipped. A fragment added later in the same transaction is
        // therefore never hidden by this pass.
        if (mTabCoupon != null) {
            transaction.hide(mTabCoupon);
        }
        if (mTabCard != null) {
            transaction.hide(mTabCard);
        }
        if (mTabVip != null) {
            transaction.hide(mTabVip);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon;
    }
}
