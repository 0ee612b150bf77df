/*
 * Request body carrying only a parent phone number, stored as an unchecked string.
 */
package com.dornenix.common.net.models.request;

public class GetVerifyCode {
    private String parentPhone;

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }
}
