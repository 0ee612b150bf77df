/*
 * Wraps three login-screen network calls, each reporting its outcome through its own listener
 * type: login or register, requesting a verification code, and loading the user's info. Every
 * method creates a new NetService, binds the returned stream to the LoginActivity lifecycle so it
 * stops with the screen, and subscribes with a BaseSubscriber that routes a response to the
 * listener's success method and a Throwable to its failure method. Nothing is stored between
 * calls, so the code itself imposes no order on them, and getUserInfo sends no request body.
 */
package com.dornenix.my.model

import com.dornenix.common.net.cases.NetService
import com.dornenix.common.net.extension.BaseSubscriber
import com.dornenix.common.net.models.request.GetVerifyCode
import com.dornenix.common.net.models.request.RegisterAndLogin
import com.dornenix.common.net.models.response.GetUserInfoResponse
import com.dornenix.common.net.models.response.GetVerifyCodeResponse
import com.dornenix.common.net.models.response.RegisterAndLoginResponse
import com.dornenix.my.activity.LoginActivity
import com.dornenix.my.contract.LoginContract
import com.dornenix.my.model.listener.LoginListener
import com.dornenix.my.model.listener.UserInfoListener
import com.dornenix.my.model.listener.VerifyCodeListener
import com.trello.rxlifecycle.LifecycleProvider

class LoginModel : LoginContract.Model {
    override fun login(registerAndLogin: RegisterAndLogin,
                       lifecycleProvider: LifecycleProvider<LoginActivity>,
                       loginListener: LoginListener) {
        val netService = NetService()
        // One call covers both registering and logging in, and the whole RegisterAndLoginResponse
        // is passed on to loginSuccess.
        netService.registerAndLogin(registerAndLogin)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<RegisterAndLoginResponse>() {
                    override fun onNext(baseResponse: RegisterAndLoginResponse) {
                        loginListener.loginSuccess(baseResponse)
                    }

                    override fun onError(e: Throwable) {
                        loginListener.loginFailed(e)
                    }
                })
    }

    override fun getCode(getVerifyCode: GetVerifyCode,
                         lifecycleProvider: LifecycleProvider<LoginActivity>,
                         verifyCodeListener: VerifyCodeListener) {
        val netService = NetService()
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

    override fun getUserInfo(lifecycleProvider: LifecycleProvider<LoginActivity>,
                             userInfoListener: UserInfoListener) {
        val netService = NetService()
        // Unlike the other two calls this one sends no request object, and its response parameter
        // is named t, but the handling matches the others.
        netService.getUserInfo()
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<GetUserInfoResponse>() {
                    override fun onNext(t: GetUserInfoResponse) {
                        userInfoListener.getInfoSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        userInfoListener.getInfoFailed(e)
                    }
                })
    }
}
