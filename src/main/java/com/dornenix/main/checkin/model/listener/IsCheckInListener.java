/*
 * Callback pair delivering the check-in record response or the request's error.
 */
package com.dornenix.main.checkin.model.listener;

import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;

public interface IsCheckInListener {

    void isCheckInSuccess(SunnyCheckInRecordResponse response);
    void isCheckInFail(Throwable e);
}
