/*
 * Declares the MVP contract for changing the account's phone number. The Presenter requests a code
 * for a number, then submits the old number, new number and code. The Model sends GetVerifyCode or
 * ChangeTelNumRequest bound to a ModifyUserInfoActivity lifecycle provider and replies through
 * listeners. The View gets a success callback for each step.
 */
package com.dornenix.my.contract

import com.dornenix.base.BaseModel
import com.dornenix.base.BasePresenter
import com.dornenix.base.BaseView
import com.dornenix.common.net.models.request.ChangeTelNumRequest
import com.dornenix.common.net.models.request.GetVerifyCode
import com.dornenix.my.activity.ModifyUserInfoActivity
import com.dornenix.my.model.listener.ChangeTelNumListener
import com.dornenix.my.model.listener.VerifyCodeListener
import com.trello.rxlifecycle.LifecycleProvider

class ModifyUserInfoContract {

    interface Model : BaseModel {
        fun changeTel(
                changeTelNumRequest: ChangeTelNumRequest,
                lifecycleProvider: LifecycleProvider<ModifyUserInfoActivity>,
                changeTelNumListener: ChangeTelNumListener)

        /**
         * This uses the same GetVerifyCode request and VerifyCodeListener as the login contract's
         * getCode.
         */
        fun getCode(
                getVerifyCode: GetVerifyCode,
                lifecycleProvider: LifecycleProvider<ModifyUserInfoActivity>,
                verifyCodeListener: VerifyCodeListener)

    }

    interface View : BaseView {
        fun getCodeSuccess(info: String)
        fun changeTelNumSuccess(info: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        //获取验证码
        abstract fun getCode(
                telNum: String)

        /**
         * All three parameters are strings in the order old number, new number, code, so swapped
         * arguments still compile.
         */
        abstract fun changeTelNum(telOldNum: String, telNewNum: String, code: String)

    }
}
