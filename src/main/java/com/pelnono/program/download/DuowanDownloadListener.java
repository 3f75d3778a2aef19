/*
 * Ties a Netroid download to the update dialog and the installer. Creating the listener opens the
 * dialog, progress callbacks update it, and success, error, cancel or cache use close it. Only
 * success goes on to open the saved file in the system package installer. The dialog manager may
 * be null, in which case success still launches the installer.
 */
package com.pelnono.program.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

import java.io.File;

public class DuowanDownloadListener extends Listener<Void> {
    Context context;
    DownloadDialogManager downloadDialogManager;
    String downloadPath;

    /**
     * Create this on the UI thread right before starting the download, because the dialog is shown
     * here and not in onPreExecute.
     */
    public DuowanDownloadListener(Context context, String downloadPath, DownloadDialogManager downloadDialogManager) {
        this.downloadDialogManager = downloadDialogManager;
        this.downloadPath = downloadPath;
        this.context = context;
        if (downloadDialogManager != null) {
            downloadDialogManager.showDownloadDialog();
            downloadDialogManager.setText("正在下载...");
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Void response) {
        if (downloadDialogManager != null) {
            downloadDialogManager.dismiss();
        }
        startActivity();
    }

    @Override
    public void onError(NetroidError error) {
        if (downloadDialogManager != null) {
            downloadDialogManager.dismiss();
        }
    }

    @Override
    public void onCancel() {
        if (downloadDialogManager != null) {
            downloadDialogManager.dismiss();
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onUsedCache() {
        if (downloadDialogManager != null) {
            downloadDialogManager.dismiss();
        }
    }

    @Override
    public void onNetworking() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onProgressChange(long fileSize, long downloadedSize) {
        if (downloadDialogManager != null) {
            // Sizes are passed in thousands of bytes: 500000 of 2000000 becomes 500 of 2000, which
            // the label shows as 25/100.
            downloadDialogManager.setProgress((int) downloadedSize / 1000, (int) fileSize / 1000);
        }

    }

    private void startActivity() {
        // 打开下载完成的安装包
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This flag is required when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(context, "com.pelnono.program.provider", new File(downloadPath));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(downloadPath)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
