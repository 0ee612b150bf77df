// Stand-in for BannerViewPager (zhpan): empty ViewPager.OnPageChangeListener to override selectively.
package com.zhpan.bannerview.adapter;

import android.support.v4.view.ViewPager;

public abstract class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
