// Stand-in for the outside network/list library (not served by any registry): a list row holder that binds its views once and fills them per item.
package com.lannevan.expand.xrecyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected T bean;
    protected int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
        reflectionView(itemView);
    }

    protected abstract void reflectionView(View convertView);

    protected abstract void prepareData();

    protected abstract void initHead(BaseHeadBean baseHeadBean);

    protected abstract void initFoot(BaseFootBean baseFootBean);
}
