/*
 * Settings screen with three rows: change password, check the app version, and switch the default
 * job. initViews requests the latest version, and setViews loads the user's jobs into mlist, which
 * the job dialog lists. Confirming a job that is not the default sends an update. On success the
 * cached user entity is cleared, and both the project list and the job list are fetched again; the
 * project reply writes the workspace names and ids to preferences. Every request targets mHandler,
 * which picks its branch by the arg1 tag.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.SingleChoiceJobAdapter2;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.AppVersion;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.LoginDataEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.OfficeEntity;
import com.lanvavio.app.mode.ProjectEntity;
import com.lanvavio.app.mode.WorkspaceEntity;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.util.CheckVersionControl;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;

public class ShezhiFragment extends BaseFragment implements View.OnClickListener{

	private View tab1;
	private View tab2;
	private View tab3;
	/**
	 * Request tags carried in Message.arg1 and matched in mHandler.
	 */
	private static final int CHECK_VERSION=19;
	private static final int GETLIST=20;
	private static final int GETUPDATE=21;
	private static final int GetJobsListByUID=22;
	private static final int UpdateDefaultJob=23;





	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		
		setTitle("设置");
		tab1= viewGroup.findViewById(R.id.changepasswordLayout);
		tab2=viewGroup.findViewById(R.id.currentversionLayout);
		tab3=viewGroup.findViewById(R.id.tacitlyapproveLayout);
		((TextView) viewGroup.findViewById(R.id.currentverion)).setText(CommonUtils.configureGetVersionCode(context));
		
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		checkVersion();
	}
	/**
	 * Fetches project info; its GETPROJECTLIST reply rewrites the workspace preferences.
	 */
	public void GetOfficesList(){
		final Message msg = new Message();
		msg.arg1 = GETPROJECTLIST;
		msg.setTarget(mHandler);
		API.getProjectInfo(msg);
	}
	@Override
	public void setViews(ViewGroup viewGroup) {
		// Loads jobs when the views are set, so mlist is normally filled before the dialog is
		// opened; until the reply arrives, mlist is an empty list.
		GetJobsListByUID();
	}
	

	
	
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.changepasswordLayout) {
			FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context,
					ChangepasswordFragment.class.getName()));
		}else if (v.getId()==R.id.currentversionLayout) {
			CheckVersionControl.checkVersion((BaseActivity)context);
		}else if (v.getId()==R.id.tacitlyapproveLayout) {
			CommChoiceDialog.showDialog(((TextView)rootView.findViewById(R.id.projectname)), "切换岗位", null,
					new SingleChoiceJobAdapter2(context, mlist), context, new DialogButtonsListener() {
						@Override
						public void onOKClick() {
							OfficeEntity.Office office = null;
							// Takes the first office in mlist whose isSelected flag is set.
							for (OfficeEntity.Office p:mlist) {
								if(p.isSelected){
									office = p;
									break;
								}
							}
							if (null!=office) {
								// Choosing the job that is already the default sends no request.
								if(!"1".equals(office.IsDefaultJob))
									UpdateDefaultJob(office);
							}
							
						}
						
						@Override
						public void onCancleClick() {
							
						}
					});		
		}
	}
	
	
	
	
	public void checkVersion() {
		Message msg = new Message();
		msg.arg1 = CHECK_VERSION;
		msg.setTarget(mHandler);
		API.GetLastVersion(msg);
	}


	
	public void  GetJobsListByUID(){
		Message msg = new Message();
		msg.arg1 = GetJobsListByUID;
		msg.setTarget(mHandler);
		API.GetJobsListByUID( msg);
	}
	public void  UpdateDefaultJob(OfficeEntity.Office project){
		Message msg = new Message();
		msg.arg1 = UpdateDefaultJob;
		msg.setTarget(mHandler);
		API.getUpdateDefaultOffices( msg, project.ID);
	}
	@Override
	public int getLayoutId() {
		return R.layout.fragment_shezhi;
	}
	private static final int GETPROJECTLIST=277;

	private ArrayList<NameValueItem> list = new ArrayList<NameValueItem>();
	private ArrayList<OfficeEntity.Office> mlist = new ArrayList<>();


	Handler mHandler =new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 3: // request started
					showWaiting();
					break;
				case 4: // network error
					clearWaiting();
					break;
				case 2: // request failed
					clearWaiting();
					//生成异常提示
					String msgString = "网络请求失败，请重试";
					// Prefers BaseEntity.error, then BaseEntity.msg, then the default text.
					if (msg.obj != null) {
						if (msg.obj instanceof BaseEntity) {
							if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
								msgString = ((BaseEntity) msg.obj).error;
							} else
								msgString = ((BaseEntity) msg.obj).msg;
						}
					}
					CommonUtils.showToast(msgString);
					break;
				case 1: // request succeeded

					clearWaiting();
					// The waiting indicator is hidden even when the payload is null.
					if (msg.obj == null) {
						return;
					}

					if (msg.arg1==CHECK_VERSION) {
						LoginDataEntity loginDataEntity=(LoginDataEntity) msg.obj;
						if(null==loginDataEntity||null==loginDataEntity.data||((ArrayList) loginDataEntity.data).size()<=0)
							return;
						AppVersion version = (AppVersion) ((ArrayList) loginDataEntity.data).get(0);
						// This is a plain string equality test, so any difference shows the tip.
						// Example: local "1.2" against server "1.3" shows "有新版本", and so would a
						// server version older than the local one.
						if (CommonUtils.configureGetVersionCode(getActivity()).equals(version.versionname)) {

						} else {
							((TextView) rootView.findViewById(R.id.versiontip)).setText("有新版本");
						}

					}
					else if(msg.arg1==GETLIST){
						WorkspaceEntity des=(WorkspaceEntity) msg.obj;
						if (des == null) {
							return;
						}
						ArrayList<WorkspaceEntity.OfficesList> workspaceArrayList = des.OfficesList;
						if(null==workspaceArrayList||workspaceArrayList.size()<=0){
							return;
						}

						// Replaces the list. Only an exact "True" status sets the project name,
						// and a later such entry overwrites an earlier one.
						list = new ArrayList<NameValueItem>();
						for (int i = 0; i < workspaceArrayList.size(); i++) {
							NameValueItem item =new NameValueItem();
							item.ID=workspaceArrayList.get(i).ID;
							item.name=workspaceArrayList.get(i).ShortName;
							item.value=workspaceArrayList.get(i).PID;
							list.add(item);

							if("True".equals(workspaceArrayList.get(i).Status))
							{((TextView) rootView.findViewById(R.id.projectname)).setText(item.name);}

						}
					}else if (msg.arg1==GETUPDATE) {

						Log.e("tag","-------------");

					}

                    else if(msg.arg1==GetJobsListByUID){
						OfficeEntity entity = (OfficeEntity) msg.obj;
						// Marks the job whose IsDefaultJob is "1" as selected, so the dialog opens
						// with the current default ticked.
						mlist = entity.Data;
						for (OfficeEntity.Office project:mlist) {
							if("1".equals(project.IsDefaultJob))
								project.isSelected=true;
						}
					}

					else if(msg.arg1==UpdateDefaultJob){
						ToastUtil.makeShortText(getContext(),"切换岗位成功");
						//设为默认，删除缓存登陆时需要更新的岗位Id
						HxUserInfoEntity.setUserEntity(null);
						// Refreshes the projects for the new job, then the job list, so the new
						// default is ticked.
						GetOfficesList();
						GetJobsListByUID();

					}else  if(msg.arg1==GETPROJECTLIST) {
						BaseNetDataEntity2 loginDataEntity2 = (BaseNetDataEntity2) msg.obj;
						if(null!=loginDataEntity2.data){
							String projectName="";
							String projectid = "";
							// Joins names and ids with "&&" and trims the trailing pair: projects
							// A and B give "A&&B&&", which becomes "A&&B". The first project is
							// also stored as the intent project. Empty data writes empty strings.
							for (int i = 0; i < ((ArrayList) loginDataEntity2.data).size(); i++) {
								projectName+=((ProjectEntity) ((ArrayList) loginDataEntity2.data).get(i)).Projectname+"&&";
								if(i==0){
									PreferencesUtils.putString("brarefenIntentProject", ((ProjectEntity) ((ArrayList) loginDataEntity2.data).get(i)).Projectname);
									PreferencesUtils.putString("brarefenIntentProject_id", ((ProjectEntity) ((ArrayList) loginDataEntity2.data).get(i)).Projectid);
								}
								projectid+=((ProjectEntity) ((ArrayList) loginDataEntity2.data).get(i)).Projectid+"&&";
							}
							if(!TextUtils.isEmpty(projectName)){
								projectName=projectName.substring(0,projectName.length()-2);
								projectid=projectid.substring(0,projectid.length()-2);
							}
							PreferencesUtils.putString("workspaceName", projectName);
							PreferencesUtils.putString("workspaceId", projectid);
						}
					}
					break;
			}
		}

	};
}
