/*
 * Runs the first-launch guide: three full-bleed images in a ViewPager, with an enter button shown
 * only on the last page, and a leftward swipe past that page that also leaves the guide. initData
 * builds the page views and adapter. It then attaches a page listener that keeps currentPage and
 * the button's visibility in step, and a touch listener that reads currentPage to detect the extra
 * swipe. Both exits go through startApp, which opens TabUI and finishes this screen.
 */
package com.lannevan.hsinformation.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.adapter.GuildPagerAdapter;
import com.lannevan.hsinformation.base.SuperActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideUI extends SuperActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.re_enter)
    RelativeLayout re_enter;
    /**
     * Page images in display order. Its length decides which page counts as last, so adding an
     * entry moves the enter button and the swipe exit to the new final page.
     */
    private int[] imageArr = new int[]{R.mipmap.ic_page_one, R.mipmap.ic_page_two, R.mipmap.ic_page_three};
    private List<View> images = new ArrayList<>();
    /**
     * Index of the selected page, written by the page listener and read by the touch listener; it
     * stays 0 until the first selection change.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
        super.initData();
        for (int i = 0; i < imageArr.length; i++) {
            ImageView iv=new ImageView(this);
            iv.setImageResource(imageArr[i]);
            // FIT_XY stretches each image to fill the page, ignoring aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            images.add(iv);
        }
        GuildPagerAdapter adapter=new GuildPagerAdapter(images);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (currentPage == imageArr.length - 1) { //当滑动到引导的最后一页时
                    re_enter.setVisibility(View.VISIBLE);
                } else {//否则
                    re_enter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /**
         * 添加滑动过渡
         * 在滑动到引导页第三页后又滑动一点再进入首页
         */
        vp.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float endX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();//触摸时获得横坐标
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();//抬起时获取横坐标
                        //获得屏幕的宽度
                        int screenWidth = getScreenWidth(getApplicationContext());
                        // startX - endX is positive when the finger moves left. On a 1080 px wide
                        // screen the drag must cover at least 216 px (1080 / 5 in integer
                        // division) while the last page is shown.
                        if (currentPage == imageArr.length - 1 && startX - endX >= screenWidth / 5) {
                            //结束引导页面进入应用
                            startApp();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still performs its
                // own paging.
                return false;
            }
        });
    }

    @OnClick(R.id.re_enter)
    public void onclick(View view){
        startApp();
    }

    @Override
    protected void back() {

    }

    @Override
    protected void codeLogic() {
        super.codeLogic();

    }

    /**
     * 点击开始进入应用
     */
    private void startApp(){
        startActivity(TabUI.class,null);
        finishActivity();
    }
    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display's width in pixels through WindowManager.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }
}
