/*
 * Receives the outcome of a bound-screen user list request, either the parsed response or the
 * failure's Throwable.
 */
package com.dornenix.main.model.listener;

import com.dornenix.common.net.models.response.GetBindScreenUserResponse;

public interface GetBindScreenUserListener {

    void getBindScreenUserSuccess(GetBindScreenUserResponse getBindScreenUserResponse);

    void getBindScreenUserFail(Throwable e);

}
