/*
 * Shows the fangyuan_fragment layout as a static page: initViews runs the base initView and sets
 * the title 销控动态, and setViews adds nothing.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class PropertyIDFragment extends BaseFragment {

   

   
   
    
    @Override
    public void initViews(ViewGroup rootView) {
    	initView();
    	setTitle("销控动态");
    }


    public PropertyIDFragment() {
       
    }

    @Override
    public int getLayoutId() {
        return R.layout.fangyuan_fragment;
    }

	
	@Override
    public void setViews(ViewGroup rootView) {
      
    }

}
