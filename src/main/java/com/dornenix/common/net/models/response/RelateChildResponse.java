/*
 * Holds the reply to linking a child, which carries only a status code and a message.
 */
package com.dornenix.common.net.models.response;

public class RelateChildResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
