/*
 * Hosts two tab pages, a post list and a block list, in one container and swaps between them as
 * the tabs are tapped. currentFragment holds the selected tab's tag: onClick sets it, and
 * switchFragment reads it to reuse or create the fragment, restyle the title and both tabs, and
 * replace the container content. Every switch adds a back-stack entry, and onBackPressed pops all
 * of them before the default back handling.
 */
package com.pelnono.program.ui.building;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

public class CircleManageActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Starts on the post tab. Static constants are set when the class loads, so this instance
     * default already holds the tag value.
     */
    public String currentFragment = TAG_LEFT_FRAGMENT;

    /**
     * The tags are the fragment classes' simple names, e.g. "PostFragment", and also serve as
     * FragmentManager tags for lookup.
     */
    public static final String TAG_LEFT_FRAGMENT = PostFragment.class.getSimpleName();
    public static final String TAG_RIGHT_FRAGMENT = BlockFragment.class.getSimpleName();

    ImageView mNavLeft;
    TextView mTvLeft;
    ImageView mNavRight;
    TextView mTvRight;

    public static void show(Context context) {
        context.startActivity(new Intent(context, CircleManageActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_circle_manage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Passing this activity as the listener lets title-bar clicks reach onClick.
        getTitleBar().setTopBarToStatus(R.mipmap.ic_back, -1, "帖子管理", this);
        // Needs the tab views already bound, because switchFragment styles them without null
        // checks.
        switchFragment();
    }

    private void switchFragment() {
        String lastFragment = currentFragment;
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already registered under this tag is reused rather than recreated.
        Fragment fragment = fm.findFragmentByTag(lastFragment);
        //先判断是否存在该fragment
        if (fragment == null) {
            if (lastFragment.equals(TAG_LEFT_FRAGMENT)) {
                fragment = new PostFragment();
                // The selected tab gets the active icon and the color_1e82d2 label. The other tab
                // is reset to its normal icon and the primarybar_txt color.
                getTopBarView().getmMiddleButton().setText("帖子管理");
                mNavLeft.setImageResource(R.mipmap.ic_nav_post_actived);
                mNavRight.setImageResource(R.mipmap.ic_nav_block_normal);
                mTvLeft.setTextColor(getResources().getColor(R.color.color_1e82d2));
                mTvRight.setTextColor(getResources().getColor(R.color.primarybar_txt));
            } else if (lastFragment.equals(TAG_RIGHT_FRAGMENT)) {
                fragment = new BlockFragment();
                getTopBarView().getmMiddleButton().setText("黑名单");
                mNavLeft.setImageResource(R.mipmap.ic_nav_post_normal);
                mNavRight.setImageResource(R.mipmap.ic_nav_block_actived);
                mTvLeft.setTextColor(getResources().getColor(R.color.primarybar_txt));
                mTvRight.setTextColor(getResources().getColor(R.color.color_1e82d2));
            }
        } else {
            // Applies the same styling when the fragment is reused, so the tabs match the
            // selection on either path.
            if (lastFragment.equals(TAG_LEFT_FRAGMENT)) {
                getTopBarView().getmMiddleButton().setText("帖子管理");
                mNavLeft.setImageResource(R.mipmap.ic_nav_post_actived);
                mNavRight.setImageResource(R.mipmap.ic_nav_block_normal);
                mTvLeft.setTextColor(getResources().getColor(R.color.color_1e82d2));
                mTvRight.setTextColor(getResources().getColor(R.color.primarybar_txt));
            } else if (lastFragment.equals(TAG_RIGHT_FRAGMENT)) {
                getTopBarView().getmMiddleButton().setText("黑名单");
                mNavLeft.setImageResource(R.mipmap.ic_nav_post_normal);
                mNavRight.setImageResource(R.mipmap.ic_nav_block_actived);
                mTvLeft.setTextColor(getResources().getColor(R.color.primarybar_txt));
                mTvRight.setTextColor(getResources().getColor(R.color.color_1e82d2));
            }
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps out whatever is in main_container and registers this fragment under the
        // tag, so a later findFragmentByTag can find it.
        transaction.replace(R.id.main_container, fragment, lastFragment);
        // Every tap adds an entry, including a tap on the tab that is already selected.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. With a null name it pops every entry
        // that switchFragment recorded.
        getSupportFragmentManager().popBackStack(null, 1);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back button closes the activity.
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_tab_left:
                // Sets the tag before switchFragment runs, because switchFragment reads
                // currentFragment.
                currentFragment = TAG_LEFT_FRAGMENT;
                switchFragment();
                break;
            case R.id.ll_tab_right:
                currentFragment = TAG_RIGHT_FRAGMENT;
                switchFragment();
                break;
            default:
                break;
        }
    }
}
