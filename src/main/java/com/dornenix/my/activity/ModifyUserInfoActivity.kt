/*
 * Changes the account's phone number. The user enters the old number, a code requested for it and
 * the new number, and the presenter runs getCode and changeTelNum with those field values. After a
 * successful change the stored login state is cleared and the screen closes, so the user has to
 * sign in again.
 */
package com.dornenix.my.activity

import com.dornenix.base.BaseActivity
import com.dornenix.common.event.IsLogin
import com.dornenix.common.event.RefreshRecord
import com.dornenix.common.utils.SharedPreferencesUtils
import com.dornenix.common.utils.StatusBarUtil
import com.dornenix.common.view.ToastUtils
import com.dornenix.my.R
import com.dornenix.my.contract.ModifyUserInfoContract
import com.dornenix.my.model.ModifyUserInfoModel
import com.dornenix.my.presenter.ModifyUserInfoPresenter
import com.trello.rxlifecycle.LifecycleProvider
import kotlinx.android.synthetic.main.my_activity_modify_user_info.*
import org.greenrobot.eventbus.EventBus

class ModifyUserInfoActivity: BaseActivity<ModifyUserInfoPresenter, ModifyUserInfoModel>(), ModifyUserInfoContract.View {
    override fun initPresenter() {
        mPresenter.setViewAndModel(this, mModel)
    }

    override fun initLayout(): Int {
        return R.layout.my_activity_modify_user_info
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
    }

    override fun initData() {
    }

    override fun initListener() {
        ivBack.setOnClickListener { finish() }
        // The code is requested with the old number field, not the new one.
        btnGetCode.setOnClickListener { mPresenter.getCode(etOldTelNum.text.toString()) }
        btnConfirm.setOnClickListener { mPresenter.changeTelNum(etOldTelNum.text.toString(),etNewTelNum.text.toString(),etCode.text.toString()) }
    }

    override fun getRxLifecycle(): LifecycleProvider<*> = this

    override fun getCodeSuccess(info: String) {
        ToastUtils.showToast(info)
    }

    override fun changeTelNumSuccess(info: String) {
        ToastUtils.showToast(info)
        // Clears IS_LOGINED and resets PARENT_ID to "0" before posting IsLogin("false") and
        // RefreshRecord("true"). Subscribers that read these preferences when they react therefore
        // see the logged-out state.
        SharedPreferencesUtils.getInstance().save("IS_LOGINED",false)
        SharedPreferencesUtils.getInstance().save("PARENT_ID","0")
        EventBus.getDefault().post(IsLogin("false"))
        EventBus.getDefault().post(RefreshRecord("true"))
        finish()
    }

    override fun showErrorInfo(info: String) {
        ToastUtils.showToast(info)
    }

    override fun showLoading() {
        super<BaseActivity>.showLoading()
    }

    override fun hideLoading() {
        super<BaseActivity>.hideLoading()
    }


}
