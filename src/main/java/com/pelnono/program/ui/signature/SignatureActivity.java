/*
 * Opens a drawing pad for a handwritten signature. On save it writes the drawing to one fixed PNG
 * path on external storage and returns that path to the caller as the result. The clear and save
 * buttons reach onViewClicked through the generated binder, while the top bar's back button goes
 * through onClick.
 */
package com.pelnono.program.ui.signature;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;

import java.io.File;

public class SignatureActivity extends BaseTitleActivity implements View.OnClickListener {
    GestureSignatureView mMSignature;
    /**
     * Every save overwrites the same file, and the field is public and static so other code can
     * read the location without the result intent.
     */
    public static String signaturePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "signature.png";

    private static final String TAG = SignatureActivity.class.getSimpleName();


    public static void show(Activity activity) {
        // Started for a result with request code 4, which the caller must check when the result
        // comes back.
        activity.startActivityForResult(new Intent(activity, SignatureActivity.class), 4);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, -1, "签名板", this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                mMSignature.clear();
                break;
            case R.id.btn_save:
                try{
                    // A false return shows a save-failed toast, and an exception during saving
                    // shows a separate signing-failed toast; either way the screen stays open for
                    // another try.
                    if (mMSignature.save(signaturePath)) {
                        Intent intent = new Intent();
                        intent.putExtra("signaturePath", signaturePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("保存失败", R.drawable.mn_icon_dialog_fail);
                    }
                }catch(Exception e){
                    showToast("签名失败", R.drawable.mn_icon_dialog_fail);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left://返回
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.active_signature;
    }


}
