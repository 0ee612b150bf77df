/*
 * Callback pair delivering the record-detail response or the request's error.
 */
package com.dornenix.main.checkin.model.listener;

import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;

public interface GetRecordDetailListener {

    void getDetailSuccess(SunnyCheckInRecordResponse response);
    void getDetailFail(Throwable e);

}
