/*
 * Holds one home banner slide, with an image address and a url; NetViewHolder reads only the image
 * address when binding.
 */
package com.dornenix.main.bean;

/**
 * 首页轮播图: 图片地址和文章id
 */
public class BannerData {

    private String imagePath;
    private String url;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
