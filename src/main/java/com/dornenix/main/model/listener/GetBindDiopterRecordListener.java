/*
 * Receives the outcome of a diopter record request, either the parsed response or the failure's
 * Throwable.
 */
package com.dornenix.main.model.listener;

import com.dornenix.common.net.models.response.GetBindDiopterRecordResponse;

public interface GetBindDiopterRecordListener {

    void getBindDiopterRecordSuccess(GetBindDiopterRecordResponse getBindDiopterRecordResponse);

    void getBindDiopterRecordFail(Throwable e);
}
