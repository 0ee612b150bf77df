/*
 * Holds the reply to an image upload: a status code, a message and a single String in data.
 */
package com.dornenix.common.net.models.response;

public class PostPicResponse {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
