/*
 * Shows a paged, pull-to-refresh list of needs filtered by the classid and cityname passed in the
 * launching Intent's extras. initData reads the extras, creates the NeedP presenter, requests page
 * 1 and then builds the adapter. The presenter reports back through setNeedsList, which replaces
 * the shown list or switches to the empty view, and addNeedsList, which appends. Pulling down
 * calls onRefresh and pulling up calls onLoadmore; both reuse the same filters and the page size
 * of 10. Tapping a row opens NeedsDetailsUI with needtype "0" and that row's id.
 */
package com.lannevan.hsinformation.ui.main.home;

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
import com.lannevan.hsinformation.utils.RefreshUtils;

import java.util.List;

/**
 * 信息分类列表
 */
public class InfoTypeListUI extends SuperActivity implements NeedP.NeedListFace, OnRefreshLoadmoreListener {

    /**
     * Injected by InfoTypeListUI_ViewBinding; these stay null until binding runs and are nulled
     * again by unbind.
     */
    @BindView(R.id.RefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_info_list)
    RecyclerView rv_info_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Its list is replaced by setNeedsList and extended by addNeedsList; item clicks index into
     * that same list.
     */
    private InfoListAdapter<NeedListBean> infoListAdapter;
    private NeedP needP;

    /**
     * Both stay "" when the Intent has no extras, but Bundle.getString returns null for a key
     * missing from a present bundle.
     */
    private String classid = "";
    private String cityname = "";
    /**
     * The page number is 1-based: onRefresh resets it to 1 and onLoadmore raises it first, so
     * after two load-mores the request asks for page 3 with size 10.
     */
    private int page = 1;
    private int size = 10;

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
        // The extras must be read before the first request, because getNeedlist is sent the
        // classid and cityname.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classid = bundle.getString("classid");
            cityname = bundle.getString("cityname");
        }
        needP = new NeedP(this, this);
        needP.getNeedlist(classid, cityname, page, size);

        initadapter();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle(getIntent().getExtras().getString("title"));
        // Sets the refresh layout's colors; the listener set on the next line sends pull-down to
        // onRefresh and pull-up to onLoadmore.
        RefreshUtils.initRefresh(this, refreshLayout, R.color.main_bg, R.color.gray999);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    private void initadapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_info_list.setLayoutManager(linearLayoutManager);
        infoListAdapter = new InfoListAdapter<>();
        infoListAdapter.setActivity(this);
        rv_info_list.setAdapter(infoListAdapter);

        infoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the adapter's current list, so the id matches the row that
                // was tapped.
                Bundle bundle = new Bundle();
                // NeedsDetailsUI treats any value other than "1" as an official need: it shows
                // attachments and calls getOfficalneeddetail.
                bundle.putString("needtype", "0");
                bundle.putString("id", infoListAdapter.getList().get(position).getId() + "");
                startActivity(NeedsDetailsUI.class, bundle);
            }
        });
    }

    @Override
    public void setNeedsList(List<NeedListBean> list) {
        // The refresh indicator is stopped first, so it ends whether the result has rows or not.
        refreshLayout.finishRefresh();
        // On an empty result only visibility changes: the recycler view is hidden and tv_no_data
        // shown, and the adapter keeps its old rows.
        if (list.size() > 0) {
            infoListAdapter.setList(list);
            rv_info_list.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        } else {
            rv_info_list.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addNeedsList(List<NeedListBean> list) {
        // A null page only stops the load-more indicator and leaves the adapter untouched.
        refreshLayout.finishLoadmore();
        if (list != null) {
            // If the adapter has no list yet, setList starts one instead of appending to nothing.
            if (infoListAdapter.getList() != null) {
                infoListAdapter.addList(list);
            } else {
                infoListAdapter.setList(list);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before the request is sent, and nothing here lowers it again.
        page++;
        needP.getNeedlist(classid, cityname, page, size);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refreshing restarts paging from the first page with the same filters.
        page = 1;
        needP.getNeedlist(classid, cityname, page, size);
    }
}
