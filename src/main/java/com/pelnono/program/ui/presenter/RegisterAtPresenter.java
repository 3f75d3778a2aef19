/*
 * Drives a registration screen: it validates the form, fills it through pickers and submits the
 * result to the server via ApiRetrofit. A province/city/area tree is parsed from an assets JSON
 * file on a worker thread, and a Handler flag gates the location picker until parsing is done. The
 * building name, building and entrance pickers form a chain: each later picker needs the earlier
 * selection's text on screen and its guid in a field. Sending a verification code starts a
 * one-second countdown on the send button, which unsubscribe() must stop when the screen goes
 * away. register() reads every field, applies checks that depend on rentalId, and may ask a
 * confirm dialog before calling the register API.
 */
package com.pelnono.program.ui.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.JsonBean;
import com.pelnono.program.model.exception.ServerException;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.model.response.GetBuildingEntranceList;
import com.pelnono.program.model.response.GetBuildingListResponse;
import com.pelnono.program.model.response.GetBuildingNameListResponse;
import com.pelnono.program.ui.accout.base.AccountBaseActivity;
import com.pelnono.program.ui.activity.LoginActivity;
import com.pelnono.program.ui.activity.RegisterSuccessActivity;
import com.pelnono.program.ui.base.MVPBaseActivity;
import com.pelnono.program.ui.base.MVPBasePresenter;
import com.pelnono.program.ui.dialog.CAlertDialog;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.view.IRegisterAtView;
import com.pelnono.program.util.GetJsonDataUtil;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.MD5Util;
import com.pelnono.program.util.RegularUtils;
import com.pelnono.program.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on mContext being an MVPBaseActivity for toasts and progress dialogs, and an
 * AccountBaseActivity in the register callbacks that navigate.
 */
public class RegisterAtPresenter extends MVPBasePresenter<IRegisterAtView> {

    /**
     * Guids from the three chained pickers; they stay 0 until chosen, and choosing a new building
     * name resets the other two to 0.
     */
    long mBuildingNameId;
    long mBuildingId;
    long mBuildingEntranceId;


    /**
     * Parallel picker data indexed by province, then city, then area; options2Items.get(p) and
     * options3Items.get(p) must line up with options1Items.get(p).
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Worker thread that runs initJsonData; it is created at most once per presenter.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Set on the handler's thread only after initJsonData has filled all three option lists, so
     * ShowPickerView never reads half-built lists.
     */
    private boolean isLoaded = false;

    /**
     * Holds the countdown subscription and its Timer so unsubscribe() can stop both.
     */
    private Subscription mSubscription;
    private Timer mTimer;
    /**
     * Guid of the area picked in showAreaPicker.
     */
    String mAreaId;

    /**
     * Prompt dialog built lazily on the first -900 register response and then reused; mPromptTv is
     * the text view inside it.
     */
    private CommonDialog mDialog;
    private TextView mPromptTv;
    /**
     * Countdown value shared by the TimerTask thread, which decrements it, and the subscriber,
     * which displays it.
     */
    int time = 0;

    protected InputMethodManager mInputMethodManager;

    /**
     * The input method manager is fetched once here; hideKeyBoard does nothing if it came back
     * null.
     */
    public RegisterAtPresenter(MVPBaseActivity activity) {
        super(activity);
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);


    }

    /**
     * A no-arg Handler binds to the looper of the thread that builds the presenter, so messages
     * sent from the parse thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second loadCitys call after the thread exists does nothing, so the JSON is
                    // parsed and appended to the lists only once.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                // Flips the gate that ShowPickerView checks.
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * Only queues MSG_LOAD_DATA; the parse runs later, off the handler's thread.
     */
    public void loadCitys() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Builds a three-level picker over the parsed location tree and writes the joined selection
     * into the location text view.
     */
    public void ShowPickerView() {// 弹出选择器
        // Returns with no feedback until parsing has finished.
        if (!isLoaded) return;

        hideKeyBoard(mContext.getWindow().getDecorView().getWindowToken());//隐藏键盘

        // The listener joins the three names with no separator, e.g. province "A", city "B" and
        // area "C" give "ABC"; a city with no areas gives "AB" because its only area entry is "".
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);

                // This location text is later read by register() and sent, joined with the street
                // text, as the address.
                getView().getTvLocation().setText(tx);


            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Passing all three lists makes the picker link levels: the second and third wheels follow
        // the indexes chosen above them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread and turns the parsed JsonBean list into the three parallel option
     * lists, then reports success through mHandler.
     */
    private void initJsonData() {//解析数据

        // Reads province.json from the app's assets as one string.
        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, one list of city names and one list of area lists is built, then both
        // are appended at the same index as that province.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // One area list is built for each city, so province_AreaList has exactly as many
            // entries as cityList.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The single "" placeholder keeps index 0 valid for the third wheel when a
                    // city has a null or empty area list.
                    city_AreaList.add("");
                } else {


                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // Appended in the same order as the city name, keeping the city and area indexes
                // aligned.
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Sent only after every list is filled, so isLoaded goes true only once the data is
        // complete.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array string into JsonBean objects, running Gson on each element's JSON text
     * one at a time.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // If the string is not a JSON array this throws right away and the method returns an
            // empty list.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Any exception on element i ends the loop; the entries already added before i are
                // kept and returned.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Posts a failure message to mHandler; the method still returns the partial list.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /*
     * 选择楼宇名称
     * */
    public void showBuildingNamePicker() {
        // Shows a progress dialog, fetches all building names, and opens a single-level picker
        // over the ones that have a name.
        hideKeyBoard(mContext.getWindow().getDecorView().getWindowToken());//隐藏键盘
        ((MVPBaseActivity) mContext).showProgressDialog(UIUtils.getString(R.string.please_wait));

        // The request runs on the io scheduler and the response is handled on the main thread,
        // where views and dialogs can be touched.
        ApiRetrofit.getInstance()
                .getBuildingNameList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            ((MVPBaseActivity) mContext).dismissProgressDialog();
                            // Code 1 marks success here; any other code becomes a ServerException
                            // carrying the server message, passed to loadError.
                            if (response.getCode() == 1) {
                                // 只显示有名称的楼宇
                                GetBuildingNameListResponse getBuildingNameListResponse = new GetBuildingNameListResponse();
                                // Keeps only entries whose buildingName is non-null, e.g. [A,
                                // unnamed, C] becomes [A, C], so picker index 1 maps to C, not the
                                // unnamed one.
                                List<GetBuildingNameListResponse.DataBean> list = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if (response.getData().get(i).getBuildingName() != null) {
                                        list.add(response.getData().get(i));
                                    }
                                }
                                getBuildingNameListResponse.setData(list);
                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置

                                        // options1 indexes the filtered list that was handed to
                                        // setPicker, not response.getData().
                                        GetBuildingNameListResponse.DataBean nameBean = getBuildingNameListResponse.getData().get(options1);
                                        mBuildingNameId = nameBean.getGuid();//楼宇id

                                        getView().getTvBuildingName().setText(nameBean.getBuildingName());//楼宇名称

                                        // Clears the dependent building and entrance text and ids,
                                        // so a building from the old name cannot be sent with the
                                        // new one.
                                        getView().getTvBuilding().setText(null);//栋
                                        getView().getTvBuildingEntrance().setText(null);//单元

                                        mBuildingId = 0L;
                                        mBuildingEntranceId = 0L;

                                    }
                                }).setTitleText("选择楼宇")
                                        .setContentTextSize(20)
                                        .build();
                                // The picker shows each DataBean through its own display text.
                                pvOptions.setPicker(getBuildingNameListResponse.getData());
                                pvOptions.show();
                            } else {
                                // Routes failures to loadError, which also dismisses the progress
                                // dialog.
                                loadError(new ServerException(response.getMsg()));
                            }
                        }, e ->

                                loadError(e)
                );
    }

    /*
     * 选择栋
     * */
    public void showBuildingPicker() {
        // Lists the buildings under the chosen building name; it needs the building name text to
        // be filled in first.
        hideKeyBoard(mContext.getWindow().getDecorView().getWindowToken());//隐藏键盘

        // Only the on-screen text is checked; mBuildingNameId is whatever the name picker last
        // stored.
        if (TextUtils.isEmpty(getView().getTvBuildingName().getText().toString().trim())) {
            ((MVPBaseActivity) mContext).showToast("请选择楼宇名称", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // Queries with mBuildingNameId, the guid from showBuildingNamePicker.
        ApiRetrofit.getInstance()
                .getBuildingList(mBuildingNameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            ((MVPBaseActivity) mContext).dismissProgressDialog();
                            if (response.getCode() == 1) {
                                // Empty or null data returns without a picker or a toast.
                                if (response.getData() == null || response.getData().size() == 0)
                                    return;
                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置

                                        // Reads from the response list itself, which has the same
                                        // order as the picker items.
                                        GetBuildingListResponse.DataBean nameBean = response.getData().get(options1);
                                        mBuildingId = nameBean.getGuid();//栋 id

                                        getView().getTvBuilding().setText(nameBean.getRidName());//栋名称
                                    }
                                }).setContentTextSize(20)
                                        .build();

                                pvOptions.setPicker(response.getData());
                                pvOptions.show();
                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        }, e ->
                                loadError(e)
                );
    }

    /*
     * 选择单元
     * */
    public void showEntrancePicker() {
        // Lists the entrances of the chosen building; both the building name and building text
        // must be filled in first.
        hideKeyBoard(mContext.getWindow().getDecorView().getWindowToken());//隐藏键盘


        // The checks run in chain order, so the toast names the first missing selection.
        if (TextUtils.isEmpty(getView().getTvBuildingName().getText().toString().trim())) {
            ((MVPBaseActivity) mContext).showToast("请选择楼宇名称", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // An empty building text means mBuildingId may still be 0 after a reset.
        if (TextUtils.isEmpty(getView().getTvBuilding().getText().toString().trim())) {
            ((MVPBaseActivity) mContext).showToast("请选择栋", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // Queries with mBuildingId from showBuildingPicker.
        ApiRetrofit.getInstance()
                .getBuildingEntranceList(mBuildingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            ((MVPBaseActivity) mContext).dismissProgressDialog();
                            if (response.getCode() == 1) {
                                // Unlike the building picker, an empty result shows a toast here
                                // before returning.
                                if (response.getData() == null || response.getData().size() == 0) {
                                    ((MVPBaseActivity) mContext).showToast("暂无信息", R.drawable.mn_icon_dialog_fail);
                                    return;
                                }
                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置

                                        // Stores the chosen entrance guid, which register() sends.
                                        GetBuildingEntranceList.DataBean nameBean = response.getData().get(options1);
                                        mBuildingEntranceId = nameBean.getGuid();//单元 id

                                        getView().getTvBuildingEntrance().setText(nameBean.getUnitName());//单元名称
                                    }
                                }).setContentTextSize(20)
                                        .build();

                                pvOptions.setPicker(response.getData());
                                pvOptions.show();
                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        }, e ->
                                loadError(e)
                );
    }


    /**
     * Shared failure path for the picker requests: logs, shows the message as a failure toast, and
     * closes any progress dialog.
     */
    private void loadError(Throwable e) {
        LogUtils.e(e.getLocalizedMessage());
        ((MVPBaseActivity) mContext).showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
        ((MVPBaseActivity) mContext).dismissProgressDialog();
    }

    /*
     * 选择片区
     * */
    public void showAreaPicker() {

        // Fetches the area list and opens a titled picker; the selection sets mAreaId and the area
        // text that register() checks.
        hideKeyBoard(mContext.getWindow().getDecorView().getWindowToken());//隐藏键盘

        ((MVPBaseActivity) mContext).showProgressDialog(UIUtils.getString(R.string.please_wait));

        // No filtering is applied, so every returned entry becomes a picker row.
        ApiRetrofit.getInstance()
                .getAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            ((MVPBaseActivity) mContext).dismissProgressDialog();
                            if (response.getCode() == 1) {
                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置

                                        AreaListResponse.DataBean bean = response.getData().get(options1);
                                        // The area guid is kept in a String field, unlike the long
                                        // building ids.
                                        mAreaId = bean.getGuid();//片区id
                                        getView().getTvArea().setText(bean.getDictDataName());//片区名称
                                    }
                                }).setTitleText("选择片区")
                                        .setContentTextSize(20)
                                        .build();

                                pvOptions.setPicker(response.getData());
                                pvOptions.show();
                            } else {
                                loadError(new ServerException(response.getMsg()));
                            }
                        }, e ->
                                loadError(e)
                );

    }

    /*
    *
    * 发送验证码
    * */
    public void sendCode() {
        // Validates the phone, then requests a code signed with a digest of the phone and the
        // current day.
        String phone = getView().getEtPhone().getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ((MVPBaseActivity) mContext).showToast(UIUtils.getString(R.string.phone_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        // An empty phone and a malformed phone get separate toasts; the empty check runs first.
        if (!RegularUtils.isMobile(phone)) {
            ((MVPBaseActivity) mContext).showToast(UIUtils.getString(R.string.phone_format_error), R.drawable.mn_icon_dialog_fail);
            return;
        }

        // The digest input is the phone text followed by the local date as yyyy-MM-dd, so the sign
        // changes each calendar day for the same phone.
        String sign = MD5Util.stringToMD5(phone + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));

        ((MVPBaseActivity) mContext).showProgressDialog(UIUtils.getString(R.string.please_wait));

        ApiRetrofit
                .getInstance()
                .sendCode(phone, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            ((MVPBaseActivity) mContext).dismissProgressDialog();
                            // On success the server message is shown and the button countdown
                            // starts; the countdown never starts on failure.
                            if (response.getCode() == 1) {
                                ((MVPBaseActivity) mContext).showToast(response.getMsg(), R.drawable.mn_icon_dialog_ok);
                                changeSendCodeBtn();
                            } else {
                                // A non-1 code replaces the server message with a fixed string
                                // resource.
                                sendCodeError(new ServerException(UIUtils.getString(R.string.send_code_error)));
                            }
                        }, e ->
                                sendCodeError(e)
                );
    }

    /**
     * Dismisses the progress dialog first, then logs the error and shows it as a failure toast.
     */
    private void sendCodeError(Throwable e) {
        ((MVPBaseActivity) mContext).dismissProgressDialog();
        LogUtils.e(e.getLocalizedMessage());
        ((MVPBaseActivity) mContext).showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
    }


    /**
     * Counts down on the send-code button once a second and re-enables it when the count passes
     * zero.
     */
    private void changeSendCodeBtn() {

        // The OnSubscribe body runs on the io scheduler and starts a Timer; each tick emits
        // through the subscriber, and emissions are observed on the main thread.
        mSubscription = Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            // Reset to 60 on each new countdown, so sending again restarts the count from 60.
            time = 60;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The decrement comes before the emit, so the first value is 59: the button
                    // reads 59s through 0s, and the 61st tick emits -1.
                    subscriber.onNext(--time);
                }
            };
            mTimer = new Timer();
            // A delay of 0 makes the first tick fire at once, then one every 1000 ms.
            mTimer.schedule(timerTask, 0, 1000);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // A null button means the view is gone, so the timer is cancelled instead of
                    // updating it.
                    if (getView().getBtnSendCode() != null) {
                        // Zero still counts as waiting, so "0s" shows for one tick before the
                        // reset.
                        if (integer >= 0) {
                            getView().getBtnSendCode().setEnabled(false);
                            getView().getBtnSendCode().setText(String.valueOf(integer) + "s");
                        } else {
                            // At -1, about 60 seconds after starting, the button text is restored,
                            // the button is enabled again and the timer stops.
                            getView().getBtnSendCode().setEnabled(true);
                            getView().getBtnSendCode().setText(UIUtils.getString(R.string.send_code_btn_normal_tip));
                            mTimer.cancel();
                        }
                    } else {
                        mTimer.cancel();
                    }
                }, e ->
                        LogUtils.sf(e.getLocalizedMessage())
                );
    }


    /**
     * 注册
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void register(int rentalId, String streetName, double longitude, double latitude, String tag) {
        // Every form field is read and trimmed up front; the lambdas below capture these local
        // values.
        String rentalName = getView().getEtName().getText().toString().trim();//名称
        String buildingName = getView().getEtBuildingName().getText().toString().trim();// 楼宇名 自填
        // A typed building name and a picked one are both read; either one satisfies the building
        // name check, but only the typed text is sent, and the pick is sent through
        // mBuildingNameId.
        String buildingName2 = getView().getTvBuildingName().getText().toString().trim();// 楼宇名 选择
        String building = getView().getTvBuilding().getText().toString().trim();// 栋
        String buildingEntrance = getView().getTvBuildingEntrance().getText().toString().trim();// 单元
        String location = getView().getTvLocation().getText().toString().trim();//所在位置
        String street = getView().getEtAddress().getText().toString().trim();//街道/镇

        String area = getView().getTvArea().getText().toString().trim();//所在片区
        String tab = getView().getTvTab().getText().toString().trim();//所属行业
        String phone = getView().getEtPhone().getText().toString().trim();//联系电话
        String pwd = getView().getEtPwd().getText().toString().trim();//密码
        String userName = getView().getEtNickName().getText().toString().trim();//用户名
        String verifyCode = getView().getEtVerifyCode().getText().toString().trim();//验证码


        // The name is optional only for rentalId 5, and the message depends on the id, e.g. 4 gets
        // the company-name toast.
        if ((TextUtils.isEmpty(rentalName) && !(rentalId == 5))) {

            String msg = "";
            switch (rentalId) {
                case 2:
                    msg = "商家名称不能为空";
                    break;
                case 3:
                    msg = "商家名称不能为空";
                    break;
                case 4:
                    msg = "公司名称不能为空";
                    break;
                case 1:

                    msg = "租户名称不能为空";
                    break;
                // An empty name with an id outside 1 to 5 ends registration with no toast.
                default:
                    return;
            }
            ((MVPBaseActivity) mContext).showToast(msg, R.drawable.mn_icon_dialog_fail);
            return;
        }


        // Required unless rentalId is 2, 4 or 5; e.g. id 1 with both building name fields empty
        // stops here.
        if (TextUtils.isEmpty(buildingName) && TextUtils.isEmpty(buildingName2) && !(rentalId == 2) && !(rentalId == 4) && !(rentalId == 5)) {
            ((MVPBaseActivity) mContext).showToast("楼宇名称不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        // Building and entrance are required only for rentalId 1, matching the picker chain above.
        if (TextUtils.isEmpty(building) && rentalId == 1) {
            ((MVPBaseActivity) mContext).showToast("请选择栋", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(buildingEntrance) && rentalId == 1) {
            ((MVPBaseActivity) mContext).showToast("请选择单元", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // Location and street are required for every id except 1 and 5.
        if (TextUtils.isEmpty(location) && (!(rentalId == 1) && !(rentalId == 5))) {
            ((MVPBaseActivity) mContext).showToast("所在位置不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(street) && (!(rentalId == 1) && !(rentalId == 5))) {
            ((MVPBaseActivity) mContext).showToast("街道不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // Area blocks submission only when rentalId is outside 1 to 5; for ids 1 to 5 it may be
        // empty.
        if (TextUtils.isEmpty(area) && (!(rentalId == 1) && !(rentalId == 2) && !(rentalId == 3) && !(rentalId == 4) && !(rentalId == 5))) {
            ((MVPBaseActivity) mContext).showToast("所属片区不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // Industry is required unless rentalId is 3, 4 or 5.
        if (TextUtils.isEmpty(tab)) {
            if (!(rentalId == 3) && !(rentalId == 4) && !(rentalId == 5)) {
                ((MVPBaseActivity) mContext).showToast("所属行业不能为空", R.drawable.mn_icon_dialog_fail);
                return;
            }
        }
        // The remaining checks apply to every rentalId, in this order: user name, phone, password,
        // password format, verification code.
        if (TextUtils.isEmpty(userName)) {//昵称
            ((MVPBaseActivity) mContext).showToast("用户名不能为空", R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ((MVPBaseActivity) mContext).showToast(UIUtils.getString(R.string.phone_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ((MVPBaseActivity) mContext).showToast(UIUtils.getString(R.string.password_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        // The password must pass RegularUtils.isPwd; the toast asks for 6 to 16 characters.
        if (!RegularUtils.isPwd(pwd)) {
            ((MVPBaseActivity) mContext).showToast("请输入6~16位密码", R.drawable.mn_icon_dialog_fail);
            return;
        }

        // Only checked for emptiness here; the code itself is sent with the request.
        if (TextUtils.isEmpty(verifyCode)) {
            ((MVPBaseActivity) mContext).showToast(UIUtils.getString(R.string.vertify_code_not_empty), R.drawable.mn_icon_dialog_fail);
            return;
        }

        // 身份 1 和 3 先询问是否注册为管理员
        if (rentalId == 1 || rentalId == 3) {

            // secondListener submits with a final argument of 1; the other listener passed to
            // buildAlert submits the same fields with 0.
            DialogInterface.OnClickListener secondListener = (dialog, which) -> {
                ((MVPBaseActivity) mContext).showProgressDialog(UIUtils.getString(R.string.please_wait));

                ApiRetrofit.getInstance()
                        .register(rentalName, tag, buildingName, mBuildingNameId, mBuildingId, mBuildingEntranceId, streetName,
                                location + street, longitude, latitude, rentalId, userName, phone, verifyCode, pwd, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    int code = response.getCode();
                                    ((MVPBaseActivity) mContext).dismissProgressDialog();
                                    if (code == 1) {
                                        ((AccountBaseActivity) mContext).jumpToActivity(RegisterSuccessActivity.class);
                                        ((AccountBaseActivity) mContext).sendLocalReceiver();
                                    } else if (code == -900) {
                                        showPropmtDailog(response.getMsg());

                                    } else {
                                        registerError(new ServerException(response.getMsg()));
                                    }
                                }, e ->
                                        registerError(e)
                        );
            };

            // For rentalId 1 or 3 nothing is sent until the user picks a button in this dialog;
            // the last argument decides whether 0 or 1 is sent.
            CAlertDialog mAlert = CAlertDialog.buildAlert(mContext, "是否注册为管理员？", (dialog, which) -> {
                ((MVPBaseActivity) mContext).showProgressDialog(UIUtils.getString(R.string.please_wait));

                ApiRetrofit.getInstance()
                        .register(rentalName, tag, buildingName, mBuildingNameId, mBuildingId, mBuildingEntranceId, streetName,
                                location + street, longitude, latitude, rentalId, userName, phone, verifyCode, pwd, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    int code = response.getCode();
                                    ((MVPBaseActivity) mContext).dismissProgressDialog();
                                    if (code == 1) {
                                        ((AccountBaseActivity) mContext).jumpToActivity(RegisterSuccessActivity.class);
                                        ((AccountBaseActivity) mContext).sendLocalReceiver();
                                    } else if (code == -900) {
                                        showPropmtDailog(response.getMsg());
                                    } else {
                                        registerError(new ServerException(response.getMsg()));
                                    }
                                }, e ->
                                        registerError(e)
                        );
            }, secondListener);
            // The dialog shows the app_tip title.
            mAlert.setTitle(R.string.app_tip);
            mAlert.show();
        } else {

            ((MVPBaseActivity) mContext).showProgressDialog(UIUtils.getString(R.string.please_wait));
            // Every other id submits at once with a final argument of 0.
            ApiRetrofit.getInstance()
                    .register(rentalName, tag, buildingName, mBuildingNameId, mBuildingId, mBuildingEntranceId, streetName,
                            location + street, longitude, latitude, rentalId, userName, phone, verifyCode, pwd, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                // Each register handler treats code 1 as success, -900 as the
                                // login prompt, and anything else as an error toast.
                                int code = response.getCode();
                                ((MVPBaseActivity) mContext).dismissProgressDialog();
                                if (code == 1) {
                                    ((AccountBaseActivity) mContext).jumpToActivity(RegisterSuccessActivity.class);
                                    ((AccountBaseActivity) mContext).sendLocalReceiver();
                                } else if (code == -900) {
                                    // Shows the server message in a dialog whose OK button opens
                                    // the login screen.
                                    showPropmtDailog(response.getMsg());
                                } else {
                                    registerError(new ServerException(response.getMsg()));
                                }
                            }, e ->
                                    registerError(e)
                    );
        }
    }

    /**
     * Shows msg in a reusable dialog; OK opens LoginActivity and dismisses the dialog.
     */
    private void showPropmtDailog(String msg) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(16);
        tv.setText(msg);
        // Built once: later calls skip this block, so the new text view is not attached and only
        // mPromptTv's text changes.
        if (mDialog == null) {
            mDialog = new CommonDialog(mContext);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.setContent(tv);
            mPromptTv = tv;
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
                ((AccountBaseActivity) mContext).jumpToActivity(LoginActivity.class);
                mDialog.dismiss();
            });
        }
        // Sets the current message on the text view that is actually in the dialog.
        mPromptTv.setText(msg);

        mDialog.show();

    }

    /**
     * Logs through LogUtils.sf, then toasts the error and closes the progress dialog.
     */
    private void registerError(Throwable e) {
        LogUtils.sf(e.getLocalizedMessage());
        ((MVPBaseActivity) mContext).showToast(e.getLocalizedMessage(), R.drawable.mn_icon_dialog_fail);
        ((MVPBaseActivity) mContext).dismissProgressDialog();
    }


    /**
     * Stops the countdown timer and releases its subscription; call it when the view is torn down
     * so ticks stop touching the button.
     */
    public void unsubscribe() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Set to null after unsubscribing, so a second call does nothing.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Hides the soft keyboard for the given window token with flags 0, doing nothing when the
     * manager is missing.
     */
    protected void hideKeyBoard(IBinder token) {
        if (mInputMethodManager == null) return;
        // isActive() is checked first, so the hide call is made only when the input method reports
        // it is active.
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(token, 0); //隐藏键盘
        }
    }

}
