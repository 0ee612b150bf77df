/*
 * Request body for a check-in record, holding the user id, date, month, start and end times and a
 * free-text remark. Every value is a string, and the class neither parses nor checks any of them,
 * so format rules and ordering between start and end times are left to the caller. Fields not set
 * stay null.
 */
package com.dornenix.common.net.models.request;

/**
 * Fields use getters and setters only; the class adds no defaults.
 */
public class SunnyCheckIn {
    private String appUserId;
    private String clockDate;
    private String clockEndTime;
    private String clockMonth;
    private String clockStartTime;
    private String remark;

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getClockDate() {
        return clockDate;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public String getClockEndTime() {
        return clockEndTime;
    }

    public void setClockEndTime(String clockEndTime) {
        this.clockEndTime = clockEndTime;
    }

    public String getClockMonth() {
        return clockMonth;
    }

    public void setClockMonth(String clockMonth) {
        this.clockMonth = clockMonth;
    }

    public String getClockStartTime() {
        return clockStartTime;
    }

    public void setClockStartTime(String clockStartTime) {
        this.clockStartTime = clockStartTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
