/*
 * Shows a non-cancelable update dialog holding a progress bar and two labels, then lets callers
 * change its message, push progress and close it. showDownloadDialog must run first, because it
 * inflates the layout and stores the views and dialog that every other method uses.
 */
package com.pelnono.program.download;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnono.program.R;

public class DownloadDialogManager {
    private Context mContext;
    private AlertDialog mDialog;
    private ProgressBar mProgressBar;
    private TextView mTextView;
    private TextView mSizeTextView;

    public DownloadDialogManager(Context context) {
        mContext = context;
    }

    public void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        // 给下载对话框增加进度条
        View v = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
        mProgressBar = (ProgressBar) v.findViewById(R.id.download_progress_pb);
        mTextView = (TextView) v.findViewById(R.id.download_text_tv);
        mSizeTextView = (TextView) v.findViewById(R.id.pb_size);
        builder.setView(v);
        // With this off, the back key and outside taps cannot close the dialog; only dismiss does.
        builder.setCancelable(false);
        // 显示下载对话框
        mDialog = builder.create();
        mDialog.show();
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setProgress(int currentPosition, int size) {
        mProgressBar.setMax(size);
        mProgressBar.setProgress(currentPosition);
        // The bar takes the raw values and the label takes a percentage: 512 of 2048 gives 0.25,
        // times 100, so the label reads "25/100".
        mSizeTextView.setText((int) ((currentPosition/(float) size)*100)+"/100");
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
