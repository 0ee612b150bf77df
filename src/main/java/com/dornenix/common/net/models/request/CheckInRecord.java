/*
 * Mutable holder of a single appUserId string, null until set.
 */
package com.dornenix.common.net.models.request;

public class CheckInRecord {
    private String appUserId;

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }
}
