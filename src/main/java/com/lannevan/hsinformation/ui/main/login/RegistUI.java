/*
 * Registration screen that collects a phone number, SMS code, password and optional invitation
 * code, and sends them to a RegisterP. A SmsP requests the verification code. Both presenters
 * receive this activity as their callback, and results come back through the four Face methods. On
 * success the token, username, password and user id are saved under the "hsxxapp" store, and both
 * this screen and any open LoginUI are closed. The presenters are created in initData, so clicks
 * depend on it having run.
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
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.presenter.login.RegisterP;
import com.lannevan.hsinformation.presenter.login.SmsP;
import com.lannevan.hsinformation.ui.main.mine.WebviewUI;
import com.lannevan.hsinformation.utils.ConstantValue;
import com.lannevan.hsinformation.utils.SPUtils;

public class RegistUI extends SuperActivity implements RegisterP.Face, SmsP.Face {

    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_send_sms)
    TextView tv_send_sms;
    @BindView(R.id.edit_recommend_code)
    EditText edit_recommend_code;

    /**
     * Null until initData runs.
     */
    private RegisterP registerP;
    private SmsP smsP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initData() {
        super.initData();
        // This activity is passed both as the first argument and as the RegisterP.Face that
        // receives the result.
        registerP = new RegisterP(this, this);
        smsP = new SmsP(this, this);
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @OnClick({R.id.tv_finsh, R.id.tv_send_sms, R.id.tv_fwtk})
    public void onclick(View view) {
        switch (view.getId()) {
            // The checks run in order and stop at the first failure, each showing a message. With
            // an empty phone field only the first message appears.
            case R.id.tv_finsh://立即注册
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    makeText("请输入手机号！");
                    return;
                }
                // Only the length is checked. For example, a 10-character entry stops here, while
                // any 11 characters pass on.
                if (edit_username.getText().toString().length() != 11) {
                    makeText("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(edit_code.getText().toString())) {
                    makeText("请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(edit_pwd.getText().toString())) {
                    makeText("请输入密码！");
                    return;
                }
                // The invitation code is not validated and may be empty.
                String invitationcode =edit_recommend_code.getText().toString();
                registerP.putRegisterData(edit_username.getText().toString(), edit_code.getText().toString(), edit_pwd.getText().toString(),invitationcode);
                break;
            case R.id.tv_send_sms:
                // Sending the code checks only that the number is non-empty, not its length.
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    makeText("请输入手机号！");
                    return;
                }
                smsP.sendSms(edit_username.getText().toString(), ConstantValue.smsType_regist);
                break;
            case R.id.tv_fwtk:
                Bundle b = new Bundle();
                // The URL is the host string resource plus a fixed path, passed in the Bundle
                // under the keys "url" and "title".
                b.putString("url", getResources().getString(R.string.host) + "/api/app/html/getsinglepage?type=1");
                b.putString("title", "服务条款");
                startActivity(WebviewUI.class, b);
                break;
        }
    }

    @Override
    public void registerSuccess(String token, String json) {
        SPUtils.setStringData(this, "hsxxapp", "token", token);
        SPUtils.setStringData(activity, "hsxxapp", "username", edit_username.getText().toString());
        // The user id is read from the "userId" key of the JSON text returned with the token.
        String userid = JSON.parseObject(json).getString("userId");
        SPUtils.setStringData(activity, "hsxxapp", "password", edit_pwd.getText().toString());
        SPUtils.setStringData(activity, "hsxxapp", "userid", userid);
        // The login screen is also finished through its static reference, when that is set, so
        // that both screens close.
        if (LoginUI.loginUI != null) {
            LoginUI.loginUI.finish();
        }
        finishActivity();
    }

    @Override
    public void registerFailure(String resultCode, String msg) {
        makeText(msg);
    }

    @Override
    protected void stopTimes() {
        // Undoes the disabled state and countdown label that sendSmsSuccess sets.
        tv_send_sms.setEnabled(true);
        tv_send_sms.setText("获取验证码");
    }

    @Override
    public void sendSmsSuccess(String msg) {
        makeText("发送成功！");
        // With the format "%1$ss", a value of 60 is shown as "60s". The button stays disabled
        // until stopTimes re-enables it, which blocks repeated requests.
        timing(tv_send_sms, "%1$ss", 60L);
        tv_send_sms.setEnabled(false);
    }

    @Override
    public void sendSmsFailure(String msg) {
        makeText(msg);
    }

}
