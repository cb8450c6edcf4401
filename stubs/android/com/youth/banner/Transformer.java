// Stand-in for Banner 1.4.x (com.youth.banner): the page animations Banner.setBannerAnimation
// takes, as classes it instantiates.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends PageTransformer> Default = DefaultTransformer.class;
}
