/*
 * Adapter for invite records that can be expanded and collapsed. Each row shows how many users
 * were invited and when, and nests a vertical list of those users built with InviteUserAdapter. A
 * per-holder collapsed flag, reset on every bind, drives a tap toggle on the arrow. The toggle
 * hides or shows the nested list and swaps the arrow icon.
 */
package com.lannevan.hsinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.bean.RecommendUserBean;
import com.lannevan.hsinformation.widget.MyRecyclerView;

public class InviteRecordAdapter<T extends RecommendUserBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_invite_record, null);
        contentView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(contentView);
    }
    public class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_invite_count)
        TextView tv_invite_count;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.mrv_user_list)
        MyRecyclerView mrv_user_list;
        @BindView(R.id.iv_down)
        ImageView iv_down;

        /**
         * True while the nested list is hidden. It belongs to the holder, not the bean, so it does
         * not follow a record when rows are rebound.
         */
        private boolean collapsed;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            // Example: a getCount() of 3 shows "已邀请3人".
            tv_invite_count.setText("已邀请"+bean.getCount()+"人");
            tv_time.setText(bean.getCreatetimetr());

            // A fresh layout manager and user adapter are built on every bind, so the nested list
            // always shows this record's getUserlist().
            LinearLayoutManager manager=new LinearLayoutManager(getActivity());
            manager.setOrientation(RecyclerView.VERTICAL);
            mrv_user_list.setLayoutManager(manager);
            InviteUserAdapter adapter=new InviteUserAdapter();
            adapter.setActivity(getActivity());
            adapter.setList(bean.getUserlist());
            mrv_user_list.setAdapter(adapter);
            // A recycled holder starts open again, as a new row does.
            collapsed = false;
            mrv_user_list.setVisibility(View.VISIBLE);
            iv_down.setImageResource(R.mipmap.ic_mine_up);

            // The listener is replaced on each bind, so it always acts on this holder's views.
            // Trace: the first tap hides the list, sets collapsed to true and shows ic_mine_down;
            // the second tap shows the list again, resets the flag and shows ic_mine_up.
            iv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (collapsed){
                       mrv_user_list.setVisibility(View.VISIBLE);
                       collapsed=false;
                       iv_down.setImageResource(R.mipmap.ic_mine_up);
                   }else {
                       mrv_user_list.setVisibility(View.GONE);
                       collapsed=true;
                       iv_down.setImageResource(R.mipmap.ic_mine_down);
                   }

                }
            });

        }

        @Override
        protected void initHead(BaseHeadBean baseHeadBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }

        @Override
        protected void reflectionView(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
