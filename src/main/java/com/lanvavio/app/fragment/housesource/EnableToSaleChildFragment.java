/*
 * Shows one level of the saleable-value drill-down as a list, by amount or by unit count depending
 * on the child_type argument. The parent EnableToSaleFragment creates it with a type and a level,
 * then pushes rows and the current filter ids in through setData. Tapping a drillable row builds
 * arguments for the next level and pushes a new EnableToSaleFragment. At level 5 the row's code is
 * instead handed back to the parent through OnRoomInfoClickListener.
 */
package com.lanvavio.app.fragment.housesource;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.EnableToSaleAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.entity.SaleableEntity;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.List;

public class EnableToSaleChildFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final String CASH = "cash";
    public static final String HOUSE = "house";
    /**
     * Filter ids received from the parent in setData; setBundle leaves empty ones out of the next
     * level's arguments.
     */
    private String type, saleableStatus, saleCompanyID, saleProjectId, saleInstallmentId;
    /**
     * Drill depth read from key_saleable_level; it picks the header title and decides which id key
     * a tapped row's code is stored under.
     */
    private int level;
    private ListView lv_main;
    private EnableToSaleAdapter adapter;
    private List<SaleableEntity> dataList;
    private OnRoomInfoClickListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_saleable_child;
    }

    @Override
    public void setViews(ViewGroup parent) {

    }

    @Override
    public void initViews(ViewGroup parent) {
        type = getPostString("child_type");
        level = getPostInt("key_saleable_level");

        findViews();

        // The header title is indexed by level and is only set for levels 0 to 5.
        if (level < 6) {
            String[] titles = getResources().getStringArray(R.array.enable_to_sale);
            TextView tv01 = (TextView) rootView.findViewById(R.id.tv_01);
            tv01.setText(titles[level]);
        }
    }

    private void findViews() {
        lv_main = (ListView) rootView.findViewById(R.id.id_stick_scrollview);

        adapter = new EnableToSaleAdapter(getActivity(), type);
        lv_main.setAdapter(adapter);
        lv_main.setOnItemClickListener(this);
    }

    public void setData(List<SaleableEntity> datas, OnRoomInfoClickListener listener, String saleableStatus, String saleCompanyID, String saleProjectId, String saleInstallmentId) {
        // Before initViews the adapter is null, so data passed that early is dropped and not
        // stored.
        if (adapter == null) return;

        this.dataList = datas;
        this.listener = listener;
        this.saleableStatus = saleableStatus;
        this.saleCompanyID = saleCompanyID;
        this.saleProjectId = saleProjectId;
        this.saleInstallmentId = saleInstallmentId;

        adapter.setList(datas);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map straight onto the list last given to setData, which is the same list the
        // adapter shows.
        SaleableEntity data = dataList.get(position);

        // Only rows whose isSay is "1" react to a tap; other rows do nothing.
        if ("1".equals(data.getIsSay())) {
            Bundle bundle = new Bundle();
            bundle.putString("key_saleable_name", data.getName());

            // Once a status has been chosen it is passed down unchanged; if none is set yet, the
            // tapped row's code becomes the status.
            if (TextUtils.isEmpty(saleableStatus)) {
                setBundle(bundle, "key_saleable_status", data.getCode());
            } else {
                setBundle(bundle, "key_saleable_status", saleableStatus);
            }

            bundle.putInt("key_saleable_level", level + 1);
            // At level 0 the next level can jump ahead based on the filters already chosen and the
            // stored group type. With an installment id it goes to 4. Otherwise, with a project id
            // or group type "3" it goes to 3. With only a company id or group type "2" it goes to
            // 2, for example company "C1" and group "1" gives 2. With none of these it stays at 1.
            if (level == 0) {//根据已选条件和登录类型跳过层级
                String grouptype = PreferencesUtils.getString(getActivity(), "brarefen_group_type", "");
                if (!TextUtils.isEmpty(saleInstallmentId)) {//分期
                    bundle.putInt("key_saleable_level", 4);
                } else if (TextUtils.isEmpty(saleProjectId) && !"3".equals(grouptype)) {
                    if (!TextUtils.isEmpty(saleCompanyID) || "2".equals(grouptype)) {//公司
                        bundle.putInt("key_saleable_level", 2);
                    }
                } else {//项目
                    bundle.putInt("key_saleable_level", 3);
                }
            }

            // The tapped row's code becomes the id for the level it was chosen on. Level 5 rows
            // are rooms, so they go to the listener and no page is pushed.
            if (level == 1) {
                bundle.putString("key_saleable_company_id", data.getCode());
            } else if (level == 2) {
                bundle.putString("key_saleable_project_id", data.getCode());
            } else if (level == 3) {
                bundle.putString("key_saleable_installment_id", data.getCode());
            } else if (level == 4) {
                bundle.putString("key_saleable_building_id", data.getCode());
            } else if (level == 5) {
                if (listener != null) {
                    listener.OnRoomInfoClick(data.getCode());
                }
                return;
            }

            // Existing filters are copied only when non-empty. An empty filter leaves any id set
            // above in place, while a non-empty one replaces it.
            setBundle(bundle, "key_saleable_company_id", saleCompanyID);
            setBundle(bundle, "key_saleable_project_id", saleProjectId);
            setBundle(bundle, "key_saleable_installment_id", saleInstallmentId);

            // The parent's tab 0 is the amount list and tab 1 the unit-count list, so the next
            // page opens on the tab this list belongs to.
            if (type.equals(CASH)) {
                bundle.putInt("key_current_page", 0);
            } else {
                bundle.putInt("key_current_page", 1);
            }

            String gotoClass = EnableToSaleFragment.class.getName();
            BaseFragment nextFragment = BaseFragment.getInstance(context, gotoClass, bundle);
            FragmentManager.addStackFragment(context, nextFragment);
        }
    }

    /**
     * Puts the value only when it is neither null nor empty, so absent filters never appear as
     * keys.
     */
    private void setBundle(Bundle bundle, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }

    /**
     * Implemented by the parent to load details for a room tapped at level 5.
     */
    public interface OnRoomInfoClickListener {
        void OnRoomInfoClick(String roomId);
    }
}
