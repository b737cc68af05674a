/*
 * Binds a phone number to a QQ or WeChat login that the server could not match to an account. It
 * reads the open id and type from the launch extras, requests an SMS code through SmsP, and
 * submits phone, code and an optional referral code through BindPhoneP. Both presenters answer
 * through their Face callbacks. SMS results drive a countdown on the send button. A successful
 * bind saves the token and user details with SPUtils, then closes both this screen and the login
 * screen.
 */
package com.lannevan.hsinformation.ui.main.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.presenter.login.BindPhoneP;
import com.lannevan.hsinformation.presenter.login.SmsP;
import com.lannevan.hsinformation.utils.ConstantValue;
import com.lannevan.hsinformation.utils.SPUtils;

/**
 * desc ： 绑定手机号
 */
public class BindPhoneUI extends SuperActivity implements BindPhoneP.Face, SmsP.Face {


    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_send_sms)
    TextView tv_send_sms;
    @BindView(R.id.edit_recommend_code)
    EditText edit_recommend_code;
    /**
     * Both presenters are created in initData with this activity as their callback, so they are
     * null until initData has run.
     */
    private BindPhoneP bindPhoneP;
    private SmsP smsP;
    /**
     * The empty-string defaults cover a launch with no extras; a bundle that lacks either key
     * replaces the default with null.
     */
    private String opendid = "", dytpe = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
       Bundle bundle = getIntent().getExtras();
       if(bundle!=null){
           // The keys opendid and dytpe are the ones LoginUI writes when a third-party login comes
           // back unbound.
           opendid = bundle.getString("opendid");
           dytpe = bundle.getString("dytpe");
       }
        bindPhoneP = new BindPhoneP(this, this);
        smsP = new SmsP(this, this);
    }

    @OnClick({R.id.tv_finsh, R.id.tv_send_sms})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                // Requesting a code needs only the phone number; the code field is checked later,
                // on submit.
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    makeText("请输入手机号！");
                    return;
                }
                smsP.sendSms(edit_username.getText().toString(), ConstantValue.smsType_bind);
                break;
            case R.id.tv_finsh:
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    makeText("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(edit_code.getText().toString())) {
                    makeText("请输入验证码！");
                    return;
                }
                // The referral code is optional and is sent even when it is empty.
                String recommd = edit_recommend_code.getText().toString();
                bindPhoneP.putBindingData(opendid,dytpe,edit_username.getText().toString(), edit_code.getText().toString(), recommd);
                break;
        }
    }

    /**
     * Undoes what sendSmsSuccess set up: the button is enabled again and gets back its request
     * label.
     */
    @Override
    protected void stopTimes() {
        tv_send_sms.setEnabled(true);
        tv_send_sms.setText("获取验证码");
    }


    @Override
    public void sendSmsSuccess(String result) {
        makeText("发送成功！");
        // The pattern %1$ss renders a count of 60 as 60s, and the button stays disabled so no
        // second code can be requested while it counts.
        timing(tv_send_sms, "%1$ss", 60);
        tv_send_sms.setEnabled(false);
    }

    @Override
    public void sendSmsFailure(String msg) {
        makeText(msg);
    }


    @Override
    public void bindSuccess(String token, String userinfo) {
        // No password was typed on this screen, so the password and userId saved below come from
        // the server's userinfo JSON, while the username is the phone typed here.
        SPUtils.setStringData(BindPhoneUI.this, "hsxxapp", "token", token);
        SPUtils.setStringData(activity, "hsxxapp", "username", edit_username.getText().toString());

        JSONObject userObj = JSON.parseObject(userinfo);
        String userid = userObj.getString("userId");
        String pwd = userObj.getString("pwd");
        SPUtils.setStringData(activity, "hsxxapp", "password", pwd);
        SPUtils.setStringData(activity, "hsxxapp", "userid", userid);
        // loginUI is null once the login screen has been destroyed, hence the check; finishing it
        // keeps the user from returning to the login form.
        if(LoginUI.loginUI!=null)
            LoginUI.loginUI.finish();
        finishActivity();
    }

    @Override
    public void bindFailure(String code, String msg) {
        makeText(msg);
    }
}
