/*
 * Signs a user in by phone with either a password or an SMS code, or through QQ or WeChat using
 * the Umeng share SDK. Password and code logins go through LoginP. Third-party logins go through
 * ThirdLoginP once Umeng returns an open id. Each presenter answers through its Face callbacks,
 * which save the token and user details with SPUtils and close the screen. An unbound third-party
 * account is sent on to BindPhoneUI. The static loginUI lets that screen close this one, and the
 * index extra decides whether closing first selects TAB1.
 */
package com.lannevan.hsinformation.ui.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.enumer.TabEnum;
import com.lannevan.hsinformation.presenter.login.LoginP;
import com.lannevan.hsinformation.presenter.login.SmsP;
import com.lannevan.hsinformation.presenter.login.ThirdLoginP;
import com.lannevan.hsinformation.ui.TabUI;
import com.lannevan.hsinformation.utils.ConstantValue;
import com.lannevan.hsinformation.utils.SPUtils;

import java.util.Map;

public class LoginUI extends SuperActivity implements LoginP.Face, ThirdLoginP.Face, SmsP.Face {
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.lin_pwd)
    LinearLayout lin_pwd;
    @BindView(R.id.lin_code)
    LinearLayout lin_code;
    @BindView(R.id.tv_code_login)
    TextView tv_code_login;
    @BindView(R.id.tv_send_sms)
    TextView tv_send_sms;
    private LoginP loginP;
    private ThirdLoginP thirdLoginP;
    private SmsP smsP;
    /**
     * logintype is 1 for password login and 2 for code login, and it goes with every login
     * request. dtype is 1 for QQ and 0 for WeChat, and it is set just before each Umeng request.
     */
    private String logintype = "1", dtype;
    /**
     * Records which input row is visible; in the shown code it changes only together with
     * logintype.
     */
    private boolean isloginsms = false;

    /**
     * Points at the live instance so BindPhoneUI can finish it; it is set in initData and cleared
     * in onDestroy.
     */
    public static LoginUI loginUI;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void back() {
        // When the index extra is 1, TAB1 is selected on the tab screen before closing; any other
        // value only closes this screen.
        if (index.equals("1")) {
            TabUI.getTabUI().setCurrentTabByTag(TabEnum.TAB1);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loginUI = this;
        loginP = new LoginP(LoginUI.this, LoginUI.this);
        thirdLoginP = new ThirdLoginP(LoginUI.this, LoginUI.this);
        smsP = new SmsP(this, this);
        // An absent or empty extra leaves index as the empty string, which never equals 1.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("index"))) {
            index = getIntent().getStringExtra("index");
        }
    }

    /**
     * opendIdStr is filled by the Umeng callback and later passed on to BindPhoneUI.
     */
    private String opendIdStr = "", index = "";

    @OnClick({R.id.tv_finsh, R.id.tv_send_sms, R.id.tv_forget_pwd, R.id.tv_regist_btn, R.id.tv_code_login, R.id.iv_qq_btn, R.id.iv_weixin_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist_btn:
                startActivity(RegistUI.class, null);
                break;
            case R.id.tv_forget_pwd:
                startActivity(ForgetPwdUI.class, null);
                break;
            case R.id.tv_send_sms:
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    makeText("请输入手机号！");
                    return;
                }
                smsP.sendSms(edit_username.getText().toString(), ConstantValue.smsType_login);
                break;
            case R.id.tv_finsh:
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    makeText("请输入手机号！");
                    return;
                }
                // Either the code or the password goes as the third argument of the same LoginP
                // call, and logintype tells the server which one it is.
                if (isloginsms) {
                    if (TextUtils.isEmpty(edit_code.getText().toString())) {
                        makeText("请输入验证码！");
                        return;
                    }
                    loginP.putUserLoginData(logintype, edit_username.getText().toString(), edit_code.getText().toString());
                } else {
                    if (TextUtils.isEmpty(edit_pwd.getText().toString())) {
                        makeText("请输入密码！");
                        return;
                    }
                    loginP.putUserLoginData(logintype, edit_username.getText().toString(), edit_pwd.getText().toString());
                }


                break;
            case R.id.tv_code_login:
                // Switches between the password row and the code row. The label, flag and
                // logintype change together, so the next submit checks and sends the matching
                // field.
                if (!isloginsms) {
                    tv_code_login.setText("账号密码登录");
                    lin_code.setVisibility(View.VISIBLE);
                    lin_pwd.setVisibility(View.GONE);
                    isloginsms = true;
                    logintype = "2";
                } else {
                    lin_code.setVisibility(View.GONE);
                    lin_pwd.setVisibility(View.VISIBLE);
                    tv_code_login.setText("验证码登录");
                    isloginsms = false;
                    logintype = "1";
                }

                break;
            case R.id.iv_qq_btn:
                dtype = "1";
                // The result arrives in authListener, which forwards dtype as set on the line
                // before.
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_weixin_btn:
                dtype = "0";
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    @Override
    public void loginSuccess(String token, String userinfo) {
        SPUtils.setStringData(LoginUI.this, "hsxxapp", "token", token);
        SPUtils.setStringData(activity, "hsxxapp", "username", edit_username.getText().toString());

        JSONObject userObj = JSON.parseObject(userinfo);
        String userid = userObj.getString("userId");
        // A password login saves the password as typed. A code login has none, so the pwd value
        // from the server's userinfo is saved instead.
        if (!isloginsms)
            SPUtils.setStringData(activity, "hsxxapp", "password", edit_pwd.getText().toString());
        else {
            String pwd = userObj.getString("pwd");
            SPUtils.setStringData(activity, "hsxxapp", "password", pwd);
        }
        SPUtils.setStringData(activity, "hsxxapp", "userid", userid);

        if (index.equals("1")) {
            TabUI.getTabUI().setCurrentTabByTag(TabEnum.TAB1);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void loginFailure(String code, String msg) {
        makeText(msg);
    }


    @Override
    protected void stopTimes() {
        tv_send_sms.setEnabled(true);
        tv_send_sms.setText("获取验证码");
    }

    @Override
    public void sendSmsSuccess(String result) {
        makeText("发送成功！");
        timing(tv_send_sms, "%1$ss", 60);
        tv_send_sms.setEnabled(false);
    }

    @Override
    public void sendSmsFailure(String msg) {
        makeText(msg);
    }

    @Override
    public void ThirdloginSuccess(String token, String userinfo) {
        SPUtils.setStringData(LoginUI.this, "hsxxapp", "token", token);

        // Nothing was typed for a third-party login, so the username saved is the mobile value
        // from the server's userinfo.
        JSONObject userObj = JSON.parseObject(userinfo);
        String userid = userObj.getString("userId");
        String pwd = userObj.getString("pwd");
        String mobile = userObj.getString("mobile");
        SPUtils.setStringData(activity, "hsxxapp", "username", mobile);
        SPUtils.setStringData(activity, "hsxxapp", "password", pwd);
        SPUtils.setStringData(activity, "hsxxapp", "userid", userid);

        if (index.equals("1")) {
            TabUI.getTabUI().setCurrentTabByTag(TabEnum.TAB1);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void ThirdloginFailure(String code, String msg) {
        // code "200" here means the third-party account has no bound phone yet
        if (code.equals("200")) {
            // These keys must match the ones BindPhoneUI reads in initData.
            Bundle bundle = new Bundle();
            bundle.putString("opendid", opendIdStr);
            bundle.putString("dytpe", dtype);
            startActivity(BindPhoneUI.class, bundle);
        } else {
            makeText(msg);
        }

    }

    //  友盟配置
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The open id is kept for ThirdloginFailure, which forwards it to the bind screen. A
            // result without an openid entry yields null.
            opendIdStr = data.get("openid");
            thirdLoginP.putThirdLoginData(opendIdStr, dtype);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // String.valueOf keeps the log call from failing when the error has no message.
            Log.e("类型：" + platform + "-错误原因-", String.valueOf(t.getMessage()));
            makeText(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            makeText("用户取消操作");
        }
    };

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points here, so a newer LoginUI that
        // already replaced it is kept.
        if (loginUI == this) loginUI = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Umeng needs this result to finish the QQ or WeChat authorization and call authListener;
        // super is not called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as back(): it selects TAB1 first when index is 1, then
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (index.equals("1")) {
                TabUI.getTabUI().setCurrentTabByTag(TabEnum.TAB1);
                finish();
            } else {
                finish();
            }
        }
        // Returns true for the back key so the default handling does not also run; other keys go
        // to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
