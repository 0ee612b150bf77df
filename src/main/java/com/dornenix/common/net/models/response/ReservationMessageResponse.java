/*
 * Holds the reply to a reservation message, which carries only its status code.
 */
package com.dornenix.common.net.models.response;

public class ReservationMessageResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
