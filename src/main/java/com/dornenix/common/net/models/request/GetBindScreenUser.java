/*
 * Mutable holder of a single parentId string, null until set.
 */
package com.dornenix.common.net.models.request;

public class GetBindScreenUser {
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
