/*
 * Callback pair receiving a register-and-login reply, or the failure's throwable.
 */
package com.dornenix.my.model.listener

import com.dornenix.common.net.models.response.RegisterAndLoginResponse

interface LoginListener {
    fun loginSuccess(registerAndLoginResponse: RegisterAndLoginResponse?)
    fun loginFailed(e : Throwable)
}
