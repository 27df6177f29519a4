/*
 * Shows a list of notices for one type, fetched in pages of ten, grouped under date header rows in
 * an XListView with pull-to-refresh and load-more. Each request is a Message targeted at mHandler,
 * and its arg1 (YIJINGDATA or DETELEDATA) tells handleMessage which request the reply belongs to.
 * A page-0 reply rebuilds the grouping from scratch, while later pages merge into it; both then
 * re-flatten the groups into list as a header entity followed by its rows. Deleting, either one
 * row by long press or all rows of a date through a header, confirms first and then calls
 * NewSetNoticeReaded. A successful delete reloads page 0 and notifies the host through
 * CallBackTitle.
 */
package com.lanvavio.app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.YujingEntity;
import com.lanvavio.app.mode.YujingListEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.maxwin.view.XListView;

/**
 * 预警公告
 *
 */
public class YujingFragment extends BaseFragment implements XListView.IXListViewListener
{
    private XListView yujingxList;
    private QJAdapter adapter;
    private boolean RefuseFlag = false;
    private ArrayList<YujingEntity> list = new ArrayList<YujingEntity>();
    private TextView delete;
    private CallBackTitle mCallBackTitle;
    
    /**
     * Request tags stored in msg.arg1 so the shared handler can tell a list reply from a delete
     * reply.
     */
    private static final int YIJINGDATA = 0x122;
    private static final int DETELEDATA = 0x123;
    
    /**
     * Host hook, invoked only after a delete reply with ret "1".
     */
    public interface CallBackTitle{
    	public void call();
    }
    
    
    public void setmCallBackTitle(CallBackTitle mCallBackTitle) {
		this.mCallBackTitle = mCallBackTitle;
	}


	@Override
    public void initViews(ViewGroup root)
    {
    	yujingxList = (XListView) root.findViewById(R.id.yujingxlist);
    	adapter = new QJAdapter(new ArrayList<YujingEntity>(), context);
        yujingxList.setAdapter(adapter);
        yujingxList.setPullRefreshEnable(true);
        yujingxList.setPullLoadEnable(true);
        yujingxList.setXListViewListener(this);
        yujingxList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				
				// Positions from the list view are one ahead of indices into list, hence the
				// shift. Header rows (isTag "true") and out-of-range positions return false, so no
				// dialog appears for them.
				int index = position - 1;
				if (index < 0 || index >= list.size() || "true".equals(list.get(index).isTag))
					return false;
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle("删除消息");
				builder.setMessage("是否确认删除消息？");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getContext(), "已删除.", Toast.LENGTH_SHORT).show();
						
						// Only the pressed row's NOTICEID is sent, unlike the header delete, which
						// joins several IDs.
						String id = list.get((position-1)).NOTICEID;
						NewSetNoticeReaded(id);
					}
				});
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getContext(), "已取消", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
				builder.create().show();
				return true;
			}
		});
    }
    
    /**
     * Resetting curpage makes the reply take the page-0 branch, which clears the grouping before
     * rebuilding.
     */
    private void addRefresh(){
    	curpage = 0;
    	getWarnList2(curpage);
    }
    
    @Override
    public void setViews(ViewGroup root)
    {
    	/**
    	 * 首个UI初始化，获取数据加载，刷新数据，下拉刷新部分操作
    	 */
    	RefuseFlag = true;
    	getWarnList(type2);
    	getWarnList2(curpage);
    }
    
    /**
     * Notice type sent with every list request. It stays 0 until getWarnList sets it, and a delete
     * reply reuses it to reload the same type.
     */
    private int type2;
    public void getWarnList(int type)
    {
    	curpage = 0;
    	this.type2 = type;
    	getWarnList2(curpage);
    }
    
    public void getWarnList2(int page)
    {
    	Message msg = new Message();
		msg.arg1 = YIJINGDATA;
		msg.setTarget(mHandler);
		// Type and page are sent as strings, with a fixed page size of "10".
		API.getWarnList(msg, type2+"", page+"" , "10");
    }
    
    public void NewSetNoticeReaded(String id)
    {
		Message msg = new Message();
		msg.arg1 = DETELEDATA;
		msg.setTarget(mHandler);
		// id is either a single NOTICEID or several IDs joined with "*" by showInfo.
		API.NewSetNoticeReaded(msg, id);
    }
    
    private int curpage = 0;
    /**
     * what 3 shows the waiting indicator, 4 clears it and stops the list animations, 1 carries a
     * reply in msg.obj, and 2 reports a failure.
     */
    Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case 3:
                showWaiting();
                break;
            case 4:
                clearWaiting();
                onLoad();
                break;
            case 1:
                onLoad();
                if (msg.obj!=null) {
					if (msg.arg1==DETELEDATA){
						BaseEntity entity = (BaseEntity) msg.obj;
						// On ret "1" the list of the same type is requested again from its first
						// page and the host callback, if set, is notified.
						if ("1".equals(entity.ret)){
							YujingFragment.this.getWarnList(YujingFragment.this.type2);
							if (YujingFragment.this.mCallBackTitle!=null)
								YujingFragment.this.mCallBackTitle.call();
						}
						
					}else if (msg.arg1==YIJINGDATA){
						YujingListEntity bentity = (YujingListEntity) msg.obj;
						// A page-0 reply with ret "0" empties the list, the grouping map and the
						// key order, then returns straight out of handleMessage.
						if (bentity!=null && curpage==0){
							if ("0".equals(((BaseEntity) msg.obj).ret)){
								list.clear();
								mKeyList.clear();mYuqiEntityMap.clear();
								adapter.setNewData(list);														
								return;
							}
							if (bentity.Data==null){
								list.clear();
								mKeyList.clear();mYuqiEntityMap.clear();
							}else{
								list.clear();
								mKeyList.clear();mYuqiEntityMap.clear();
								
								// Rows are grouped by CDate, and mKeyList keeps each date in
								// first-seen order. For example, rows dated A, B, A give keys [A,
								// B], with two rows under A.
								for (YujingEntity entity : bentity.Data) {
									if (mYuqiEntityMap.containsKey(entity.CDate)) {
										mYuqiEntityMap.get(entity.CDate).add(entity);
									} else {
										ArrayList<YujingEntity> tmpList = new ArrayList<YujingEntity>();
										tmpList.add(entity);
										mYuqiEntityMap.put(entity.CDate, tmpList);
										mKeyList.add(entity.CDate);
									}
								}
								{
									// Flattening writes a header entity (isTag "true", len = row
									// count) before each group. Continuing the example, this gives
									// [A header len 2, A row, A row, B header len 1, B row].
									for (String key : mKeyList) {
										ArrayList<YujingEntity> tmpList = mYuqiEntityMap.get(key);
										YujingEntity tmpTitle = new YujingEntity();
										tmpTitle.CDate = key;
										tmpTitle.isTag = "true";
										tmpTitle.len = tmpList.size()+"";
										list.add(tmpTitle);
										list.addAll(tmpList);
									}
								}
								
								adapter.setNewData(list);
							}
							
						}else{
							if (bentity.Data==null)
								Toast.makeText(YujingFragment.this.context, "没有更多数据了", Toast.LENGTH_SHORT).show();
							else{			
								// Later pages add to the existing map, so a date that spans pages
								// stays under a single header with an updated count. The whole
								// flattened list is then rebuilt, and notifyDataSetChanged shows
								// it only because setNewData made the adapter share this same list
								// object.
								list.clear();
								
								for (YujingEntity entity : bentity.Data) {
									if (mYuqiEntityMap.containsKey(entity.CDate)) {
										mYuqiEntityMap.get(entity.CDate).add(entity);
									} else {
										ArrayList<YujingEntity> tmpList = new ArrayList<YujingEntity>();
										tmpList.add(entity);
										mYuqiEntityMap.put(entity.CDate, tmpList);
										mKeyList.add(entity.CDate);
									}
								}
								{
									for (String key : mKeyList) {
										ArrayList<YujingEntity> tmpList = mYuqiEntityMap.get(key);
										YujingEntity tmpTitle = new YujingEntity();
										tmpTitle.CDate = key;
										tmpTitle.isTag = "true";
										tmpTitle.len = tmpList.size()+"";
										list.add(tmpTitle);
										list.addAll(tmpList);
									}
								}
								
								adapter.notifyDataSetChanged();
							}														
						}
					}
				}
                
                clearWaiting();
                break;
            case 2:
                clearWaiting();
                onLoad();
                // A failed page request is asked for again by the next load-more.
                if (msg.arg1==YIJINGDATA && curpage>0)
                    curpage--;
                // The toast shows the entity's error when it is non-empty, otherwise its msg, and
                // an empty string when obj is not a BaseEntity.
                CommonUtils.showToast(msg.obj != null
                        && msg.obj instanceof BaseEntity ? !TextUtils.isEmpty((((BaseEntity) msg.obj).error)) ? (((BaseEntity) msg.obj).error)
                        : (((BaseEntity) msg.obj).msg)
                        : "");
                break;
            }
        }
    };
    
	/**
	 * Only the flattened list is emptied here; mYuqiEntityMap and mKeyList keep their groups until
	 * the next page-0 reply clears them.
	 */
	public void cleanData() {
		if (adapter!=null){
			list.clear();
			adapter.notifyDataSetChanged();
		}
	}
    
    @Override
    public void onRefresh()
    {
    	RefuseFlag = true;
    	// The visible list is emptied at once, while the grouping maps are reset only when the
    	// page-0 reply arrives.
    	list.clear();
    	adapter.notifyDataSetChanged();
    	addRefresh();
    }
    
    @Override
    public void onLoadMore()
    {
    	RefuseFlag = false;
    	// If this page request fails, case 2 of mHandler steps curpage back, so the next load-more
    	// asks for the same page again.
    	curpage++;
    	getWarnList2(curpage);
    }
    
    /**
     * Called on every reply and on what 4, so both pull indicators stop. The refresh label then
     * shows the current time as yyyy-MM-dd HH:mm:ss.
     */
    private void onLoad()
    {
        yujingxList.stopRefresh();
        yujingxList.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        String date=sdf.format(new Date());  
        yujingxList.setRefreshTime(date);
    }
    
    
    /**
     * HashMap keeps no order, so mKeyList holds the dates in first-seen order and the flattened
     * list follows it.
     */
    private HashMap<String, ArrayList<YujingEntity>> mYuqiEntityMap = new HashMap<String, ArrayList<YujingEntity>>();
	private ArrayList<String> mKeyList = new ArrayList<String>();
    
    /**
     * Renders two row kinds, date headers and notices, each with its own layout chosen by whether
     * the user type equals Constant.JobType18. Every call inflates a new view rather than reusing
     * convertView.
     */
    class QJAdapter extends BaseAdapter
    {
        private Context mContext;
        private ArrayList<YujingEntity> list;
        private LayoutInflater mInFlater;
        private int usertype;
        
        public QJAdapter(ArrayList<YujingEntity> list, Context mContext)
        {
            this.list = list;
            this.mContext = mContext;
            mInFlater = LayoutInflater.from(mContext);
            // The user type is read once, when the adapter is constructed, so every later getView
            // uses that value.
            usertype = BrarefenUtil.getUserType();
        }
        
        public int getCount()
        {
            return list.size();
        }
        /**
         * After this call the adapter holds the caller's list object itself, so later changes to
         * that list appear on notifyDataSetChanged.
         */
        public void setNewData(ArrayList<YujingEntity> list){
        	this.list = list;
        	notifyDataSetChanged();
        }
        
        @Override
        public Object getItem(int position)
        {
            // Returns the position itself rather than the entity; callers index the list directly.
            return position;
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder mViewHolder = new ViewHolder();
            View v ;
            if ("true".equals((list.get(position).isTag))) {
            	if (usertype == Constant.JobType18) {
            		v = mInFlater.inflate(R.layout.item_title_notice, null);
                    mViewHolder.mTime = (TextView) v.findViewById(qiu.niorgai.R.id.time);
                    mViewHolder.mCount = (TextView) v.findViewById(R.id.count);
                    mViewHolder.delete = (TextView) v.findViewById(R.id.delete);
                } else {
                	v = mInFlater.inflate(R.layout.item_title_list, null);
                    mViewHolder.mTime = (TextView) v.findViewById(qiu.niorgai.R.id.time);
                    mViewHolder.mCount = (TextView) v.findViewById(R.id.count);
                    mViewHolder.delete = (TextView) v.findViewById(R.id.delete);
                }
            } else {
            	if (usertype == Constant.JobType18) {
            		v = mInFlater.inflate(R.layout.item_content_notice, null);
            		mViewHolder.mTitle = (TextView) v.findViewById(qiu.niorgai.R.id.title);
                    mViewHolder.mName = (TextView) v.findViewById(R.id.sendname);
                    mViewHolder.mSendTime = (TextView) v.findViewById(R.id.sendtime);
                    mViewHolder.mImg = (ImageView) v.findViewById(R.id.typeimg);
                } else {
                	v = mInFlater.inflate(R.layout.item_yujing_list, null);
                    mViewHolder.mTitle = (TextView) v.findViewById(qiu.niorgai.R.id.title);
                    mViewHolder.mName = (TextView) v.findViewById(R.id.sendname);
                    mViewHolder.mSendTime = (TextView) v.findViewById(R.id.sendtime);
                    mViewHolder.mImg = (ImageView) v.findViewById(R.id.typeimg);
                }
            }
            if ("true".equals((list.get(position).isTag))) {
            	mViewHolder.mTime.setText(list.get(position).CDate);
            	mViewHolder.mCount.setText(list.get(position).len);
            	
            	mViewHolder.delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The header's delete control passes its own position, so showInfo can
						// find the rows that follow it.
						showInfo(position);
					}
				});
            } else {
            	mViewHolder.mTitle.setText(list.get(position).content);
                mViewHolder.mName.setText("客户["+list.get(position).CName+"]");
                mViewHolder.mSendTime.setText("到期["+list.get(position).ArriveTime+"]");
                // Maps noticetype codes to icons; any code not listed gets a transparent image.
                selectImage(list.get(position).noticetype,mViewHolder.mImg);
            }
            
            
            return v;
        }
        
        class ViewHolder
        {
            TextView mTitle;
            TextView mName;
            TextView mSendTime;
            TextView mTime;
            TextView mCount;
            TextView delete;
            ImageView mImg;
        }
        
        private void selectImage(String msgStatus, ImageView mImageView)
        {
            if (("21").equals(msgStatus)) {
                mImageView.setImageResource(R.drawable.y2);
            } else if (("31").equals(msgStatus)) {
                mImageView.setImageResource(R.drawable.y3);
            } else if (("41").equals(msgStatus)) {
                mImageView.setImageResource(R.drawable.y4);
            } else if (("51").equals(msgStatus)) {
                mImageView.setImageResource(R.drawable.y5);
            } else if (("61").equals(msgStatus)) {
                mImageView.setImageResource(R.drawable.y6);
            } else if (("11").equals(msgStatus)) {
                mImageView.setImageResource(R.drawable.y1);
            } else {
                mImageView.setImageResource(R.color.transparent);
            }
        }
        
    }
    
    @Override
    public int getLayoutId()
    {
        return R.layout.yujing_fragment;
    }
    
    
    
    //弹出删除全部消息的框
    private void showInfo(final int position) {  
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());  
        builder.setTitle("删除消息");  
        builder.setMessage("是否确认删除全部消息？");  
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Scans from the row after the header to the end of the list and collects the
				// NOTICEID of each entry with the header's CDate. The IDs are joined with "*" and
				// the trailing separator is trimmed, so rows 7 and 8 give "7*8".
				String time = list.get(position).CDate;
				int num = list.size(); 
				String id = "";
				for (int i = (position+1); i < num; i++) {
					if (time.equals(list.get(i).CDate)) {			
						id += list.get(i).NOTICEID + "*";
					}
				}
				id = id.substring(0, id.length()-1);
				Log.e("tag",id+"=======");
				NewSetNoticeReaded(id);
			}
		});
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(getContext(), "已取消", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
        builder.create().show();  
    } 
}
