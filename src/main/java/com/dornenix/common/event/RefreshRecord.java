/*
 * Immutable event whose single string is fixed at construction and read back through
 * getIsNeedRefresh.
 */
package com.dornenix.common.event;

/**
 * 档案页刷新: "delete" / "modify" / 其他
 */
public class RefreshRecord {

    private final String isNeedRefresh;

    public RefreshRecord(String isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    public String getIsNeedRefresh() {
        return isNeedRefresh;
    }
}
