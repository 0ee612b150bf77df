/*
 * Mutable holder of three strings, parentPhone, newPhone and code, each null until set. When Gson
 * serializes it, the field names become the JSON keys, so renaming a field changes the body.
 */
package com.dornenix.common.net.models.request;

public class ChangeTelNumRequest {
    private String parentPhone;
    private String newPhone;
    private String code;

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
