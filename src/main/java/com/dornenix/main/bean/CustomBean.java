/*
 * Holds one guide page, with description text and a drawable resource; CustomPageViewHolder shows
 * only the resource.
 */
package com.dornenix.main.bean;

/**
 * 引导页: 描述(html)和图片资源
 */
public class CustomBean {

    private String imageDescription;
    /**
     * A drawable resource id passed to setImageResource, and it defaults to 0 until set.
     */
    private int imageRes;

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
