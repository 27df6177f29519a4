/*
 * Shows one room's details as five collapsible sections in a RecyclerView driven by a
 * MultiTypeAdapter. When the fragment starts, it builds the section items, registers a provider
 * for each item type and loads the basic-info section for the room id passed as "key_id". Tapping
 * a section header calls back into shouleToggle. That method marks the other sections closed and,
 * when a section is opened, sends the request that belongs to it. Each response comes back through
 * mHandler into onRequestSuccess, keyed by msg.arg1. On success the matching init method stores
 * the data in its section and opens it, and on failure a toast is shown and openItem opens the
 * section anyway.
 */
package com.lanvavio.app.fragment.housesource;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.multitype.HouseHistoryInfo;
import com.lanvavio.app.adapter.multitype.HouseHistoryInfoProvider;
import com.lanvavio.app.adapter.multitype.HousePayInfo;
import com.lanvavio.app.adapter.multitype.HousePayInfoProvider;
import com.lanvavio.app.adapter.multitype.HousePriceInfo;
import com.lanvavio.app.adapter.multitype.HouseProcessInfo;
import com.lanvavio.app.adapter.multitype.HouseProcessInfoProvider;
import com.lanvavio.app.adapter.multitype.HouseRoomInfo;
import com.lanvavio.app.adapter.multitype.HouseRoomInfoProvider;
import com.lanvavio.app.adapter.multitype.HouseSourceHeader;
import com.lanvavio.app.adapter.multitype.HouseWarnInfo;
import com.lanvavio.app.adapter.multitype.HouseWarnInfoProvider;
import com.lanvavio.app.adapter.multitype.OnToggleClickListener3;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.HouseHistoryDataBean;
import com.lanvavio.app.mode.bean.HousePayInfoDataBean;
import com.lanvavio.app.mode.bean.HouseWarnDataBean;
import com.lanvavio.app.mode.bean.RoomInfoBean;
import com.lanvavio.app.mode.bean.SaleProcessBean;
import com.lanvavio.app.mode.entity.FyRoomInfo;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.AlignedTextView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;

/**
 * 房间信息
 */
public class HouseSourceRoomDetailFragment extends HxBaseFragment implements OnToggleClickListener3 {

    /**
     * Request tags carried in msg.arg1; REQUEST through REQUEST_04 belong to sections 0 to 4 in
     * that order.
     */
    private final int REQUEST = 100;
    private final int REQUEST_01 = 101;
    private final int REQUEST_02 = 102;
    private final int REQUEST_03 = 103;
    private final int REQUEST_04 = 104;
    /**
     * Room id from the "key_id" argument, sent with every section request.
     */
    private String id;
    private AlignedTextView tv_head_tit;
    private RecyclerView rv_mian;
    private MultiTypeAdapter adapter;
    /**
     * Section items in display order; the list is shared with the adapter, and each item's header
     * holds its open or closed flag.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_source_room_detail;
    }


    @Override
    public void setViews(ViewGroup container) {

    }

    @Override
    public void onRequestSuccess(Message msg) {
        // Basic info only counts as loaded when ret is "1" and Data holds at least one record.
        // Only the first record is shown, and an empty list is handled like a failure.
        if (msg.arg1 == REQUEST) {
            RoomInfoBean room_info = (RoomInfoBean) msg.obj;
            if (room_info.ret.equals("1")) {
                if (!ListUtils.isEmpty(room_info.Data)) {
                    FyRoomInfo tar_info = room_info.Data.get(0);
                    initInfoData(tar_info);
                } else {
                    toast(room_info.msg);
                    openItem(0);
                }
            } else {
                toast(room_info.msg);
                openItem(0);
            }
        } else if (msg.arg1 == REQUEST_01) {
            SaleProcessBean sale_process = (SaleProcessBean) msg.obj;
            if (sale_process.ret.equals("1")) {
                initProcessData(sale_process);
            } else {
                toast(sale_process.msg);
                openItem(1);
            }
        } else if (msg.arg1 == REQUEST_02) {
            HousePayInfoDataBean pay_info = (HousePayInfoDataBean) msg.obj;
            if (pay_info.ret.equals("1")) {
                initHousePayData(pay_info);
            } else {
                toast(pay_info.msg);
                openItem(2);
            }
        } else if (msg.arg1 == REQUEST_03) {
            HouseHistoryDataBean history_info = (HouseHistoryDataBean) msg.obj;
            if (history_info.ret.equals("1")) {
                initHouseHistoryData(history_info);
            } else {
                toast(history_info.msg);
                openItem(3);
            }
        } else if (msg.arg1 == REQUEST_04) {
            HouseWarnDataBean warn_info = (HouseWarnDataBean) msg.obj;
            if (warn_info.ret.equals("1")) {
                initHouseWarnData(warn_info);
            } else {
                toast(warn_info.msg);
                openItem(4);
            }
        }
    }

    /**
     * Stores the warning data in the warning section, opens its header and refreshes; a null bean
     * returns without any refresh.
     */
    private void initHouseWarnData(HouseWarnDataBean warn_info) {
        if (warn_info == null)
            return;
        // Every item is checked, but only the one item of this type is updated.
        for (Object info : items) {
            if (info instanceof HouseWarnInfo) {
                HouseWarnInfo room_info = (HouseWarnInfo) info;
                room_info.setRoomInfo(warn_info);
                room_info.getHeader().setIsclose(false);

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for the customer-history section.
     */
    private void initHouseHistoryData(HouseHistoryDataBean history_info) {
        if (history_info == null)
            return;
        for (Object info : items) {
            if (info instanceof HouseHistoryInfo) {
                HouseHistoryInfo room_info = (HouseHistoryInfo) info;
                room_info.setRoomInfo(history_info);
                room_info.getHeader().setIsclose(false);

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for the payment section.
     */
    private void initHousePayData(HousePayInfoDataBean pay_info) {
        if (pay_info == null)
            return;
        for (Object info : items) {
            if (info instanceof HousePayInfo) {
                HousePayInfo room_info = (HousePayInfo) info;
                room_info.setRoomInfo(pay_info);
                room_info.getHeader().setIsclose(false);

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for the sale-process section.
     */
    private void initProcessData(SaleProcessBean sale_process) {
        if (sale_process == null)
            return;
        for (Object info : items) {
            if (info instanceof HouseProcessInfo) {
                HouseProcessInfo room_info = (HouseProcessInfo) info;
                room_info.setRoomInfo(sale_process);
                room_info.getHeader().setIsclose(false);

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for the basic-info section, fed with the first record of the room response.
     */
    private void initInfoData(FyRoomInfo tar_info) {
        if (tar_info == null)
            return;
        for (Object info : items) {
            if (info instanceof HouseRoomInfo) {
                HouseRoomInfo room_info = (HouseRoomInfo) info;
                room_info.setRoomInfo(tar_info);
                room_info.getHeader().setIsclose(false);

            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initViews(ViewGroup container) {
        super.initView();
        setTitle("房间信息");
        // A "key_is_show_title" argument of 1 hides the title bar, which lets this fragment appear
        // inside another screen without its own header.
        if (getPostInt("key_is_show_title") == 1)
            rootView.findViewById(R.id.titleroot).setVisibility(View.GONE);
        findViews();
        id = getPostString("key_id");
        String roomName = getPostString("key_text");
        tv_head_tit.setText(roomName);
        // The items must exist before the adapter is built, because the adapter is given the list
        // and all types are checked against it.
        initDatas();
        // Only the basic-info section is loaded at start; the others are fetched when first
        // opened.
        getRoomInfo();
    }

    /**
     * Builds the five section items, each with a header holding its title, normal and selected
     * icons and a position 0 to 4. That position is what the providers report back in
     * shouleToggle.
     */
    private void initDatas() {
        String fitles[] = {"基础信息", "交易过程", "付款信息", "历史客户", "预警逾期", "价格试算"};
        int subIcons[] = {R.drawable.fy_fycx_jcxx, R.drawable.fy_fycx_jjgc, R.drawable.fy_fycx_fkxx, R.drawable.fy_fycx_lskh, R.drawable.fy_fycx_yjyq, R.drawable.fy_fycx_jgjs};
        int subIcons1[] = {R.drawable.fy_fycx_jcxx_on, R.drawable.fy_fycx_jjgc_on, R.drawable.fy_fycx_fkxx_on, R.drawable.fy_fycx_lskh_on, R.drawable.fy_fycx_yjyq_on, R.drawable.fy_fycx_jgjs_on};
        // Items are appended on each call, so the list grows if this runs more than once.
        items.add(new HouseRoomInfo(new HouseSourceHeader(fitles[0], subIcons[0], subIcons1[0], 0, true)));
        items.add(new HouseProcessInfo(new HouseSourceHeader(fitles[1], subIcons[1], subIcons1[1], 1, true)));
        items.add(new HousePayInfo(new HouseSourceHeader(fitles[2], subIcons[2], subIcons1[2], 2, true)));
        items.add(new HouseHistoryInfo(new HouseSourceHeader(fitles[3], subIcons[3], subIcons1[3], 3, true)));
        items.add(new HouseWarnInfo(new HouseSourceHeader(fitles[4], subIcons[4], subIcons1[4], 4, true)));
        // The adapter and providers are set up only once; every provider gets this fragment as the
        // toggle listener.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(items);
            adapter.applyGlobalMultiTypePool();
            adapter.register(HouseRoomInfo.class, new HouseRoomInfoProvider(getActivity(), this));
            adapter.register(HouseProcessInfo.class, new HouseProcessInfoProvider(getActivity(), this));
            adapter.register(HousePayInfo.class, new HousePayInfoProvider(getActivity(), this));
            adapter.register(HouseHistoryInfo.class, new HouseHistoryInfoProvider(getActivity(), this));
            adapter.register(HouseWarnInfo.class, new HouseWarnInfoProvider(getActivity(), this));
            rv_mian.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Fails fast if any item class in the list has no registered provider.
            MultiTypeAsserts.assertAllRegistered(adapter, items);
            rv_mian.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    private void findViews() {
        rv_mian = (RecyclerView) rootView.findViewById(R.id.rv_mian);
        tv_head_tit = (AlignedTextView) rootView.findViewById(R.id.tv_head_tit);
    }


    @Override
    public void shouleToggle(int position, boolean isOpen) {
        closeAllItem(position);
        if (!isOpen || position == 5) {//是否是关闭
            adapter.notifyDataSetChanged();
        } else {//是否是打开
            if (position == 0) {
                getRoomInfo();
            } else if (position == 1) {
                getRoomSaleProcess();
            } else if (position == 2) {
                getRoomPayInfo();
            } else if (position == 3) {
                getCstListByRoom();
            } else if (position == 4) {
                getRoomWarnOver();
            }
        }
    }

    /**
     * Marks the header of every section except tarPositon as closed and leaves the target's header
     * untouched. The caller must refresh the adapter afterwards.
     */
    private void closeAllItem(int tarPositon) {
        for (Object info : items) {
            // Each branch pairs an item type with its position, so an item matches at most one
            // branch.
            if (info instanceof HouseRoomInfo && tarPositon != 0) {
                HouseRoomInfo room_info = (HouseRoomInfo) info;
                room_info.getHeader().setIsclose(true);
            } else if (info instanceof HouseProcessInfo && tarPositon != 1) {
                HouseProcessInfo room_info = (HouseProcessInfo) info;
                room_info.getHeader().setIsclose(true);
            } else if (info instanceof HousePayInfo && tarPositon != 2) {
                HousePayInfo room_info = (HousePayInfo) info;
                room_info.getHeader().setIsclose(true);
            } else if (info instanceof HouseHistoryInfo && tarPositon != 3) {
                HouseHistoryInfo room_info = (HouseHistoryInfo) info;
                room_info.getHeader().setIsclose(true);
            } else if (info instanceof HouseWarnInfo && tarPositon != 4) {
                HouseWarnInfo room_info = (HouseWarnInfo) info;
                room_info.getHeader().setIsclose(true);
            } else if (info instanceof HousePriceInfo && tarPositon != 5) {
                HousePriceInfo room_info = (HousePriceInfo) info;
                room_info.getHeader().setIsclose(true);
            }
        }
    }


    /**
     * Opens only the section at tarPositon and refreshes. It is used after a failed or empty
     * response, so the section opens even though no new data was stored.
     */
    private void openItem(int tarPositon) {
        for (Object info : items) {
            if (info instanceof HouseRoomInfo && tarPositon == 0) {
                HouseRoomInfo room_info = (HouseRoomInfo) info;
                room_info.getHeader().setIsclose(false);
            } else if (info instanceof HouseProcessInfo && tarPositon == 1) {
                HouseProcessInfo room_info = (HouseProcessInfo) info;
                room_info.getHeader().setIsclose(false);
            } else if (info instanceof HousePayInfo && tarPositon == 2) {
                HousePayInfo room_info = (HousePayInfo) info;
                room_info.getHeader().setIsclose(false);
            } else if (info instanceof HouseHistoryInfo && tarPositon == 3) {
                HouseHistoryInfo room_info = (HouseHistoryInfo) info;
                room_info.getHeader().setIsclose(false);
            } else if (info instanceof HouseWarnInfo && tarPositon == 4) {
                HouseWarnInfo room_info = (HouseWarnInfo) info;
                room_info.getHeader().setIsclose(false);
            } else if (info instanceof HousePriceInfo && tarPositon == 5) {
                HousePriceInfo room_info = (HousePriceInfo) info;
                room_info.getHeader().setIsclose(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each request method tags a new Message with its constant, targets mHandler and passes the
     * room id; the reply arrives in onRequestSuccess.
     */
    private void getRoomInfo() {
        Message msg = new Message();
        msg.arg1 = REQUEST;
        msg.setTarget(mHandler);
        API.getRoomBaseInfo(msg, id);
    }

    private void getRoomSaleProcess() {
        Message msg = new Message();
        msg.arg1 = REQUEST_01;
        msg.setTarget(mHandler);
        API.getRoomSaleProcess(msg, id);
    }

    private void getRoomPayInfo() {
        Message msg = new Message();
        msg.arg1 = REQUEST_02;
        msg.setTarget(mHandler);
        API.getRoomPayInfo(msg, id);
    }

    private void getCstListByRoom() {
        Message msg = new Message();
        msg.arg1 = REQUEST_03;
        msg.setTarget(mHandler);
        API.getCstListByRoom(msg, id);
    }

    private void getRoomWarnOver() {
        Message msg = new Message();
        msg.arg1 = REQUEST_04;
        msg.setTarget(mHandler);
        API.getRoomWarnOver(msg, id);
    }
}
