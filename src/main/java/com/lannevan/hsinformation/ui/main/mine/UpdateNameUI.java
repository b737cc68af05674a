/*
 * Nickname editing screen. The title bar's right action, labelled "确定" (confirm), sends the
 * entered name to an UpdateUserP presenter, and the screen closes when setUpdateSuc reports
 * success. An empty name shows a prompt instead of submitting.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.presenter.mine.UpdateUserP;

/**
 * 修改昵称
 */
public class UpdateNameUI extends SuperActivity implements UpdateUserP.Face {

    @BindView(R.id.edit_username)
    EditText edit_username;

    private UpdateUserP updateUserP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void back() {

        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();

        updateUserP=new UpdateUserP(this,this);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("修改昵称");
        rightVisible("确定");
    }

    @OnClick({R.id.tv_right})
    public void onclick(View view){
        if(TextUtils.isEmpty(edit_username.getText().toString())){
            makeText("请输入昵称");
            return;
        }
        // Only the nickname is supplied; the second argument is always an empty string here.
        updateUserP.putUpdateuser(edit_username.getText().toString(),"");
    }

    @Override
    public void setUpdateSuc(String msg) {
        finishActivity();
    }
}
