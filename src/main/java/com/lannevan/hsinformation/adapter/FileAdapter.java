/*
 * RecyclerView adapter for attachment rows. loadView inflates item_file, and the inner ViewHolder
 * binds its views through ButterKnife in reflectionView. prepareData then shows the attachment's
 * name and picks an icon from its URL. The header and footer hooks are left empty.
 */
package com.lannevan.hsinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lannevan.hsinformation.bean.NeedDetailsBean;

public class FileAdapter<T extends NeedDetailsBean.AnnexlistBean> extends BaseRecyclerAdapter<T> {
    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // Inflating with no parent drops the root's XML layout params, so full-width, wrap-height
        // RecyclerView params are set explicitly.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_file, null);
        contentView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(contentView);
    }
    public class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.iv_file)
        ImageView iv_file;
        @BindView(R.id.tv_file_name)
        TextView tv_file_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            tv_file_name.setText(bean.getName());
            String url=bean.getUrl();
            // Plain substring tests on the whole URL, taken in order, and url must be non-null.
            // Example: "/f/sheet.xlsx" misses doc and ppt, then matches "xls" and gets the Excel
            // icon. "/docs/a.ppt" matches "doc" first and gets the Word icon. Anything else gets
            // the text icon.
            if (url.contains("docx")||url.contains("doc")){
                iv_file.setImageResource(R.mipmap.file_word);
            }else if (url.contains("ppt")){
                iv_file.setImageResource(R.mipmap.file_ppt);
            }else if (url.contains("excel")||url.contains("xls")){
                iv_file.setImageResource(R.mipmap.file_excel);
            }else if (url.contains("txt")){
                iv_file.setImageResource(R.mipmap.file_txt);
            }else {
                iv_file.setImageResource(R.mipmap.file_txt);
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
