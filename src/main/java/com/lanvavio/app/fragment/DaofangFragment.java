/*
 * Lets a user search by phone number and optional name through two buttons that send two different
 * lookups, and both kinds of result share one ListView. Each click empties whichever adapters
 * exist, checks the phone field and sends a Message tagged in arg1 to an API call. mHandler then
 * reads the status in what and uses the arg1 tag to pick the result type. A cKehu lookup that
 * finds no Customer rows opens a dialog that can push a PublicH5Fragment filled with the stored
 * user id and phone. The adapters and the list are fields shared by the click path and the
 * handler.
 */
package com.lanvavio.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.CKehudataAdapter;
import com.lanvavio.app.adapter.CguwenitemAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.CkehudataEntity;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;
import java.util.List;

public class DaofangFragment extends BaseFragment implements OnClickListener{

    private EditText mIpone;
    private EditText mName;
    private Button cKehu;
    private Button cGwen;
    private CguwenitemAdapter cguwendatadapter;
    private CKehudataAdapter ckehuadapter;
    private ListView mListView;
    /**
     * Request tags stored in Message.arg1; the handler compares arg1 with them to decide whether
     * msg.obj is a CkehudataEntity or a BaseNetDataEntity, so the two values must stay distinct.
     */
    private static final int QUERYUSER = 291;
    private static final int QUERYGUWEN = 564;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_zrdf;
    }

    @SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 请求成功
                    clearWaiting();
                    if (msg.obj != null) {
                    	// A success with a null obj or an unrecognised tag only hides the waiting
                    	// indicator.
                    	if(msg.arg1==QUERYUSER){
                    		CkehudataEntity cdatalist = (CkehudataEntity) msg.obj;
                    		// A new adapter replaces whatever the list showed; a null or empty
                    		// Customer list falls to the dialog below instead.
                    		if (cdatalist != null && cdatalist.Customer!=null&&cdatalist.Customer.size()>0) {
                    				ckehuadapter = new CKehudataAdapter(context, cdatalist.Customer);
                    		        mListView.setAdapter(ckehuadapter);
                    		}else{
                    			  // The dialog's left button is relabelled for entry; its OK path
                    			  // opens the entry page and cancel only closes the dialog.
                    			  CommAlertDialog  dialog=new CommAlertDialog(context);
								  dialog.setTitleTv("提示");
								  dialog.setLeftButtonName("录入");
								  dialog.setContentInfo("\t未查到客户，是否新建用户录入");
								  dialog.setButtonsListener(new DialogButtonsListener() {
								  	
								  	@Override
								  	public void onOKClick() {
								  		dialog.dismiss();
								  		// 录新增客户
								  		Bundle mBundle=new Bundle();
										// The phone text is read when OK is tapped, not when the
										// query was sent, so an edit made while the dialog was
										// open is passed on; the user id comes from the same
										// preference key the queries use.
										mBundle.putStringArray("PARAM_STRING_LIST",
												new String[]{ PreferencesUtils.getString("brarefenUserid"), mIpone.getText().toString()});
										mBundle.putString("FRAMGENT_NAME", "自然到访");
										mBundle.putString("URL_NAME", "getFJSaleClueUrl");
										FragmentManager.addStackFragment(context,
												BaseFragment.getInstance(context, PublicH5Fragment.class.getName(),
														mBundle));
										
								  	}
								  	
								  	@Override
								  	public void onCancleClick() {
								  		dialog.dismiss();
								  	}
								  });
								  dialog.show();
                    		}
                    	}else if(msg.arg1==QUERYGUWEN){
                    		BaseNetDataEntity mlistentity=(BaseNetDataEntity) msg.obj;
                    		if (mlistentity != null) {
                    			// Only a non-empty Data list replaces the adapter; a null or empty
                    			// one leaves the list as the click left it and, unlike the other
                    			// branch, shows no prompt.
                    			if(mlistentity.Data!=null&&((ArrayList<?>) mlistentity.Data).size()>0){
                    				cguwendatadapter = new CguwenitemAdapter(context, (List) mlistentity.Data);
                    		        mListView.setAdapter(cguwendatadapter);
                    			}
                    		}
                    	}
                    }
                    break;
                case 3: // 请求开始
                    showWaiting();
                    break;
                case 2: // 请求失败
                    // Failure and lost login only hide the waiting indicator; no message is shown
                    // to the user here.
                    clearWaiting();
                    break;
                case 4: // 登录失效
                    clearWaiting();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void setViews(ViewGroup mRootView) {

    }

    @Override
    public void initViews(ViewGroup mRootView) {
        // Both buttons get this fragment as their listener, and onClick tells them apart by view
        // id.
        initView();
        setTitle("客户查找");
        mIpone=(EditText) mRootView.findViewById(R.id.mIpone);
        mName=(EditText) mRootView.findViewById(R.id.mName);
        mListView=(ListView) mRootView.findViewById(R.id.dataList);
        cKehu=(Button) mRootView.findViewById(R.id.cKehu);
        cGwen=(Button) mRootView.findViewById(R.id.cGwen);
        cKehu.setOnClickListener(this);
        cGwen.setOnClickListener(this);
    }

    /**
     * Sends the cKehu lookup. The trimmed phone must be 11 to 15 characters long: a 10-character
     * entry is rejected with a toast, 11 and 15 pass, and 16 is rejected. The name may be empty
     * and is passed as it is.
     */
    public void Queryuser() {  
                String cIpone = mIpone.getText().toString().trim();
                String cName=mName.getText().toString().trim();
                if(TextUtils.isEmpty(cIpone)||cIpone.length() < 11||cIpone.length()>15){
                	CommonUtils.showToast("手机号码格式不正确");
                	return;
                }else{
                	Log.e("tag", "cIpone.length()"+cIpone.length());        	
                	
                	// mHandler routes replies on arg1, so the QUERYUSER tag set here must still be
                	// present when the reply reaches it.
                	Message msg = new Message();
                	msg.arg1=QUERYUSER;
                	msg.setTarget(mHandler);
                	API.QuerySearchCstInfo(msg, PreferencesUtils.getString("brarefenUserid"), cIpone, cName);
                }
               
    			
        }

    /**
     * Same check as Queryuser, but calls QuerySearchUser and uses the QUERYGUWEN tag, so the reply
     * fills the list through CguwenitemAdapter.
     */
    public void Queryguwen() {
                String cIpone = mIpone.getText().toString().trim();
                String cName=mName.getText().toString().trim();
                if(TextUtils.isEmpty(cIpone)||cIpone.length() < 11||cIpone.length()>15){
                	CommonUtils.showToast("手机号码格式不正确");
                	return;
                }else{
                	Log.e("tag", "cIpone.length()"+cIpone.length());        	
                	Message msg = new Message();
                	msg.arg1=QUERYGUWEN;
                	msg.setTarget(mHandler);
                	API.QuerySearchUser(msg, PreferencesUtils.getString("brarefenUserid"), cIpone, cName);
                }
    			
        }
	@Override
	public void onClick(View v) {
		// Both buttons first empty and refresh whichever adapters exist, so rows from an earlier
		// search of either kind disappear before the new request; if the phone check then fails,
		// the list stays empty.
		if(v.getId()==R.id.cKehu){
			if(cguwendatadapter!=null){
				if(cguwendatadapter.getList()!=null){
					cguwendatadapter.getList().clear();
					cguwendatadapter.notifyDataSetChanged();
				}
			}
			if(ckehuadapter!=null){
				if(ckehuadapter.getList()!=null){
					ckehuadapter.getList().clear();
					ckehuadapter.notifyDataSetChanged();
				}
			}
			Queryuser();
		}
		// The same clearing as above; only the query that follows is different.
		if(v.getId()==R.id.cGwen){
			if(cguwendatadapter!=null){
				if(cguwendatadapter.getList()!=null){
					cguwendatadapter.getList().clear();
					cguwendatadapter.notifyDataSetChanged();
				}
			}
			if(ckehuadapter!=null){
				if(ckehuadapter.getList()!=null){
					ckehuadapter.getList().clear();
					ckehuadapter.notifyDataSetChanged();
				}
			}
			Queryguwen();
		}
		
	}
}
