/*
 * Shows the app's about page with the version name, contact details from the server, and a marker
 * when a newer app version is published. initData fetches the about info on an IO thread and, on
 * success, fills the text views. It then chains a version request whose result shows or hides the
 * marker, while the EmptyLayout shows loading, no-data or error states. Tapping the message row
 * runs domwon, which repeats the version check and offers a dialog. The dialog's confirm button
 * replaces any earlier APK file with a fresh download.
 */
package com.pelnono.program.ui.fragment;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelnono.program.R;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.download.DownloadDialogManager;
import com.pelnono.program.download.DuowanDownload;
import com.pelnono.program.download.DuowanDownloadListener;
import com.pelnono.program.model.response.AboutResponse;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.empty.EmptyLayout;
import com.pelnono.program.util.TDevice;
import com.pelnono.program.util.UIUtils;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutFragment extends BaseFragment  {

    TextView mTvVersionName;
    TextView mTvWechat;
    TextView mAboutNoticeVersionCode;
    TextView mTvTel;
    TextView mTvEmail;
    TextView mTvSite;
    TextView mTvCopyright;
    EmptyLayout mErrorLayout;

    /**
     * Kept as a field so the cancel listener, built before the dialog exists, can dismiss it
     * later.
     */
    AlertDialog alertDialog;
    /**
     * Set in initData, and startDownloadApk depends on it, so downloads need initData to have run
     * first.
     */
    private DuowanDownload duowanDownload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container,false);
        // Binding must come before initData, because initData writes to the bound text views and
        // error layout.
        ButterKnife.bind(this,view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvVersionName.setText(TDevice.getVersionName());
        duowanDownload = DuowanDownload.getInstance(getApplication());
        // The loading state stays until a callback below replaces it with hidden, no-data or
        // network-error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiRetrofit.getInstance()
                .getAboutInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aboutResponse -> {
                    int code =aboutResponse.getCode();
                    // Content is shown only for code 1 with non-null data. Any other code, or
                    // missing data, gives the no-data state, which the layout marks as clickable.
                    if(aboutResponse.getData() != null && code ==1){
                        fillUI(aboutResponse.getData());
                        ApiRetrofit.getInstance()
                                .getAppVersionUsing()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(appVestionUsing -> {
                                    if(appVestionUsing.getCode() == 1){
                                        // A local code of 0 means the package lookup failed, so
                                        // the comparison and the marker are skipped. For example,
                                        // local 12 and online 13 give 13.0 > 12 and show the
                                        // marker, while online 12 hides it.
                                        if(!(getVersionCode() == 0)){
                                            long localVersionCode = getVersionCode();
                                            double onlineVersionCode =
                                                    Double.valueOf(appVestionUsing.getData().getVersionCode());
                                            if(onlineVersionCode > localVersionCode){
                                                mAboutNoticeVersionCode.setVisibility(View.VISIBLE);
                                            }else{
                                                mAboutNoticeVersionCode.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                },throwable -> {
                                    loginError(throwable);
                                });

                        // The layout is hidden as soon as the about data is filled, without
                        // waiting for the version request. A failure of that request only shows a
                        // toast.
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }else{
                        mErrorLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }
           }, throwable -> {
                    loadError(throwable);
                });
    }
    /**
     * Any failure of the about request, whatever its cause, switches to the network-error state.
     */
    private void loadError(Throwable throwable){
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    private void fillUI(AboutResponse.DataBean data){
        mTvWechat.setText(data.getWechat());
        mTvTel.setText(data.getServiceTel());
        mTvEmail.setText(data.getEmail());
        mTvSite.setText(data.getWebsite());
        mTvCopyright.setText(data.getReleaseAll());
    }

    @Override
    public void onClick(View view) {
        Log.e("TAG","onClick");
        switch (view.getId()) {
            case R.id.rl_message:
                domwon();
                Log.e("TAG","onClick**********");
                break;
        }
    }

    /**
     * Unlike the check in initData, this one reports its outcome. It shows a dialog when the
     * online code is higher and a toast when it is not. Nothing appears when the server code is
     * not 1 or the local code is 0.
     */
    public void domwon(){
        ApiRetrofit.getInstance()
                .getAppVersionUsing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appVestionUsing -> {
                   Log.e("TAg",new Gson().toJson(appVestionUsing));
                   if(appVestionUsing.getCode() == 1){
                       if(!(getVersionCode() == 0)){
                           long localVersionCode = getVersionCode();
                           double onlineVersionCode =
                                   Double.valueOf(appVestionUsing.getData().getVersionCode());
                           Log.e("TAG",""+localVersionCode);
                           Log.e("TAG",""+onlineVersionCode);
                           if(onlineVersionCode > localVersionCode){
                               // The dialog cannot be dismissed by back or by an outside tap, so
                               // the user must pick a button. Confirm downloads from the URL in
                               // this same response.
                               alertDialog = new AlertDialog.Builder(getActivity())
                                       .setTitle("版本更新")
                                       .setCancelable(false)
                                       .setMessage(appVestionUsing.getData().getDescription())
                                       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                              dealAPK(appVestionUsing.getData().getUrl());
                                           }
                                       })
                                       .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               alertDialog.dismiss();
                                           }
                                       })
                                       .create();
                               alertDialog.show();
                           }else{
                               Toast.makeText(getActivity(),"已是最新版本",Toast.LENGTH_SHORT).show();
                           }
                       }
                   }
                },throwable -> {
                    loginError(throwable);
                });
    }

    /**
     * Reads versionCode of this app's own package. A NameNotFoundException is swallowed and 0 is
     * returned, which callers treat as unknown.
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * A file already at the target path is deleted first, so the download writes a fresh APK. A
     * directory at that path is left alone.
     */
    public void dealAPK(String url){
        File file = checkAPKExists();
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        startDownloadApk(url,file);
    }

    /**
     * Only builds the path: the app-specific external files directory plus the name from the
     * download_apkname string, formatted with the package name. It does not test whether the file
     * exists.
     */
    private File checkAPKExists() {
        return new File(getActivity().getExternalFilesDir(null),
                getString(R.string.download_apkname, getActivity().getPackageName()));
    }

    /**
     * The same absolute path goes to the downloader as the destination and to the listener, along
     * with a new DownloadDialogManager.
     */
    private void startDownloadApk(String url,File file) {
        duowanDownload.download(file.getAbsolutePath(),
                url,
                new DuowanDownloadListener(getActivity(),
                        file.getAbsolutePath(),
                        new DownloadDialogManager(getContext())));
    }

    /**
     * Shows one network-error toast for any failure of a version request, and the throwable is not
     * inspected.
     */
    private void loginError(Throwable throwable) {
        UIUtils.showToast("网络异常");
    }

}
