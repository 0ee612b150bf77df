/*
 * Mutable holder of the articleId, submitType and userId strings, each null until its setter runs.
 * Under Gson serialization the field names become the JSON keys, so renaming one changes the body.
 */
package com.dornenix.common.net.models.request;

public class CollectionPraise {
    private String articleId;
    private String submitType;
    private String userId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
