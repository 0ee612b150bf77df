/*
 * Mutable holder of the name, tel, userId and content strings, each null until set and none
 * checked for format or length. Under Gson serialization the field names become the JSON keys, so
 * renaming one changes the body.
 */
package com.dornenix.common.net.models.request;

public class ReservationMessage {
    private String name;
    private String tel;
    private String userId;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
