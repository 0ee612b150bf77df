// Stand-in for BannerViewPager (zhpan): creates one ViewHolder per banner page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
