/*
 * Mutable holder of a parentId and a diopterUserId string, both null until set. Under Gson
 * serialization the field names are the keys.
 */
package com.dornenix.common.net.models.request;

public class GetBindDiopterRecord {
    private String parentId;
    private String diopterUserId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDiopterUserId() {
        return diopterUserId;
    }

    public void setDiopterUserId(String diopterUserId) {
        this.diopterUserId = diopterUserId;
    }
}
