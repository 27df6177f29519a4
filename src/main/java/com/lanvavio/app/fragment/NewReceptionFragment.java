/*
 * Lets the user pick one sales person from an organisation tree, then either assigns the selected
 * customers to that person or saves a newly reported clue with that assignment. getUserList
 * requests the tree, onRequestSuccess flattens it into nodeList through setReceptionData, and
 * setAdapter shows it. A search fetches the tree again with a name filter. tv_commit reads the
 * checked node and submits along one of two paths chosen by the "from" argument, and the SUBMIT
 * reply closes the screen.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.tree.ReceptionTreeAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.ReceptionBean;
import com.lanvavio.app.mode.entity.ReceptionData;
import com.lanvavio.app.mode.entity.ReceptionUser;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;
import com.lanvavio.app.view.treeview.Node;
import com.lanvavio.app.view.treeview.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分接-分配客户
 */
public class NewReceptionFragment extends HxBaseFragment implements SearchView.SearchListener ,View.OnClickListener{
    /**
     * GET_DATA and SUBMIT tag requests in arg1, so onRequestSuccess can tell the tree reply from
     * the submit reply.
     */
    private final int GET_DATA = 101;
    private static final int SUBMIT = 103;
    private ListView lv_main;
    private TextView tv_commit;

    /**
     * Flat node list shared by the tree adapter and getCheckedItem; indexId holds the last node id
     * handed out while building it.
     */
    private List<Node> nodeList = new ArrayList<>();
    int indexId = 0;
    private String search_Text;

    @Override
    public void onRequestSuccess(Message msg) {

        if (msg.arg1 == GET_DATA){
            ReceptionBean data = (ReceptionBean) msg.obj;
            if (data.ret.equals("1")){
                List<ReceptionData> rdlist = data.getGroupList();
                // Resetting indexId and clearing nodeList before each rebuild keeps ids starting
                // at 1 and stops a search refetch from appending to the old tree.
                indexId = 0;
                nodeList.clear();
                if(!ListUtils.isEmpty(rdlist)){
                    setReceptionData(rdlist);
                }
                // Called even for an empty result, so the previous tree is replaced.
                setAdapter();
            }else{
                ToastUtil.makeShortText(context, data.msg);
            }
        }else if (msg.arg1== SUBMIT){
            Bundle bundle = getArguments();
            String from = "";
            if(bundle!=null)
                from = bundle.getString("from");
            CommonUtils.showToast("分配成功");
            // The report flow clears the whole fragment stack; any other caller pops back one
            // screen.
            if ("fenjie_report".equals(from)) {
                FragmentManager.clearStack(context);
            } else
            FragmentManager.popFragment(context);
        }
    }

    /**
     * Flattens nested groups depth-first. id, the value of indexId on entry, is the parent id for
     * every group at this level, and each group takes the next indexId. Example starting from
     * indexId 0: group A gets 1 with parent 0, its subgroup B gets 2 with parent 1, B's two users
     * get 3 and 4 with parent 2, and a following top-level group C gets 5 with parent 0.
     */
    private void setReceptionData(List<ReceptionData> rdlist) {
        int id = indexId;
        for(ReceptionData rd :  rdlist){
            indexId++;
            nodeList.add(new Node(indexId, id, rd.getOrgId(),
                    rd.getOrgName(),rd.getAssignNum(),rd.getLevel(),"",""));
            // A group with subgroups recurses and does not add its own users; users are added only
            // for groups that have no subgroups.
            if(!ListUtils.isEmpty(rd.getOrgList())){
                setReceptionData(rd.getOrgList());
            }else{
                int orgNodeId = indexId;
                List<ReceptionUser> list = rd.getUserList();
                if(!ListUtils.isEmpty(list)){
                    for(ReceptionUser user:list){
                        indexId++;
                        // User nodes pass "-1" in the slot where group nodes pass their level, and
                        // "-1" is the flag the click listener tests.
                        nodeList.add(new Node(indexId, orgNodeId, user.getID(),
                                user.getEmployeeName(),user.getJobName(),"-1",user.getGender(),user.getOnline()));
                    }
                }
            }
        }
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("分接-客户分配");
        findViews();

        getUserList();
    }

    /**
     * A new adapter replaces the old one on every load. The listener selects only nodes whose flag
     * is "-1", so tapping a group does not select it.
     */
    private void setAdapter() {
        ReceptionTreeAdapter adapter = new ReceptionTreeAdapter(lv_main, getActivity(),nodeList, 0);

        lv_main.setAdapter(adapter);

        adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener(){
            @Override
            public void onClick(Node node, int position) {
                if ("-1".equals(node.getFlag())){
                    adapter.selectItem(node.getRealId());
                }
            }
        });

    }


    private void findViews() {
        SearchView search_view = (SearchView) rootView.findViewById(R.id.search_view);
        tv_commit = (TextView) rootView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        search_view.setHintText("请输入姓名");
        search_view.setOnSearchListener(this);
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
    }

    private void getUserList() {
        Message message = new Message();
        message.setTarget(mHandler);
        message.arg1 = GET_DATA;
        String selectIds = "";
        // Pre-selected customer ids are sent only when the screen was not opened from the report
        // flow; search_Text is null until the first search.
        if (!"fenjie_report".equals(getPostString("from"))){
            selectIds =  getPostString("selectedIds");
        }
        API.getProjectEmployee(message, selectIds, search_Text);
    }


    @Override
    public void OnSearch(String text) {
        this.search_Text = text;
        getUserList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            Message message = new Message();
            message.setTarget(mHandler);
            message.arg1 = SUBMIT;
            // salePid is the real id of the last checked node, or empty when no node is checked.
            String salePid = getCheckedItem();
            Bundle mBundle = getArguments();
            String from = "";
            if (mBundle != null)
                from = mBundle.getString("from");
            // The report flow with a chosen sales person saves the clue and the assignment from
            // the bundle fields. Every other case falls to the selectedIds path, including a
            // report flow with nothing checked.
            if (!TextUtils.isEmpty(salePid) && "fenjie_report".equals(from)) {
                API.SaveClueAndFP(message, PreferencesUtils.getString("brarefenUserid"), mBundle.getString("customerName"), mBundle.getString("phoneText"), mBundle.getString("teamProj"), mBundle.getString("cardNum"),
                        mBundle.getString("reported_textStr"), mBundle.getString("floorid"), mBundle.getString("cardType"), salePid);
                Log.e("Cheers",mBundle.getString("floorid"));
            } else {
                String selectedIds = getArguments().getString("selectedIds");
                // Both customer ids and a sales person are required; otherwise only a prompt is
                // shown.
                if (!TextUtils.isEmpty(selectedIds) && !TextUtils.isEmpty(salePid))
                    API.submitFenJie(message, selectedIds, salePid);
                else
                    CommonUtils.showToast("请选择销售人员");
            }
        }
    }

    /**
     * Scans every node and keeps the last checked one, so if several are checked, only the final
     * one in list order is returned.
     */
    private String getCheckedItem() {
        String checkId = "";
        if (!nodeList.isEmpty()) {
            for (Node node : nodeList) {
                if (node.isChecked())
                    checkId = node.getRealId();
            }
        }
        return checkId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_reception;
    }

    @Override
    public void setViews(ViewGroup viewGroup) {

    }
}
