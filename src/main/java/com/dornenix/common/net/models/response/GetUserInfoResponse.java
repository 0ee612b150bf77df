/*
 * Holds the reply with the signed-in parent's profile: a status code, a message and a DataBean
 * with the parent's id, phone, image, user name, openId and display name, all read-only Strings.
 */
package com.dornenix.common.net.models.response;

public class GetUserInfoResponse {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Any field missing from the reply stays null, so each getter can return null.
     */
    public static class DataBean {
        private String parentId;
        private String parentPhone;
        private String parentImg;
        private String username;
        private String openId;
        private String parentName;

        public String getParentId() {
            return parentId;
        }

        public String getParentPhone() {
            return parentPhone;
        }

        public String getParentImg() {
            return parentImg;
        }

        public String getUsername() {
            return username;
        }

        public String getOpenId() {
            return openId;
        }

        public String getParentName() {
            return parentName;
        }
    }
}
