/*
 * Shows the details of one group notice, whose ID comes from the fragment arguments, and lets the
 * user withdraw it. setViews starts the detail request, and mHandler fills the title, time, count,
 * content and participant grid from the reply. The withdraw button sends a revoke request. On
 * success it shows a toast and pushes MyNotificationsFragmet. Requests are told apart in the
 * handler by the tag in msg.arg1.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.TongzhiuserinfoAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.DataCst;
import com.lanvavio.app.mode.SelectuserinfoEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.CustomToast;

import java.util.ArrayList;

/**
 * 
 * ClassName:NoticethedetailFragment
 * Function: 通知详情
 *
 */
public class NoticethedetailFragment extends BaseFragment implements View.OnClickListener{
	
	
	private ImageView mXiala;
	
	private View mParticipantlayout;// 下拉列表
	private View listlayout;

	private Button mWithdrawbutton;// 撤回
	
	private TextView texttime;
	
	private TextView texttitle;
	
	private TextView textnum;
	
	private TextView textcontent;
	protected static final int GETDATA = 292;//获取通知
	private static final int REVOKE = 293;//撤回
	private SelectuserinfoEntity userinfoEntity;//消息详细
	private static final int TONGZHIINFO = 291;//通知详细
	
	private GridView gviewperson;
	/**
	 * Holds only participant names, wrapped as fresh DataCst objects, for the grid adapter.
	 */
	private ArrayList<Object> list=new ArrayList<Object>();
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					if (msg.arg1 == TONGZHIINFO) {
						userinfoEntity = (SelectuserinfoEntity) msg.obj;
						// Participants without a Name are skipped, so the grid can show fewer
						// people than DataCst holds.
						for(int i=0;i<userinfoEntity.DataCst.size();i++){
							if(userinfoEntity.DataCst.get(i).Name!=null){
								DataCst model=new DataCst();
								model.Name=userinfoEntity.DataCst.get(i).Name;
								list.add(model);
							}
						}
						// The header fields and the grid are filled only when Data has at least
						// one entry. An empty reply leaves the screen blank but still clears the
						// waiting indicator.
						if(userinfoEntity.Data!=null&&!userinfoEntity.Data.isEmpty()){
							setDatainfo();
							TongzhiuserinfoAdapter adapter=new TongzhiuserinfoAdapter(context,list);
							gviewperson.setAdapter(adapter);
						}
						
					} if (msg.arg1 == REVOKE) {
						userinfoEntity = (SelectuserinfoEntity) msg.obj;
						// The toast stays up for 1000 milliseconds before the notifications list
						// is pushed.
						CustomToast.showToast(getActivity(), "撤回成功", 1000);
						FragmentManager.addStackFragment(context, getInstance(context,MyNotificationsFragmet.class.getName()));
					}
				}
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				String erro = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						erro = ((BaseEntity) msg.obj).error;
					} else {
						erro = ((BaseEntity) msg.obj).msg;
					}
				} else {
					if (msg.arg1 == GETDATA) {
						erro = "获取通知失败";
					} 
				}
				CommonUtils.showToast(erro);
				break;
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			}
		}
	};

	
	
	
	/**
	 * getArguments() must be non-null and hold an "ID" string; otherwise a null ID is passed on or
	 * a NullPointerException is thrown. The fixed "3" argument is passed through unchanged.
	 */
	public void getGroupNoticeInfo(){
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = TONGZHIINFO;
		API.getGroupNoticeInfo(msg, getArguments().getString("ID"),"3");
	}
	public void revokeGroupNotice(){
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = REVOKE;
		API.revokeGroupNotice(msg, getArguments().getString("ID"));
	}
	
	@Override
	public void initViews(ViewGroup parentView) {
		initView();
		setTitle("通知内容");
		
		//设置下拉列表
		mXiala = (ImageView) parentView.findViewById(R.id.mXiala);
		mParticipantlayout= parentView.findViewById(R.id.mParticipantlayout);
		listlayout= parentView.findViewById(R.id.listlayout);
		
		mWithdrawbutton = (Button) parentView.findViewById(R.id.mWithdrawbutton);
		
		texttitle= (TextView) parentView.findViewById(R.id.texttitle);
		
		texttime= (TextView) parentView.findViewById(R.id.texttime);
		
		textnum= (TextView) parentView.findViewById(R.id.personnum);
		
		textcontent= (TextView) parentView.findViewById(R.id.textcontents);
		
		gviewperson= (GridView) parentView.findViewById(R.id.gviewperson);

		mParticipantlayout.setOnClickListener(this);
		mWithdrawbutton.setOnClickListener(this);
	}
	/**
	 * Only the first Data entry is shown; the handler checks beforehand that Data is not empty.
	 */
	private void setDatainfo() {
		texttitle.setText(userinfoEntity.Data.get(0).Title);
		texttime.setText(userinfoEntity.Data.get(0).StartDatetime);
		// CstNum goes straight into setText. A String shows as text, but an int would be taken as
		// a resource ID.
		textnum.setText(userinfoEntity.Data.get(0).CstNum);
		textcontent.setText(userinfoEntity.Data.get(0).Content);
		
	}
	@Override
	public void setViews(ViewGroup parentView) {
		getGroupNoticeInfo();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// 下拉列表
		case R.id.mParticipantlayout:
			// The arrow icon follows the list's visibility: up when open, down when closed.
			if(listlayout.getVisibility()==View.GONE){
				mXiala.setBackgroundResource(R.drawable.xd_shang);
				listlayout.setVisibility(View.VISIBLE);
			}else{
				mXiala.setBackgroundResource(R.drawable.back_xia);
				listlayout.setVisibility(View.GONE);
			}
			
			break;
		//撤回
		case R.id.mWithdrawbutton:
			// The toast and the move to MyNotificationsFragmet wait for a successful revoke reply.
			revokeGroupNotice();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_noticethedetail;
	}

}
