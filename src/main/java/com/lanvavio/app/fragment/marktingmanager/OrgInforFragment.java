/*
 * Inflates the fragment_org layout and keeps a reference to its lv_org_fragment list view.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;

public class OrgInforFragment extends Fragment {

    private ListView myOrglistview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View view=inflater.inflate(R.layout.fragment_org,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        myOrglistview=(ListView) view.findViewById(R.id.lv_org_fragment);
    }

}
