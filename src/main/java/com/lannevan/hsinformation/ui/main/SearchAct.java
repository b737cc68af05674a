/*
 * Keyword search over needs with paged results. Submitting from the keyboard's search action, or
 * pulling to refresh, resets to page 1 and calls needP.searchNeedlist; loading more increments the
 * page first. The presenter answers through setNeedsList, which replaces the list and ends the
 * refresh, or addNeedsList, which appends and ends the load-more. searchKey keeps the last
 * submitted text, so paging and refreshing repeat that query. Tapping a row opens NeedsDetailsUI
 * with that item's id.
 */
package com.lannevan.hsinformation.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.adapter.InfoListAdapter;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.NeedListBean;
import com.lannevan.hsinformation.presenter.home.NeedP;
import com.lannevan.hsinformation.ui.main.home.NeedsDetailsUI;
import com.lannevan.hsinformation.utils.RefreshUtils;

import java.util.List;

public class SearchAct extends SuperActivity implements NeedP.NeedListFace, OnRefreshLoadmoreListener {


    @BindView(R.id.RefreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.mrv_info_list)
    RecyclerView mrv_info_list;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancle)
    TextView tvCancle;

    /**
     * Pages are numbered from 1, with size rows per request. For example, after a search and two
     * load-mores, the next request asks for page 3 of 10 rows.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Stays "" until the first submission, so a pull-to-refresh before any search sends an empty
     * keyword.
     */
    private String searchKey = "";

    private InfoListAdapter<NeedListBean> infoListAdapter;
    private NeedP needP;

    @Override
    protected void back() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_need;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        super.initData();

        needP = new NeedP(this, this);
        initadapter();

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input only shows a prompt; searchKey and page are left unchanged.
                    if (etSearch.length() < 1) {
                        makeText("请输入内容！");
                    } else {
                        searchKey = etSearch.getText().toString();
                        page = 1;
                        needP.searchNeedlist(searchKey,"","",page,size);
                    }
                }
                // Returning false reports the editor action as not consumed.
                return false;
            }
        });
    }


    @Override
    protected void codeLogic() {
        super.codeLogic();
        //设置刷新样式
        RefreshUtils.initRefresh(this, refreshLayout, R.color.app_new_home_status_bar);
        refreshLayout.setOnRefreshLoadmoreListener(this);


    }

    private void initadapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_info_list.setLayoutManager(layoutManager);
        infoListAdapter = new InfoListAdapter<>();
        infoListAdapter.setActivity(this);
        mrv_info_list.setAdapter(infoListAdapter);
        infoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) { //items 点击
                Bundle bundle = new Bundle();
                // position indexes the adapter's current list, which setNeedsList replaces and
                // addNeedsList extends.
                bundle.putString("id", infoListAdapter.getList().get(position).getId() + "");
                bundle.putString("needtype", "0");
                startActivity(NeedsDetailsUI.class, bundle);
            }
        });
    }

    @Override
    public void setNeedsList(List<NeedListBean> need_list) { //初始化信息列表
        // The refresh indicator is stopped even when the list is null, so a failed reply does not
        // leave it spinning.
        refreshLayout.finishRefresh();
        if (need_list != null) {
            infoListAdapter.setList(need_list);
        }
    }

    @Override
    public void addNeedsList(List<NeedListBean> need_list) {
        refreshLayout.finishLoadmore();
        if (need_list != null) {
            infoListAdapter.addList(need_list);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the same value is sent that addNeedsList's
        // rows will belong to.
        page++;
        needP.searchNeedlist(searchKey,"","",page,size);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        needP.searchNeedlist(searchKey,"","",page,size);
    }
}
