/*
 * Feedback screen: the user fills in a title, content and phone field, and the finish button hands
 * all three to a FeedbackP presenter built in initData with this activity as both context and
 * callback. Title and content must be non-empty, while the phone text is sent as typed, even when
 * empty. When the presenter reports success through setSubmintSuc, the screen closes.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.presenter.mine.FeedbackP;

/**
 * 意见反馈
 */
public class FeedBackUI extends SuperActivity implements FeedbackP.Face {

    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    /**
     * Created in initData; onclick relies on it being set before the finish button can be tapped.
     */
    private FeedbackP feedbackP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        feedbackP=new FeedbackP(this,this);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("意见反馈");
    }

    @OnClick(R.id.tv_finsh)
    public void onclick(View view){
        // The checks run in order, so with both fields empty only the title prompt shows and
        // nothing is submitted.
        if(TextUtils.isEmpty(edit_title.getText().toString())){
            makeText("请输入标题！");
            return;
        }
        if(TextUtils.isEmpty(edit_content.getText().toString())){
            makeText("请输入内容！");
            return;
        }
        feedbackP.putFeedback(edit_title.getText().toString(),edit_content.getText().toString(),edit_phone.getText().toString());
    }

    @Override
    public void setSubmintSuc(String msg) {
        finishActivity();
    }
}
