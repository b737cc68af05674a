/*
 * Profile screen. On each resume, if a login token is stored, it asks UserInfoP for the user's
 * details. The replies come back through setUserInfo, which fills the name, masked phone, invite
 * count and avatar and keeps the bean, or through setFail. Taps on the bound views go through
 * onclick: to other screens, to confirm dialogs for clearing the cache or logging out, or to a
 * phone call that needs CALL_PHONE, whose grant result arrives in onRequestPermissionsResult. The
 * two invite entries read the kept bean, so they do nothing until a fetch has succeeded.
 */
package com.lannevan.hsinformation.ui.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.UserInfoBean;
import com.lannevan.hsinformation.presenter.mine.UserInfoP;
import com.lannevan.hsinformation.ui.main.login.LoginUI;
import com.lannevan.hsinformation.ui.main.mine.FeedBackUI;
import com.lannevan.hsinformation.ui.main.mine.InviteCourtesyUI;
import com.lannevan.hsinformation.ui.main.mine.InviteRecordUI;
import com.lannevan.hsinformation.ui.main.mine.MyPublishUI;
import com.lannevan.hsinformation.ui.main.mine.UpdateNameUI;
import com.lannevan.hsinformation.ui.main.mine.WebviewUI;
import com.lannevan.hsinformation.utils.CleanMessageUtil;
import com.lannevan.hsinformation.utils.CustomDialog;
import com.lannevan.hsinformation.utils.ExitUtil;
import com.lannevan.hsinformation.utils.ImgLoadUtils;
import com.lannevan.hsinformation.utils.LoginUtils;
import com.lannevan.hsinformation.utils.SPUtils;

public class MineUI extends SuperActivity implements UserInfoP.Face {

    @BindView(R.id.tv_username)
    TextView tv_username; //用户名
    @BindView(R.id.tv_moblie)
    TextView tv_moblie; //电话
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head; //头像

    /**
     * Filled by setUserInfo with the invite count from the bean, for example "已成功邀请3人" for a count
     * of 3.
     */
    @BindView(R.id.tv_invite_count)
    TextView tv_invite_count;

    /**
     * Created in initData and used by onKeyDown, so back presses rely on initData having already
     * run.
     */
    private ExitUtil exitUtil;
    /**
     * Created in initData; onResume dereferences it, so initData must run before the first resume.
     */
    private UserInfoP userInfoP;


    @Override
    protected void back() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initData() {
        super.initData();
        exitUtil = new ExitUtil(activity);
        // This activity implements UserInfoP.Face, which declares the setUserInfo and setFail
        // callbacks overridden below.
        userInfoP = new UserInfoP(this,this);
    }



    @Override
    protected void onResume() {
        super.onResume();
       // Fetches only when the token stored under "hsxxapp"/"token" is non-empty, so a logged-out
       // user triggers no request. Running this on every resume refreshes the header after
       // returning from screens such as UpdateNameUI.
       if(!TextUtils.isEmpty(SPUtils.getStringData(this,"hsxxapp","token",""))){
           userInfoP.getuserinfo();
       }
    }

    /**
     * Activity.requestPermissions, called in the lin_lxkf branch, exists only from API 23, hence
     * the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.tv_username, R.id.lin_needs, R.id.lin_clear, R.id.lin_exit, R.id.lin_feedback, R.id.lin_aboutus, R.id.lin_lxkf,R.id.rl_yqjl_btn,R.id.rl_yqyl_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_username: //改名字

                startActivity(UpdateNameUI.class, null);
                break;

            case R.id.lin_needs: //我发布的需求
                startActivity(MyPublishUI.class, null);
                break;
            case R.id.lin_clear: //清除缓存
                // Only the positive button clears anything; the negative button just dismisses the
                // dialog.
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("确定要清除缓存吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The application context is passed, so the cache clear does not depend on
                        // this activity's lifetime.
                        CleanMessageUtil.clearAllCache(getApplicationContext());

                        makeText("清除成功！");

                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                break;
            case R.id.lin_exit: //退出登录

                CustomDialog.Builder builder2 = new CustomDialog.Builder(this);
                builder2.setMessage("确定退出登录吗？");
                builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Blanking the token also stops onResume from fetching and stops setFail
                        // from attempting auto-login on this screen.
                        SPUtils.setStringData(activity,"hsxxapp","token","");
                        SPUtils.setStringData(activity,"hsxxapp","userid","");
                        SPUtils.setStringData(activity,"hsxxapp","username","");
                        SPUtils.setStringData(activity,"hsxxapp","password","");

                        // Sends the user to LoginUI with the extra "index" set to "1", then closes
                        // this screen.
                        Intent intent = new Intent(MineUI.this, LoginUI.class);
                        intent.putExtra("index", "1");
                        startActivity(intent);
                        finishActivity();

                    }
                });

                builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder2.create().show();
                break;
            case R.id.lin_feedback: //意见反馈
                startActivity(FeedBackUI.class, null);
                break;
            case R.id.lin_aboutus: //关于我们
                Bundle bundle = new Bundle();
                // The page address is the host string resource followed by the single-page path
                // with type=2.
                bundle.putString("url", getResources().getString(R.string.host) + "/api/app/html/getsinglepage?type=2");
                bundle.putString("title", "关于我们");
                startActivity(WebviewUI.class, bundle);
                break;
            case R.id.lin_lxkf: //联系客服
                // If CALL_PHONE is already granted, the call starts here. Otherwise both request
                // branches ask with the same request code, and CallPhone runs later from
                // onRequestPermissionsResult only if the grant succeeds.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE)) {

                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    CallPhone();

                }
                break;
            case R.id.rl_yqjl_btn:
                // infoBean stays null until setUserInfo has received a non-null bean, so a tap
                // before the first successful fetch has no effect.
                if(infoBean != null){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("invitecode",infoBean.getInvitationcode());
                    bundle1.putString("qcode",infoBean.getQrcode());
                    bundle1.putString("invitecount",infoBean.getCount());
                    startActivity(InviteRecordUI.class, bundle1);
                }
                break;
            case R.id.rl_yqyl_btn:
                // Passes the same three extras as the invite-record branch, but opens
                // InviteCourtesyUI instead.
                if(infoBean != null){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("invitecode",infoBean.getInvitationcode());
                    bundle1.putString("qcode",infoBean.getQrcode());
                    bundle1.putString("invitecount",infoBean.getCount());
                    startActivity(InviteCourtesyUI.class, bundle1);
                }
                break;
        }
    }

    /**
     * Back goes to exitUtil.exit(). Other key codes reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitUtil.exit();
        }
        // Returning true for back marks the event as consumed, so the default handling does not
        // also run after exitUtil.exit().
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Request code that onRequestPermissionsResult matches to tell the CALL_PHONE request apart
     * from others.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//这个数只是最后同一个回掉的标识

    /**
     * Holds the last non-null bean delivered. A null delivery leaves the earlier bean in place,
     * and the value survives across resumes.
     */
    private UserInfoBean infoBean;
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        if(userInfoBean != null){
            infoBean = userInfoBean;

            // An empty or missing nickname shows the placeholder "未设置" instead of a blank name.
            if(TextUtils.isEmpty(userInfoBean.getNickname())){
                tv_username.setText("未设置");
            }else {
                tv_username.setText(userInfoBean.getNickname());
            }

            tv_invite_count.setText("已成功邀请" + userInfoBean.getCount() +"人");

            if(!TextUtils.isEmpty(userInfoBean.getMobile())){
                // Keeps the first three characters and everything from index 7 on, replacing
                // indexes 3 to 6 with four stars. For example, "12345678901" becomes
                // "123****8901".
                String mobile = userInfoBean.getMobile().substring(0, 3)+"****"+userInfoBean.getMobile().substring(7, userInfoBean.getMobile().length());
                tv_moblie.setText("电话：" + mobile);
            }

            // The avatar address is the host_img string resource followed by the bean's imgurl,
            // and R.mipmap.ic_mine_head is also passed to ImgLoadUtils.
            ImgLoadUtils.load(this,iv_user_head,getResources().getString(R.string.host_img)+userInfoBean.getImgurl(),R.mipmap.ic_mine_head);
        }
    }

    @Override
    public void setFail(String msg) {
        // Only the exact code string "-401" reacts here, and only while a token is stored. Every
        // other failure is ignored without a message.
        if (msg.equals("-401")) {
            if(!TextUtils.isEmpty(SPUtils.getStringData(this,"hsxxapp","token",""))){
                LoginUtils.autoLogin(this);
            }
        }
    }

    /**
     * ACTION_CALL dials at once rather than opening the dialer, which is why every call site first
     * checks for or waits on the CALL_PHONE grant.
     */
    private void CallPhone(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "400-400-4000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only one permission was requested, so only grantResults[0] is checked.
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone();
                }
            }
        }
    }
}
