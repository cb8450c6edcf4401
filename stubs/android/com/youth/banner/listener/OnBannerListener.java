// Stand-in for Banner 1.4.x (com.youth.banner): told which slide (0-based position in the list
// given to setImages) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
