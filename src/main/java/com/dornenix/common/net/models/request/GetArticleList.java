package com.dornenix.common.net.models.request;

/**
 * Mutable holder of the target, searchType and userId strings, each null until set. Under Gson
 * serialization the field names are the JSON keys, so renaming a field changes the request.
 */
public class GetArticleList {
    private String target;
    private String searchType;
    private String userId;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
