package com.lannevan.hsinformation.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class LoopTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;//范围是0-1

    public LoopTransformer() {

    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            // less than minimum (off screen to left)
            position = -1;
        } else if (position > 1) {
            // greater than maximum (off screen to right)
            position = 1;
        }
        float normalizedPosition = Math.abs(1 - Math.abs(position));
        final float scaleFactor = MIN_SCALE + normalizedPosition * 0.1f;
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

    }
}
