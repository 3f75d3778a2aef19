/*
 * Draws the province, city and area lists of the area picker, one row of the list_cell_area layout
 * per item showing its dictDataName. A ViewHold stored as the row's tag lets a reused row skip the
 * tv_name lookup.
 */
package com.pelnono.program.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnono.program.R;
import com.pelnono.program.model.response.AreaListResponse;
import com.pelnono.program.ui.base.ListBaseAdapter;

public class AreaListAdapter extends ListBaseAdapter<AreaListResponse.DataBean> {

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHold vh;
        // A new row is inflated when there is no view to reuse or the view has no holder;
        // otherwise the holder from the tag is reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext())
                    .inflate(R.layout.list_cell_area, null);
            vh = new ViewHold(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        AreaListResponse.DataBean area = mDatas.get(position);
        vh.name.setText(area.getDictDataName());
        return convertView;
    }

    static class ViewHold {
        TextView name;

        public ViewHold(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
