/*
 * Shows a searchable, paged list of customer questionnaires. XListBiz drives loading: it calls
 * getListData with a request tag, and that method turns the tag into a page index and sends it,
 * with the search text, to getQuestionOppList. onGetDataEntity pulls the row list out of each
 * reply. Tapping search, or clearing the search box, reloads from the first page. For users of
 * type 0 or 12, tapping a row opens the questionnaire page in PublicH5Fragment.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.AsklistAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.CustomerAsklistItem;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;

/**
 * 客户问卷
 */
public class CustomerAskListFragment  extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener {
    private XListBiz xListBiz=null;
    /**
     * Page index sent with each request; getListData resets it or advances it according to the
     * tag.
     */
    private int currentPage=0;			//当前加载页
    private EditText searchContent;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_asklist;
    }

    @Override
    public void initViews(ViewGroup rootView) {
        initView();

        getIncomeTitle();
        setTitle("客户问卷");
        searchContent=(EditText) rootView.findViewById(R.id.searchContent);
        ImageView  searchBut  = (ImageView) rootView.findViewById(R.id.searchBut);
        // The adapter starts without data. The class hash code identifies this list and is passed
        // again with every getList call.
        xListBiz=new XListBiz(new AsklistAdapter(context,null), rootView, this, getClass().hashCode());
        searchBut.setOnClickListener(this);
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing alone starts no search. Only emptying the box reloads the full list from
                // page 0.
                if(TextUtils.isEmpty(searchContent.getText().toString())){
                    xListBiz.getList(23,getClass().hashCode());
                }
            }
        });
    }

    @Override
    public void setViews(ViewGroup rootView) {
        xListBiz.setOnDataLoadedListener(this);
        xListBiz.getList(23,getClass().hashCode());  //获取第一页数据
        xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(BrarefenUtil.getUserType() == 0  ||  BrarefenUtil.getUserType() == 12){
                    String userid = PreferencesUtils.getString("brarefenUserid");
                    // The row id, cast to int, indexes the loaded list to find the PICOID.
                    String picoid= ((CustomerAsklistItem)xListBiz.getList().get((int)id)).PICOID;
                    Bundle mBundle=new Bundle();
                    //注意：传送数组时参数的顺序，第一个是userid，第二个是picoid
                    mBundle.putStringArray("PARAM_STRING_LIST",new String[]{userid,picoid});
                    mBundle.putString("FRAMGENT_NAME", "客户问卷");
                    mBundle.putString("URL_NAME", "getCstQuesShowUrl");
                    FragmentManager.addStackFragment(context,getInstance(context, PublicH5Fragment.class.getName(), mBundle));
                }
            }

        });
    }

    @Override
    public ArrayList onGetDataEntity(BaseEntity entity) {
        return  (ArrayList) ((BaseNetDataEntity)entity).Data;
    }

    @Override
    public void getListData(Handler handler, int arg1, int arg2) {
        Message msg=new Message();
        msg.arg1=arg1;
        msg.setTarget(handler);
        switch (arg1) {
            case 22:
            case 23:
                currentPage=0;
                break;
            case 20:
                currentPage=0;
                break;
            case 21:
                currentPage++;
                break;
        }
        String customnameorphone = searchContent.getText().toString();
        if(TextUtils.isEmpty(customnameorphone))
            customnameorphone = "";
        API.getQuestionOppList(msg, currentPage, customnameorphone);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id) {
            case R.id.searchBut:
                xListBiz.getList(23,getClass().hashCode());
                break;
        }
    }


    private String getIncomeTitle() {
        String title="";
        if(getArguments()!=null){
            getArguments().getInt("incomeType");
        }

        return title;
    }

}
