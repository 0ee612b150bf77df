/*
 * Immutable event holding a Boolean, which may be null. It has no getter.
 */
package com.dornenix.common.event;

/**
 * 孩子列表刷新
 */
public class RefreshChildList {

    private final Boolean isRefresh;

    public RefreshChildList(Boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
