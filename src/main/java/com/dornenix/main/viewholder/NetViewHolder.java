/*
 * Binds one home banner slide by loading its image address into the item's ImageView through the
 * shared image loader.
 */
package com.dornenix.main.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.dornenix.common.image.ImageLoaderManager;
import com.dornenix.common.image.ImageLoaderOptions;
import com.dornenix.main.R;
import com.dornenix.main.bean.BannerData;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 首页轮播图
 */
public class NetViewHolder implements ViewHolder<BannerData> {

    @Override
    public int getLayoutId() {
        return R.layout.main_item_banner;
    }

    @Override
    public void onBind(View itemView, BannerData data, int position, int size) {
        ImageView imageView = itemView.findViewById(R.id.iv_banner);
        // The placeholder shows until the image loads; the builder sets the target view, the
        // source address and the placeholder.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .into(imageView)
                .load(data.getImagePath())
                .placeHolder(R.drawable.common_article_item_placeholder)
                .build();
        ImageLoaderManager.getInstance().loadImage(options);
    }
}
