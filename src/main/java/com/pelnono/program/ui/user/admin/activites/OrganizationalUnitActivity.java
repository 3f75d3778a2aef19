/*
 * Shows a list of department names, each with a checkbox, plus a select-all checkbox, an edit icon
 * per row and a delete button. The selected row indices are kept in the static positions list. Row
 * taps and the select-all checkbox change that list and then refresh the adapter. The adapter's
 * getView reads the list back to tick each row's checkbox. onDestroy clears and nulls the list,
 * and initWidget recreates it when the screen opens again. The edit icon opens a rename dialog,
 * and the delete button opens a confirmation dialog.
 */
package com.pelnono.program.ui.user.admin.activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.ui.dialog.CommonDialog;
import com.pelnono.program.ui.dialog.InputDialog;
import com.pelnono.program.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

/**
 * 岗位管理界面
 *
 */
public class OrganizationalUnitActivity extends BaseTitleActivity implements
        View.OnClickListener {

    /**
     * The fields are package-visible because the view binder assigns them directly.
     */
    @Bind(R.id.organizationalunitlist)
    ListView mListView;
    @Bind(R.id.organizationalunititem_select_all_cb)
    CheckBox mAllCheckBox;

    // 创建一个数组，在创建ListView时使用
    private List<String> mData;
    private OrganizationalUnitAdapter mAdapter;

    public static void show(Context context) {
        Intent intent = new Intent(context, OrganizationalUnitActivity.class);
        context.startActivity(intent);
    }

    /**
     * 用于记录用户选择多少条
     */
    public static ArrayList<Integer> positions = new ArrayList<Integer>();

    /**
     * positions is static and onDestroy sets it to null, so it is rebuilt here before any tap can
     * use it. The four sample names then go to the adapter through setData.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        if (positions == null) {
            positions = new ArrayList<Integer>();
        }
        // This activity is passed as the top bar's listener, so the top bar's button clicks arrive
        // in onClick below.
        getTopBarView().setTopBarToStatus(R.mipmap.ic_back, "添加", "岗位管理", this);
        mListView.setOnItemClickListener(onItemClickListener);
        mAdapter = new OrganizationalUnitAdapter(OrganizationalUnitActivity.this);
        mListView.setAdapter(mAdapter);
        mData = new ArrayList<String>();
        mData.add("研发部");
        mData.add("研发部");
        mData.add("研发部");
        mData.add("研发部");
        mAdapter.setData(mData);
    }


    /**
     * Toggles the tapped index in positions. For example, tapping row 2 when positions is [0, 2]
     * leaves [0], and tapping it again gives [0, 2]. The Integer cast makes remove take the value
     * rather than the element at that index.
     */
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int position, long l) {
            if (mAdapter == null || mAdapter.getItem(position) == null) {
                return;
            }
            if (positions.contains(position)) {
                positions.remove((Integer) position);
            } else {
                positions.add((Integer) position);
            }
            // The adapter is refreshed after the count is reported so that getView redraws every
            // checkbox from the updated list.
            notifyClick(positions.size());
            mAdapter.notifyDataSetChanged();
        }
    };

    private OnOrganizationalUnitClickListener mClickListener;

    /**
     * Ticks select-all only when the selected count equals the row count. With four rows, three
     * selected leaves it unticked and four ticks it. With zero rows and zero selected it is
     * ticked. The count is then passed to the listener, if one is set.
     */
    private void notifyClick(int select) {
        if (select == mAdapter.getCount()) {
            mAllCheckBox.setChecked(true);
        } else {
            mAllCheckBox.setChecked(false);
        }
        if (mClickListener != null) {
            mClickListener.onOrganizationalUnitClick(select);
        }
    }

    /**
     * Receives the number of selected rows after each row tap.
     */
    public interface OnOrganizationalUnitClickListener {
        public void onOrganizationalUnitClick(int select);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.text_right:
                PostAddOrUpdateActivity.show(OrganizationalUnitActivity.this, null, PostAddOrUpdateActivity.TYPE_ADD);
                break;
            // The checkbox has already switched its state by the time its click listener runs, so
            // selectAll reads the new state.
            case R.id.organizationalunititem_select_all_cb://全选

                selectAll();
                break;
            case R.id.btn_delete:
                // The delete dialog is built once and reused on later taps.
                if (mDeleteDialog == null) {
                    mDeleteDialog = new CommonDialog(this);
                    mDeleteDialog.setCanceledOnTouchOutside(true);
                    mDeleteDialog.setCancelable(true);
                    mDeleteDialog.setTitle("删除");
                    mDeleteDialog.setMessage("是否删除所选岗位？");
                    mDeleteDialog.setCanceledOnTouchOutside(true);
                    mDeleteDialog.setNegativeButton(R.string.cancle, null);
                    mDeleteDialog.setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                }
                mDeleteDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds positions from the checkbox state. Unticked clears the list, and ticked fills it
     * with every index of mData, which is 0 to 3 for the four sample names. mData is the same list
     * that setData copied into the adapter, so the indices match the rows.
     */
    private void selectAll() {
        if (!mAllCheckBox.isChecked()) {
            positions.clear();
        } else {
            // 如果选中，遍历mData获取到数据
            positions.clear();
            for (int i = 0; i < mData.size(); i++) {
                positions.add(i);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private CommonDialog mDeleteDialog;

    /**
     * Emptying and nulling the shared static list keeps selections from carrying over to the next
     * instance of the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (positions != null) {
            positions.clear();
            positions = null;
        }
    }

    class OrganizationalUnitAdapter extends ArrayAdapter<String> {

        Context mContext;

        public OrganizationalUnitAdapter(Context context) {
            super(context, 0);
            mContext = context;
        }

        /**
         * Notification is switched off for clear so the empty list is not drawn. It is switched
         * back on before the adds, so each add refreshes the list. A null list leaves the adapter
         * empty.
         */
        public void setData(List<String> strings) {
            setNotifyOnChange(false);
            clear();
            setNotifyOnChange(true);
            if (strings != null) {
                for (String imageItem : strings) {
                    add(imageItem);
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused only when it carries a ViewHolder tag; otherwise a new row
            // is inflated and tagged.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.organizational_unit_list_item, null);
                holder = new ViewHolder();
                holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.organizationalunititem_select_cb);
                holder.edit_iv = (ImageView) convertView
                        .findViewById(R.id.edit_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String organizationalUnit = getItem(position);
            if (organizationalUnit != null) {
                holder.name_tv.setText(organizationalUnit);
            }
            // Recycled rows keep their old checkbox state, so the state is reset from positions
            // each time. The checkbox shows unticked when it is disabled or when positions is
            // null.
            if (holder.checkBox.isEnabled() && positions != null) {
                holder.checkBox.setChecked(positions.contains(position));
            } else {
                holder.checkBox.setChecked(false);
            }
            // A new listener is set on every bind so that the edit icon opens with this row's
            // name, not the name of the row the view last showed.
            holder.edit_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialog(organizationalUnit);
                }
            });
            return convertView;
        }

        private InputDialog mInputDialog;

        /**
         * The dialog is built once per adapter, and each call only swaps in the given name and
         * shows the dialog.
         */
        protected void showInputDialog(String content) {
            if (mInputDialog == null) {
                mInputDialog = new InputDialog(mContext);
                mInputDialog.setCanceledOnTouchOutside(true);
                mInputDialog.setCancelable(true);
                mInputDialog.setTitle("修改岗位名称");
                mInputDialog.setCanceledOnTouchOutside(true);
                mInputDialog.setNegativeButton(R.string.cancle, null);
                mInputDialog.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String str = mInputDialog.getApplyData();
                                // The warning toast appears only when the entered text is empty
                                // but not null.
                                if (str != null && TextUtils.isEmpty(str)) {
                                    UIUtils.showToast("岗位名称不能为空");
                                }
                            }
                        });
            }
            mInputDialog.setContent(content);
            mInputDialog.show();
        }

        class ViewHolder {
            CheckBox checkBox;
            TextView name_tv;
            ImageView edit_iv;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_organizational_unit;
    }
}
