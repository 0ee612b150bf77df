/*
 * Immutable event whose target string is fixed at construction and read back through getTarget.
 */
package com.dornenix.common.event;

/**
 * 切换到档案("record")或资讯("news")页
 */
public class ToRecordAndNews {

    private final String target;

    public ToRecordAndNews(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
