/*
 * Mutable holder of eight strings: id, userName, cardType, cardNo, tel, img, parentId and sex.
 * Each is null until set, and no setter checks its value. Under Gson serialization every field
 * name is the JSON key, so renaming a field changes the body.
 */
package com.dornenix.common.net.models.request;

public class RelateChildRequest {
    private String id;
    private String userName;
    /**
     * cardType, cardNo, tel and sex are plain strings. Nothing here checks their format or allowed
     * values.
     */
    private String cardType;
    private String cardNo;
    private String tel;
    private String img;
    /**
     * parentId is separate from id, and setting one never fills the other.
     */
    private String parentId;
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
