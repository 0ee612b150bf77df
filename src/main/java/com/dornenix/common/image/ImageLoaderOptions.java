/*
 * Immutable parameters for one image load, built through the nested Builder: the target view, the
 * URL and a placeholder resource id.
 */
package com.dornenix.common.image;

import android.widget.ImageView;

/**
 * 图片加载参数
 */
public class ImageLoaderOptions {

    private final ImageView imageView;
    private final String url;
    private final int placeHolder;

    private ImageLoaderOptions(Builder builder) {
        imageView = builder.imageView;
        url = builder.url;
        placeHolder = builder.placeHolder;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    /**
     * Each setter returns the builder for chaining. Anything not set stays null or 0, and build
     * does not reject missing values.
     */
    public static class Builder {
        private ImageView imageView;
        private String url;
        private int placeHolder;

        public Builder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new object, so one builder can
         * produce several option sets.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
