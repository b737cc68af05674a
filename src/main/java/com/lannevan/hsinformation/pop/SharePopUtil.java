package com.lannevan.hsinformation.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享弹窗: a bottom popup with one row of share targets (WeChat, WeChat moments, QQ, QZone) and
 * a cancel button. The views are built in code, so it needs no layout.
 */
public class SharePopUtil implements View.OnClickListener {

    /**
     * Reports how a share ended; media is the target that was tapped.
     */
    public interface ShareInterface {
        void shareSucc(SHARE_MEDIA media);

        void shareCancel(SHARE_MEDIA media);

        void shareError(SHARE_MEDIA media, Throwable error);
    }

    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间"};
    private static final SHARE_MEDIA[] MEDIAS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    private View parent;
    private Activity activity;
    /**
     * "1" shares a web link (url with title, content and a thumb); any other type shares the
     * title, content and url as text.
     */
    private String type;
    private String url;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * A ready thumb; when null, the thumb is loaded from imgUrl, and without imgUrl there is none.
     */
    private UMImage image;
    private ShareInterface shareInterface;
    private PopupWindow popupWindow;

    public SharePopUtil(View parent, Activity activity, String type, String url, String title,
                        String content, String imgUrl, UMImage image) {
        this.parent = parent;
        this.activity = activity;
        this.type = type;
        this.url = url;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.image = image;
        initPop();
    }

    public void setShareClick(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    /**
     * Shows the popup at the bottom of the parent's window.
     */
    public void showAtLocation() {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void initPop() {
        int pad = dp(15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            TextView item = textView(NAMES[i], pad);
            // The tag is the index into MEDIAS.
            item.setTag(i);
            item.setOnClickListener(this);
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);

        TextView cancel = textView("取消", pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup or the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    private TextView textView(String text, int pad) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        share(MEDIAS[(Integer) v.getTag()]);
        popupWindow.dismiss();
    }

    private void share(SHARE_MEDIA media) {
        ShareAction action = new ShareAction(activity).setPlatform(media);
        // content may be HTML (a need's text); targets get it as plain text.
        String text = TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString().trim();
        if ("1".equals(type)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(text);
            if (image != null) {
                web.setThumb(image);
            } else if (!TextUtils.isEmpty(imgUrl)) {
                web.setThumb(new UMImage(activity, imgUrl));
            }
            action.withMedia(web);
        } else {
            action.withText(title + "\n" + text + "\n" + url);
        }
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                if (shareInterface != null) shareInterface.shareSucc(media);
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                if (shareInterface != null) shareInterface.shareError(media, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                if (shareInterface != null) shareInterface.shareCancel(media);
            }
        }).share();
    }
}
