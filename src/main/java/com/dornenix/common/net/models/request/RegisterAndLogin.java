/*
 * Mutable holder of the parentPhone and code strings, both null until set. Under Gson
 * serialization the field names are the JSON keys.
 */
package com.dornenix.common.net.models.request;

public class RegisterAndLogin {
    private String parentPhone;
    private String code;

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
