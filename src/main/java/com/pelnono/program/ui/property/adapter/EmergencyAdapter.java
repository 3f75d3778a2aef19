/*
 * Quick adapter over strings that draws every row the same way. The item value is not read, the
 * picture layout gets two entries, and the state view is set to the disagree state.
 */
package com.pelnono.program.ui.property.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnono.program.R;
import com.pelnono.program.model.Image;
import com.pelnono.program.widget.PicturesLayout;
import com.pelnono.program.widget.StateView;

public class EmergencyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EmergencyAdapter() {
        super(R.layout.item_list_emergency, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        PicturesLayout picturesLayout = helper.getView(R.id.fl_image);
        // Both slots hold the same Image object, a fixed 100 by 100 entry whose thumb and link
        // share one address.
        Image image[] = new Image[2];
        Image image1 = new Image();
        image1.setThumb("http://g.hiphotos.baidu.com/image/h%3D300/sign=2065be2eba1c8701c9b6b4e6177e9e6e/0d338744ebf81a4c5f19ec03de2a6059242da6d4.jpg");
        image1.setHref("http://g.hiphotos.baidu.com/image/h%3D300/sign=2065be2eba1c8701c9b6b4e6177e9e6e/0d338744ebf81a4c5f19ec03de2a6059242da6d4.jpg");
        image1.setH(100);
        image1.setW(100);
        image[0] = image1;
        image[1] = image1;
        picturesLayout.setImage(image);
        helper.getView(R.id.fl_image).setVisibility(View.VISIBLE);
        StateView stateView = helper.getView(R.id.stateView);
        stateView.setup(StateView.STATE_DISAGREE);
    }
}
