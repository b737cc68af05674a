/*
 * Resets a forgotten password using the phone number. The user requests an SMS code through SmsP,
 * then submits phone, code and new password through ForgetPwdP; both presenters report back
 * through their Face callbacks. A successful reset closes the screen without a message. SMS
 * results start or report on a countdown on the send button.
 */
package com.lannevan.hsinformation.ui.main.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.presenter.login.ForgetPwdP;
import com.lannevan.hsinformation.presenter.login.SmsP;
import com.lannevan.hsinformation.utils.ConstantValue;

/**
 * desc : 忘记密码
 */
public class ForgetPwdUI extends SuperActivity implements ForgetPwdP.Face, SmsP.Face {


    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_send_sms)
    TextView tv_send_sms;
    /**
     * Created in initData with this activity as its callback, so it is null until initData has
     * run.
     */
    private ForgetPwdP forgetPwdP;
    private SmsP smsP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        forgetPwdP = new ForgetPwdP(this, this);
        smsP = new SmsP(this, this);

    }

    @OnClick({R.id.tv_finsh, R.id.tv_send_sms})
    public void onclick(View view) {
        switch (view.getId()) {
            // The checks run in the order phone, code, new password. The first empty field shows
            // its prompt and stops the request.
            case R.id.tv_finsh:
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    makeText("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(edit_code.getText().toString())) {
                    makeText("请输入验证码！");
                    return;
                }
                if (TextUtils.isEmpty(edit_pwd.getText().toString())) {
                    makeText("请输入新密码！");
                    return;
                }
                forgetPwdP.putFindpwd(edit_username.getText().toString(), edit_code.getText().toString(), edit_pwd.getText().toString());
                break;
            case R.id.tv_send_sms:
                // Requesting a code needs only the phone number; the request carries the
                // forgot-password SMS type.
                if (TextUtils.isEmpty(edit_username.getText().toString())) {
                    makeText("请输入手机号！");
                    return;
                }
                smsP.sendSms(edit_username.getText().toString(), ConstantValue.smsType_forgetpwd);
                break;
        }
    }

    /**
     * The result string is not read; success only closes the screen.
     */
    @Override
    public void Success(String result) {
        finishActivity();
    }


    /**
     * Undoes what sendSmsSuccess set up: the button is enabled again and shows its request label.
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
        // second code can be requested during the countdown.
        timing(tv_send_sms, "%1$ss", 60);
        tv_send_sms.setEnabled(false);
    }

    @Override
    public void sendSmsFailure(String msg) {
        // The presenter's message is shown as given; no countdown starts, so the button is left as
        // it was.
        makeText(msg);
    }
}
