/*
 * Edits one row of a meeting summary and hands it back to the caller as an activity result.
 * initView fills the form from an optional row passed in the intent. onClick opens the user
 * pickers (request codes 1 to 3), the date picker, or the switch that reveals the follow-up
 * section, and onActivityResult stores what the pickers return. save checks the entered text,
 * builds the row, and returns it with the chosen spokesman, executors and verifier under the same
 * extra keys initView reads, so the caller can pass them straight back when reopening the row.
 */
package com.pelnono.program.ui.property.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.pelnono.program.R;
import com.pelnono.program.model.response.OrganDepartmentInfoResponse;
import com.pelnono.program.model.response.SaveMeetSummyBillResponse;
import com.pelnono.program.ui.accout.AccountHelper;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.select.MultiSelectUserActivity;
import com.pelnono.program.ui.select.SelectUserActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SaveMeetSummyBillItemActivity extends BaseTitleActivity implements View.OnClickListener {

    CheckBox    mCheckbox;
    EditText    mEtContent;
    EditText    mEtProgress;
    TextView    mTvSpokesman;
    TextView    mTvExecutor;
    TextView    mTvVerifer;
    TextView    mTvDate;
    LinearLayout mLlSwitch;

    private ArrayList<String> users;
    /**
     * Both start as empty beans, so save can read their user ids even when the user never opens a
     * picker.
     */
    private OrganDepartmentInfoResponse.DataBean.EmpListBean mSpokesman = new OrganDepartmentInfoResponse.DataBean.EmpListBean();
    private OrganDepartmentInfoResponse.DataBean.EmpListBean mVerifier = new OrganDepartmentInfoResponse.DataBean.EmpListBean();
    private TimePickerView pvTime;
    /**
     * Deadline as sent in the result, with seconds fixed at 00; mTvDate shows the same moment
     * without seconds.
     */
    private String         pDate;
    /**
     * Stays -1 when opened with no row; otherwise it holds the caller's isDetails extra (0 if
     * missing), which save returns unchanged.
     */
    private int   isDetails = -1;
    private String usersName;
    /**
     * Mirrors the checkbox and decides whether save demands executor, date, verifier and progress.
     */
    private boolean isSwitch = false;

    /**
     * Starts the activity with no extras, so initView leaves the form empty apart from the current
     * user as spokesman.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, SaveMeetSummyBillItemActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_save_meet_summy_bill_item;
    }

    @Override
    protected void initWidget() {
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "保存", "会议纪要表", this);
        initTimePicker();
        initView();

    }

    @Override
    public void onClick(View v) {
        // btn_left and text_right are not wired by the view binder; they reach here through the
        // top bar, which receives this activity as its listener in initWidget.
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_spokesman:
                Intent intent = new Intent(this, SelectUserActivity.class);
                intent.putExtra("user_info", mSpokesman);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_executor:
                Intent intent2 = new Intent(this, MultiSelectUserActivity.class);
                intent2.putExtra("users", users);
                startActivityForResult(intent2, 2);
                break;
            case R.id.ll_date:
                // Hides the soft keyboard first so it does not cover the picker.
                if (getCurrentFocus() != null) {
                    hideKeyBoard(getCurrentFocus().getWindowToken());
                }
                // mTvDate comes back as v in the picker's select callback, which writes the
                // formatted time into it.
                pvTime.show(mTvDate);
                break;
            case R.id.ll_verifier:
                Intent intent3 = new Intent(this, SelectUserActivity.class);
                intent3.putExtra("user_info", mVerifier);
                startActivityForResult(intent3, 3);
                break;
            case R.id.ll_create_order:
                // The whole row toggles the checkbox by hand, and the section's visibility and
                // isSwitch then follow the new state.
                mCheckbox.setChecked(!mCheckbox.isChecked());
                if (mCheckbox.isChecked()) {
                    mLlSwitch.setVisibility(View.VISIBLE);
                    isSwitch = true;
                } else{
                    mLlSwitch.setVisibility(View.GONE);
                    isSwitch = false;
                }
                break;
            case R.id.text_right:
                save();
                break;
            default:
                break;
        }
    }

    public void initView() {
        mTvSpokesman.setText(AccountHelper.getUser().getName());
        // A row passed by the caller switches the form to edit mode; without one, the spokesman
        // keeps the logged-in user's name set just above.
        SaveMeetSummyBillResponse.MsBillRowListBean bean = (SaveMeetSummyBillResponse.MsBillRowListBean) getIntent().getSerializableExtra("MsBillRowListBean");

        if (bean != null) {
            mEtContent.setText(bean.getContent());
            mTvSpokesman.setText(bean.getSpokesmanName());
            mSpokesman = (OrganDepartmentInfoResponse.DataBean.EmpListBean) getIntent().getSerializableExtra("mSpokesman");
            isDetails = getIntent().getIntExtra("isDetails", 0);
            // Type 1 rows carry the follow-up fields, so executors, verifier, deadline and
            // progress are restored from the extras only in that case.
            if (bean.getType() == 1) {
                isSwitch = true;

                mTvDate.setText(bean.getDeadline());
                pDate=bean.getDeadline();
                mCheckbox.setChecked(true);

                users = getIntent().getStringArrayListExtra("users");
                usersName = getIntent().getStringExtra("usersName");
                mEtProgress.setText("" + bean.getCompletion());
                mTvExecutor.setText("" + usersName);

                mVerifier = (OrganDepartmentInfoResponse.DataBean.EmpListBean) getIntent().getSerializableExtra("mVerifier");
                mTvVerifer.setText("" + mVerifier.getUserName());

                mLlSwitch.setVisibility(View.VISIBLE);
            } else {
                mCheckbox.setChecked(false);
            }
        }
    }

    private void save() {
        String content = mEtContent.getText().toString().trim();
        String spokesman = mTvSpokesman.getText().toString().trim();
        String executor = mTvExecutor.getText().toString().trim();
        String date = mTvDate.getText().toString().trim();
        String verifier = mTvVerifer.getText().toString().trim();
        String progress = mEtProgress.getText().toString().trim();
        // Checks run in display order and stop at the first empty field, showing a single toast.
        if (TextUtils.isEmpty(spokesman)) {
            showToast("请选择发言人", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请填写内容", R.drawable.mn_icon_dialog_fail);
            return;
        }
        if (isSwitch) {
            if (TextUtils.isEmpty(executor)) {
                showToast("请选择执行人", R.drawable.mn_icon_dialog_fail);
                return;
            }

            if (TextUtils.isEmpty(date)) {
                showToast("请选择发生时间", R.drawable.mn_icon_dialog_fail);
                return;
            }

            if (TextUtils.isEmpty(verifier)) {
                showToast("请选择验证人", R.drawable.mn_icon_dialog_fail);
                return;
            }

            if (TextUtils.isEmpty(progress)) {
                showToast("请填写完成情况", R.drawable.mn_icon_dialog_fail);
                return;
            }

            if (Integer.parseInt(progress)>100){
                showToast("请填写0到100以内的数字", R.drawable.mn_icon_dialog_fail);
                return;
            }


        } else {
            // With the switch off, the executor and verifier names are blanked and progress is
            // forced to 0, so a plain row carries no follow-up text.
            executor="";
            progress = "0";
            verifier = "";

        }

        Intent intent = new Intent();
        // A spokesman id of 0 falls back to the logged-in user's id, which matches the default
        // name initView shows. The checkbox maps to type 1 or 0, which initView reads back to
        // decide whether to restore the section.
        intent.putExtra("info", new SaveMeetSummyBillResponse.MsBillRowListBean(progress, content, pDate, getUsers(users),
                null, mSpokesman.getUserId()==0?AccountHelper.getUserId():mSpokesman.getUserId() , mCheckbox.isChecked() ? 1 : 0, mVerifier.getUserId(),spokesman, executor, verifier));
        intent.putExtra("mSpokesman", mSpokesman);
        intent.putExtra("isDetails", isDetails);
        // Picker state is returned only for type 1 rows, the same case in which initView reads it.
        if (mCheckbox.isChecked()) {
            intent.putExtra("users", users);
            intent.putExtra("usersName", usersName);
            intent.putExtra("mVerifier", mVerifier);
        }
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Joins the ids with commas, so ["7", "9"] becomes "7,9"; null or empty input gives an empty
     * string.
     */
    String getUsers(ArrayList<String> users) {
        if (users == null || users.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String string : users) {
                sb.append(string).append(",");
            }
            // Cuts the single trailing comma left by the loop.
            return sb.substring(0, sb.length() - 1);
        }
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        // The picker opens at the current time and shows year through minute with the seconds
        // column hidden; the later setLabel and isCenterLabel calls replace the earlier blank
        // ones.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {
            pDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
            ((TextView) v).setText(getTime(date));
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDecorView(null)
                .build();
    }

    /**
     * Display format for mTvDate, without the seconds that pDate carries.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the previous choice in place.
        if (resultCode != RESULT_OK || data == null) {
            return;

        }
        switch (requestCode) {
            case 1:
                // The picked bean replaces the default, so its user id is what save puts in the
                // result.
                mSpokesman = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra("user_info");
                mTvSpokesman.setText(mSpokesman.getUserName());
                break;
            case 2:
                // Executor ids are kept for the result, and the names string is both shown and
                // stored so save can return it.
                users = data.getStringArrayListExtra("ids");
                mTvExecutor.setText(data.getStringExtra("names"));
                usersName = data.getStringExtra("names");
                break;
            case 3:
                mVerifier = (OrganDepartmentInfoResponse.DataBean.EmpListBean) data.getSerializableExtra("user_info");
                mTvVerifer.setText(mVerifier.getUserName());
                break;
        }
    }

}
