/*
 * Checks that both payment paths report an error and no success when no payment app is installed.
 * PayActivity implements PayContract by counting success callbacks and keeping the last error.
 * After starting a payment, each test idles the main looper so callbacks posted to it arrive
 * before the assertions.
 */
package com.pelnono.program.model.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelnono.program.model.pay.alipay.Alipay;
import com.pelnono.program.model.pay.wx.WeChatPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    public static class PayActivity extends Activity implements PayContract {
        /**
         * Incremented by both success callbacks, so one check covers either form.
         */
        int successes;
        Throwable error;

        @Override
        public void showPaySuccess() {
            successes++;
        }

        @Override
        public void showPaySuccess(int count, String word, WeChatPay.PayResult result) {
            successes++;
        }

        @Override
        public void showPayError(Throwable error) {
            this.error = error;
        }
    }

    @Test
    public void alipayWithoutPaymentAppEndsUnpaid() {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // A minimal form-encoded order string; Robolectric's package manager has no payment app
        // registered, so the payment cannot complete.
        new Alipay(activity).payV2("app_id=1&biz_content=%7B%7D&sign=x");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.error);
        assertEquals(0, activity.successes);
    }

    @Test
    public void weChatPayWithoutPaymentAppEndsUnpaid() {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Every field of the pay request is set before paying.
        WeChatPay.PayResult result = new WeChatPay.PayResult();
        result.setAppid("wx0000000000000000");
        result.setPartnerid("1");
        result.setPrepayid("p1");
        result.setNoncestr("n");
        result.setTimestamp("0");
        result.setPackageValue("Sign=WXPay");
        result.setSign("s");
        new WeChatPay(activity).pay(result);
        // Idling delivers the callback, which must be the error with no success counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.error);
        assertEquals(0, activity.successes);
    }
}
