/*
 * Exercises the business module screens. setUp logs in, starts ModuleActivity through show(caller,
 * 1) from a bare Activity, builds it from the started intent and waits until ly_modules holds one
 * module. openFirstModule expands the first group of the rv list and opens the detail screen of
 * the row under it. The tests check the intro and detail texts, a one-year purchase with points
 * confirmed through an AlertDialog, and a purchase through ll_wx that ends with the screen still
 * open.
 */
package com.pelnono.program.ui.user;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.next;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.user.activites.BuyModuleDetailActivity;
import com.pelnono.program.ui.user.activites.ModuleActivity;
import com.pelnono.program.ui.user.activites.ModuleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The business modules. Their caller, 我的资产 (UserMoneyActivity ll_module), is not in
 * the build yet: ModuleActivity is started as its show(context, 1) does.
 */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /**
     * Rebuilt in setUp for each test; the tests start their own screens from it.
     */
    private ModuleActivity modules;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000007");
        // A bare Activity gives show() a context to start from; the intent it starts is read back
        // from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleActivity.show(caller, 1);
        modules = Robolectric.buildActivity(ModuleActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The modules load asynchronously, so the test waits until exactly one module view has
        // been added.
        waitFor(() -> ((ViewGroup) modules.findViewById(R.id.ly_modules)).getChildCount() == 1);
    }

    /** Expands the first group and opens its first module. */
    private ModuleDetailActivity openFirstModule() {
        // Robolectric does not lay out the list by itself, and findViewHolderForAdapterPosition
        // returns null for rows that have not been laid out.
        RecyclerView list = modules.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Clicking the header at position 0 expands the group; the list must then be laid out
        // again, because the inserted rows have no view holders yet.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // After expansion the adapter holds 3 items, so position 1 is the row right after the
        // group header.
        assertEquals(3, list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnOpen));
        return next(modules, ModuleDetailActivity.class);
    }

    @Test
    public void browseModulesAndAPurchasedOnesIntro() {
        // Child 0 of ly_modules is the one module loaded in setUp; its intro opens as
        // BuyModuleDetailActivity.
        click(((ViewGroup) modules.findViewById(R.id.ly_modules)).getChildAt(0));
        BuyModuleDetailActivity intro = next(modules, BuyModuleDetailActivity.class);
        assertEquals("会员营销", text(intro, R.id.tv_title));
        assertEquals("发放会员卡和优惠券，管理会员积分", text(intro, R.id.tv_des));

        ModuleDetailActivity detail = openFirstModule();
        assertEquals("收银记账", text(detail, R.id.tv_title));
        // The price is shown as a double's text, hence 180.0 rather than 180.
        assertEquals("180.0", text(detail, R.id.tv_price));
    }

    @Test
    public void buyForAYearWithBusinessPoints() {
        ModuleDetailActivity detail = openFirstModule();
        click(detail.findViewById(R.id.btnBuy));
        // Buying before a payment method is picked only shows this toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        click(detail.findViewById(R.id.tv_one_year));
        click((View) withText(detail.getWindow().getDecorView(), "商机点支付").getParent()); // its row, ll_point
        // With one year and points chosen, the price becomes 3600.0 and the unit becomes 商机点.
        assertEquals("3600.0", text(detail, R.id.tv_price));
        assertEquals("商机点", text(detail, R.id.tv_unit));
        click(detail.findViewById(R.id.btnBuy));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定使用商机点支付？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        // The purchase call is asynchronous; the screen finishes only after the server accepts it.
        waitFor(detail::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** No payment app on the device: the WeChat purchase ends unpaid through the code's own path. */
    @Test
    public void weChatPurchaseEndsUnpaid() {
        ModuleDetailActivity detail = openFirstModule();
        click(detail.findViewById(R.id.ll_wx));
        // Choosing ll_wx keeps the single-period price of 180.0.
        assertEquals("180.0", text(detail, R.id.tv_price));
        click(detail.findViewById(R.id.btnBuy));
        waitFor(() -> "未安装微信，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open because the payment did not complete.
        assertFalse(detail.isFinishing());
    }
}
