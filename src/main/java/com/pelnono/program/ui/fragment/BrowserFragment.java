/*
 * Shows a full-screen portal page in the host activity with its title bar hidden. When the device
 * has no usable WebView, it finishes the activity instead.
 */
package com.pelnono.program.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.just.agentweb.AgentWeb;
import com.pelnono.program.R;
import com.pelnono.program.ui.base.fragments.BaseFragment;
import com.pelnono.program.ui.base.activities.BaseTitleActivity;
import com.pelnono.program.util.TDevice;

public class BrowserFragment extends BaseFragment {

    public static final String BROWSER_KEY = "browser_url";

    /**
     * The host activity must be a BaseTitleActivity, since the cast that hides its title runs
     * first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseTitleActivity)getActivity()).hideTitleView();
        if (TDevice.hasWebView(getContext())) {
            View view = inflater.inflate(R.layout.fragment_browser,container,false);
            RelativeLayout mRelativeLayout =  view.findViewById(R.id.root);
            // AgentWeb places its web view inside the root RelativeLayout with -1 by -1 params,
            // which is MATCH_PARENT both ways, and shows its default loading indicator.
            AgentWeb.with(this)
                    .setAgentWebParent(mRelativeLayout,new LinearLayout.LayoutParams(-1,-1))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go("http://203.0.113.10:8000/app/portal/#/portal/find?userId=USER_ID&token=YOUR_TOKEN");
            return view;
        } else {
            getActivity().finish();
        }

        // Reached only when no WebView exists, after the activity has been told to finish.
        // Whatever the base class returns is handed back.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
