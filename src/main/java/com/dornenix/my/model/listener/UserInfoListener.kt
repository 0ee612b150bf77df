/*
 * Callback pair receiving a user-info reply, or the failure's throwable instead.
 */
package com.dornenix.my.model.listener

import com.dornenix.common.net.models.response.GetUserInfoResponse

interface UserInfoListener {
    fun getInfoSuccess(getUserInfoResponse: GetUserInfoResponse?)
    fun getInfoFailed(e : Throwable)
}
