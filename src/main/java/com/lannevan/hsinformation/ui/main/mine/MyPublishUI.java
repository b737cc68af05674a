/*
 * Lists the user's own published needs in a pull-to-refresh RecyclerView, using a NeedP presenter
 * that fetches pages of size items with an empty first argument. A refresh resets page to 1, and
 * its answer comes back through setNeedsList, which replaces the list or shows the empty-data
 * text. Load-more increments page, and its answer comes through addNeedsList, which appends.
 * Tapping an item opens NeedsDetailsUI with needtype "1" and that item's id.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

/**
 * 我的发布
 */
public class MyPublishUI extends SuperActivity implements NeedP.NeedUserListFace, OnRefreshLoadmoreListener {

    @BindView(R.id.RefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_info_list)
    RecyclerView rv_info_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private NeedP needP;
    private InfoListAdapter<NeedListBean> infoListAdapter;
    /**
     * Next page to request, starting at 1. onRefresh resets it and onLoadmore advances it before
     * each request.
     */
    private int page=1;
    /**
     * Page size sent with every request.
     */
    private int size=10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_list;
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        needP=new NeedP(this,this);
        // The first load on start asks for page 1, the same request a pull-to-refresh makes.
        needP.getUserneedlist("",page,size);
        initadapter();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("我的发布");
        RefreshUtils.initRefresh(this, refreshLayout, R.color.main_bg, R.color.gray999);
        refreshLayout.setOnRefreshLoadmoreListener(this);//刷新监听
    }

    private void initadapter(){
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info_list.setLayoutManager(manager);
        infoListAdapter=new InfoListAdapter<>();
        infoListAdapter.setActivity(this);
        rv_info_list.setAdapter(infoListAdapter);
        infoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Bundle bundle=new Bundle();
                bundle.putString("needtype","1");
                // pos indexes the adapter's current list, so after appends it still picks the
                // tapped item. The id is turned into a string by appending "".
                bundle.putString("id",infoListAdapter.getList().get(pos).getId()+"");
                startActivity(NeedsDetailsUI.class,bundle);
            }
        });
    }

    @Override
    public void setNeedsList(List<NeedListBean> list) {
        // Stops the refresh indicator before applying results.
        refreshLayout.finishRefresh();
        // A non-empty list replaces the adapter contents. An empty one hides the RecyclerView and
        // shows tv_no_data instead.
        if(list.size()>0){
            infoListAdapter.setList(list);
            rv_info_list.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        }else {
            rv_info_list.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addNeedsList(List<NeedListBean> list) {
        // Stops the load-more indicator even when the list is null, in which case nothing is
        // appended.
        refreshLayout.finishLoadmore();
        if(list!=null){
            infoListAdapter.addList(list);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, after the first page, page becomes 2 and the request asks for page 2 with
        // size 10.
        page++;
        needP.getUserneedlist("",page,size);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next load-more request page 2 again.
        page=1;
        needP.getUserneedlist("",page,size);
    }
}
