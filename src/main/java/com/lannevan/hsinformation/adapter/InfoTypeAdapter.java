/*
 * Adapter for a single-selection list of PageGridModel types. The adapter keeps the selected
 * position. Each ViewHolder compares its own position to it in prepareData to choose a highlighted
 * or plain background and text color. The selection changes only through setPosition, which
 * redraws all rows.
 */
package com.lannevan.hsinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.widget.menu.PageGridModel;

public class InfoTypeAdapter<T extends PageGridModel> extends BaseRecyclerAdapter<T> {
    /**
     * Selected row index. It starts at 0, so the first row is highlighted until setPosition is
     * called, and a value outside the list highlights no row.
     */
    private int index;
    public void setPosition(int position){
        this.index=position;
        // Every row is rebound because both the previously selected row and the newly selected one
        // change appearance.
        notifyDataSetChanged();
    }
    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_info_type, null);
        contentView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(contentView);
    }


    public class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_type_name)
        TextView tv_type_name;
        @BindView(R.id.rl_type_bg)
        RelativeLayout rl_type_bg;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            tv_type_name.setText(bean.getName());
            // Example: after setPosition(2), the row at position 2 gets ic_type_true with
            // tab_color text, and every other row gets ic_type_false with gray666.
            if (index==position){
                rl_type_bg.setBackgroundResource(R.mipmap.ic_type_true);
                tv_type_name.setTextColor(getActivity().getResources().getColor(R.color.tab_color));
            }else {
                rl_type_bg.setBackgroundResource(R.mipmap.ic_type_false);
                tv_type_name.setTextColor(getActivity().getResources().getColor(R.color.gray666));
            }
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
