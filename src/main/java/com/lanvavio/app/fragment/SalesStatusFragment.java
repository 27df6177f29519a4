/*
 * Lets the user pick one of three sales statuses with radio buttons. The initial check comes from
 * the red field of the hosting TransFragmentActivity, and each change writes the new index back
 * there and the button's trimmed text to the static API.mTypeName. The confirm button only pops
 * the fragment, so a choice takes effect as soon as it is checked, not on confirm. The host
 * activity must be a TransFragmentActivity or the casts fail.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.TransFragmentActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;

/**
 * 功能：销售状态
 * 
 */
public class SalesStatusFragment extends BaseFragment
{
	private static final int GET_NUM_LIST = 291;
	private RadioGroup radiogroup1;
	private String mTypeName = "";
	private int red = 0;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	private RadioButton radiobutton3;
	private boolean trues = false;
	private Bundle bundle;

	@Override
	public void initViews(ViewGroup rootView)
	{
		initView();
		setTitle("销售状态");
		radiogroup1 = (RadioGroup) rootView.findViewById(R.id.radiogroup1);
		radiobutton1 = (RadioButton) rootView.findViewById(R.id.radiobutton1);
		radiobutton2 = (RadioButton) rootView.findViewById(R.id.radiobutton2);
		radiobutton3 = (RadioButton) rootView.findViewById(R.id.radiobutton3);
		// Values 1 to 3 check the matching button; any other value leaves none checked. This runs
		// before the change listener is attached, so restoring the check writes nothing back.
		switch (((TransFragmentActivity) getActivity()).red)
		{
		case 1:
			radiobutton1.setChecked(true);
			break;
		case 2:
			radiobutton2.setChecked(true);
			break;
		case 3:
			radiobutton3.setChecked(true);
			break;
		}

		((TextView) rootView.findViewById(R.id.rightButtom)).setText("确定");
		((TextView) rootView.findViewById(R.id.rightButtom)).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Closing needs no save step because every change was already stored when it was
				// checked.
				FragmentManager.popFragment(context);

			}
		});

		radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup arg0, int id)
			{
				switch (id)
				{
				case R.id.radiobutton1:
					mTypeName = radiobutton1.getText().toString().trim();
					((TransFragmentActivity) getActivity()).red = 1;
					break;
				case R.id.radiobutton2:
					mTypeName = radiobutton2.getText().toString().trim();
					((TransFragmentActivity) getActivity()).red = 2;
					break;
				case R.id.radiobutton3:
					mTypeName = radiobutton3.getText().toString().trim();
					((TransFragmentActivity) getActivity()).red = 3;
					break;

				}
				// If id matches none of the three buttons, mTypeName keeps its previous value and
				// is written again.
				API.mTypeName = mTypeName;
			}
		});

	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_item_msalesstatus;
	}

	@Override
	public void setViews(ViewGroup rootView)
	{
	}

}
