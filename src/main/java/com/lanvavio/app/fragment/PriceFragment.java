/*
 * Shows the price_fragment layout as a static page: initViews runs the base initView and sets the
 * title 价格, and setViews adds nothing.
 */
package com.lanvavio.app.fragment;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class PriceFragment extends BaseFragment {

   

   
   
    
    @Override
    public void initViews(ViewGroup rootView) {
    	initView();
    	setTitle("价格");
    }


    public PriceFragment() {
       
    }

    @Override
    public int getLayoutId() {
        return R.layout.price_fragment;
    }

	
	@Override
    public void setViews(ViewGroup rootView) {
      
    }

}
