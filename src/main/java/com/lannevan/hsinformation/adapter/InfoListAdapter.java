/*
 * RecyclerView adapter for NeedListBean rows. loadView inflates item_info_list with full-width
 * params, and reflectionView binds the four TextViews through ButterKnife. prepareData fills them
 * from the row's bean. The head and foot callbacks do nothing.
 */
package com.lannevan.hsinformation.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.bean.NeedListBean;

public class InfoListAdapter<T extends NeedListBean> extends BaseRecyclerAdapter<T> {
    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // Inflated with no parent, so layout params are set by hand on the next line.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_info_list, null);
        contentView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(contentView);
    }

    public class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_classname)
        TextView tv_classname;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            tv_name.setText(bean.getName());
            tv_classname.setText(bean.getClassname());
            // Renaming "<img s" to "<imgs" turns a tag like <img src="a.png">hi into an unknown
            // tag, so Html.fromHtml renders only "hi" with no image. An img tag whose first
            // attribute does not start with s stays an image. Content must be non-null.
            tv_content.setText(Html.fromHtml(bean.getContent().replaceAll("<img s", "<imgs")));
            tv_time.setText(bean.getCreatetimetr());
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
