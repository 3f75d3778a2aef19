/*
 * Dialog that lists role entries and lets the user pick one, kept as selectPosition. onCreate
 * calls init, which inflates the layout, builds a SelectUserAdapter over the shared mData list,
 * and hooks row taps and two buttons. A row tap stores its position and makes the adapter redraw,
 * and each row's checkbox is checked only when its position equals selectPosition. Confirm and
 * cancel go to the callback from setClicklistener; the caller reads the choice with getPosition.
 */
package com.pelnono.program.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.GetMultiRole;

import java.util.ArrayList;
import java.util.List;

public class SelectUserDialog extends Dialog {
    private Context context;
    @Bind(R.id.lv_select)
    ListView lv_select;
    SelectUserAdapter adapter;

    List<GetMultiRole.DataBean> mData = new ArrayList<>();
    /**
     * Index of the checked row; it starts at the value passed in and changes on every row tap. A
     * value outside 0..size-1 leaves no row checked.
     */
    int selectPosition = 0;

    /**
     * The list is stored by reference, and init later hands the same list to the adapter.
     */
    public SelectUserDialog(Context context, List<GetMultiRole.DataBean> mData, int selectPosition) {
        super(context, R.style.dialog_common);
        this.mData = mData;
        this.context = context;
        this.selectPosition = selectPosition;
    }

    /**
     * Leaves mData empty, context null and selectPosition 0; init dereferences context, so showing
     * a dialog built this way would fail.
     */
    protected SelectUserDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_user, null);
        setContentView(view);
        lv_select = (ListView) view.findViewById(R.id.lv_select);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(new clickListener());
        btnCancel.setOnClickListener(new clickListener());
        adapter = new SelectUserAdapter(context, mData);
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheckItem();
                selectPosition = position;

            }
        });

        //对话框宽度设为屏幕宽度的80%
        Window dialogWindow = getWindow();
        // A 1080 px wide screen gives 864; the int cast truncates, so 1081 px gives 864.8 and then
        // 864.
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(p);

    }

    /**
     * Positions are indices into the list and also serve as item ids.
     */
    public class SelectUserAdapter extends BaseAdapter {
        private List<GetMultiRole.DataBean> list = new ArrayList<>();
        private Context context;

        public SelectUserAdapter(Context context, List<GetMultiRole.DataBean> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Only triggers a redraw; fillValue chooses the checked row from the outer selectPosition.
         */
        public void setCheckItem() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their ViewHolder as the tag set below, so view lookups happen
            // once per inflated row.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_user, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            fillValue(position, holder);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_name)
            TextView tv_name;
            @Bind(R.id.checkbox)
            CheckBox checkbox;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * organType codes 1 to 6 each pick a fixed label; any other code falls through to the last
         * label. Code 3 with name X shows the third label, a dash, then X.
         */
        private void fillValue(int position, ViewHolder holder) {
            String type = list.get(position).getOrganType() == 1 ? "租户" : (list.get(position).getOrganType() == 2 ? "商家" :
                    (list.get(position).getOrganType() == 3 ? "管理处" : (list.get(position).getOrganType() == 4 ?
                            "物业公司" : (list.get(position).getOrganType() == 5 ? "个人" :
                                    (list.get(position).getOrganType() == 6 ? "业主" : "业委会")))));
            holder.tv_name.setText(type + "-" + list.get(position).getName());

            if (selectPosition == position) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }
        }
    }


    /**
     * Stays null until setClicklistener is called; a confirm or cancel tap before that throws
     * NullPointerException.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();
        void doCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Taps on other ids are ignored, and neither branch dismisses the dialog, so closing is left
     * to the callback.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_confirm:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.btn_cancel:
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    }
    /**
     * Returns the last tapped row, or the constructor's value if no row was tapped.
     */
    public int getPosition(){
        return selectPosition;
    }
}
