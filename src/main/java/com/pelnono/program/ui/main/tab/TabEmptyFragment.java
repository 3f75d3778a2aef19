package com.pelnono.program.ui.main.tab;

import com.pelnono.program.R;
import com.pelnono.program.ui.base.fragments.BaseFragment;

/**
 * Tab that only shows the layout_empty layout, with no data or logic.
 */
public class TabEmptyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty;
    }
}
