/*
 * Callback pair receiving a verify-code reply, or the failure's throwable instead.
 */
package com.dornenix.my.model.listener

import com.dornenix.common.net.models.response.GetVerifyCodeResponse

interface VerifyCodeListener {
    fun codeSuccess(getVerifyCodeResponse: GetVerifyCodeResponse?)
    fun codeFailed(e : Throwable)
}
