/*
 * Home screen that fills a banner, a paged category grid, a capped logo grid, a horizontal link
 * strip, a notice line and a paged list of need entries from server data. initData creates the
 * presenters and fires all requests together. Results come back through the callback interfaces
 * this class implements, and each callback ignores null data. The shared page and cityname fields
 * drive every list request: pull-to-refresh and a city change reset page to 1, and load-more
 * increments it. The version check starts only once write-storage permission is held, either at
 * once or after the permission result arrives.
 */
package com.lannevan.hsinformation.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.adapter.InfoListAdapter;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.BannerBean;
import com.lannevan.hsinformation.bean.NeedListBean;
import com.lannevan.hsinformation.bean.NoticeBean;
import com.lannevan.hsinformation.bean.UpdataBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.presenter.home.BannerP;
import com.lannevan.hsinformation.presenter.home.NeedP;
import com.lannevan.hsinformation.presenter.mine.UpdatVersionP;
import com.lannevan.hsinformation.ui.main.home.ChooseCityUI;
import com.lannevan.hsinformation.ui.main.home.ContactWebUI;
import com.lannevan.hsinformation.ui.main.home.InfoTypeListUI;
import com.lannevan.hsinformation.ui.main.home.NeedsDetailsUI;
import com.lannevan.hsinformation.utils.ExitUtil;
import com.lannevan.hsinformation.utils.ImgLoadUtils;
import com.lannevan.hsinformation.utils.RefreshUtils;
import com.lannevan.hsinformation.utils.UpdateManger;
import com.lannevan.hsinformation.utils.VersionUitlis;
import com.lannevan.hsinformation.widget.MyRecyclerView;
import com.lannevan.hsinformation.widget.menu.GridItemClickListener;
import com.lannevan.hsinformation.widget.menu.GridItemLongClickListener;
import com.lannevan.hsinformation.widget.menu.GridViewPager;
import com.lannevan.hsinformation.widget.menu.PageGridModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeUI extends SuperActivity implements BannerP.Face, NeedP.NeedClassFace, NeedP.LinkFace, NeedP.NeedListFace, OnRefreshLoadmoreListener, UpdatVersionP.Face {

    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.tv_addr_name)
    TextView tv_addr_name;
    @BindView(R.id.RefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mGridViewPager)
    GridViewPager mGridViewPager;
    @BindView(R.id.mGridLogoPager)
    RecyclerView mGridLogoPager;
    @BindView(R.id.safeRecycle)
    RecyclerView safeRecycle;
    @BindView(R.id.mrv_info_list)
    MyRecyclerView mrv_info_list;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.pagePoints)
    LinearLayout pagePoints;


    private UpdatVersionP updatVersionP;
    private String[] titles = new String[]{"教育咨询", "教育咨询", "教育咨询", "教育咨询", "教育咨询", "教育咨询", "教育咨询"};
    private int[] icons = new int[]{
            R.mipmap.ic_info_img,
            R.mipmap.ic_info_img,
            R.mipmap.ic_info_img,
            R.mipmap.ic_info_img,
            R.mipmap.ic_info_img,
            R.mipmap.ic_info_img,
            R.mipmap.ic_info_img
    };
    private int[] iconlogo = new int[]{
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo,
            R.mipmap.ic_home_logo
    };
    private BannerP bannerP;
    private NeedP needP;
    /**
     * 1-based page index for the need list. It is reset to 1 on refresh or city change and
     * incremented before each load-more request.
     */
    private int page = 1;
    /**
     * Fixed page size sent with every need-list request.
     */
    private int size = 10;
    /**
     * Empty until a city comes back from ChooseCityUI. It is sent with every need-list request and
     * passed on to the category list and the city chooser.
     */
    private String cityname = "";
    /**
     * Receives every back key press; see onKeyDown.
     */
    private ExitUtil exitUtil;
    private InfoListAdapter<NeedListBean> infoListAdapter;

    /**
     * Request codes told apart in onRequestPermissionsResult: this one leads to CallPhone, and
     * REQUEST leads to the version check.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final int REQUEST = 112;

    /**
     * Sets up layout managers and adapters, starts every home request, then makes the version
     * check depend on the storage permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        super.initData();
        // Three columns where the first item spans two. With five items (the logo adapter's cap)
        // the rows come out as [0,1] and [2,3,4].
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mGridLogoPager.setLayoutManager(gridLayoutManager);
        exitUtil = new ExitUtil(activity);
        // Each presenter gets this activity twice, and its results arrive in the matching set...
        // callback below.
        bannerP = new BannerP(this, this);
        bannerP.getAdvert();

        needP = new NeedP(this, this);
        needP.getNotice();
        needP.getNeedclass();
        needP.getLink();
        // First page, with an empty first argument and the current city, which is empty at start.
        needP.getNeedlist("", cityname, page, size);
        getSafeLink();
        // Used only after the storage permission check below, or later in
        // onRequestPermissionsResult.
        updatVersionP = new UpdatVersionP(this, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        safeRecycle.setLayoutManager(layoutManager);
        List<Integer> mLogoList = new ArrayList<>();
        mLogoList.add(R.mipmap.safe_1);
        mLogoList.add(R.mipmap.safe_2);
        mLogoList.add(R.mipmap.safe_3);
        mLogoList.add(R.mipmap.safe_4);
        initadapter();

        // Without storage permission a request is made and the version check waits for
        // onRequestPermissionsResult with code REQUEST. With the permission held, it runs at once.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST);
                }
            }
        }else {
            updatVersionP.checkVersion();
        }
    }

    /**
     * Fetches the link strip. Only the list overload of the callback acts, feeding
     * initSafeLinkAda, and failures are shown as a message.
     */
    private void getSafeLink() {
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getSafeLink(new HttpBack<PageGridModel>() {
            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onSuccess(PageGridModel bean) {

            }

            @Override
            public void onSuccess(ArrayList<PageGridModel> bean) {
                initSafeLinkAda(bean);
            }

            @Override
            public void onFailure(String errorCode, String erroMessager) {
                makeText(erroMessager);
            }
        });
    }

    /**
     * Created on the first successful fetch and kept afterward, so refreshes only swap its data.
     */
    BaseQuickAdapter<PageGridModel, BaseViewHolder> safeAdapter;

    /**
     * The first call builds the adapter and attaches it to safeRecycle. Later calls, for example
     * from onRefresh, replace the data through setNewData.
     */
    private void initSafeLinkAda(List<PageGridModel> data) {
        if (safeAdapter==null){
            safeAdapter = new BaseQuickAdapter<PageGridModel, BaseViewHolder>(R.layout.item_home_safe, data) {

                @Override
                protected void convert(@NotNull BaseViewHolder holder, @Nullable PageGridModel item) {
                    // Absolute http URLs load as given, and relative paths get the host_img string
                    // put in front. Null or empty URLs skip loading.
                    if (!TextUtils.isEmpty(item.getImgurl())){
                        if (item.getImgurl().startsWith("http")){
                            ImgLoadUtils.load(getContext(), holder.getView(R.id.img), item.getImgurl());
                        }else{
                            ImgLoadUtils.load(getContext(), holder.getView(R.id.img), getString(R.string.host_img) + item.getImgurl());
                        }
                    }

                }
            };
            safeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PageGridModel item = safeAdapter.getItem(position);
                    // Type 2 marks entries from this strip in the bundle, against type 1 from the
                    // logo grid. Entries with empty content open nothing.
                    startWebDetail(2,item.getId(),item.getName(),item.getContent());
                }
            });
            safeRecycle.setAdapter(safeAdapter);
        }else{
            safeAdapter.setNewData(data);
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        RefreshUtils.initRefresh(this, refreshLayout, R.color.app_new_home_status_bar);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    /**
     * Vertical list of need entries. A tap opens NeedsDetailsUI with the entry id as a string and
     * needtype "0".
     */
    private void initadapter() {
        LinearLayoutManager linearlm = new LinearLayoutManager(this);
        linearlm.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_info_list.setLayoutManager(linearlm);
        infoListAdapter = new InfoListAdapter<>();
        infoListAdapter.setActivity(this);
        mrv_info_list.setAdapter(infoListAdapter);
        infoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current list, which setNeedsList replaces and
                // addNeedsList extends.
                bundle.putString("id", "" + infoListAdapter.getList().get(position).getId());
                bundle.putString("needtype",  "0");
                startActivity(NeedsDetailsUI.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBanner.startAutoPlay();
    }

    /**
     * Left empty; back presses are handled in onKeyDown.
     */
    @Override
    protected void back() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Feeds the banner and builds one indicator view per entry into pagePoints, marking the first
     * one active. Auto-play is on only for more than one entry, so a single banner stays still.
     * The page listener then moves the active mark between indicator children.
     */
    private void setupBannerData(final List<BannerBean> mdatas) {
        mBanner.setPageTransformer(Transformer.Default);
        mBanner.setAutoPlayAble(mdatas.size() > 1);
        mBanner.setBannerData(mdatas);
        pagePoints.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        int i = 0;
        for (BannerBean banner : mdatas) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_point, null);
            if (i == 0) {
                view.findViewById(R.id.vDot).setBackgroundResource(R.drawable.banner_dot_active);
            }
            pagePoints.addView(view);
            i++;
        }
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // curIndex holds the previously active dot. It is updated only after both background
            // changes, so the next selection clears the right one.
            public void onPageSelected(int position) {
                Log.e("onPageSelected", position + "");
                pagePoints.getChildAt(curIndex).findViewById(R.id.vDot).setBackgroundResource(R.drawable.banner_dot_normal);
                pagePoints.getChildAt(position).findViewById(R.id.vDot).setBackgroundResource(R.drawable.banner_dot_active);
                curIndex = position;
            }
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerBean bean = (BannerBean) model;
                // Banner images always get the host_img prefix, while the link strip also accepts
                // absolute URLs.
                String url = getResources().getString(R.string.host_img).concat(bean.getImgurl()) ;
                ImgLoadUtils.load(HomeUI.this, (ImageView) view, url);
            }
        });
    }

    /**
     * Index of the indicator currently drawn active. It starts at 0 to match the first dot marked
     * in setupBannerData.
     */
    private int curIndex = 0;


    /**
     * Category grid with five columns and five items per page. The click position is used directly
     * as an index into mdata to open InfoTypeListUI for that entry's id and name.
     */
    private void setupMenuData(final List<PageGridModel> mdata) {
        mGridViewPager
                .setPageSize(5)
                .setNumColumns(5)
                .setGridItemClickListener(new GridItemClickListener() {
                    @Override
                    public void click(int position, int which, String name) {
                        toIntentMenuAct(InfoTypeListUI.class, mdata.get(position).getId(), mdata.get(position).getName());
                    }
                })
                .setGridItemLongClickListener(new GridItemLongClickListener() {
                    @Override
                    public void click(int position, int which, String name) {

                    }
                }).init(mdata);
    }
    /**
     * An id of -1 opens the target with no extras. Any other id is passed as the string classid,
     * together with the title and the current cityname.
     */
    private void toIntentMenuAct(final Class<? extends Activity> cls, int id, String title) {
        if (-1 == id) {
            startActivity(cls, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("classid", "" + id);
            bundle.putString("title", title);
            bundle.putString("cityname", cityname);
            startActivity(cls, bundle);
        }
    }

    /**
     * Builds a new adapter on every call and caps it at five items through getItemCount, so 8
     * entries show only the first 5. Taps open WebDetailAct with type 1.
     */
    private void setupLogoData(final List<PageGridModel> logodatas) {
        BaseQuickAdapter<PageGridModel, BaseViewHolder> logoAdapter = new BaseQuickAdapter<PageGridModel, BaseViewHolder>(R.layout.item_home_gg, logodatas) {

            @Override
            public int getItemCount() {
                int count = super.getItemCount();
                if (count>5){
                    return 5;
                }
                return count;
            }

            @Override
            protected void convert(@NotNull BaseViewHolder holder, @Nullable PageGridModel item) {
                ImgLoadUtils.load(getContext(), holder.getView(R.id.img), getString(R.string.host_img) + item.getImgurl());
            }
        };
        logoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PageGridModel pageGridModel = logodatas.get(position);
                startWebDetail(1,pageGridModel.getId(),pageGridModel.getName(),pageGridModel.getContent());
            }
        });
        mGridLogoPager.setAdapter(logoAdapter);
    }

    /**
     * Nothing opens when content is null or empty. Otherwise content, title, id and type go to
     * WebDetailAct.
     */
    private void startWebDetail(int type,int id,String title,String content){
        if (TextUtils.isEmpty(content)) return;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putInt("id",id);
        bundle.putInt("type",type);
        startActivity(WebDetailAct.class,bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only through exitUtil; other keys go on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exitUtil.exit();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void setBanner(List<BannerBean> bannerBeans) {
        if (bannerBeans != null) setupBannerData(bannerBeans);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void setNeedClass(List<PageGridModel> mdata) {
        if (mdata != null) setupMenuData(mdata);
    }

    @Override
    public void setLinkList(List<PageGridModel> mdata) {
        if (mdata != null) setupLogoData(mdata);
    }

    /**
     * Only the first notice's title is shown, and a null title shows as empty text. A null or
     * empty list leaves the earlier text in place.
     */
    @Override
    public void setNoticeList(List<NoticeBean> data) {
        if (data != null&&data.size()>0) tvNotice.setText(data.get(0).getTitle()==null?"":data.get(0).getTitle());
    }

    /**
     * Ends the refresh animation even when data is null, then replaces the whole list.
     */
    @Override
    public void setNeedsList(List<NeedListBean> mdatas) {
        refreshLayout.finishRefresh();
        if (mdatas != null) infoListAdapter.setList(mdatas);
    }

    /**
     * Ends the load-more animation even when data is null, then appends the new page to the list.
     */
    @Override
    public void addNeedsList(List<NeedListBean> mdatas) {
        refreshLayout.finishLoadmore();
        if (mdatas != null) infoListAdapter.addList(mdatas);
    }

    /**
     * page is advanced before the request, so the first pull-up after a fresh load asks for page
     * 2.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        needP.getNeedlist("", cityname, page, size);
    }

    /**
     * Resets to page 1 and reloads categories, logo links, the first list page and the link strip.
     * Banner, notice and version are not requested again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        needP.getNeedclass();
        needP.getLink();
        needP.getNeedlist("", cityname, page, size);
        getSafeLink();
    }

    /**
     * Search and chat open their screens. The location button opens ChooseCityUI for a result with
     * code 11, handled in onActivityResult. Call dials at once if CALL_PHONE is granted, and
     * otherwise asks for it and dials from onRequestPermissionsResult.
     */
    @OnClick({R.id.rflSearch, R.id.iv_call, R.id.imgLoc, R.id.iv_chat})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.rflSearch:
                startActivity(SearchAct.class, null);
                break;
            case R.id.iv_chat:
                startActivity(ContactWebUI.class, null);
                break;
            case R.id.imgLoc:
                Bundle bundle = new Bundle();
                bundle.putString("cityname", cityname);
                startActivityForResult(ChooseCityUI.class, bundle, 11);
                break;
            case R.id.iv_call:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        }
                    }
                }else {
                    CallPhone();
                }
                break;
        }
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE, so it is reached only after the
     * permission checks.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:400-000-0000"));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    CallPhone();
                }
                break;
            case REQUEST:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    updatVersionP.checkVersion();
                }
        }
    }

    /**
     * Offers an update only when compareVersion returns exactly 1 for (server, local). Any other
     * result does nothing. The download URL is the host string followed by the server's url.
     */
    @Override
    public void setVersion(UpdataBean bean) {
        if (bean != null) {
            String url = getResources().getString(R.string.host) + bean.getUrl();
            String localVersion = VersionUitlis.getVersion(this);
            String serVersion = bean.getVersion();
            int compareTo = VersionUitlis.compareVersion(serVersion, localVersion);
            if (compareTo==1) {
                UpdateManger mUM = new UpdateManger(this, url, VersionUitlis.getVersion(this), serVersion);
                mUM.checkUpdateInfo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11: {
                    if (data == null) return;
                    cityname = data.getExtras().getString("cityname");
                    tv_addr_name.setText(cityname);
                    page = 1;
                    needP.getNeedlist("", cityname, page, size);
                }
            }
        }
    }
}
