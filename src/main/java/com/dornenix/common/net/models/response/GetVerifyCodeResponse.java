/*
 * Holds the reply to a verification-code request, which carries only a status code and a message.
 */
package com.dornenix.common.net.models.response;

public class GetVerifyCodeResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
