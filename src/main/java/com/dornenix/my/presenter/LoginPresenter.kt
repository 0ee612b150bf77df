/*
 * Runs a two-step login. login checks the phone and code locally, sends them to the model and
 * stores the returned token, then chains to getUserInfo. getUserInfo stores the profile fields in
 * shared preferences and reports success to the view. The loading indicator shown by login stays
 * up across both requests and is hidden by whichever step ends the flow. getCode requests a
 * verification code for the same phone format, and both validators check only length.
 */
package com.dornenix.my.presenter

import com.dornenix.common.net.models.request.GetVerifyCode
import com.dornenix.common.net.models.request.RegisterAndLogin
import com.dornenix.common.net.models.response.GetUserInfoResponse
import com.dornenix.common.net.models.response.GetVerifyCodeResponse
import com.dornenix.common.net.models.response.RegisterAndLoginResponse
import com.dornenix.common.utils.SharedPreferencesUtils
import com.dornenix.my.activity.LoginActivity
import com.dornenix.my.contract.LoginContract
import com.dornenix.my.model.listener.LoginListener
import com.dornenix.my.model.listener.UserInfoListener
import com.dornenix.my.model.listener.VerifyCodeListener
import com.trello.rxlifecycle.LifecycleProvider

class LoginPresenter : LoginContract.Presenter() {

    override fun login(telNum: String, code: String) {
        // Both checks must pass before anything is shown or sent; otherwise only the error text
        // appears and no request is made.
        if (telNumIsCorrect(telNum) && codeIsCorrect(code)) {
            mView.showLoading()
            val registerAndLogin = RegisterAndLogin()
            registerAndLogin.parentPhone = telNum
            registerAndLogin.code = code
            mModel.login(registerAndLogin, mView.rxLifecycle as LifecycleProvider<LoginActivity>, object : LoginListener {
                override fun loginSuccess(registerAndLoginResponse: RegisterAndLoginResponse?) {
                    if (registerAndLoginResponse != null && registerAndLoginResponse.code == "1") {
                        // The token is saved before getUserInfo is called, and loading is not
                        // hidden on this path; getUserInfo hides it when its own reply arrives.
                        SharedPreferencesUtils.getInstance().save("token", registerAndLoginResponse.data.token)
                        getUserInfo()
                    } else {
                        mView.hideLoading()
                        mView.showErrorInfo(registerAndLoginResponse?.message)
                    }
                }

                override fun loginFailed(e: Throwable) {
                    // The throwable is ignored, so the user sees the same fixed network-error text
                    // for every failure.
                    mView.hideLoading()
                    mView.showErrorInfo("网络异常")
                }
            })
        } else {
            mView.showErrorInfo("请输入正确的手机号和验证码")
        }
    }

    override fun getCode(telNum: String) {
        if (telNum.isNotEmpty() && telNum.length == 11) {
            mView.showLoading()
            val getVerifyCode = GetVerifyCode()
            getVerifyCode.parentPhone = telNum
            mModel.getCode(getVerifyCode, mView.rxLifecycle as LifecycleProvider<LoginActivity>, object : VerifyCodeListener {
                override fun codeSuccess(getVerifyCodeResponse: GetVerifyCodeResponse?) {
                    if (getVerifyCodeResponse != null && getVerifyCodeResponse.code == "1") {
                        mView.getCodeSuccess(getVerifyCodeResponse.message)
                    } else {
                        mView.showErrorInfo(getVerifyCodeResponse?.message)
                    }
                    mView.hideLoading()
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

    //登录成功后,获取用户信息
    fun getUserInfo() {
        // Never calls showLoading itself and relies on the indicator login already showed, but it
        // hides it on every outcome.
        mModel.getUserInfo(mView.rxLifecycle as LifecycleProvider<LoginActivity>, object : UserInfoListener {
            override fun getInfoSuccess(getUserInfoResponse: GetUserInfoResponse?) {
                if (getUserInfoResponse != null && getUserInfoResponse.code == "1") {
                    // PARENT_ID is read back by ChildListPresenter and MyPraiseAndCollectPresenter
                    // with "0" as default; IS_LOGINED is written only after all profile keys, just
                    // before loginSuccess.
                    SharedPreferencesUtils.getInstance().save("PARENT_ID", getUserInfoResponse.data.parentId)
                    SharedPreferencesUtils.getInstance().save("PARENT_PHONE", getUserInfoResponse.data.parentPhone)
                    SharedPreferencesUtils.getInstance().save("PARENT_IMAGE",getUserInfoResponse.data.parentImg)
                    SharedPreferencesUtils.getInstance().save("USER_NAME",getUserInfoResponse.data.username)
                    SharedPreferencesUtils.getInstance().save("OPEN_ID",getUserInfoResponse.data.openId)
                    SharedPreferencesUtils.getInstance().save("PARENT_NAME",getUserInfoResponse.data.parentName)
                    SharedPreferencesUtils.getInstance().save("IS_LOGINED",true)
                    mView.loginSuccess("登录成功")
                } else {
                    // This path leaves the saved token in place without writing IS_LOGINED; a null
                    // reply shows the text "null".
                    mView.showErrorInfo(getUserInfoResponse?.message.toString())
                }
                mView.hideLoading()
            }

            override fun getInfoFailed(e: Throwable) {
                mView.hideLoading()
                mView.showErrorInfo("网络异常")
            }
        })
    }

    fun telNumIsCorrect(telNum: String): Boolean {
        // Only the length is checked: "13800138000" passes, "1380013800" (10 chars) fails, and any
        // 11 characters pass, digits or not.
        return !(telNum.isEmpty() || telNum.length != 11)
    }

    fun codeIsCorrect(code: String): Boolean {
        // The same length-only rule applies with six characters: "123456" and "abcdef" pass,
        // "12345" fails.
        return !(code.isEmpty() || code.length != 6)
    }

}
