/*
 * Read-only holder of the code and msg strings. With no setters, only reflection-based parsing
 * such as Gson can fill them.
 */
package com.dornenix.common.net.models.response;

public class CollectionPraiseResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
