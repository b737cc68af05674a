/*
 * ViewPager adapter for invite posters. Each page inflates item_invite_code and loads its own
 * background from host_img plus the bean's imgurl. It then overlays the same QR image and invite
 * code given to the constructor. Long-pressing the QR image passes that view to
 * SaveImgUtils.getViewBitmap.
 */
package com.lannevan.hsinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.bean.InviteImgBean;
import com.lannevan.hsinformation.utils.ImgLoadUtils;
import com.lannevan.hsinformation.utils.SaveImgUtils;

import java.util.List;

public class InviteAdapter extends PagerAdapter {

    private Context context;
    private List<InviteImgBean> list;
    private String invitecode = "";
    private String qcode = "";

    public InviteAdapter(Context context, List<InviteImgBean> list, String code, String qcode) {
        this.context = context;
        this.list = list;
        this.invitecode = code;
        this.qcode = qcode;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, and its size is the page count.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_code, container, false);
        ImageView iv_bg = view.findViewById(R.id.iv_invite_bg);
        ImageView iv_qcode = view.findViewById(R.id.iv_qcode);
        TextView tv_invitationcode = view.findViewById(R.id.tv_invitationcode);
        ImgLoadUtils.load(context, iv_bg, context.getResources().getString(R.string.host_img) + list.get(position).getImgurl());
        ImgLoadUtils.load(context, iv_qcode, qcode);
        tv_invitationcode.setText(invitecode);

        iv_qcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SaveImgUtils.getViewBitmap(context, iv_qcode);

                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // The page is added to the container here, and destroyItem removes that same view when the
        // pager drops the page.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
