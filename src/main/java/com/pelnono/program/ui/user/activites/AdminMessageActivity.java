/*
 * Shows an organization's messages in a three-page pager with linked tabs. The pages are two
 * UserMessageFragment instances and one JoinMessageFragment. The right-hand top bar button asks
 * the server to empty the category of the page on screen. On success only the matching fragment is
 * cleared; on failure a toast is shown. Each page index doubles as the category sent to the
 * server, so the index constants, the adapter and the clear handler must agree.
 */
package com.pelnono.program.ui.user.activites;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.user.fragments.JoinMessageFragment;
import com.pelnono.program.ui.user.fragments.UserMessageFragment;
import com.pelnono.program.util.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdminMessageActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The current page index is sent as the clear request's category. Reordering these constants
     * changes both which page appears and which category a clear removes.
     */
    private static final int INDEX_MESSAGE = 0;
    private static final int INDEX_SYSTEM = 1;
    private static final int INDEX_JOIN = 2;

    TabLayout mLayoutTab;
    ViewPager mViewPager;

    private UserMessageFragment mUserMessageFragment;
    private UserMessageFragment mUserSystemFragment;
    private JoinMessageFragment mUserJoinFragment;

    /**
     * getItem hands back the fragment fields themselves, so they must be set before the adapter is
     * attached. Any index above 1 falls through to the join page, as do the titles.
     */
    private FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public android.support.v4.app.Fragment getItem(int i) {
            switch (i) {
                case INDEX_MESSAGE:
                    return mUserMessageFragment;
                case INDEX_SYSTEM:
                    return mUserSystemFragment;
                case INDEX_JOIN:
                default:
                    return mUserJoinFragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case INDEX_MESSAGE:
                    return "全部";
                case INDEX_SYSTEM:
                    return "系统消息";
                case INDEX_JOIN:
                default:
                    return "加入消息";
            }
        }
    };

    public static void show(Context context){
        context.startActivity(new Intent(context,AdminMessageActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // This activity is the click listener for the top bar. onClick reacts to R.id.btn_left by
        // closing the screen and to R.id.text_right by clearing the current page.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back,"清空","最新消息",this);
        // The fragments are created before setAdapter below, because getItem returns these fields
        // directly.
        mUserMessageFragment = new UserMessageFragment();
        mUserSystemFragment = new UserMessageFragment();
        mUserJoinFragment = new JoinMessageFragment();
        mLayoutTab.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_admin_message;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                // The index is captured when the button is tapped, so the result clears the page
                // that was showing even if the user swipes meanwhile. For example, tapping on the
                // second tab sends category 1, and success clears mUserSystemFragment.
                final int category = mViewPager.getCurrentItem();
                // The request runs on the IO scheduler and its result is handled on the main
                // thread, where the fragments' views may be touched.
                ApiRetrofit.getInstance().emptyOrganNews(AccountHelper.getOrganizationId(),category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only code 1 counts as success. Any other code is wrapped in a
                    // ServerException and its message shown with the failure icon.
                    if (response.getCode() == 1) {
                        switch (category) {
                            case INDEX_MESSAGE:
                                mUserMessageFragment.clear();
                                break;
                            case INDEX_SYSTEM:
                                mUserSystemFragment.clear();
                                break;
                            case INDEX_JOIN:
                                mUserJoinFragment.clear();
                                break;
                        }
                    } else {
                        // applyError shows nothing for a ServerException, so the toast on the next
                        // line is the only feedback here.
                        applyError(new ServerException(response.getMsg()));
                        showToast(response.getMsg(),R.drawable.mn_icon_dialog_fail);
                    }
                },e -> applyError(e));
                break;
        }
    }

    /**
     * Shows the generic network toast for every error except server errors and the re-login
     * message, which get no toast here.
     */
    private void applyError(Throwable e){
        if (!(e instanceof ServerException) && !"请重新登录".equals(e.getMessage()))
        UIUtils.showToast("网络异常");
    }

}
