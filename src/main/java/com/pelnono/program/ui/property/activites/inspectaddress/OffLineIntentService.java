/*
 * Submits patrol records that were saved offline, one at a time, from a list stored under the key
 * "CacheList". onHandleIntent loads the list and spins on two volatile flags. For the head record,
 * upLoadPhotos fetches an upload token, stamps and uploads the record's images, and puts the
 * returned keys into the "recordImages" parameter. It then hands off to getPlanLine, which posts
 * the record and, on success, drops it from the head so the loop takes the next one. The network
 * callbacks flip the flags from other threads, so a failed step or a non-1 code ends the run with
 * the remaining records still cached.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import cc.fussen.cache.Cache;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.AddRecordResponse;
import com.pelnono.program.model.response.OffLineSaveInfo;
import com.pelnono.program.model.response.QiNiuTokenResponse;
import com.pelnono.program.model.response.UploadPhotoBean;
import com.pelnono.program.util.DateUtil;
import com.pelnono.program.util.FileUtil;
import com.pelnono.program.util.LogUtils;
import com.pelnono.program.util.PhotoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OffLineIntentService extends IntentService {
    /**
     * Created on the first successful token response and reused for every later record in the same
     * service instance.
     */
    private UploadManager mUploadManager;
    /**
     * Records still to send; index 0 is the record in flight, and it is removed only after the
     * server accepts it in getPlanLine.
     */
    private List<OffLineSaveInfo> mCacheList;
    private List<OffLineSaveInfo> mCommitedRecordList;
    /**
     * isExecute keeps the handling loop running until the cached list is emptied or a step fails. isFinish is true
     * while one record is in flight, so the loop does not start the head record a second time.
     */
    private volatile boolean isExecute=true;
    private volatile boolean isFinish=false;

    public OffLineIntentService() {
        // IntentService uses this string as the name of its worker thread, where onHandleIntent
        // runs.
        super("IntentService");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //判断Api版本的字段
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //步骤一：初始化
            String NOTIFICATION_CHANNEL_ID ="com.pelnono.program";
            // Reached only on API 26 and later, where the service runs in the foreground with id 2
            // under a low-importance notification on this channel; on older versions it starts
            // without a notification.
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            //步骤二：创建通道，设置通道参数
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Background Service",
                    importance);
            // Creating a channel whose id already exists does not add a second one, so each
            // onCreate reuses the same channel.
            mNotificationManager.createNotificationChannel(mChannel);

            //步骤三：使用Notification.Builder构建通知
            Notification notification = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setContentText("正在提交离线巡更信息")
                    .build();

            //步骤四：设置后台服务，将服务与通知绑定，并开启服务；
            startForeground(2, notification);
        }
        mCommitedRecordList=new ArrayList<>();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Read from the same directory and key that getPlanLine removes once the list is empty, so
        // a run that stops early finds the list again next time.
        mCacheList= Cache.with(getApplicationContext()).path(getCacheDir(getApplicationContext()))
                .getCacheList("CacheList",OffLineSaveInfo.class);
        // Nothing cached (no stored list, or an empty one) leaves at once.
        if (mCacheList==null||mCacheList.size()==0){
            return;
        }
        // The loop polls both flags, which the network callbacks flip. It leaves once isExecute
        // turns false: after the last record was accepted, or when a step fails.
        while (true){
            // isFinish false means no record is in flight. With two cached records A and B, the
            // first pass sets isFinish and starts A. When A is accepted it is removed, leaving one
            // record, and isFinish clears, so a later pass starts B. When B is accepted the list
            // is empty, the cache entry is removed and isExecute goes false.
            if (isFinish==false&&mCacheList.size()!=0){
                LogUtils.e("OffLineExecutor","执行离线缓存开始");
                // Set before the asynchronous calls start, so the next spin of the loop cannot
                // start the same head record again.
                isFinish=true;
                OffLineSaveInfo offLineSaveInfo=mCacheList.get(0);
                // Returns at once; the work continues in callbacks on other threads while this
                // thread keeps polling.
                upLoadPhotos(offLineSaveInfo.getParams(),offLineSaveInfo.getImages(),0,mCacheList.size());
            }
            if (isExecute==false){
                break;
            }
        }
        LogUtils.e("OffLineExecutor","执行离线缓存完成");
    }

    /**
     * Prefers the external cache directory when external storage is mounted or built in, otherwise
     * the internal one; reading and removing the list both go through this, so they use the same
     * path.
     */
    public  String getCacheDir(Context context) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 上传图片
     * @param paramsLong
     * @param images
     */
    public void upLoadPhotos(final Map<String, String> paramsLong, List<String> images, final int i, final int size) {
        if(images.isEmpty()){
            getPlanLine(paramsLong,i,size);
            return;
        }
        // Kept so the error callback inside the anonymous class can reach this service's onError.
        final OffLineIntentService application=this;

        //请求七牛token值
        ApiRetrofit.getInstance().getQiNiuToken()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<QiNiuTokenResponse>() {
                    @Override
                    public void call(QiNiuTokenResponse response) {
                        // Only code 1 carries a token. Any other response ends the run and the
                        // records stay cached.
                        if(response!=null&&response.getCode()==1){
                            if(mUploadManager==null){
                                //创建一个UploadManager实例对象
                                mUploadManager = new UploadManager();
                            }
                            // One token is requested per record and used for every upload of that
                            // record.
                            String token=response.getData().getToken();
                            final ArrayList<String> key_ = new ArrayList<>();
                            final List<UploadPhotoBean> uploadPhotoBeans=new ArrayList<>();
                            //时间水印处理
                            for (int k = 0; k < images.size(); k++) {
                                // Runs on an io thread because of observeOn above, and stamps
                                // every file before the first put starts.
                                PhotoUtils.addTimePhoto(images.get(k));
                            }
                            for(final String path:images){
                                //上传图片
                                UpCompletionHandler upCompletionHandler=new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // A failed upload adds no key and ends the run, so that
                                        // record never reaches the count check below.
                                        if(info.isOK()){
                                            String keyString = response.optString("key");
                                            key_.add(keyString);
                                            // Pairs the file name taken from the local path with
                                            // the key returned by storage and the current time.
                                            uploadPhotoBeans.add(new UploadPhotoBean(FileUtil.getFileNameFromPath(path), keyString, DateUtil.nowString()));
                                          LogUtils.e("OffLineExecutor",keyString+" 上传成功");
                                            if (key_.size() ==images.size()) {
                                                if (uploadPhotoBeans != null && !uploadPhotoBeans.isEmpty()) {
                                                    paramsLong.put("recordImages", JSON.toJSONString(uploadPhotoBeans));
                                                }
                                                LogUtils.e("OffLineExecutor","图片上传成功");
                                                getPlanLine(paramsLong,i,size);
                                            }
                                        }else{
                                            isExecute=false;
                                        }
                                    }
                                    };
                                    // The key argument is null, so the stored key is the one read
                                    // back from the response in the handler above.
                                    mUploadManager.put(path, null, token, upCompletionHandler, null);
                            }
                        }else{
                            isExecute=false;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        application.onError(throwable);
                    }
                });
    }
    /**
     * Posts the record's parameters, including "recordImages" when images were uploaded. The
     * result arrives on the main thread while the worker thread keeps polling, and the volatile
     * flags carry the outcome back to it.
     */
    public void getPlanLine(Map<String, String> paramsLong,final int i,final int size ) {
        final OffLineIntentService application=this;
        ApiRetrofit.getInstance().addRecord(paramsLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddRecordResponse>() {
                    @Override
                    public void call(AddRecordResponse response) {
                        if (response.getCode()==1){
                            LogUtils.e("OffLineExecutor","本条数据上传成功");
                            // Removes the record the loop started; it is still at index 0 because
                            // only this callback changes the list.
                            mCacheList.remove(0);
                            if (mCacheList.size()==0){
                                // The stored list is removed only here, once every record has been
                                // accepted; it is not rewritten after each single record.
                                Cache.with(getApplicationContext()).path(getCacheDir(getApplicationContext())).remove("CacheList");
                                isExecute=false;
                            }
                            // Cleared last, so the loop reads the shortened list when it next
                            // starts a record.
                            isFinish=false;
                        }else{
                            isExecute=false;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        application.onError(throwable);
                    }
                });
    }
    /**
     * Logs and ends the run. The record stays at the head of the list and isFinish is left as it was.
     */
    private void onError(Throwable e) {
        isExecute=false;
        Log.e("OffLineExecutor",String.valueOf(e.getMessage()),e);
    }
}
