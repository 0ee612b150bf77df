/*
 * Handles the phone-number change screen. getCode asks the model to send a verification code to an
 * 11-character phone, and changeTelNum submits the old phone, the new phone and the code together.
 * Both wrap a model call with the view's lifecycle provider and treat only reply code "1" as
 * success. Each callback hides the loading indicator first, before the view is told the outcome.
 */
package com.dornenix.my.presenter

import com.dornenix.common.net.models.request.ChangeTelNumRequest
import com.dornenix.common.net.models.request.GetVerifyCode
import com.dornenix.common.net.models.response.ChangeTelNumResponse
import com.dornenix.common.net.models.response.GetVerifyCodeResponse
import com.dornenix.my.activity.ModifyUserInfoActivity
import com.dornenix.my.contract.ModifyUserInfoContract
import com.dornenix.my.model.listener.ChangeTelNumListener
import com.dornenix.my.model.listener.VerifyCodeListener
import com.trello.rxlifecycle.LifecycleProvider

class ModifyUserInfoPresenter : ModifyUserInfoContract.Presenter() {
    override fun getCode(telNum: String) {
        // This uses the same length-only check as LoginPresenter.getCode; an invalid number shows
        // an error without touching the loading indicator.
        if (telNum.isNotEmpty() && telNum.length == 11) {
            mView.showLoading()
            val getVerifyCode = GetVerifyCode()
            getVerifyCode.parentPhone = telNum
            mModel.getCode(getVerifyCode, mView.rxLifecycle as LifecycleProvider<ModifyUserInfoActivity>, object : VerifyCodeListener {
                override fun codeSuccess(getVerifyCodeResponse: GetVerifyCodeResponse?) {
                    mView.hideLoading()
                    if (getVerifyCodeResponse != null && getVerifyCodeResponse.code == "1") {
                        mView.getCodeSuccess(getVerifyCodeResponse.message)
                    } else {
                        mView.showErrorInfo(getVerifyCodeResponse?.message)
                    }
                }

                override fun codeFailed(e: Throwable) {
                    mView.hideLoading()
                    mView.showErrorInfo("网络异常")
                }
            })
        } else {
            mView.showErrorInfo("请输入正确的手机号")
        }
    }

    /**
     * No local check is made here, so empty or malformed values reach the model as given.
     */
    override fun changeTelNum(telOldNum: String, telNewNum: String, code: String) {
        mView.showLoading()
        val changeTelNumRequest = ChangeTelNumRequest()
        changeTelNumRequest.code = code
        // The old number goes in parentPhone and the new one in newPhone; swapping the arguments
        // swaps the fields sent.
        changeTelNumRequest.parentPhone = telOldNum
        changeTelNumRequest.newPhone = telNewNum
        mModel.changeTel(changeTelNumRequest,mView.rxLifecycle as LifecycleProvider<ModifyUserInfoActivity>,object :ChangeTelNumListener{
            override fun success(changeTelNumResponse: ChangeTelNumResponse?) {
                mView.hideLoading()
                if (changeTelNumResponse!=null && changeTelNumResponse.code == "1"){
                    mView.changeTelNumSuccess(changeTelNumResponse.message)
                }else{
                    mView.showErrorInfo(changeTelNumResponse?.message)
                }
            }

            override fun failed(e: Throwable) {
                mView.hideLoading()
                mView.showErrorInfo("网络异常")
            }
        })
    }
}
