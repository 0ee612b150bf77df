/*
 * A pair of callbacks through which the appointment model reports the server response or the
 * failure.
 */
package com.dornenix.healthrecord.model.listener;

import com.dornenix.common.net.models.response.ReservationMessageResponse;

public interface AppointmentListener {
    void commitSuccess(ReservationMessageResponse reservationMessageResponse);
    void commitFail(Throwable e);
}
