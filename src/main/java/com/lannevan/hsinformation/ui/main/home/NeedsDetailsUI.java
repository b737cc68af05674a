/*
 * Shows one need's detail. initData reads id and needtype from the extras and asks NeedP for the
 * user-need detail when needtype is "1", or for the official-need detail otherwise. The presenter
 * passes the NeedDetailsBean to setNeedDetails, which renders its HTML content in the WebView,
 * fills in the name and time, and then either lists the attachments (official) or stores the phone
 * (user). The stored bean and phone are read by the click handlers. Sharing needs a loaded bean.
 * Calling dials the stored phone, or a fixed fallback number, once the CALL_PHONE permission is
 * held.
 */
package com.lannevan.hsinformation.ui.main.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.hsinformation.MyConfig;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.adapter.FileAdapter;
import com.lannevan.hsinformation.adapter.PicAdapter;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.NeedDetailsBean;
import com.lannevan.hsinformation.pop.SharePopUtil;
import com.lannevan.hsinformation.presenter.home.NeedP;
import com.lannevan.hsinformation.widget.MyRecyclerView;

import java.util.List;

/**
 * 功能：需求详情
 */

public class NeedsDetailsUI extends SuperActivity implements NeedP.NeedDetailsFace {
    /**
     * Injected by NeedsDetailsUI_ViewBinding before initData runs its visibility changes.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.mrv_file_list)
    MyRecyclerView mrv_file_list;
    @BindView(R.id.tv_file)
    TextView tv_file;

    @BindView(R.id.webView)
    WebView webView;

    private NeedP needP;
    private FileAdapter<NeedDetailsBean.AnnexlistBean> fileAdapter;

    private String needtype = "";// 0 官方需求 1 普通用户需求
    private String id = "";//需求id
    /**
     * Set only on the user-need path of setNeedDetails; while it is empty, CallPhone dials the
     * fallback number.
     */
    private String phone = "";//需求人电话

    @Override
    protected int getLayoutId() {
        return R.layout.activity_needs_details;
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        needP = new NeedP(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If there are no extras, id and needtype keep "", and a "" needtype takes the
            // official branch below.
            id = bundle.getString("id");
            needtype = bundle.getString("needtype");
        }

        //根据类型不同执行不同的请求
        if (needtype.equals("1")) {
            // User needs carry no attachments, so the file label and list are hidden before the
            // request returns.
            needP.getUserneeddetail(id);
            tv_file.setVisibility(View.GONE);
            mrv_file_list.setVisibility(View.GONE);
        } else {
            // The label is shown before the response arrives; setNeedDetails hides it again if
            // annexlist turns out empty.
            tv_file.setVisibility(View.VISIBLE);
            mrv_file_list.setVisibility(View.VISIBLE);
            needP.getOfficalneeddetail(id);
        }

        initadapter();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("详情");
        // Puts the share icon on the title bar; share taps are handled by the iv_right case of
        // onclick.
        rightVisible(R.mipmap.ic_share);
    }

    private void initadapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mrv_file_list.setLayoutManager(linearLayoutManager);
        fileAdapter = new FileAdapter<>();
        fileAdapter.setActivity(this);
        mrv_file_list.setAdapter(fileAdapter);

        fileAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                String path = fileAdapter.getList().get(position).getUrl();
                String URL = "https://view.officeapps.live.com/op/view.aspx?src=" + getResources().getString(R.string.host) + path;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(URL));
                startActivity(intent);
            }
        });
    }

    /**
     * Holds the last non-null detail; it stays null until the first one arrives, which is why the
     * share case checks it.
     */
    NeedDetailsBean detailsBean;
    @Override
    public void setNeedDetails(NeedDetailsBean detailsBean) {
        if (detailsBean != null) {
            this.detailsBean = detailsBean;
            // The content is prefixed with MyConfig.WEB and loaded as UTF-8 HTML with no base URL;
            // when image paths exist, getImgPathListForWeb's markup is appended after the content.
            if(TextUtils.isEmpty(this.detailsBean.getImgPaths())){
                webView.loadDataWithBaseURL(null, MyConfig.WEB + detailsBean.getContent(), "text/html", "utf-8", null);
            }else{
                //有图片的时候做图片适配
                webView.loadDataWithBaseURL(null, MyConfig.WEB + detailsBean.getContent() + detailsBean.getImgPathListForWeb(), "text/html", "utf-8", null);
            }
            tv_name.setText(detailsBean.getName());
            tv_time.setText(detailsBean.getCreatetimetr());
            // Official path: an empty annexlist hides only the label, and the list view stays
            // visible with no rows set.
            if (!needtype.equals("1")) {
                if (detailsBean.getAnnexlist().size() == 0) {
                    tv_file.setVisibility(View.GONE);
                } else {
                    tv_file.setVisibility(View.VISIBLE);
                    fileAdapter.setList(detailsBean.getAnnexlist());
                }
            } else {
                // User path: the phone is stored for CallPhone.
                phone = detailsBean.getPhone();
            }
        }
    }

    PicAdapter picAdapter;
    private void initPicAda(List<String> picList) {

    }

    /**
     * A single handler serves three views and switches on the clicked view's id; the API 23
     * requirement matches the Activity.requestPermissions calls inside.
     */
    @OnClick({R.id.iv_call, R.id.tv_chat, R.id.iv_right})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_chat:
                startActivity(ContactWebUI.class, null);
                break;
            case R.id.iv_call:
                // Without the permission, a request is made in both branches; if it is granted,
                // onRequestPermissionsResult goes on to CallPhone.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//判断是否有拨打电话权限

                    //判断是否需要 向用户解释，为什么要申请该权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE))
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        }
                    }
                } else {
                    // The permission is already held, so the number is dialled at once.
                    CallPhone();
                }
                break;
            case R.id.iv_right:
                // Nothing to share until the detail has loaded.
                if (detailsBean == null) break;
                // The share link is the host followed by the needdetail page for this id; the
                // bean's name and content become the title and text, and the popup is anchored on
                // mrv_file_list.
                String shaUrl = getResources().getString(R.string.host) + "/api/app/html/needdetail?id=" + id;
                SharePopUtil sharePopUtil = new SharePopUtil(mrv_file_list, activity, "1",
                        shaUrl, detailsBean.getName(), detailsBean.getContent(), "", null);
                // Each share outcome only shows a toast.
                sharePopUtil.setShareClick(new SharePopUtil.ShareInterface() {
                    @Override
                    public void shareSucc(SHARE_MEDIA media) {
                        makeText("分享成功");
                    }

                    @Override
                    public void shareCancel(SHARE_MEDIA media) {
                        makeText("取消分享");
                    }

                    @Override
                    public void shareError(SHARE_MEDIA media, Throwable error) {
                        makeText("分享失败");
                    }
                });
                sharePopUtil.showAtLocation();
                break;
        }
    }

    /**
     * 动态权限
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * ACTION_CALL places the call directly rather than opening the dialler; TextUtils.isEmpty also
     * treats a null phone as empty and falls back.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        if (TextUtils.isEmpty(phone)) {
            intent.setData(Uri.parse("tel:400-123-4567"));
        } else {
            intent.setData(Uri.parse("tel:" + phone));
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the CALL_PHONE request code is handled; index 0 is the single permission that was
        // requested.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone();
                } else {
                    makeText("授权失败！");
                    // Permission Denied
                }
                break;
        }
    }
}
