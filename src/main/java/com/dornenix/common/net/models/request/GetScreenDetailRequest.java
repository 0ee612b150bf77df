/*
 * Request body for a screen detail lookup, holding a data id, a parent id and a screen user id.
 * Each is a string exposed through a getter and setter. Nothing is validated here, so unset fields
 * remain null when the object is sent.
 */
package com.dornenix.common.net.models.request;

public class GetScreenDetailRequest {
    private String dataId;
    private String parentId;
    private String screenUserId;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getScreenUserId() {
        return screenUserId;
    }

    public void setScreenUserId(String screenUserId) {
        this.screenUserId = screenUserId;
    }
}
