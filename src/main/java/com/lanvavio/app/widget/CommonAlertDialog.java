/*
 * Builds a one-button AlertDialog from the pop_dialog layout. Title and message are filled in only
 * when non-empty, so empty values keep the layout's own text, and the right button dismisses the
 * dialog.
 */
package com.lanvavio.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarefen.websocket.R;

public class CommonAlertDialog extends AlertDialog{

	public CommonAlertDialog(Context context, String title, String message) {
		super(context);
		View view = View.inflate(getContext(), R.layout.pop_dialog, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
		Button btn_yes = (Button) view.findViewById(R.id.btn_right);
		if(!TextUtils.isEmpty(title)){
			tv_title.setText(title);
		}
		if(!TextUtils.isEmpty(message)){
			tv_message.setText(message);
		}
		btn_yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonAlertDialog.this.dismiss();
			}
		});
		// Zero spacing lets the custom view fill the dialog frame.
		setView(view, 0, 0, 0, 0);
	}


}
