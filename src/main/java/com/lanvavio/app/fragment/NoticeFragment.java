/*
 * Shows a paged list of notices for one sidebar-chosen type, grouped under date header rows, and
 * opens a different screen or dialog for each notice type when a row is tapped. Every server call
 * goes through API with a Message whose arg1 tags the request and whose target is mHandler, which
 * switches on msg.what for the outcome and on arg1 for the request. currentPage, mKeyList and
 * mYuqiEntityMap hold the paging and grouping state shared by the request methods and the handler.
 * getWarnList sets the type that refresh and load-more reuse, so it should run before them.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.TongzhiAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.notice.CustomerManagePartAFragment;
import com.lanvavio.app.fragment.notice.CustomerManagerInfoFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.MessageEntity;
import com.lanvavio.app.mode.NotifyEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.dialog.HXDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.maxwin.view.XListView;

public class NoticeFragment extends BaseFragment implements XListView.IXListViewListener{
	/**
	 * 通知类型（侧边栏选中的序号）
	 */
	private int type2;
	/**
	 * Passed as true to every detail screen opened from this list.
	 */
	private boolean isFragment=true;
	private XListView yujingxList;
	private String uid;
	/**
	 * Request tags carried in msg.arg1 so the handler can tell list loads from account actions.
	 */
	private final int GETDETAIL = 290,ACCOUNTCONTROL = 292;
	/**
	 * Backing list of the adapter: header rows followed by their notices. It is rebuilt in place
	 * so the adapter keeps the same reference.
	 */
	private ArrayList<NotifyEntity> mList = new ArrayList<NotifyEntity>();
	private TongzhiAdapter adapter;//预警提醒
	/**
	 * Dates in the order they were first seen, since the HashMap below keeps no order.
	 */
	private ArrayList<String> mKeyList = new ArrayList<String>();
	/**
	 * Notices grouped by SendDt and gathered across pages. It is cleared only when page 0 arrives.
	 */
	private HashMap<String, ArrayList<NotifyEntity>> mYuqiEntityMap = new HashMap<String, ArrayList<NotifyEntity>>();
	/**
	 * Zero-based page index sent with each list request.
	 */
	private int currentPage = 0;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_simple_list;
	}

	@Override
	public void initViews(ViewGroup container) {
		initLoadingView();
		yujingxList = (XListView) container.findViewById(R.id.yujingxlist);
		yujingxList.setPullRefreshEnable(true);
		yujingxList.setPullLoadEnable(false);
		yujingxList.setXListViewListener(this);
		
		yujingxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
								
				// XListView adds a pull-refresh header at position 0, so the row index is
				// position-1. Date header rows do nothing when tapped.
				if(!mList.get(position-1).isTag){
					String noticetype = mList.get(position-1).noticetype;
					uid = PreferencesUtils.getString("brarefenUserid");
					
					Bundle bundle = new Bundle();
					
					// Chooses the target screen by notice type code. A code that matches no branch
					// does nothing.
					if(noticetype.equals("91")){
						//关注客户
						bundle.putString("uid", uid);
						bundle.putString("sourceid", mList.get(position-1).sourceid);
						bundle.putString("NOTICEID", mList.get(position-1).NOTICEID);
						bundle.putBoolean("isFragment", isFragment);
					    // Only the 91, 921, 922, 93/94 and 95 branches mark the notice read here.
					    setNoticeReaded(mList.get(position-1).NOTICEID);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, KehuInfoFragment.class.getName(), bundle));
					}else if(noticetype.equals("96")){
						//团队公告
						bundle.putString("sourceid", mList.get(position-1).sourceid);
						bundle.putBoolean("isFragment", isFragment);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, InformFragment.class.getName(), bundle));
					}else if(noticetype.equals("97")){
						//团队召开的会议
						bundle.putString("sourceid", mList.get(position-1).sourceid);
						bundle.putBoolean("isFragment", isFragment);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TheMeetingdetailsFragment.class.getName(), bundle));
					}else if(noticetype.equals("921")){
						//客户经理的客户历史
						bundle.putString("uid", uid);
						bundle.putString("sourceid", mList.get(position-1).sourceid);
						bundle.putBoolean("isFragment", isFragment);
					    setNoticeReaded(mList.get(position-1).NOTICEID);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, KehuInfoFragment.class.getName(), bundle));
					}else if(noticetype.equals("922")){
						//销售记录
						bundle.putString("sourceid", mList.get(position-1).sourceid);
						bundle.putString("NOTICEID", mList.get(position-1).NOTICEID);
						bundle.putBoolean("isFragment", isFragment);
					    setNoticeReaded(mList.get(position-1).NOTICEID);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerSalesMX.class.getName(), bundle));
						
					}else if(noticetype.equals("93")||noticetype.equals("94")){
						//跟进客户(司法抵押)	
						bundle.putString("sourceid", mList.get(position-1).sourceid);
						bundle.putString("NOTICEID", mList.get(position-1).NOTICEID);
						bundle.putBoolean("isFragment", isFragment);
					    setNoticeReaded(mList.get(position-1).NOTICEID);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, FollowUpCommicationFragment.class.getName(), bundle));
						
					}else if(noticetype.equals("95")){
						//跟进客户(非司法抵押)	
						bundle.putString("sourceid", mList.get(position-1).sourceid);
						bundle.putString("NOTICEID", mList.get(position-1).NOTICEID);
						bundle.putBoolean("isFragment", isFragment);
					    setNoticeReaded(mList.get(position-1).NOTICEID);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, GenJinJLFragmentIM.class.getName(), bundle));
						
					}else if(noticetype.equals("99")){
						//公共积分	
						bundle.putString("NOTICEID", mList.get(position-1).NOTICEID);
						bundle.putString("content", mList.get(position-1).content);
						bundle.putBoolean("isFragment", isFragment);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PublicNoticeFragment.class.getName(), bundle));
						
					}else if(noticetype.equals("222")){//业务员账号处理
						// Left button (ignore) sends type 0 and right button (disable) sends type
						// 1. Both go through accountDetail.
						new HXDialog(getActivity()).isAutiDismiss(true).setContentText("账号处理", mList.get(position-1).content + ",是否禁用该账号？", "忽略", "禁用")
						.setOnRightLeftClickListener(new HXDialog.OnButtonClickListener(){
							@Override
							public void onLeftclick() {
								//type    0代表正常，1代表禁用
								accountDetail("0",mList.get(position-1).NOTICEID,mList.get(position-1).sourceid);
							}
							@Override
							public void onRightClick() {
								//type    0代表正常，1代表禁用
								accountDetail("1",mList.get(position-1).NOTICEID,mList.get(position-1).sourceid);
							}}).show();
						
					}else if(noticetype.equals("333")||noticetype.equals("344")||noticetype.equals("366")){
						bundle.putString("source_id", mList.get(position-1).sourceid);
						bundle.putString("notice_id", mList.get(position-1).NOTICEID);
						bundle.putString("notice_type", noticetype);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerManagerInfoFragment.class.getName(), bundle));
					}else if(noticetype.equals("355")){
						bundle.putString("source_id", mList.get(position-1).sourceid);
						bundle.putString("notice_id", mList.get(position-1).NOTICEID);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerManagePartAFragment.class.getName(), bundle));
					}
				} 
			}
		});
	}
	
	
	/**
	 * When this succeeds, the handler resets to page 0 and reloads the list.
	 */
	public void accountDetail(String type,String noticeId,String sourceId) {
		Message msg = new Message();
		msg.arg1 = ACCOUNTCONTROL;
		msg.setTarget(mHandler);
		String uid = PreferencesUtils.getString("brarefenUserid");
		API.accountControl(msg, type, noticeId, uid, sourceId);
	}

	@Override
	public void setViews(ViewGroup container) {
		// First load uses type2, which is 0 unless getWarnList has already set it.
		getWarnList(type2);
	}

	/**
	 * Called from the sidebar. It stores the type and restarts at page 0.
	 */
	public void getWarnList(int type) {
		currentPage = 0;//页码从0开始
		type2=type;
		getWarnList2();
	}
	
	public void getWarnList2(){
		Message msg = new Message();
		msg.arg1 = GETDETAIL;
		msg.setTarget(mHandler);
		// Page size is fixed at 10, which matches the last-page check in initListViewData.
		API.getNoticeList(msg,type2+"", currentPage +"", "10");
	}
	
	public void setNoticeReaded(String noticeid){
		Message msg = new Message();
		msg.arg1 = 291;//回调中不处理此结果
		msg.setTarget(mHandler);
		API.setNoticeReaded(msg,noticeid);
	}
	
	
	
	/**
	 * When adapter is null no response has arrived yet, so mList is already empty. The grouping
	 * state is cleared later, when page 0 arrives.
	 */
	public void cleanData(){
		if(adapter != null){
			mList.clear();
			adapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		currentPage = 0;
		getWarnList2();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// The page is advanced before the request. The failure branch of the handler rolls it
		// back.
		currentPage++;
		getWarnList2();
	}
	
	/**
	 * Stops both the refresh and load-more indicators and stamps the refresh time.
	 */
	private void onLoad(){
		yujingxList.stopRefresh();
		yujingxList.stopLoadMore();
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString=format.format(new Date());
		yujingxList.setRefreshTime(dateString);		
	}

	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			// what gives the result (1 success, 2 failure, 3 show waiting, 4 stop loading). arg1
			// gives the request tag.
			switch (msg.what) {
			
			case 1:

				onLoad();
				
				// Success with a null obj, or any other tag such as 291, only stops the
				// indicators.
				if (msg.obj != null) {
					if(msg.arg1 == GETDETAIL){
						MessageEntity obj2 = (MessageEntity) msg.obj;
						initListViewData(obj2);
					}else if(msg.arg1 == ACCOUNTCONTROL){
						currentPage = 0;
						getWarnList2();
					}

				}
				clearWaiting();
				break;
			case 2:
				onLoad();
				clearWaiting();
				// Rolls back a failed load-more so the same page is requested again. For example,
				// if page 2 fails, currentPage goes back to 1 and the next onLoadMore asks for 2
				// again.
				if(msg.arg1 == GETDETAIL && currentPage > 0){
					currentPage--;
				}
				// When obj is not a BaseEntity, an empty toast is still shown.
				String errorMsg = "";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						errorMsg = ((BaseEntity) msg.obj).error;
					} else {
						errorMsg = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(errorMsg);
				break;
			case 3:
				// The full waiting view appears only for the first page. Later pages use the list
				// footer.
				if(currentPage == 0){
					showWaiting();
				}
				break;
			case 4:
				onLoad();
				clearWaiting();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * 预警提醒数据显示
	 * 
	 * @param messageEntity
	 */
	private void initListViewData(MessageEntity messageEntity) {
		// The whole display list is rebuilt each time from every group gathered so far.
		mList.clear();
		// Page 0 restarts grouping, while later pages add to existing groups. For example, page 0
		// has 3 notices on D1 and page 1 has 2 on D1 and 1 on D2; the result is D1 with 5 notices
		// and D2 added after it.
		if(currentPage ==0){
			mKeyList.clear();
			mYuqiEntityMap.clear();
		}
		if (ListUtils.isEmpty(messageEntity.Data)) {
			// An empty page still rebuilds and shows the groups already loaded.
			Toast.makeText(this.context, "没有更多数据", Toast.LENGTH_SHORT).show();
		} else {
			for (NotifyEntity xxtx : messageEntity.Data) {
				if (mYuqiEntityMap.containsKey(xxtx.SendDt)) {
					mYuqiEntityMap.get(xxtx.SendDt).add(xxtx);
				} else {
					ArrayList<NotifyEntity> tmpList = new ArrayList<NotifyEntity>();
					tmpList.add(xxtx);
					mYuqiEntityMap.put(xxtx.SendDt, tmpList);
					mKeyList.add(xxtx.SendDt);
				}
			}
		}
		for (String key : mKeyList) {
			ArrayList<NotifyEntity> tempList = mYuqiEntityMap.get(key);
			// Header row: isTag marks it, and len holds the group size as text.
			NotifyEntity tempTag = new NotifyEntity();
			tempTag.SendDt = key;
			tempTag.isTag = true;
			tempTag.len = "" + tempList.size();
			mList.add(tempTag);
			mList.addAll(tempList);
		}
		NotifyAdapter();
		// Runs after NotifyAdapter and overrides it. For example, a page of 4 disables load-more
		// even if mList has more than 9 rows.
		if (ListUtils.isEmpty(messageEntity.Data) || messageEntity.Data.size() < 10) {
			yujingxList.setPullLoadEnable(false);
		}
	}

	/**
	 * 列表数据这边填充
	 */
	private void NotifyAdapter() {
		// The adapter is created once on mList. Later calls only notify it of changes.
		if(adapter == null){
			adapter = new TongzhiAdapter(mList, context);
			yujingxList.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}

		// The count includes header rows. For example, 10 notices on one date make 11 rows, which
		// enables load-more.
		if (ListUtils.isEmpty(mList) || mList.size() <= 9) {
			yujingxList.setPullLoadEnable(false);
		}else{
			yujingxList.setPullLoadEnable(true);
		}
	}

}
