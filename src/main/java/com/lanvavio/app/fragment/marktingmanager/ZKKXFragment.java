/*
 * Shows a paged market news list that can be narrowed by news type and by region. XListBiz drives
 * the list: it calls getListData to fetch a page and onGetDataEntity to turn each reply into rows,
 * and a tap on a row opens the detail fragment. Tapping either filter area requests picker options
 * through API with a Message aimed at mHandler, which builds and shows the picker when the reply
 * arrives. A picker choice stores the new typeId or regionId in fields shared with getListData and
 * reloads the list from page one.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.activity.ShowMePop;
import com.lanvavio.app.adapter.ZKKXListAdapter;
import com.lanvavio.app.adapter.comm.SJJCFristAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.bean.SJJCTimeCyleBean;
import com.lanvavio.app.mode.bean.ZKKXListItem;
import com.lanvavio.app.mode.bean.ZKKXNewsTypeWheelBean;
import com.lanvavio.app.mode.bean.ZKKXRegionWheelBean;
import com.lanvavio.app.mode.entity.SJJCFirst;
import com.lanvavio.app.mode.entity.ZKKXNewsTypeWheel;
import com.lanvavio.app.mode.entity.ZKKXRegionWheel;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ZKKXFragment extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ListView lv_main;
    /**
     * Request codes carried in Message.arg1 so mHandler can tell which call a reply answers; 104
     * and 105 are set by the two picker requests below.
     */
    private int INITORG = 304;
    private int REQUEST_DATA = 101;
    private int INITWHEEL_TYPE = 104;
    private int INITWHEEL_REGION = 105;
    private List<SJJCFirst> mList = new ArrayList<SJJCFirst>();
    private SJJCFristAdapter adapter;
    private String secledTimeCycle;
    private String timeId;
    private SJJCTimeCyleBean bean;
    private ShowMePop myshowMePop = null;

    private TextView tv_newstype;

    private LinearLayout ll_newstype;

    private RelativeLayout rl_region;

    private TextView tv_region;

    private TextView tv_region_title;

    private TextView tv_typetitle;

    private String type = "1";
    /**
     * Page number sent with each list request; getListData resets it to 1 or advances it by one
     * depending on the load code.
     */
    private int currentPage = 1;

    private OptionsPickerView ovPicker;

    private OptionsPickerView ovPickerType;
    private List<ZKKXNewsTypeWheel> wheelListNewsType;
    private List<ZKKXRegionWheel> wheelList;

    /**
     * Current filter state: the IDs go into every list request, and the names are shown in the
     * filter labels once a picker choice is made.
     */
    String typeName = "";
    String typeId = "";
    String regionName = "";
    String regionId = "";

    /**
     * Dispatches on msg.what for request progress: 3 starts the waiting indicator, 1 handles a
     * successful reply by its arg1 code, 2 shows an error toast and 4 only clears the indicator.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // request started
                case 3:
                    showWaiting();
                    break;

                // request succeeded
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == INITORG || msg.arg1 == REQUEST_DATA) {

                        } else if (msg.arg1 == INITWHEEL_TYPE) {
                            // The list is stored before the picker is built because the select
                            // callback indexes wheelListNewsType by the chosen position, which
                            // matches the order of names handed to the picker.
                            ZKKXNewsTypeWheelBean mResult = (ZKKXNewsTypeWheelBean) msg.obj;
                            if (mResult.ret.equals("1") && !ListUtils.isEmpty(mResult.Data)) {
                                wheelListNewsType = mResult.Data;
                                initNewsTypeWheel(mResult.Data);
                            }
                        } else if (msg.arg1 == INITWHEEL_REGION) {
                            // Unlike the news type branch, a region reply that failed or came back
                            // empty shows the server's msg as a toast.
                            ZKKXRegionWheelBean mResult = (ZKKXRegionWheelBean) msg.obj;
                            if (mResult.ret.equals("1") && !ListUtils.isEmpty(mResult.Data)) {
                                wheelList = mResult.Data;
                                initReginWheel(mResult.Data);
                            } else {
                                ToastUtil.makeShortText(context,mResult.msg);
                            }
                        } else if (msg.arg1 == 21) {
                            BaseEntity mResult = (BaseEntity) msg.obj;
                            if (!mResult.ret.equals("1")) {
                                ToastUtil.makeShortText(context,mResult.msg);
                            }
                        }
                    }
                    break;

                // request failed
                case 2:
                    clearWaiting();
                    String msgStr = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        // Prefers the entity's error text and falls back to msg when error is
                        // empty; an obj of any other type keeps the default failure text.
                        msgStr = TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).msg : ((BaseEntity) msg.obj).error;
                    }
                    CommonUtils.showToast(msgStr);
                    break;
                // request finished
                case 4:
                    clearWaiting();
                    break;
            }
        }

    };

    //新闻类型
    private void initNewsTypeWheel(List<ZKKXNewsTypeWheel> data) {
        // A new single-column picker is built on every request, so its options always follow the
        // latest reply.
        List<String> typeList = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            typeList.add(data.get(i).getName());
        }
        ovPickerType = new OptionsPickerView(getActivity());
        ovPickerType.setPicker(typeList);
        ovPickerType.setCyclic(false);
        //设置可以取消
        ovPickerType.setCancelable(true);
        //返回点击事件
        ovPickerType.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // typeId always comes from the choice, but typeName only changes when the chosen
                // name is non-empty, so the label can keep the previous name.
                typeId = wheelListNewsType.get(options1).getID();
                if (!TextUtils.isEmpty(wheelListNewsType.get(options1).getName())) {
                    typeName = wheelListNewsType.get(options1).getName();
                }
                tv_newstype.setText(typeName);
                tv_typetitle.setVisibility(View.GONE);
                // Code 23 makes getListData reset currentPage to 1 before fetching with the new
                // filter.
                xListBiz.getList(23, getClass().hashCode());
            }
        });
        ovPickerType.show();
    }

    private void initReginWheel(List<ZKKXRegionWheel> data) {
        List<String> mProName = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            mProName.add(data.get(i).getMName());
        }
        // Second column holds one sub-region name list per province, in the same order; a province
        // without sub-regions gets an empty list so the indexes stay aligned.
        List<List<String>> mCityName = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<String> ss = new ArrayList<>();
            if (!ListUtils.isEmpty(data.get(i).getRList())) {
                for (int j = 0; j < data.get(i).getRList().size(); j++) {
                    ss.add(data.get(i).getRList().get(j).getName());
                }
            }
            mCityName.add(ss);
        }

        ovPicker = new OptionsPickerView(getActivity());
        ovPicker.setPicker(mProName, mCityName, true);
        ovPicker.setCyclic(false);
        //设置可以取消
        ovPicker.setCancelable(true);
        //返回点击事件
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String mid = wheelList.get(options1).getMID();
                // Choosing a province with no sub-regions changes nothing, since regionId is read
                // from the sub-region entry.
                if (ListUtils.isEmpty(wheelList.get(options1).getRList())) {
                    return;
                }
                regionId = wheelList.get(options1).getRList().get(option2).getID();
                // A sub-region named "全部" labels the filter with the province name alone;
                // otherwise both are joined, so province A with sub-region B gives "A-B".
                if (!TextUtils.isEmpty(wheelList.get(options1).getRList().get(option2).getName()) && wheelList.get(options1).getRList().get(option2).getName().equals("全部")) {
                    regionName = wheelList.get(options1).getMName();
                } else {
                    regionName = wheelList.get(options1).getMName() + "-" + wheelList.get(options1).getRList().get(option2).getName();
                }
                tv_region.setText(regionName);
                tv_region_title.setVisibility(View.GONE);
                xListBiz.getList(23, getClass().hashCode());
            }
        });
        ovPicker.show();
    }


    private XListBiz xListBiz = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zkkx;
    }

    @Override
    public void initViews(ViewGroup container) {

        // findViews has to run before any picker choice, because the select callbacks write to the
        // label views it looks up.
        initView();
        setTitle("市场");
        findViews();

    }

    @Override
    public void setViews(ViewGroup container) {
        // The adapter starts with no data; this fragment is registered as the load listener and
        // then the first page is requested with code 23.
        xListBiz = new XListBiz(new ZKKXListAdapter(context, null), container, this, getClass().hashCode());
        xListBiz.setOnDataLoadedListener(this);
        xListBiz.getList(23, getClass().hashCode());

        xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row is looked up by the id argument cast to int rather than by position; the
                // detail fragment receives the item's ID and NewsTime under the keys "id" and
                // "time".
                ZKKXListItem item = (ZKKXListItem) xListBiz.getList().get((int) id);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.ID);
                bundle.putString("time", item.NewsTime);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ZKKXDetailsFragment.class.getName(), bundle));

            }
        });
    }

    private void findViews() {
        ll_newstype = (LinearLayout) rootView.findViewById(R.id.ll_newstype);
        ll_newstype.setOnClickListener(this);
        rl_region = (RelativeLayout) rootView.findViewById(R.id.rl_region);
        rl_region.setOnClickListener(this);

        tv_newstype = (TextView) rootView.findViewById(R.id.tv_newstype);
        tv_region = (TextView) rootView.findViewById(R.id.tv_region);
        tv_typetitle = (TextView) rootView.findViewById(R.id.tv_typetitle);
        tv_region_title = (TextView) rootView.findViewById(R.id.tv_region_title);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ListUtils.isEmpty(mList)) {
            SJJCFirst mSJJCFirst = mList.get(position);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_newstype:
                requestWheelDataNewsType();
                break;
            case R.id.rl_region:
                requestWheelRegionList();
                break;
            default:
                break;
        }
    }

    /**
     * arg1 tags the reply as a news type response; API delivers the result to mHandler, where the
     * picker is built.
     */
    private void requestWheelDataNewsType() {
        Message mMessage = new Message();
        mMessage.arg1 = INITWHEEL_TYPE;
        mMessage.setTarget(mHandler);
        API.getMarketNewsType(mMessage);
    }


    /**
     * Same pattern as the news type request, tagged 105 so the handler builds the two-column
     * region picker.
     */
    private void requestWheelRegionList() {
        Message mMessage = new Message();
        mMessage.arg1 = INITWHEEL_REGION;
        mMessage.setTarget(mHandler);
        API.getMarketRegionList(mMessage);
    }

    @Override
    public void getListData(Handler handler, int what, int action) {
        Message mMessage = new Message();
        mMessage.arg1 = what;
        mMessage.setTarget(handler);
        // 20, 22, 23 reload from the first page; 21 loads the next page
        if (what == 20 || what == 22 || what == 23) {
            currentPage = 1;
        } else if (what == 21) {
            currentPage++;
        }
        // The page number is sent as a string together with the current type and region IDs.
        API.getMarketNewsList(mMessage, typeId, regionId, currentPage + "");

    }

    @Override
    public ArrayList onGetDataEntity(com.zenrarex.frame.mode.BaseEntity data) {
        // A reply whose ret is not "1" only triggers a toast of its msg; its Data is still cast
        // and returned as the rows.
        if(!data.ret.equals("1")){
            ToastUtil.makeShortText(context,data.msg);
        }
        return (ArrayList) ((BaseNetDataEntity) data).Data;
    }

}
