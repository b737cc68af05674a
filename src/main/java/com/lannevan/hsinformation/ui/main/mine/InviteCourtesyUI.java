/*
 * Shows the invite screen. It reads the invitation code, the QR link and the invite count from the
 * extras, then asks the presenter for the share pictures and shows them in a pager where the side
 * pages stay visible. A header row opens or closes the guide text, another entry opens the invite
 * record with the same three values, and the invite button opens the share popup for the QR link.
 * The pictures reach the pager only through setInviteImgSuc, together with the code and link read
 * in initData.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.adapter.InviteAdapter;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.InviteImgBean;
import com.lannevan.hsinformation.pop.SharePopUtil;
import com.lannevan.hsinformation.presenter.mine.InviteP;
import com.lannevan.hsinformation.utils.LoopTransformer;

import java.util.List;

/**
 * 邀请有礼
 */
public class InviteCourtesyUI extends SuperActivity implements InviteP.ImgFace {

    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.tv_yqzn)
    TextView tv_yqzn;
    @BindView(R.id.vp_loop)
    ViewPager vp_loop;

    /**
     * Empty until initData runs.
     */
    private String invitecode = "";
    private String qcode = "";
    /**
     * Not shown here; it is handed on to the invite record screen.
     */
    private String invitecount = "";

    private InviteP inviteP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_courtesy;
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
            // These reads have no default, so a bundle that lacks a key sets the field to null
            // instead of keeping "".
            invitecode = bundle.getString("invitecode");
            qcode = bundle.getString("qcode");
            invitecount = bundle.getString("invitecount");
        }
        // Neighbouring pages show at the sides, scaled down by LoopTransformer.
        vp_loop.setOffscreenPageLimit(3);
        vp_loop.setPageMargin(20);
        // true draws the pages in reverse order, so a left page is drawn over its right neighbour
        // where the scaled pages overlap.
        vp_loop.setPageTransformer(true, new LoopTransformer());

        // The answer goes to setInviteImgSuc, which uses invitecode and qcode, so those are read
        // before this request.
        inviteP = new InviteP(this, this);
        inviteP.getshareimg();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("邀请有礼");
    }

    @OnClick({R.id.rl_yqzn_btn, R.id.tv_invite_notes, R.id.tv_invite_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_yqzn_btn:
                // 邀请指南 opens and closes, the arrow points the way it will go next.
                if (tv_yqzn.getVisibility() == View.VISIBLE) {
                    tv_yqzn.setVisibility(View.GONE);
                    iv_down.setImageResource(R.mipmap.ic_mine_down);
                } else {
                    tv_yqzn.setVisibility(View.VISIBLE);
                    iv_down.setImageResource(R.mipmap.ic_mine_up);
                }
                break;
            case R.id.tv_invite_notes:
                // 邀请记录: passes on the three values this screen received.
                Bundle bundle = new Bundle();
                bundle.putString("invitecode", invitecode);
                bundle.putString("qcode", qcode);
                bundle.putString("invitecount", invitecount);
                startActivity(InviteRecordUI.class, bundle);
                break;
            case R.id.tv_invite_btn:
                // The QR code link is shared, with the invitation code in the text.
                SharePopUtil sharePopUtil = new SharePopUtil(vp_loop, activity, "1",
                        qcode, "邀请有礼", "注册时填写我的邀请码：" + invitecode, qcode, null);
                // Type "1" shares qcode as a web link and also loads it as the thumb; the listener
                // only turns each outcome into a toast, and the popup already closes on the tap.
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
                // Anchored to the pager, the popup opens at the bottom of its window.
                sharePopUtil.showAtLocation();
                break;
        }
    }

    @Override
    public void setInviteImgSuc(List<InviteImgBean> list) {
        // A null list leaves the pager empty.
        if (list != null) {
            // Each answer builds a new adapter, and the code and QR link go in with the pictures.
            vp_loop.setAdapter(new InviteAdapter(this, list, invitecode, qcode));
        }
    }
}
