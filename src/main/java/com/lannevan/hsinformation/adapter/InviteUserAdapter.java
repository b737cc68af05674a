/*
 * Shows recommended users in a list, one row per bean, with an avatar, a nickname and a partly
 * masked phone number. loadView inflates the row layout and wraps it in a ViewHolder. The holder
 * binds its fields through ButterKnife in reflectionView and fills them from the current bean in
 * prepareData. The avatar is loaded from the image host plus the bean's image path.
 */
package com.lannevan.hsinformation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.bean.RecommendUserBean;
import com.lannevan.hsinformation.utils.ImgLoadUtils;

public class InviteUserAdapter<T extends RecommendUserBean.UserlistBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // The row is inflated without a parent, so it gets explicit params below: full width, and
        // a height that follows its content.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_user, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.iv_userIco)
        ImageView iv_userIco;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_moblie)
        TextView tv_moblie;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void reflectionView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void prepareData() {
            // The avatar URL is the host_img string resource with the bean's relative image path
            // appended, and ic_mine_head is handed to the loader along with it.
            ImgLoadUtils.load(getActivity(), iv_userIco,
                    getActivity().getResources().getString(R.string.host_img) + bean.getImgurl(), R.mipmap.ic_mine_head);
            String mobile = bean.getPhone();
            // An empty or null phone clears the text a recycled row still shows.
            if (!TextUtils.isEmpty(mobile)) {
                // mask the middle digits of the phone number
                String aftMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                // For 12345678901 the shown text is 123****8901: the first three characters, four
                // asterisks, then everything from index 7 on.
                tv_moblie.setText(aftMobile);
            } else {
                tv_moblie.setText("");
            }
            // The nickname is set on every bind, so a recycled row never keeps the previous user's
            // name.
            tv_username.setText(bean.getNickname());
        }

        @Override
        protected void initHead(BaseHeadBean head) {

        }

        @Override
        protected void initFoot(BaseFootBean foot) {

        }
    }
}
