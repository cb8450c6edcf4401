// Stand-in for Banner 1.4.x (com.youth.banner): the default page animation, a plain slide
// (the pages are left where the ViewPager puts them).
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
