/*
 * Runs the screen for posting a demand. The user picks one category, fills in title, content and
 * contact fields, may attach photos, then submits. initData asks NeedP for the categories, and the
 * reply arrives in setNeedClass, which fills the grid adapter; the first loaded category or a
 * later click sets classid. Photo paths are kept in imgPaths behind a "-1" add-button entry, and
 * picks coming back from PictureSelector through onActivityResult are inserted in front of it. On
 * submit the photos are uploaded first and the joined server paths go to putAddNeed, or putAddNeed
 * is called with null; on success the screen switches to TAB1 and closes.
 */
package com.lannevan.hsinformation.ui.main.publish;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.adapter.InfoTypeAdapter;
import com.lannevan.hsinformation.adapter.PicAdapter;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.enumer.TabEnum;
import com.lannevan.hsinformation.network.OkHttpParamUtls;
import com.lannevan.hsinformation.network.OkHttpUtils;
import com.lannevan.hsinformation.presenter.home.NeedP;
import com.lannevan.hsinformation.ui.TabUI;
import com.lannevan.hsinformation.utils.GlideEngine;
import com.lannevan.hsinformation.widget.MyRecyclerView;
import com.lannevan.hsinformation.widget.menu.PageGridModel;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 发布需求
 */
public class ReleaseDemandUI extends SuperActivity implements NeedP.AddNeedFace,NeedP.NeedClassFace {

    /**
     * Four-column grid of categories, filled when setNeedClass passes the list to typeAdapter.
     */
    @BindView(R.id.mrv_type_list)
    MyRecyclerView mrv_type_list;  //类别选择
    @BindView(R.id.edit_title)
    EditText edit_title; //标题

    @BindView(R.id.edit_content)
    EditText edit_content;//内容

    @BindView(R.id.edit_phone)
    EditText edit_phone;//联系方式
    /**
     * Four-column grid of the picked photos plus the add entry, shown through picAdapter.
     */
    @BindView(R.id.imgRecycle)
    MyRecyclerView imgRecycle;
    /**
     * Created once in initPicAda over the imgPaths list itself, so later changes to that list
     * appear after notifyDataSetChanged.
     */
    PicAdapter picAdapter;

    /**
     * Presenter created in initData, with this activity as both the add-need callback and the
     * category callback.
     */
    private NeedP needP;

    /**
     * Toolbar back leaves the same way a successful post does: the tab host switches to TAB1, then
     * the activity closes.
     */
    @Override
    protected void back() {
        TabUI.getTabUI().setCurrentTabByTag(TabEnum.TAB1);
        finishActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_demand;
    }

    /**
     * Id of the chosen category as a string. It stays empty until setNeedClass or a click sets it,
     * and onclick refuses to submit while it is empty.
     */
    private String classid="";
    private int position;//选中的分类在数组中的位置
    @Override
    protected void initData() {
        super.initData();
        // Starts the category request; its result is delivered to setNeedClass, which hands the
        // list to typeAdapter.
        needP = new NeedP(this,this);
        needP.getNeedclass();
        initadapter();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("发布需求");
    }

    /**
     * 适配器
     */
    private InfoTypeAdapter<PageGridModel> typeAdapter;

    /**
     * Sets up both four-column grids, the category adapter and its click handling, and the photo
     * list with its add entry.
     */
    private void initadapter() {
        GridLayoutManager typeLayoutManager = new GridLayoutManager(this, 4);
        typeLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        GridLayoutManager imgLayoutManager = new GridLayoutManager(this, 4);
        imgLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        imgRecycle.setLayoutManager(imgLayoutManager);
        mrv_type_list.setLayoutManager(typeLayoutManager);
        typeAdapter = new InfoTypeAdapter<>();
        typeAdapter.setActivity(this);
        mrv_type_list.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A click updates the index, the category id read from that list item, and the
                // adapter's highlight together, so the id sent on submit matches the highlighted
                // item.
                ReleaseDemandUI.this.position=position;
                classid=typeAdapter.getList().get(ReleaseDemandUI.this.position).getId()+"";
                typeAdapter.setPosition(position);
            }
        });
        // "-1" is the entry for the add button. It is added once here and picks are inserted in
        // front of it, so the number of real photos is imgPaths.size() - 1.
        imgPaths.add("-1");
        initPicAda();
    }
    /**
     * Photo file paths in pick order, followed by the "-1" add entry.
     */
    List<String> imgPaths=new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only results of the picker request started in askForPic are handled; a cancelled pick
        // returns a code other than RESULT_OK and changes nothing.
        if(resultCode==RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // Inserting at size - 1 keeps the add entry last. Starting from ["-1"] with picks
                // a and b, a goes to index 0 giving [a, -1], then b goes to index 1 giving [a, b,
                // -1]. The compressed path is read because the picker is set up with
                // compress(true).
                imgPaths.add(imgPaths.size()-1, selectList.get(i).getCompressPath());
            }
            initPicAda();
        }
    }

    /**
     * The first call builds the adapter and its click handling; later calls only refresh it, since
     * it already reads imgPaths.
     */
    private void initPicAda(){
        if(picAdapter==null) {
            picAdapter = new PicAdapter(imgPaths);
            picAdapter.setChildViewClickLis(new PicAdapter.OnItemChildViewClickLis() {
                @Override
                public void onItemChildClick(View v, int position) {
                    // The add button opens the gallery picker, and a click on any other child view
                    // of an item removes that item through the adapter.
                    if (v.getId() == R.id.imgAdd) {
                        askForPic(false);
                    } else {
                        ReleaseDemandUI.this.picAdapter.remove(position);
                    }
                }
            });
            imgRecycle.setAdapter(picAdapter);
        }else{
            picAdapter.notifyDataSetChanged();
        }
    }

    //获取照片权限
    public void askForPic(final boolean useCamera){
            // Requests storage permission, then opens the camera or the gallery picker.
            // RxPermissions emits one result per requested permission, so with a single permission
            // the consumer runs once. The adapter on this screen calls it with false.
            new RxPermissions(this)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<com.luck.picture.lib.permissions.Permission>() {
                        @Override
                        public void accept(com.luck.picture.lib.permissions.Permission permission) throws Exception {
                            if (permission.granted) {
                                // `permission.name` is GRANTED
                                if(useCamera){
                                    PictureSelector.create(ReleaseDemandUI.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .imageFormat(".jpg")
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .maxSelectNum(5 - imgPaths.size())
                                            .isCamera(true)
                                            .compress(true)
                                            .previewImage(false)
                                            .enableCrop(false)
                                            .withAspectRatio(1, 1)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }else{
                                    // Gallery branch, the one reached from the add button. It uses
                                    // the same limit and compression, leaves GIFs out and draws
                                    // thumbnails with Glide.
                                    PictureSelector.create(ReleaseDemandUI.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .maxSelectNum(5 - imgPaths.size())
                                            .isCamera(false)
                                            .isGif(false)
                                            .compress(true)
                                            .previewImage(false)
                                            .enableCrop(false)
                                            .withAspectRatio(1, 1)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }
                            } else {
                                // A denied permission only shows a toast, and no picker opens.
                                makeText("请先开启权限");
                            }
                        }
                    });
    }
    /**
     * The checks run in the order category, title, content, contact, and the first empty one shows
     * its message and stops the submit. Input made only of spaces counts as filled, because
     * TextUtils.isEmpty checks only the length.
     */
    @OnClick({R.id.tv_submit})
    public void onclick(View view) {
        String title=edit_title.getText().toString();
        String content=edit_content.getText().toString();
        String phone=edit_phone.getText().toString();
        if(TextUtils.isEmpty(classid)){
            makeText("请选择分类！");
            return;
        }
        if(TextUtils.isEmpty(title)){
            makeText("请输入标题！");
            return;
        }
        if(TextUtils.isEmpty(content)){
            makeText("请输入内容！");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            makeText("请输入联系方式！");
            return;
        }

        // A size above 1 means at least one real photo besides the add entry. In that case the
        // photos are uploaded first and the post follows in the upload callback; otherwise the
        // post goes out with null for the images.
        if(imgPaths!=null&&imgPaths.size()>1)
            updateImg(imgPaths,classid,title,content,phone);
        else
            needP.putAddNeed(classid,title,content,phone,null);
    }

    @Override
    public void setAddSuc(final String message) {
        TabUI.getTabUI().setCurrentTabByTag(TabEnum.TAB1);
        finishActivity();
    }

    @Override
    public void setNeedClass(List<PageGridModel> needClassli) {
        if(needClassli.size()>0) {
            typeAdapter.setPosition(0);
            classid = needClassli.get(0).getId()+"";
            typeAdapter.setList(needClassli);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back switches to TAB1 and closes; other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TabUI.getTabUI().setCurrentTabByTag(TabEnum.TAB1);
            finishActivity();
        }
        // Returning true for back marks the key as handled, so the default back handling does not
        // also run.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Uploads the images as a multipart form with relationtype "10", then posts the demand with
     * the image paths the server returns. The list is passed as it stands, trailing "-1" entry
     * included. On a network failure only the error message is shown and no post is made.
     */
    private void updateImg(final List<String> list, final String classid, final String title, final String content, final String phone) {
        if(list==null||list.size()<1)
            return;
        Map<String,String> map=new HashMap<>();
        map.put("relationtype","10");
        OkHttpUtils.getInstance().postDataSynToNet(getString(R.string.host) + "/api/app/img/upload", OkHttpParamUtls.createMutilBody(map,list), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                makeText(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept in result for both logging
                // and parsing.
                String result=response.body().string();
                Log.e("http","" + result);
                // data is parsed as a JSON array of strings. If it is null, putAddNeed receives
                // null, just as in a post without photos.
                BaseBean bean= JSONObject.parseObject(result,BaseBean.class);
                String msg=bean.getData();
                if(msg!=null){
                    JSONArray jsonArray=JSONArray.parseArray(msg);
                    String img="";
                    // Joins the items with commas and no trailing comma, so ["a.jpg","b.jpg"]
                    // becomes a.jpg,b.jpg. The replace afterwards also removes any square brackets
                    // inside the item text.
                    for(int i=0;i<jsonArray.size();i++){
                        if(i==jsonArray.size()-1)
                            img += jsonArray.getString(i);
                        else
                            img += jsonArray.getString(i)+",";
                    }
                    msg = img.replace("[", "").replace("]", "");
                }
                // Runs for every response that parses, including one whose data was null.
                needP.putAddNeed(classid,title,content,phone,msg);
            }
        });
    }
}
