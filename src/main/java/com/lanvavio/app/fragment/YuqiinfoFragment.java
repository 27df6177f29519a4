/*
 * Loads the overdue list for one opportunity and shows it grouped by notice type. sendData reads
 * the opportunity id and trade guid from the parent fragment's arguments and hands
 * API.getOppOverList a Message targeted at mHandler, and replies come back to mHandler keyed by
 * msg.what. On a result, the handler rebuilds the shared fields mYuqiEntityMap, mKeyList and list,
 * then sets a new PersonOutTimeAdapter on listView, so setViews must have assigned listView before
 * a result arrives. Other what codes show an error toast or toggle the waiting indicator.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.PersonOutTimeAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.OutofTimeEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class YuqiinfoFragment extends BaseFragment {

    private static final int GETDATA = 18;
    /**
     * Maps each kept noticetype to its entities and is rebuilt from scratch on every result.
     */
    private HashMap<String, ArrayList<OutofTimeEntity>> mYuqiEntityMap;
    /**
     * Holds the types in first-seen order, because the HashMap itself has no order. This list
     * decides the order of the groups on screen.
     */
    private ArrayList<String> mKeyList = new ArrayList<>();
    /**
     * Flat rows handed to the adapter, where each group is one tag entity followed by its
     * entities.
     */
    private ArrayList<OutofTimeEntity> list = new ArrayList<>();
    private ArrayList<Object> alldata = null;
    private OutofTimeEntity yuqiEntity;
    private ListView listView;
    private PersonOutTimeAdapter mPersonOutTimeAdapter;


    @Override
    public void initViews(ViewGroup contentView) {
        // 逾期协议 数据填充
        mYuqiEntityMap = new HashMap<>();
        sendData();
    }

    @Override
    public void setViews(ViewGroup contentView) {
        listView = (ListView) contentView.findViewById(R.id.item_gridview1);
    }

    public void sendData() {
        Message message = new Message();
        message.arg1 = GETDATA;
        message.setTarget(mHandler);
        // Needs a parent fragment with arguments, because without them this throws before any
        // request is sent.
        String opportunityID = getParentFragment().getArguments().getString("PICOID");
        String tradeguid = getParentFragment().getArguments().getString("tradeguid");
        // A missing or empty guid is sent as an empty string rather than as null.
        if (TextUtils.isEmpty(tradeguid)) {
            tradeguid = "";
        }
        API.getOppOverList(message, opportunityID,tradeguid);

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The codes handled here are 1, which carries the result, 2, a failure, and 3 and 4,
            // which start and end the waiting indicator.
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        BaseNetDataEntity mbase = (BaseNetDataEntity) msg.obj;
                        ArrayList<OutofTimeEntity> allData = (ArrayList<OutofTimeEntity>) mbase.Data;

                        // All three collections are cleared first so that a repeated reply
                        // replaces the earlier rows instead of adding to them. An empty or null
                        // Data therefore ends with an empty list on screen.
                        list.clear();
                        mKeyList.clear();
                        mYuqiEntityMap.clear();
                        if ( (null != allData && 0 < allData.size() ) ) {
                            // 按通知类型分组，只保留 42、52、62
                            for (OutofTimeEntity yuqiEntities: allData) {
                                // Only types 42, 52 and 62 are kept. For example, types 52, 42,
                                // 52, 10 give mKeyList 52, 42, with 52 holding two entities, and
                                // the 10 is dropped.
                                if (yuqiEntities.noticetype.equals("42")
                                        || yuqiEntities.noticetype.equals("52")
                                        || yuqiEntities.noticetype.equals("62"))
                                {
                                    if (mYuqiEntityMap.containsKey(yuqiEntities.noticetype)) {
                                        mYuqiEntityMap.get(yuqiEntities.noticetype).add(yuqiEntities);
                                    } else {
                                        ArrayList<OutofTimeEntity> entities = new ArrayList<>();
                                        entities.add(yuqiEntities);
                                        mYuqiEntityMap.put(yuqiEntities.noticetype, entities);
                                        mKeyList.add(yuqiEntities.noticetype);
                                    }

                                }
                            }
                            // 每组前插入一个标题项，记录该组条数
                            for (String key: mKeyList) {
                                ArrayList<OutofTimeEntity> indexList = mYuqiEntityMap.get(key);
                                // This is a synthetic header row: isTag marks it for the adapter,
                                // and count is the group size as text. In the example above the
                                // list becomes tag 52 with count "2", the two 52 rows, then tag 42
                                // with count "1" and the one 42 row.
                                OutofTimeEntity tagEntity = new OutofTimeEntity();
                                tagEntity.noticetype = key;
                                tagEntity.isTag = true;
                                tagEntity.count = indexList.size() + "";

                                list.add(tagEntity);
                                list.addAll(indexList);
                            }
                        }
                        // A new adapter is built on each reply rather than refreshing the old one.
                        mPersonOutTimeAdapter = new PersonOutTimeAdapter(context, list);
                        listView.setAdapter(mPersonOutTimeAdapter);
                    }

                    clearWaiting();
                    break;
                case 2:
                    clearWaiting();
                    // Stays empty when the reply object is not a BaseEntity. Otherwise the
                    // entity's error is preferred, and its msg is used when error is empty.
                    String error = "";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity networkResultEntity = (BaseEntity) msg.obj;
                        if (!TextUtils.isEmpty(networkResultEntity.error)) {
                            error = networkResultEntity.error;
                        } else {
                            error = networkResultEntity.msg;
                        }
                    }
                    CommonUtils.showToast(error);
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


    @Override
    public int getLayoutId() {
        return R.layout.yuqiinfo_fragment;
    }

}
