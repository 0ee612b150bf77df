/*
 * Receives the outcome of a bound-screen record request, either the parsed response or the
 * failure's Throwable.
 */
package com.dornenix.main.model.listener;

import com.dornenix.common.net.models.response.GetBindScreenRecordResponse;

public interface GetBindScreenRecordListener {

    void getBindScreenRecordSuccess(GetBindScreenRecordResponse getBindScreenRecordResponse);

    void getBindScreenRecordFail(Throwable e);
}
