/*
 * Builds the bottom tab bar of the main screen and swaps the fragment shown in a host container
 * when a tab is chosen. initWidget gives each button an icon, label and fragment class based on
 * the user's organ type and hides the buttons that type does not use. setup must then be called
 * with the host's FragmentManager and container id before any selection, because doSelect and
 * doTabChanged use them. A click or select call goes to doSelect, which either reports a reselect
 * to the listener or moves the selected state and runs doTabChanged. Each tab's fragment is
 * created once, on its first selection, and afterwards is only detached and attached, so the same
 * instance survives tab switches.
 */
package com.pelnono.program.ui.main.nav;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.main.tab.TabBoardFragment;
import com.pelnono.program.ui.main.tab.TabFragmentTenementIndex;
import com.pelnono.program.ui.main.tab.TabFragmentTenementPersonal;
import com.pelnono.program.ui.main.tab.TabH5CircleFragment;
import com.pelnono.program.ui.main.tab.TabH5CircleWebFragment;
import com.pelnono.program.ui.main.tab.TabH5ExploreFragment;
import com.pelnono.program.ui.main.tab.TabH5ProductFragment;
import com.pelnono.program.ui.main.tab.TabH5PurchaseFragment;
import com.pelnono.program.ui.main.tab.TabOrderFragment;
import com.pelnono.program.ui.main.tab.TabPropertyServicesFragment;

import java.util.List;

import net.oschina.common.widget.drawable.shape.BorderShape;

/**
 * @describe description 底部标签--fragment
 */
@SuppressWarnings("all")
public class NavFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned by the generated view binder from the layout, which is why these are
     * package-private rather than private.
     */
    NavigationButton mNavOne;
    NavigationButton mNavTwo;
    NavigationButton mNavZero;
    NavigationButton mNavThree;
    NavigationButton mNavMe;

    private OnNavigationReselectListener mOnNavigationReselectListener;

    /**
     * Button currently selected. It is null until setup selects the first tab, which lets doSelect
     * treat that first selection as having no old tab.
     */
    private NavigationButton mCurrentNavButton;

    private Context mContext;
    private FragmentManager mFragmentManager;
    /**
     * Id of the host view that tab fragments are added into.
     */
    private int mContainerId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav1;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        //上抠矩形
        ShapeDrawable mShadowShape = new ShapeDrawable(new BorderShape(new RectF(0, 1, 0, 0)));
        Paint shadowPaint = mShadowShape.getPaint();
        shadowPaint.setColor(getResources().getColor(R.color.list_divider_color)); // 分割线颜色

        LayerDrawable ld = new LayerDrawable(new Drawable[]{
                new ColorDrawable(getResources().getColor(R.color.white)),
                mShadowShape});
        root.setBackgroundDrawable(ld);
        // A null user would throw here. Organ types 1 and 2 use four tabs, 3 and 6 use all five,
        // and 4 and 5 use two. Any other value matches no case, so no button is given a fragment
        // class.
        int userIdentity = AccountHelper.getUser().getOrganType();
        switch (userIdentity) {
            case 1:
                mNavOne.init(R.drawable.tab_icon_home, R.string.main_tab_index_message, TabFragmentTenementIndex.class);
                mNavTwo.init(R.drawable.tab_icon_b2b, R.string.main_tab_name_explore, TabH5ExploreFragment.class);
                mNavZero.init(R.drawable.tab_icon_circle_1, R.string.main_tab_name_circle, TabH5CircleFragment.class);
                mNavThree.init(R.drawable.tab_icon_my, R.string.main_tab_name_my, TabFragmentTenementPersonal.class);
                mNavMe.setVisibility(View.GONE);
                break;
            case 2:
                mNavOne.init(R.drawable.tab_icon_explore, R.string.main_tab_name_explore, TabH5ExploreFragment.class);
                mNavTwo.init(R.drawable.tab_icon_purchase, R.string.main_tab_name_purchase, TabH5PurchaseFragment.class);
                mNavZero.init(R.drawable.tab_icon_product, R.string.main_tab_name_product, TabH5ProductFragment.class);
                mNavThree.init(R.drawable.tab_icon_me_origin, R.string.main_tab_name_my, TabFragmentTenementPersonal.class);
                mNavMe.setVisibility(View.GONE);
                break;
            case 3:
            case 6:
                mNavOne.init(R.drawable.tab_icon_task, R.string.main_tab_name_task, TabOrderFragment.class);
                mNavTwo.init(R.drawable.tab_icon_circle, R.string.main_tab_name_circle, TabH5CircleFragment.class);
                mNavZero.init(R.drawable.tab_icon_common, R.string.main_tab_name_normal, TabBoardFragment.class);
                mNavThree.init(R.drawable.tab_icon_services, R.string.main_tab_name_services, TabPropertyServicesFragment.class);
                mNavMe.init(R.drawable.tab_icon_me, R.string.main_tab_name_my, TabFragmentTenementPersonal.class);
                break;
            // Only mNavOne and mNavTwo stay visible for these types, so select accepts just
            // indexes 0 and 1.
            case 4:
            case 5:
                mNavOne.init(R.drawable.tab_icon_circle, R.string.main_tab_name_circle, TabH5CircleWebFragment.class);
                mNavTwo.init(R.drawable.tab_icon_me, R.string.main_tab_name_my, TabFragmentTenementPersonal.class);
                mNavZero.setVisibility(View.GONE);
                mNavThree.setVisibility(View.GONE);
                mNavMe.setVisibility(View.GONE);
                break;
        }
    }

    public void init() {

    }

    @Override
    public void onClick(View v) {
        // The type check keeps any view that is not a navigation button from reaching doSelect.
        if (v instanceof NavigationButton) {
            NavigationButton nav = (NavigationButton) v;
            doSelect(nav);
        }
    }

    /**
     * 初始化底部导航条
     */
    public void setup(Context context, FragmentManager fragmentManager,
                      int contentId, OnNavigationReselectListener listener) {
        // These fields are set before clearOldFragment because it and the following doSelect read
        // mFragmentManager. Clicks and select also need setup to have run first, since they reach
        // doTabChanged.
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mContainerId = contentId;
        this.mOnNavigationReselectListener = listener;
        clearOldFragment();
        // Always opens on mNavOne; mCurrentNavButton is still null here, so this adds that tab's
        // fragment rather than reporting a reselect.
        doSelect(mNavOne);
    }

    /**
     * 外部选择当前的Tab
     */
    public void select(int index) {
        // Index order is One, Two, Zero, Three, Me, so index 2 means mNavZero. Out-of-range
        // indexes and hidden buttons are ignored: for organ type 4, select(2) does nothing because
        // mNavZero is GONE.
        NavigationButton[] navs = {mNavOne, mNavTwo, mNavZero, mNavThree, mNavMe};
        if (index >= 0 && index < navs.length && navs[index] != null
                && navs[index].getVisibility() == View.VISIBLE) {
            doSelect(navs[index]);
        }
    }

    /**
     * 清除掉之前的fragment
     */
    private void clearOldFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        boolean doCommit = false;
        List<Fragment> fragments = mFragmentManager.getFragments();
        // Removes every fragment the manager still holds except this nav fragment, so tab
        // fragments from before do not stay in the container beside the new ones.
        if (transaction != null && fragments != null && fragments.size() != 0) {
            for (Fragment fragment : fragments) {
                if (fragment != NavFragment.this && fragment != null) {
                    transaction.remove(fragment);
                    doCommit = true;
                }
            }
            // commitNow applies the removals at once, before setup's doSelect queues the first
            // tab's add.
            if (doCommit)
                transaction.commitNow();
        }
    }

    private void doSelect(NavigationButton newNavButton) {
        NavigationButton oldNavButton = null;
        if (mCurrentNavButton != null) {
            oldNavButton = mCurrentNavButton;
            // Tapping the tab that is already current leaves fragments and selection unchanged and
            // only notifies the listener.
            if (oldNavButton == newNavButton) {
                onReselect(oldNavButton);
                return;
            }
            oldNavButton.setSelected(false);
        }
        newNavButton.setSelected(true);
        doTabChanged(oldNavButton, newNavButton);
        mCurrentNavButton = newNavButton;
    }

    private void doTabChanged(NavigationButton oldNavButton,
                              NavigationButton newNavButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Detaching keeps the old fragment in the manager along with its state, so reattaching it
        // later reuses the same instance.
        if (oldNavButton != null && oldNavButton.getFragment() != null) {
            ft.detach(oldNavButton.getFragment());
        }
        if (newNavButton != null) {
            // First selection of this tab. Fragment.instantiate builds the class from its name by
            // reflection, so the class needs a public no-argument constructor. The button's tag
            // names the fragment in the manager, and the button keeps the fragment for later
            // attach and detach.
            if (newNavButton.getFragment() == null) {
                Fragment fragment = Fragment.instantiate(mContext,
                        newNavButton.getClx().getName(), null);
                ft.add(mContainerId, fragment, newNavButton.getTag());
                newNavButton.setFragment(fragment);
            } else {
                ft.attach(newNavButton.getFragment());
            }
        }
        // commit is asynchronous, so the swap shows after the current main-thread message has been
        // handled.
        ft.commit();
    }

    private void onReselect(NavigationButton navigationButton) {
        // The listener is read into a local so the null check and the call use the same value.
        OnNavigationReselectListener listener = mOnNavigationReselectListener;
        if (listener != null) {
            listener.onReselect(navigationButton);
        }
    }


    /**
     * Lets the host react when the user taps the tab that is already shown.
     */
    public interface OnNavigationReselectListener {
        void onReselect(NavigationButton navigationButton);
    }
}
