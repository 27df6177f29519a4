/*
 * Shows a flat list of GlistBean rows as two kinds of item. A bean with a null or empty job name
 * becomes a child row holding a grid of its users, and tapping a user opens a contact dialog with
 * call and SMS buttons. Any other bean becomes a header row with the job name and an expand or
 * collapse icon, indented according to its tag. setNewData swaps in a new list and refreshes.
 * getItem returns the position, not the bean.
 */
package com.lanvavio.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.ChildBean;
import com.lanvavio.app.mode.GlistBean;
import com.lanvavio.app.view.MyProductGridView;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {

	private ArrayList<GlistBean> mGlistBeanList = new ArrayList<GlistBean>();
	private Context mContext;

	public ListViewAdapter(Context context, ArrayList<GlistBean> GlistBeanList) {
		this.mContext = context;
		this.mGlistBeanList = GlistBeanList;
	}

	@Override
	public int getCount() {
		return mGlistBeanList.size();
	}

	public void setNewData(ArrayList<GlistBean> newGlistBeanList) {
		this.mGlistBeanList = newGlistBeanList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated on every call and convertView is never reused. The holder is
		// therefore local, and the fields it fills depend on which of the two layouts was chosen.
		ViewHolder holder = new ViewHolder();
		final GlistBean bean = mGlistBeanList.get(position);
		if (bean.getJobName() == null || "".equals(bean.getJobName())) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_recycler_child, null);
			holder.gridView = (MyProductGridView) convertView
					.findViewById(R.id.myProductGridView1);
		} else {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_recycler_parent, null);
			holder.name = (TextView) convertView.findViewById(qiu.niorgai.R.id.text);
			holder.img = (ImageView) convertView.findViewById(R.id.expand);
		}
		if (bean.getJobName() == null || "".equals(bean.getJobName())) {
			holder.gridView.setAdapter(new GridViewAdapter(mContext, bean
					.getUserList()));
			holder.gridView.setSelector(new ColorDrawable(0));
			holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				private Dialog dialog;

				@Override
				public void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition,
						long id) {
					// The clicked grid position indexes the same user list that backs the grid.
					// The dialog is filled and shown only when that index exists, so a missing or
					// shorter list shows nothing.
					ArrayList<ChildBean> childlist= (ArrayList<ChildBean>) bean.getUserList();
					dialog = new Dialog(mContext);
					View view = LayoutInflater.from(mContext).inflate(
							R.layout.zuzhijiagou_delog, null);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(view);
					dialog.setCancelable(true);
					TextView zuzhi_tv = (TextView) view.findViewById(R.id.zuzhi_tv);
					TextView zuzhi_name_tv = (TextView) view.findViewById(R.id.zuzhi_name_tv);
          ImageView cancel_button = (ImageView) view.findViewById(R.id.but_call_phone);
          ImageView see_button = (ImageView) view.findViewById(R.id.but_send_message);
					dialog.setTitle(zuzhi_name_tv.getText().toString().trim());
					if(childlist!=null&&childlist.size()>itemPosition) {
            zuzhi_tv.setText(childlist.get(itemPosition).Mobile);
            zuzhi_name_tv.setText(childlist.get(itemPosition).UName);
            // The number is captured once here, so both buttons act on the user that was tapped.
            final String phoneString=childlist.get(itemPosition).Mobile;
            cancel_button.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                Toast.makeText(mContext, "打电话", 1000).show();
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:"+phoneString));
                // ACTION_CALL needs the call permission. If it throws SecurityException, the same
                // tel: URI is sent with ACTION_DIAL, which opens the dialer with the number filled
                // in but not called.
                try {
                  mContext.startActivity(intent);
                } catch (SecurityException e) {
                  mContext.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                }
              }
            });
            see_button.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to that number.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:"+phoneString));
                mContext.startActivity(intent);
              }
            });
            Window window = dialog.getWindow();
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The factor of 1.0 makes the dialog as wide as the display, e.g. 1080 px on a 1080 px
            // screen. An alpha of 1.0 keeps it fully opaque.
            wlp.width = (int) (display.getWidth() * 1.0); // 设置宽度
            wlp.alpha = 1.0f; // 设置透明度
            window.setAttributes(wlp);
            dialog.show();
          }
				}

			});
		}
		if (bean.getJobName() != null && !"".equals(bean.getJobName())) {
			// Tag "1" keeps the layout's own margin for the icon. Any other tag must parse as an
			// int and indents the icon by 40 px per level, e.g. tag "3" gives a left margin of 120
			// px.
			if (!"1".equals(bean.getTag())) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img
						.getLayoutParams();
				params.leftMargin = Integer.parseInt(bean.getTag()) * 40;
				holder.img.setLayoutParams(params);
			}
			holder.name.setText(mGlistBeanList.get(position).getJobName());
			// Expanded headers get the bottom-pointing icon and collapsed ones get the top icon.
			// Which rows are expanded is decided by whoever builds the list.
			if (bean.isExpand()) {
				holder.img
						.setBackgroundResource(R.drawable.channel_expandablelistview_bottom_icon);
			} else {
				holder.img
						.setBackgroundResource(R.drawable.channel_expandablelistview_top_icon);
			}
		}
		return convertView;
	}

	class ViewHolder {
		MyProductGridView gridView;
		TextView name;
		ImageView img;
	}
}
