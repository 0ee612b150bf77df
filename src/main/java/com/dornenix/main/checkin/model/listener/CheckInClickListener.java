/*
 * Callback pair reporting a check-in request's server response or its error.
 */
package com.dornenix.main.checkin.model.listener;

import com.dornenix.common.net.models.response.SunnyCheckInResponse;

public interface CheckInClickListener {

    void checkInSuccess(SunnyCheckInResponse response);
    void checkInFailed(Throwable e);
}
