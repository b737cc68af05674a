/*
 * Lays out up to four picture cells from a list of image paths, where the entry "-1" marks an add
 * button instead of a picture. convert shows either the add button or the loaded picture, and in
 * local mode it adds a delete button to each picture. Clicks on the add and delete buttons are
 * passed, with the row's layout position, to an optional OnItemChildViewClickLis. The picture
 * itself gets no click listener here.
 */
package com.lannevan.hsinformation.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.utils.ImgLoadUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This is true by default; when it is false, pictures are shown without a delete button.
     */
    boolean localMode = true;

    public PicAdapter(@Nullable List<String> data) {
        super(R.layout.item_pic, data);

    }

    public PicAdapter(@Nullable List<String> data, boolean localMode) {
        super(R.layout.item_pic, data);
        this.localMode = localMode;
    }

    @Override
    public int getItemCount() {
        // Caps the grid at four cells: with six entries only the first four are bound, so any
        // entry after index 3 is never shown, including an add entry.
        if (super.getItemCount() > 4) {
            return 4;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable String path) {

        if ("-1".equals(path)) {
            helper.setGone(R.id.imgAdd, false);
            helper.setGone(R.id.imgDel, true);
            helper.setGone(R.id.imgPic, true);
            // Listeners are set again on each bind and replace the one from the holder's previous
            // item; the position is read when the click happens, not at bind time.
            helper.getView(R.id.imgAdd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemChildClick(v, helper);
                }
            });
        } else {
            helper.setGone(R.id.imgAdd, true);
            helper.setGone(R.id.imgPic, false);
            ImgLoadUtils.load(getContext(), helper.getView(R.id.imgPic), path,R.mipmap.ic_default);
            if (localMode) {
                helper.setGone(R.id.imgDel, false);
                helper.getView(R.id.imgDel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemChildClick(v, helper);
                    }
                });
            } else {
                helper.setGone(R.id.imgDel, true);
            }
        }


    }

    OnItemChildViewClickLis childViewClickLis;

    public OnItemChildViewClickLis getChildViewClickLis() {
        return childViewClickLis;
    }

    public void setChildViewClickLis(OnItemChildViewClickLis childViewClickLis) {
        this.childViewClickLis = childViewClickLis;
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void onItemChildClick(View view, BaseViewHolder holder) {
        if (childViewClickLis != null) {
            childViewClickLis.onItemChildClick(view, holder.getLayoutPosition());
        }
    }

    public interface OnItemChildViewClickLis {
        void onItemChildClick(View view, int position);
    }
}
