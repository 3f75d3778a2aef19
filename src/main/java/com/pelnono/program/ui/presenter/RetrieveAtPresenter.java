/*
 * Handles password recovery. It sends a verification code to a validated phone, signing the
 * request with an MD5 hash of the phone and today's date, and on success runs a 60-second
 * countdown on the send button. Submitting validates the phone, the code and both password
 * entries, then posts the reset and opens the success screen. The countdown uses a Timer thread
 * feeding an Rx subscription, and both are held in fields so unsubscribe can stop them.
 */
package com.pelnono.program.ui.presenter;

import android.text.TextUtils;

import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.ui.activity.RetrieveSuccessActivity;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;
import com.pelnono.program.ui.view.IRetrieveAtView;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.MD5Util;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrieveAtPresenter extends MVPBasePresenter<IRetrieveAtView> {

    //验证码定时器
    private Timer mTimer;
    /**
     * Subscription of the running countdown; unsubscribe cancels it and sets it back to null.
     */
    private Subscription mSubscription;
    /**
     * Seconds left in the countdown. The timer task decrements it on the Timer thread, and it is
     * reset to 60 each time a countdown starts.
     */
    int time = 0;

    public RetrieveAtPresenter(MVPBaseActivity context) {
        super(context);
    }

    //获取验证码
    public void sendCode() {
        String phone = getView().getEtPhone().getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty));
            return;
        }
        //检查手机号格式
        if (!RegularUtils.isMobile(phone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_format_error));
            return;
        }

        //验证码请求签名:手机号+当天日期的MD5
        String sign = phone + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // The signed text is the phone followed by today's local date in yyyy-MM-dd form, so the
        // same phone gives a different hash each day.
        String md5String = MD5Util.stringToMD5(sign);

        ((MVPBaseActivity) mContext).showWaitingDialog(UIUtils.getString(R.string.please_wait));
        ApiRetrofit.getInstance()
                .sendCode(phone, md5String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendCodeResponse -> {
                    ((MVPBaseActivity) mContext).hideWaitingDialog();
                    // Any code other than 1 becomes a ServerException with a generic send-failure
                    // string, so the toast shows that string instead of the server's message.
                    if (sendCodeResponse.getCode() == 1) {   //验证码获取成功
                        changeSendCodeBtn();
                    } else {
                        sendCodeError(new ServerException(UIUtils.getString(R.string.send_code_error)));
                    }
                }, throwable -> sendCodeError(throwable));
    }

    //验证码获取失败
    private void sendCodeError(Throwable throwable) {
        ((MVPBaseActivity) mContext).hideWaitingDialog();
        LogUtils.e(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
    }

    //验证码改变
    private void changeSendCodeBtn() {
        // Each tick emits the decremented counter. Ticks start at once and repeat every second, so
        // the button shows 59s, 58s down to 0s. The 61st tick, about 60 seconds in, emits -1,
        // which re-enables the button and cancels the timer.
        mSubscription = Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            time = 60;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    subscriber.onNext(--time);
                }
            };

            mTimer = new Timer();
            // Emissions come from the Timer's own thread; observeOn moves them to the main thread
            // before the button is touched.
            mTimer.schedule(task, 0, 1000);

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // When the view no longer supplies the button, the timer is cancelled instead
                    // of updating the button.
                    if (getView().getBtnSendCode() != null) {
                        if (integer >= 0) {
                            getView().getBtnSendCode().setEnabled(false);
                            getView().getBtnSendCode().setText(String.valueOf(integer) + "s");
                        } else {
                            getView().getBtnSendCode().setEnabled(true);
                            getView().getBtnSendCode().setText(UIUtils.getString(R.string.send_code_btn_normal_tip));
                            //倒计时结束,停止定时器
                            mTimer.cancel();
                        }
                    } else {
                        mTimer.cancel();
                    }
                }, throwable -> {
                    LogUtils.sf(throwable.getLocalizedMessage());
                });
    }

    //调用找回密码接口
    public void retrieve() {
        String phone = getView().getEtPhone().getText().toString().trim();
        String password = getView().getEtPwd().getText().toString().trim();
        String password1 = getView().getEtPwd1().getText().toString().trim();
        String vertifyCode = getView().getEtVerifyCode().getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(UIUtils.getString(R.string.phone_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(vertifyCode)) {
            UIUtils.showToast(UIUtils.getString(R.string.vertify_code_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        // The length check runs before the emptiness check, so an empty first password gets the
        // 6-16 message. The confirmation entry only has to pass isPwd and equal the first entry.
        if (!(password.length() >= 6 && password.length() <= 16)) {
            UIUtils.showToast("请输入6-16位的密码", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (!RegularUtils.isPwd(password) || !RegularUtils.isPwd(password1)) {
            UIUtils.showToast("密码格式有误", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(password1)) {
            UIUtils.showToast(UIUtils.getString(R.string.password_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (!password.equals(password1)) {
            UIUtils.showToast("密码不一致", R.drawable.mn_icon_dialog_fail);
            return;
        }

        //显示进度栏
        ((MVPBaseActivity) mContext).showWaitingDialog(UIUtils.getString(R.string.please_wait));

        ApiRetrofit.getInstance()
                .retrieve(phone, vertifyCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(registerResponse -> {
                    // Code 1 opens the success screen and finishes this one. Any other code shows
                    // the server message through retrieveError, which also hides the waiting
                    // dialog.
                    int registerCode = registerResponse.getCode();
                    ((MVPBaseActivity) mContext).hideWaitingDialog();
                    //如果找回成功
                    if (registerCode == 1) {
                        //跳转页面,并finish
                        ((MVPBaseActivity) mContext).jumpToActivity(RetrieveSuccessActivity.class);
                        mContext.finish();
                    } else {
                        retrieveError(new ServerException(registerResponse.getMsg()));
                    }
                }, throwable -> retrieveError(throwable));
    }

    private void retrieveError(Throwable throwable) {
        LogUtils.e(throwable.getLocalizedMessage());
        UIUtils.showToast(throwable.getLocalizedMessage());
        ((MVPBaseActivity) mContext).hideWaitingDialog();    //隐藏等待框
    }

    /**
     * Stops a running countdown, both the subscription and the Timer; with no countdown started it
     * does nothing. The button keeps the text from its last tick.
     */
    public void unsubscribe() {
        if (mSubscription != null) {
            //取消验证码倒计时
            this.mSubscription.unsubscribe();
            this.mSubscription = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
