/*
 * Signs the user in with a phone number and a verification code. All button taps go through
 * onClick, which reads the two text fields and calls the presenter's getCode or login. The
 * presenter answers through getCodeSuccess, loginSuccess or showErrorInfo. After a successful
 * login the screen posts IsLogin("true") and RefreshRecord("true") on the default EventBus, then
 * closes.
 */
package com.dornenix.my.activity

import android.view.View
import com.dornenix.base.BaseActivity
import com.dornenix.common.event.IsLogin
import com.dornenix.common.event.RefreshRecord
import com.dornenix.common.view.ToastUtils
import com.dornenix.my.R
import com.dornenix.my.contract.LoginContract
import com.dornenix.my.model.LoginModel
import com.dornenix.my.presenter.LoginPresenter
import kotlinx.android.synthetic.main.my_activity_login.*
import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseActivity<LoginPresenter, LoginModel>(), LoginContract.View, View.OnClickListener {
    override fun getRxLifecycle(): LoginActivity = this@LoginActivity

    @JvmField
    var newsType : String = ""

    @JvmField
    var articleId = ""

    override fun initPresenter() {
        mPresenter.setViewAndModel(this, mModel)
    }

    override fun initLayout(): Int {
        return R.layout.my_activity_login
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        btGetCode.setOnClickListener(this)
        btLogin.setOnClickListener(this)
        ivBack.setOnClickListener(this)
    }

    override fun loginSuccess(info: String) {
        ToastUtils.showToast(info)
        EventBus.getDefault().post(IsLogin("true"))
        EventBus.getDefault().post(RefreshRecord("true"))
        finish()
    }

    override fun getCodeSuccess(info: String) {
        ToastUtils.showToast(info)
    }

    override fun showLoading() {
        super<BaseActivity>.showLoading()
    }

    override fun showErrorInfo(info: String) {
        ToastUtils.showToast(info)
    }

    override fun hideLoading() {
        super<BaseActivity>.hideLoading()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btLogin->{mPresenter.login(etTelNum.text.toString(), etCode.text.toString())}
            R.id.btGetCode->{mPresenter.getCode(etTelNum.text.toString())}
            R.id.ivBack->{finish()}
        }
    }
}
