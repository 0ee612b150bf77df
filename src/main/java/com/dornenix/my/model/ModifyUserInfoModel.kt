/*
 * Performs the two network steps for changing a phone number on the modify-user-info screen:
 * requesting a verification code and submitting the change. Both methods create a new NetService,
 * bind its stream to the ModifyUserInfoActivity lifecycle, and subscribe with a BaseSubscriber
 * that forwards a response to the listener's success callback and an error to its failure
 * callback. No state is kept between the two calls, so any order, such as requesting the code
 * before the change, is left to the caller.
 */
package com.dornenix.my.model

import com.dornenix.common.net.cases.NetService
import com.dornenix.common.net.extension.BaseSubscriber
import com.dornenix.common.net.models.request.ChangeTelNumRequest
import com.dornenix.common.net.models.request.GetVerifyCode
import com.dornenix.common.net.models.response.ChangeTelNumResponse
import com.dornenix.common.net.models.response.GetVerifyCodeResponse
import com.dornenix.my.activity.ModifyUserInfoActivity
import com.dornenix.my.contract.ModifyUserInfoContract
import com.dornenix.my.model.listener.ChangeTelNumListener
import com.dornenix.my.model.listener.VerifyCodeListener
import com.trello.rxlifecycle.LifecycleProvider

class ModifyUserInfoModel : ModifyUserInfoContract.Model {
    override fun getCode(getVerifyCode: GetVerifyCode,
                         lifecycleProvider: LifecycleProvider<ModifyUserInfoActivity>,
                         verifyCodeListener: VerifyCodeListener) {
        val netService = NetService()
        // This is the same getVerifyCode call made in LoginModel, but it is bound to this
        // activity's lifecycle instead.
        netService.getVerifyCode(getVerifyCode)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<GetVerifyCodeResponse>() {
                    override fun onNext(baseResponse: GetVerifyCodeResponse) {
                        verifyCodeListener.codeSuccess(baseResponse)
                    }

                    override fun onError(e: Throwable) {
                        verifyCodeListener.codeFailed(e)
                    }
                })
    }

    override fun changeTel(changeTelNumRequest: ChangeTelNumRequest,
                           lifecycleProvider: LifecycleProvider<ModifyUserInfoActivity>,
                           changeTelNumListener: ChangeTelNumListener) {
        val netService = NetService()
        // Errors from the stream are delivered to failed through onError and are not thrown to the
        // caller of changeTel.
        netService.changeTelNum(changeTelNumRequest)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<ChangeTelNumResponse>() {
                    override fun onNext(baseResponse: ChangeTelNumResponse) {
                        changeTelNumListener.success(baseResponse)
                    }

                    override fun onError(e: Throwable) {
                        changeTelNumListener.failed(e)
                    }
                })
    }
}
