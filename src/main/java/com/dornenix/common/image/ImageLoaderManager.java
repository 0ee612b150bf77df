/*
 * Loads one image with Glide, taking the view, URL and placeholder from an ImageLoaderOptions.
 */
package com.dornenix.common.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornenix.common.net.cases.base.UseCase;

/**
 * 图片加载(Glide)
 */
public class ImageLoaderManager {

    /**
     * Created eagerly when the class loads. It has no state, so one instance serves every caller.
     */
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageLoaderOptions options) {
        // The URL goes through UseCase.toServer, so images follow the same server setting as API
        // calls. The placeholder also shows on failure. The view must be non-null because its
        // context starts the request.
        Glide.with(options.getImageView().getContext())
                .load(UseCase.toServer(options.getUrl()))
                .apply(new RequestOptions().placeholder(options.getPlaceHolder()).error(options.getPlaceHolder()))
                .into(options.getImageView());
    }
}
