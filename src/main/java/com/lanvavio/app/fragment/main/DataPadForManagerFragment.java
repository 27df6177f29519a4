/*
 * Shows a manager's data pad page with an empty title and a hidden back control, whose only wired
 * action opens the client pool screen; setViews does nothing.
 */
package com.lanvavio.app.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.clientpool.ClientPoolMainFragment;

public class DataPadForManagerFragment extends BaseFragment {

    private TextView tv_clientpool;

    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle("");
        backLayout.setVisibility(View.GONE);
        tv_clientpool = (TextView) rootView.findViewById(R.id.tv_clientpool);
        tv_clientpool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap pushes the client pool screen onto the app's fragment stack, built by
                // getInstance from the class name with no arguments.
                FragmentManager.addStackFragment(context, getInstance(context,
                        ClientPoolMainFragment.class.getName()));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_pad_for_manager;
    }

    @Override
    public void setViews(ViewGroup container) {

    }


}
