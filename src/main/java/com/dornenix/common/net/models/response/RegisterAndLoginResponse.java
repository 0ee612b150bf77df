/*
 * Holds the reply to register or log in: a status code, a message and a DataBean whose only field
 * is the token.
 */
package com.dornenix.common.net.models.response;

public class RegisterAndLoginResponse {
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

    public static class DataBean {
        /**
         * Null when the reply has no token, for example on a failed login, so check code before
         * using it.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
