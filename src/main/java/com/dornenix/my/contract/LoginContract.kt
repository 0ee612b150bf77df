/*
 * Declares the MVP contract for logging in with a phone number and verification code. The
 * Presenter takes a phone number to request a code, and a number plus code to log in. The Model
 * sends the code, login and user-info requests bound to a LoginActivity lifecycle provider and
 * replies through listeners. The View has success callbacks for the code and the login.
 */
package com.dornenix.my.contract

import com.dornenix.base.BaseModel
import com.dornenix.base.BasePresenter
import com.dornenix.base.BaseView
import com.dornenix.common.net.models.request.GetVerifyCode
import com.dornenix.common.net.models.request.RegisterAndLogin
import com.dornenix.my.activity.LoginActivity
import com.dornenix.my.model.listener.LoginListener
import com.dornenix.my.model.listener.UserInfoListener
import com.dornenix.my.model.listener.VerifyCodeListener
import com.trello.rxlifecycle.LifecycleProvider

class LoginContract {
    interface Model : BaseModel {
        fun getCode (
                getVerifyCode: GetVerifyCode,
                lifecycleProvider: LifecycleProvider<LoginActivity>,
                verifyCodeListener: VerifyCodeListener)

        fun login(
                registerAndLogin: RegisterAndLogin,
                lifecycleProvider: LifecycleProvider<LoginActivity>,
                loginListener: LoginListener)

        /**
         * Unlike the other two calls, this takes no request object, only the lifecycle provider
         * and listener.
         */
        fun getUserInfo(
                lifecycleProvider: LifecycleProvider<LoginActivity>,
                userInfoListener: UserInfoListener
        )

    }

    interface View : BaseView {
        fun getCodeSuccess(info:String)
        fun loginSuccess(info: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {

        //登陆
        abstract fun login(
                telNum: String,
                code: String)

        abstract fun getCode(telNum: String)
    }

}
