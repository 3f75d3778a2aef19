/*
 * Tests the personal and company money screens, starting from MainActivity after a fresh server
 * and the merchant seed login. open() clicks a view and takes the screen it starts through next(),
 * which waits for the start because many starts follow an asynchronous answer. rows(), row() and
 * records() read the recycler lists, and touchRow() taps rows with raw touch events. The tests
 * cover buying points and VIP packages, exchanges with their amount checks and later balances,
 * collection accounts, and record lists. Payments never report success unless the test calls the
 * success path itself.
 */
package com.pelnono.program.ui.user.money;

import static com.pelnono.program.JobTests.click;
import static com.pelnono.program.JobTests.rowView;
import static com.pelnono.program.JobTests.text;
import static com.pelnono.program.JobTests.type;
import static com.pelnono.program.JobTests.waitFor;
import static com.pelnono.program.JobTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnono.program.JobTests;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.MainActivity;
import com.pelnono.program.ui.user.money.company.CompanyExchargeActivity;
import com.pelnono.program.ui.user.money.company.CompanyMoneyActivity;
import com.pelnono.program.ui.user.money.company.ExpenditureActivity;
import com.pelnono.program.ui.user.money.my.OtherConsumerActivity;
import com.pelnono.program.ui.user.money.my.UserExchangeActivity;
import com.pelnono.program.ui.user.money.my.UserPointActivity;
import com.pelnono.program.ui.user.money.my.UserMoneyActivity;
import com.pelnono.program.ui.user.money.my.UserScoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The money screens, reached from the merchant home (seed 13800000007) on MainActivity through rl_my_money and rl_company_money. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    private MainActivity host;

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000007");
        // Every test reaches its screens from this host through the two money rows.
        host = Robolectric.buildActivity(MainActivity.class).setup().get(); // BusinessFragment for a merchant
    }

    /** Clicks a view of the screen and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(Activity from, int id, Class<A> expected) {
        // Toasts are cleared first, so a toast read afterwards comes from this click or the screen
        // it opens.
        JobTests.resetToasts();
        click(from.findViewById(id));
        return next(from, expected);
    }

    static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // -1 means no adapter is set yet, which tells an unloaded list from an empty one.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row view at this position, the list laid out first. */
    static View row(Activity a, int id, int position) {
        return rowView(a.findViewById(id), position);
    }

    /** Taps a row as a finger does, for lists that listen to touches. */
    static void touchRow(Activity a, int id, int position) {
        View item = row(a, id, position);
        RecyclerView list = a.findViewById(id);
        // The tap lands 10 px inside the row's top-left corner, with DOWN and UP at the same
        // instant, which a click listener on touch takes as a tap.
        float x = item.getLeft() + 10, y = item.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        // A wait met at once, used here and in the loops below to let queued work run.
        waitFor(() -> true);
    }

    /** The screen this one started. */
    static <A extends Activity> A next(Activity from, Class<A> expected) {
        // Starts here often follow an asynchronous reply, so this waits until one is queued,
        // unlike PostJobsTest.next. The screen is then resumed rather than only made visible.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().resume().get();
    }

    UserMoneyActivity myAssets() {
        UserMoneyActivity money = open(host, R.id.rl_my_money, UserMoneyActivity.class);
        // The balance loads asynchronously, and 350 points mark it as loaded; the other fields are
        // read only after that.
        waitFor(() -> "350".equals(text(money, R.id.tv_point)));
        return money;
    }

    @Test
    public void myAssetsThenBuyPointsEndsUnpaidUnlessTheTestPays() {
        UserMoneyActivity money = myAssets();
        assertEquals("1200", text(money, R.id.tv_score));
        assertEquals("50", text(money, R.id.tv_convertible_point));
        BuyPointActivity buy = open(money, R.id.ll_buy_point, BuyPointActivity.class);
        assertEquals("当前商机点：300", text(buy, R.id.tv_point));
        click(buy.findViewById(R.id.btnBuy));
        assertEquals("充值金额最低为1元", JobTests.toastText());
        JobTests.resetToasts();
        // A typed lone "." is refused like an empty amount, with the same minimum toast.
        type(buy, R.id.et_money, "."); // a lone point is no amount
        click(buy.findViewById(R.id.btnBuy));
        assertEquals("充值金额最低为1元", JobTests.toastText());
        JobTests.resetToasts();
        type(buy, R.id.et_money, "10");
        click((View) withText(buy.getWindow().getDecorView(), "支付宝支付").getParent()); // its row, ll_alipay
        assertTrue(((CheckBox) buy.findViewById(R.id.alipay_select_cb)).isChecked());
        click(buy.findViewById(R.id.btnBuy));
        // Twenty turns give the order and payment attempt time to settle before the toast is
        // checked.
        for (int i = 0; i < 20; i++) {
            waitFor(() -> true);
        }
        assertNotEquals("支付成功", JobTests.toastText());
        CollectionAccountActivity accounts = open(open(money, R.id.ll_exchange, UserExchangeActivity.class),
                R.id.ll_payment, CollectionAccountActivity.class);
        // The account list still has its two seeded accounts.
        waitFor(() -> records(accounts) == 2); // the order wrote no account
        // Only the test makes the payment answer paid.
        buy.showPaySuccess();
        assertEquals("支付成功", JobTests.toastText());
    }

    @Test
    public void vipPackageBoughtEndsUnpaid() {
        BuyVipActivity vips = open(myAssets(), R.id.ll_buy_vip, BuyVipActivity.class);
        // Two packages load from the server, and the first is opened by a touch because this list
        // listens to touches.
        waitFor(() -> rows(vips, R.id.rv_list) == 2);
        touchRow(vips, R.id.rv_list, 0);
        VipDetailActivity vip = next(vips, VipDetailActivity.class);
        assertEquals("银卡会员", text(vip, R.id.tv_title));
        assertEquals("360.0", text(vip, R.id.tv_price));
        click(vip.findViewById(R.id.btnBuy));
        assertEquals("请选择支付方式", JobTests.toastText());
        JobTests.resetToasts();
        click(vip.findViewById(R.id.tv_six_months));
        // Choosing six months halves the package price, from 360.0 to 180.0.
        assertEquals("180.0", text(vip, R.id.tv_price));
        click((View) JobTests.withText(vip.getWindow().getDecorView(), "支付宝支付").getParent()); // ll_ali_pay holds its box
        click(vip.findViewById(R.id.btnBuy));
        for (int i = 0; i < 20; i++) {
            waitFor(() -> true);
        }
        // No payment app answers paid: the purchase ends in showPayError, on the screen.
        assertNotEquals("支付成功", JobTests.toastText());
        assertEquals(false, vip.isFinishing());
    }

    @Test
    public void companyWealthThenExchangeOfPointsAndRecords() {
        CompanyMoneyActivity company = open(host, R.id.rl_company_money, CompanyMoneyActivity.class);
        // The total label carries more than the number, so only containment is checked.
        waitFor(() -> text(company, R.id.tv_total_point).contains("1020"));
        CompanyExchargeActivity exchange = open(company, R.id.ll_exchange, CompanyExchargeActivity.class);
        // Typed points are divided by the rate its own request brings (0 before it: an exception).
        waitFor(() -> text(exchange, R.id.tv_bp).length() > 0);
        assertEquals("120", text(exchange, R.id.tv_point));
        click(exchange.findViewById(R.id.tv_submit));
        assertEquals("请输入兑换商机点", JobTests.toastText());
        // Eleven digits overflow an int, and the screen reports the amount as over the limit.
        type(exchange, R.id.et_point, "12345678901"); // more than an int holds
        JobTests.resetToasts();
        click(exchange.findViewById(R.id.tv_submit));
        assertEquals("兑换商机点超限", JobTests.toastText());
        type(exchange, R.id.et_point, "100");
        click(exchange.findViewById(R.id.tv_submit));
        // A valid 100-point exchange leads to the progress screen.
        next(exchange, TrackActivity.class);
        ExchangeActivity records = open(company, R.id.ll_record4convers, ExchangeActivity.class);
        waitFor(() -> rows(records, R.id.rv_list) > 0);
    }

    @Test
    public void myExchangeRecordShowsItsProgressAndThePointLogItsSpending() {
        UserMoneyActivity money = myAssets();
        ExchangeActivity records = open(money, R.id.ll_record4convers, ExchangeActivity.class);
        // Two seeded exchange records load; the first opens a detail with two trace steps.
        waitFor(() -> rows(records, R.id.rv_list) == 2);
        click(row(records, R.id.rv_list, 0));
        ExchangeDetailActivity detail = next(records, ExchangeDetailActivity.class);
        waitFor(() -> rows(detail, R.id.rvTrace) == 2);
        UserPointActivity points = open(money, R.id.ll_point, UserPointActivity.class);
        waitFor(() -> rows(points, R.id.rv_list) == 1);
        // The single point-log entry shows the 10 points spent.
        assertEquals("-10", ((TextView) row(points, R.id.rv_list, 0).findViewById(R.id.tvMoney)).getText().toString());
    }

    @Test
    public void exchangeChecksTheAmountsThenShowsItsProgress() {
        UserMoneyActivity money = myAssets();
        UserExchangeActivity exchange = open(money, R.id.ll_exchange, UserExchangeActivity.class);
        // Typed amounts are divided by the rates their own request brings (0 before it: an exception).
        waitFor(() -> text(exchange, R.id.tv_bp).length() > 0);
        // Each case is score text, point text and expected toast: nothing typed, a score under
        // 100, a score over the convertible score, and points over the convertible points.
        String[][] cases = {{"", "", "请输入兑换积分或商机点"}, {"50", "", "兑换积分最低为100"},
                {"900", "", "兑换积分超限"}, {"", "60", "兑换商机点超限"}};
        for (String[] c : cases) {
            type(exchange, R.id.et_score, c[0]);
            type(exchange, R.id.et_point, c[1]);
            JobTests.resetToasts();
            click(exchange.findViewById(R.id.tv_submit));
            assertEquals(c[2], JobTests.toastText());
        }
        type(exchange, R.id.et_score, "200");
        type(exchange, R.id.et_point, "20");
        // Clearing the points field recomputes the total from the score alone, 200 at 100 to 1
        // yuan.
        type(exchange, R.id.et_point, ""); // the total falls back to the integral's 2.00
        assertEquals("2.00", text(exchange, R.id.tv_total_money));
        type(exchange, R.id.et_point, "20");
        click(exchange.findViewById(R.id.tv_submit));
        TrackActivity track = next(exchange, TrackActivity.class);
        assertEquals("4.00元", text(track, R.id.tv_money)); // 200 integral at 100 and 20 points at 10 to 1 yuan

        // the asset, asked anew, has what was exchanged taken off
        UserMoneyActivity after = open(host, R.id.rl_my_money, UserMoneyActivity.class);
        // The balances drop by what was exchanged: 350 - 20 = 330 points, 1200 - 200 = 1000
        // integral, and 50 - 20 = 30 convertible points.
        waitFor(() -> "330".equals(text(after, R.id.tv_point)));
        assertEquals("1000", text(after, R.id.tv_score));
        assertEquals("600", text(after, R.id.tv_convertible_score));
        assertEquals("30", text(after, R.id.tv_convertible_point));

        // the exchange joins the records as 兑换中 (to the default WeChat account); the collection accounts stay two
        ExchangeActivity records = open(money, R.id.ll_record4convers, ExchangeActivity.class);
        // The two seeded records plus the new exchange make three, the newest at position 0.
        waitFor(() -> records(records) == 3);
        View newest = row(records, R.id.rv_list, 0);
        assertEquals("4.00", ((TextView) newest.findViewById(R.id.tvMoney)).getText().toString());
        assertEquals("兑换中", ((TextView) newest.findViewById(R.id.tvState)).getText().toString());
        assertEquals("微信", ((TextView) newest.findViewById(R.id.tvPayment)).getText().toString());
        CollectionAccountActivity accounts = open(open(money, R.id.ll_exchange, UserExchangeActivity.class),
                R.id.ll_payment, CollectionAccountActivity.class);
        waitFor(() -> records(accounts) == 2);
    }

    @Test
    public void collectionAccountMadeDefaultDeletedAndAdded() {
        UserExchangeActivity exchange = open(myAssets(), R.id.ll_exchange, UserExchangeActivity.class);
        CollectionAccountActivity accounts = open(exchange, R.id.ll_payment, CollectionAccountActivity.class);
        waitFor(() -> rows(accounts, R.id.rv_list) == 2);
        // Making the second account default relabels it, and the first reverts to a "设置默认" button.
        click(row(accounts, R.id.rv_list, 1).findViewById(R.id.btnSetDefalut));
        waitFor(() -> "默认账号".equals(defaultLabel(accounts, 1)));
        assertEquals("设置默认", defaultLabel(accounts, 0));
        // A long press asks to delete the account; OK removes it, leaving one.
        row(accounts, R.id.rv_list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(accounts, R.id.rv_list) == 1);
        // the popup of the top-right add starts it so for Alipay
        AddPaymentActivity add = Robolectric.buildActivity(AddPaymentActivity.class,
                new Intent().putExtra("payment", 2).putExtra("type", 1)).setup().get();
        type(add, R.id.et_pwd, "123456");
        JobTests.resetToasts();
        click(add.findViewById(R.id.btnSubmit));
        assertEquals("支付宝账号不能为空", JobTests.toastText());
        type(add, R.id.et_account, "new@alipay.example");
        click(add.findViewById(R.id.btnSubmit));
        waitFor(add::isFinishing);
        // Opened anew with type 1, the list reloads and shows the added account beside the
        // remaining one.
        CollectionAccountActivity again = Robolectric.buildActivity(CollectionAccountActivity.class,
                new Intent().putExtra("type", 1)).setup().resume().get();
        waitFor(() -> rows(again, R.id.rv_list) == 2);
    }

    @Test
    public void recordListsShowTheLogsOfTheirAccount() {
        CompanyMoneyActivity company = open(host, R.id.rl_company_money, CompanyMoneyActivity.class);
        // Each record screen of the company shows exactly one log entry, read as its amount text.
        assertEquals("+25", onlyRecord(open(company, R.id.ll_income, IncomeActivity.class)));
        assertEquals("-30", onlyRecord(open(company, R.id.ll_expenditure, ExpenditureActivity.class)));
        assertEquals("50.00元", onlyRecord(open(company, R.id.rl_recharge_record, RechargeActivity.class)));
        UserMoneyActivity money = myAssets();
        assertEquals("10.00元", onlyRecord(open(money, R.id.rl_recharge_record, RechargeActivity.class)));
        assertEquals("+10", onlyRecord(open(money, R.id.ll_score, UserScoreActivity.class)));
        OtherConsumerActivity other = open(money, R.id.ll_other_consumer, OtherConsumerActivity.class);
        waitFor(() -> records(other) == 2);
    }

    /** The amount of the one record that the list shows. */
    private static String onlyRecord(Activity records) {
        // Waits for one loaded record before reading its first row's amount.
        waitFor(() -> records(records) == 1);
        return ((TextView) row(records, R.id.rv_list, 0).findViewById(R.id.tvMoney)).getText().toString();
    }

    /** Records loaded, without the empty view that rows counts. */
    private static int records(Activity list) {
        // getData is the list the adapter loaded, so it stays 0 while only an empty view shows;
        // the cast expects a BaseQuickAdapter on rv_list.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter()).getData().size();
    }

    private static String defaultLabel(Activity accounts, int position) {
        // The label on the set-default button tells whether that row is the default account.
        return ((TextView) row(accounts, R.id.rv_list, position).findViewById(R.id.btnSetDefalut)).getText().toString();
    }
}
