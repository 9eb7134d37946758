/*
 * A ViewPager transformer that cancels the horizontal slide and instead moves pages vertically by
 * their height while fading them. At position 0.5 a page is half transparent and shifted half its
 * height down; pages beyond one position are invisible.
 */
package com.valmeren.zyqp.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    public DefaultTransformer() {

    }

    @Override
    public void transformPage(View page, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        page.setAlpha(alpha);
        page.setTranslationX(page.getWidth() * -position);
        float y = position * page.getHeight();
        page.setTranslationY(y);
    }


    public static final String TAG = "simple";
}
