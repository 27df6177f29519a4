/*
 * Builds the home screen for the reception-adviser role. initViews binds the profile header, four
 * shortcut tabs and a nine-tile grid, and setViews then sends two requests whose replies come back
 * through mHandler. The handler tells the replies apart by arg1. A user-info reply fills the
 * header and caches the user in HxUserInfoEntity, and a counts reply updates the two header badges
 * and the first five tiles' unread counts. Taps on tabs and tiles push other fragments onto the
 * stack through FragmentManager, with tile positions following the shared order of titles and
 * icons.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.opening.CustomerMonitoringAFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.MainNumsEntity;
import com.lanvavio.app.mode.UserInfoEntity;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.mode.bean.TimeLineBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.view.girdlayout.TimeLineGridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 接待顾问
 */
public class HomeFragment_JiedaiGuwen extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	private View  tab1_layout , tab2_layout, tab3_layout,tab4_layout;
	private TextView WarningNumTextView,TodoNumTextView;//提醒数字
	private LinearLayout myinfoLayoutLinearLayout;
	private ViewGroup guwen_head_layout;
	private  TextView  userNameTextView ,positionTextView,workgroupTextView,workjob,detailGroupTextView ,dataipone;
	private ImageView headimg;
	
	private TimeLineGridLayout timeline;
	private TextView  tab3_tv ;
	/**
	 * Request tags sent in Message.arg1 so the one handler can tell which reply it got; the two
	 * values must stay different.
	 */
	private int GETUSER_INFO=1,GET_NUM_LIST=2;

	/** 提示的Icon. */
	private int[] icons = new int[] {

			R.drawable.tb2, R.drawable.tb3, R.drawable.tb4,
			R.drawable.tb5, R.drawable.tb6, R.drawable.tb7,R.drawable.tb8,R.drawable.icon_kpkhjk,R.drawable.icon_sxsq};

	/** 每一项需要显示的内容. */
	private final String[] titles =   new String[] {
			"接待确认","首访信息填写", "客户跟进",
			"成交信息填写", "完成客户问卷","成交后跟进","开盘客户监控","客户提交","客户撤回"};		
	/**
	 * The badge views are looked up inside guwen_head_layout, which this method makes visible, and
	 * the grid is wired last.
	 */
	@Override
	public void initViews(ViewGroup rootView) {
		initBarCodeScanner();
		
		tab1_layout = rootView.findViewById(R.id.tab1_layout);
		tab2_layout = rootView.findViewById(R.id.tab2_layout);
		tab3_layout = rootView.findViewById(R.id.tab3_layout);
		 
		tab3_tv= (TextView) rootView.findViewById(R.id.tab_tv3);
		tab4_layout = rootView.findViewById(R.id.tab4_layout);
		myinfoLayoutLinearLayout =(LinearLayout) rootView.findViewById(R.id.myinfoLayout);
		 userNameTextView=(TextView) rootView.findViewById(R.id.userName);
		 
		 positionTextView=(TextView) rootView.findViewById(R.id.position);
		 workgroupTextView=(TextView) rootView.findViewById(R.id.workgroup);
		 guwen_head_layout=(ViewGroup) rootView.findViewById(R.id.guwen_head_layout);
		 workjob=(TextView) rootView.findViewById(R.id.workjob);
		 headimg=(ImageView) rootView.findViewById(R.id.headimg); 
		 detailGroupTextView=(TextView) rootView.findViewById(R.id.detailGroup);
		 dataipone=(TextView) rootView.findViewById(R.id.dataipone);
		
		super.initView();
		
		guwen_head_layout.setVisibility(View.VISIBLE);
		TodoNumTextView=(TextView) guwen_head_layout.findViewById(R.id.TodoNum_data);
		WarningNumTextView=(TextView) guwen_head_layout.findViewById(R.id.WarningNum_data); 
		
		
		
		tab1_layout.setOnClickListener(this);
		tab2_layout.setOnClickListener(this);
		tab3_layout.setOnClickListener(this);		
		tab4_layout.setOnClickListener(this);
		
		timeline = (TimeLineGridLayout) rootView
				.findViewById(R.id.timeline);
		
		
		// Passing null builds the tiles with no counts, so the grid shows before any reply. This
		// fragment is the item listener, so taps reach onItemClick with the tile position.
		timeline.initData(getGridData(null),this);
	}
	
	/** 获取待展示的数据. */
	List<TimeLineBean>  gridList=new ArrayList<TimeLineBean>();
	/**
	 * Refills the single gridList instance on each call: it clears the list, adds one tile per
	 * title with the icon at the same index, then sets unread counts on tiles 0 to 4 if counts are
	 * given. Tiles 5 to 8 never get a count. Since icons is read by the titles index, icons needs
	 * at least as many entries as titles or this throws ArrayIndexOutOfBoundsException.
	 */
	private List<TimeLineBean> getGridData(MainNumsEntity numsEntity) {
		 
		gridList.clear();
		for (int i = 0; i < titles.length; i++) {
			TimeLineBean  s=new TimeLineBean (titles[i], icons[i],"");
			gridList.add(s);
		}
		if(numsEntity !=null){
			 // Each index must match the titles order, e.g. JDQRNum goes to tile 0, 接待确认.
			 gridList.get(0).setUnReadCount(numsEntity.JDQRNum);
			 gridList.get(1).setUnReadCount(numsEntity.SFXXNum);
			 gridList.get(2).setUnReadCount(numsEntity.KHGJNum);
			 gridList.get(3).setUnReadCount(numsEntity.CJXXNum);
			 gridList.get(4).setUnReadCount(numsEntity.KHWJNum);
		}
		return gridList;
	}

	@Override
	public void setViews(ViewGroup rootView) { 
		// The counts request is sent on every call. The user-info request is sent only when no
		// user is cached, so a cached user is shown at once.
		getNumList();
		if (HxUserInfoEntity.getUserEntity() != null) {
			setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			getUserInfo();
		}
		
		// Job type "5" or "6" only changes the label of tab 3; the screen tab 3 opens is chosen in
		// onClick from SHOWFYXKURL, not from this value.
		String  num=PreferencesUtils.getString("brarefenJobType");
		if("5".equals(num) ||"6".equals(num)){
			tab3_tv.setText("房源销控");
		}else{
			tab3_tv.setText("项目信息");
		}
	}
	/**
	 * Called from the handler with the first entry of a non-empty counts reply. NoticeNum feeds
	 * the to-do badge. The grid list is refilled in place before the timeline is asked to redraw.
	 */
	private void setViewWithData(MainNumsEntity numsEntity) {
		setPointCount(numsEntity.WarningNum, WarningNumTextView);
		
		setPointCount(numsEntity.NoticeNum, TodoNumTextView);
		
		getGridData(numsEntity); 
		timeline.notifyDataSetChange(); 
	}
	/**
	 * 空 或 0 不显示
	 */
	private void setPointCount(String num, TextView tv){
		// Null, "" and "0" hide the badge; INVISIBLE keeps its space so the header does not shift.
		// Any other value, e.g. "5", is shown as text from StringUtils.formatNum99.
		if (TextUtils.isEmpty(num) || "0".equals(num)) {
			
			// A null view is skipped, so an unbound badge is left alone.
			if (tv != null) {
				tv.setVisibility(View.INVISIBLE);
			}
		}
		else{
			if (tv != null) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(StringUtils.formatNum99(num));
			}
		}
	}

	/**
	 * 保存的岗位类型, 为空时返回 0
	 */
	private int getUserType() {
		String jobType = PreferencesUtils.getString("brarefenJobType");
		// A null or empty value gives 0; otherwise Integer.parseInt turns "5" into 5 and throws
		// NumberFormatException on non-numeric text.
		return TextUtils.isEmpty(jobType) ? 0 : Integer.parseInt(jobType);
	}

	private void getUserInfo() {
		// The message carries only the tag and target; mHandler matches the reply by arg1 equal to
		// GETUSER_INFO.
		Message message = new Message();
		message.arg1 =GETUSER_INFO;
		message.setTarget(mHandler);
		API.getUserInfo( message); 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow the titles array, so adding or reordering a tile means changing titles,
		// icons and these cases together.
		switch (position) {
		case 0://接待确认
			// Tile 0 opens the generic PublicH5Fragment. The bundle supplies the current user id
			// as a one-element string array, the page title and the URL_NAME key.
			Bundle bundleTotay = new Bundle();
			bundleTotay.putStringArray("PARAM_STRING_LIST", new String[]{PreferencesUtils.getString("brarefenUserid")});
			bundleTotay.putString("FRAMGENT_NAME", "接待确认");
			bundleTotay.putString("URL_NAME", "getConfirmListUrl");
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, PublicH5Fragment.class.getName(), bundleTotay));
		 
			break;
		//首访信息填写	
		case 1:
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, FirstIncomeUserListFragment.class.getName()));
			break;
		//客户跟进	
		case 2:
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomFollowUpFragment.class.getName()));
			break;
		//成交信息填写	
		case 3:
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, MakeabargainFragment.class.getName()));
			break;
		//完成客户问卷
		case 4:
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerAskListFragment.class.getName()));
			break;
			
		case 5:
			//成交后跟进
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ReceptionFragment2.class.getName()));
			break;
			
			
		
		case 6:
			//开盘客户监控
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,  CustomerMonitoringAFragment.class.getName()));
			break;
		case 7:
			//客户提交
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SxsqFragment.class.getName()));
			break;
		case 8:
			//客户撤回
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ChczFragment.class.getName()));
			break;

		default:
			break;
		}
	}
	
	
	
	private void getNumList() {
		Message message = new Message();
		message.arg1 = GET_NUM_LIST;
		message.setTarget(mHandler);
		API.getNumList(message);
		
	}
	private void setUserInfo(UserInfoEntity userEntity) {
		userNameTextView.setText(userEntity.Name);
		positionTextView.setText(userEntity.ProName); 
		workjob.setText(userEntity.JobName);
		workgroupTextView.setText(userEntity.TDName);
		 
		detailGroupTextView.setText(userEntity.UnitName);
		dataipone.setText(userEntity.Mobile);
		// Only Gender "1" gets the male avatar; any other value, null included, gets the female
		// one.
		if("1".equals(userEntity.Gender)){
			headimg.setImageResource(R.drawable.head_man);
		}else{
			headimg.setImageResource(R.drawable.head_female);
		}
		 
	}
	@Override
	public void onClick(View v) {
		// Views are compared by identity with the four tab fields bound in initViews.
		if(v == tab1_layout){
			FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, EarlywarningFragment.class.getName()));
		}else if(v == tab2_layout){  
			FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, NoticeFragmentpianqu.class.getName()));
		}else if(v == tab3_layout){
			//房源销控
			if(!PreferencesUtils.getString("SHOWFYXKURL").equals(""))
			{
				 FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, FYXKCompanyFragment.class.getName()));
			}
			else
			{
				FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, ProjectFragment.class.getName()));
			}
			
		}else if(v == tab4_layout){
			//客户群体
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ClientFragment.class.getName()));
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_jiedai;
	}
	
	
	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that creates the
	 * fragment. It overrides dispatchMessage, so every message is handled right here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			// what 4 shows a network error, what 1 is a reply with its body in obj, and what 2
			// only ends waiting. In cases 1, 2 and 4, clearWaiting runs exactly once on each path.
			switch (msg.what) {
			case 4:
				clearWaiting();
				CommonUtils.showToast(R.string.network_error);
				break;
			case 1:
				if (msg.obj == null) {
					clearWaiting();
				} else {
					if(msg.arg1 == GETUSER_INFO){
						// The unchecked cast assumes Data holds UserInfoEntity items for this tag;
						// only the first item is used.
						ArrayList<UserInfoEntity> data1 = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
						// An empty or missing list ends waiting and returns early, skipping the
						// clearWaiting below, so waiting still ends once.
						if (data1 == null || data1.size() <= 0) {
							clearWaiting();
							return; 
						}
						// Caching the user lets later setViews calls skip the user-info request.
						HxUserInfoEntity.setUserEntity(data1.get(0));
						setUserInfo(data1.get(0));
					
					}else if(msg.arg1 == GET_NUM_LIST){
						ArrayList<MainNumsEntity> data = (ArrayList<MainNumsEntity>) ((BaseNetDataEntity) msg.obj).Data;
						if (data == null || data.size() <= 0) {
							clearWaiting();
							return; 
						}
						setViewWithData(data.get(0));
					}
					
				 
					clearWaiting();
				}
				break;
			case 2:
				clearWaiting();
				break;

			default:
				break;
			}
		}
	};
}
