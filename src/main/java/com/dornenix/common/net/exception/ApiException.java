/*
 * Unchecked exception that carries a message and no cause.
 */
package com.dornenix.common.net.exception;

public class ApiException extends RuntimeException {
    public ApiException(String msg) {
        super(msg);
    }
}
