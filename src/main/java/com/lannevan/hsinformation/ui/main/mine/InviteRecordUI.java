/*
 * Invite-record screen. It reads an invite code, a qcode and an invite count from the launching
 * intent and shows the count. It asks an InviteP presenter for the invited users and fills a
 * vertical RecyclerView through InviteRecordAdapter when setRecommendUser is called back. The
 * share button forwards the same three values to InviteCourtesyUI.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.adapter.InviteRecordAdapter;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.RecommendUserBean;
import com.lannevan.hsinformation.presenter.mine.InviteP;

import java.util.List;

/**
 * 邀请记录
 */
public class InviteRecordUI extends SuperActivity implements InviteP.UserFace {

    @BindView(R.id.rv_record_list)
    RecyclerView rv_record_list;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Each stays an empty string when the intent has no extras. A bundle that lacks a key sets the
     * field to null.
     */
    private String invitecode = "";
    private String qcode = "";
    private String invitecount = "";

    private InviteP inviteP;
    private InviteRecordAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_inviterecord;
    }

    @Override
    protected void back() {
        finishActivity();
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            invitecode = bundle.getString("invitecode");
            qcode = bundle.getString("qcode");
            invitecount = bundle.getString("invitecount");
            // For example, invitecount "3" yields "您已成功邀请3位好友注册" ("you have successfully invited 3
            // friends to register"). tv_count must already be bound when initData runs.
            tv_count.setText("您已成功邀请" + invitecount + "位好友注册");
        }

        inviteP = new InviteP(this, this);
        inviteP.getrecommedlist();
        initadapter();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("邀请记录");

    }

    private void initadapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_record_list.setLayoutManager(manager);
        recordAdapter = new InviteRecordAdapter();
        recordAdapter.setActivity(this);
        rv_record_list.setAdapter(recordAdapter);
    }


    @OnClick({R.id.tv_share_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_btn:
                // Forwards the values exactly as received, so the next screen sees the same code,
                // qcode and count.
                Bundle bundle = new Bundle();
                bundle.putString("invitecode", invitecode);
                bundle.putString("qcode", qcode);
                bundle.putString("invitecount", invitecount);
                startActivity(InviteCourtesyUI.class, bundle);
                break;
        }
    }

    @Override
    public void setRecommendUser(List<RecommendUserBean> list) {
        // A null result leaves whatever the adapter already shows unchanged.
        if (list != null) {
            recordAdapter.setList(list);
        }
    }
}
