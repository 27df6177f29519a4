/*
 * Drives a nested ExpandableListView tree. Each GlistBean in mList is one group header, and its
 * tag picks both the header layout and which arrow icon is updated. Every group has exactly one
 * child row, which shows the group's users in a grid and hosts another ExpandableListView. That
 * inner list gets a new MyConfirmAdapter over the group's sub-groups, so the same rules repeat one
 * level down. Tapping a user opens a full-width dialog with their name and mobile number, plus
 * buttons to call or text that number.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.ChildBean;
import com.lanvavio.app.mode.GlistBean;
import com.lanvavio.app.view.MyProductGridView;

import java.util.ArrayList;

public class MyConfirmAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * A null list reads as zero groups in getGroupCount, while the view methods index into it
	 * directly.
	 */
	private ArrayList<GlistBean> mList;
	/**
	 * These dialog views, the dialog and the user list are reassigned on every grid tap, so they
	 * only point at the most recently opened dialog.
	 */
	private TextView tv;
	private TextView xinxiTextView;
	private Dialog dialog2;
	private ImageView but_call_phone;
	private ImageView but_send_message;
	private ArrayList<ChildBean> list3;

	public MyConfirmAdapter(Context context, ArrayList<GlistBean> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getGroupCount() {
		return null == mList ? 0 : mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has a single child row that carries both the user grid and the nested
		// sub-group list, whatever the group holds.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the boxed position itself rather than the GlistBean; callers that need the data
		// read mList.
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No child object exists; getChildView reads mList by group position instead.
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The group layout depends on the tag, so a fresh view is inflated on every call instead
		// of reusing convertView. A tag other than "2" or "3" takes the first layout.
		GroupViewHolder holder = new GroupViewHolder();
		// 按层级标记选择不同的分组布局
		if (!"2".equals(mList.get(groupPosition).getTag()) && !"3".equals(mList.get(groupPosition).getTag())) {
			convertView = View.inflate(context, R.layout.group_item_layout,
					null);
			holder.tv = (TextView) convertView.findViewById(R.id.textView_nname);
			holder.img1 = (ImageView) convertView
					.findViewById(R.id.imageView_img);
			holder.tv.setText(mList.get(groupPosition).getJobName());
			selectImage(isExpanded, holder, 1);
		}
		if ("2".equals(mList.get(groupPosition).getTag())) {
			convertView = View.inflate(context, R.layout.group_item_layout2,
					null);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.textView_nname2);
			holder.tv2.setText(mList.get(groupPosition).getJobName());
			holder.img2 = (ImageView) convertView
					.findViewById(R.id.imageView_img2);
			selectImage(isExpanded, holder, 2);
		}
		if ("3".equals(mList.get(groupPosition).getTag())) {
			convertView = View.inflate(context, R.layout.group_item_layout3,
					null);
			holder.tv3 = (TextView) convertView
					.findViewById(R.id.textView_nname3);
			holder.tv3.setText(mList.get(groupPosition).getJobName());
			holder.img3 = (ImageView) convertView
					.findViewById(R.id.imageView_img3);
			selectImage(isExpanded, holder, 3);
		}
		return convertView;
	}

	private class GroupViewHolder {
		TextView tv;
		TextView tv2;
		TextView tv3;
		ImageView img1;
		ImageView img2;
		ImageView img3;

	}

	/**
	 * Sets the arrow on the image view of the layout chosen for the tag: level 1 uses img1, level
	 * 2 uses img2 and level 3 uses img3. An expanded group shows the bottom icon and a collapsed
	 * one the top icon, and any other level changes nothing. The matching image field must already
	 * be assigned, or this throws NullPointerException.
	 */
	private void selectImage(boolean isExpanded, GroupViewHolder holder,
			int direction) {
		switch (direction) {
		case 1:
			if (isExpanded) {
				holder.img1
						.setImageResource(R.drawable.channel_expandablelistview_bottom_icon);
			} else {
				holder.img1
						.setImageResource(R.drawable.channel_expandablelistview_top_icon);
			}
			break;
		case 2:
			if (isExpanded) {
				holder.img2
						.setImageResource(R.drawable.channel_expandablelistview_bottom_icon);
			} else {
				holder.img2
						.setImageResource(R.drawable.channel_expandablelistview_top_icon);
			}
			break;
		case 3:
			if (isExpanded) {
				holder.img3
						.setImageResource(R.drawable.channel_expandablelistview_bottom_icon);
			} else {
				holder.img3
						.setImageResource(R.drawable.channel_expandablelistview_top_icon);
			}
			break;
		default:
			break;
		}

	}

	private class ChildViewHolder {
		ExpandableListView ex;
		MyProductGridView gridView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;

		// A reused child row carries its holder in the view tag, which is set below when the row
		// is first inflated.
		if (convertView != null) {
			holder = (ChildViewHolder) convertView.getTag();

		} else {
			convertView = View.inflate(context, R.layout.expandable_child_item,
					null);
			holder = new ChildViewHolder();

			holder.gridView = (MyProductGridView) convertView
					.findViewById(R.id.item_grid_view);
			holder.ex = (ExpandableListView) convertView
					.findViewById(R.id.expandList1);
			convertView.setTag(holder);

		}
		// A new grid adapter is made on every bind, so a reused row shows the users of the group
		// it is now bound to.
		GVAdapter gridAdapter = new GVAdapter(context, mList.get(groupPosition)
				.getUserList());

		holder.gridView.setAdapter(gridAdapter);
		holder.gridView.setSelector(new ColorDrawable(0x00000000));
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The user list is read again at tap time, so it follows mList if the group
				// changed after binding; the tapped position indexes the same list the grid
				// adapter received.
				list3 = mList.get(groupPosition).getUserList();

				dialog2 = new Dialog(context);
				View textEntryView2 = LayoutInflater.from(context).inflate(
						R.layout.zuzhijiagou_delog, null);
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(textEntryView2);
				dialog2.setCancelable(true);
				xinxiTextView = (TextView) textEntryView2
						.findViewById(R.id.zuzhi_tv);
				tv = (TextView) textEntryView2.findViewById(R.id.zuzhi_name_tv);
				but_call_phone = (ImageView) textEntryView2.findViewById(R.id.but_call_phone);
				but_send_message = (ImageView) textEntryView2.findViewById(R.id.but_send_message);
				dialog2.setTitle(tv.getText().toString().trim());
				// A null list or a position past its end leaves the dialog built but never shown.
				if (null != list3&&list3.size()>position) {
					xinxiTextView.setText(list3.get(position).Mobile);
					tv.setText(list3.get(position).UName);
					
					// Kept final so both button listeners act on the number the dialog displays.
					final String phoneString = list3.get(position).Mobile;
					but_call_phone.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Toast.makeText(context, "打电话", 1000).show();
							Intent myIntentDial = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + phoneString));
							// ACTION_CALL needs the call permission; when the platform refuses
							// with SecurityException, ACTION_DIAL opens the dialer with the number
							// filled in and leaves the call to the user.
							try {
								context.startActivity(myIntentDial);
							} catch (SecurityException e) {
								context.startActivity(new Intent(Intent.ACTION_DIAL, myIntentDial.getData()));
							}
						}

					});
					
					but_send_message.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent sendIntent = new Intent();
					        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to
					        // that number.
					        sendIntent.setAction(Intent.ACTION_SENDTO);   
					        sendIntent.setData(Uri.parse("smsto:" + phoneString)); 
					        context.startActivity(sendIntent);  
							
						}
					});
					
					Window window = dialog2.getWindow();
			        Display dt = window.getWindowManager().getDefaultDisplay(); //获取屏幕宽高信息
			        WindowManager.LayoutParams lp = window.getAttributes();
			        window.setGravity(Gravity.CENTER);
			        
			        lp.width = (int) (dt.getWidth() * 1.0); //窗口宽度与屏幕同宽
			        lp.alpha = 1.0f;
			        
			        window.setAttributes(lp);
			        
			        dialog2.show();

				}

			}
		});

		// Recursion step: the nested list gets its own adapter over this group's sub-groups. A
		// null sub-group list gives zero groups through the null check in getGroupCount, which
		// ends the descent.
		MyConfirmAdapter expandAdapter = new MyConfirmAdapter(context, mList
				.get(groupPosition).getGroupList());

		holder.ex.setAdapter(expandAdapter);

		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable; taps are handled by the grid and the nested list inside
		// the row.
		return false;
	}

}
