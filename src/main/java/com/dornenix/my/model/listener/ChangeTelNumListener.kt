/*
 * Callback pair receiving a phone-number change reply, or the failure's throwable.
 */
package com.dornenix.my.model.listener

import com.dornenix.common.net.models.response.ChangeTelNumResponse

interface ChangeTelNumListener {
    fun success(changeTelNumResponse: ChangeTelNumResponse?)
    fun failed(e: Throwable)
}
