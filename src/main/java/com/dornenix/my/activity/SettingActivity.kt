/*
 * Runs the settings screen and handles logout. Tapping logout stores the logged-out flag in shared
 * preferences, resets PARENT_ID, shows a toast, posts an IsLogin and a RefreshRecord event on the
 * EventBus, and closes the screen. The back arrow only closes the screen. The presenter, data and
 * error hooks do nothing.
 */
package com.dornenix.my.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.dornenix.base.BaseActivity
import com.dornenix.common.event.IsLogin
import com.dornenix.common.event.RefreshRecord
import com.dornenix.common.utils.SharedPreferencesUtils
import com.dornenix.common.utils.StatusBarUtil
import com.dornenix.common.view.ToastUtils
import com.dornenix.my.R
import com.dornenix.my.contract.SettingContract
import com.dornenix.my.model.SettingModel
import com.dornenix.my.presenter.SettingPresenter
import com.trello.rxlifecycle.LifecycleProvider

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity<SettingPresenter, SettingModel>(), SettingContract.View{

    override fun initPresenter() {
    }

    override fun initLayout(): Int {
        return R.layout.my_activity_setting
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
    }

    override fun initData() {

    }

    /**
     * Both views are looked up by id in the my_activity_setting layout, so btnLogout and ivBack
     * must exist there or setOnClickListener is called on null.
     */
    override fun initListener() {
        findViewById<Button>(R.id.btnLogout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //设置为未登录

                SharedPreferencesUtils.getInstance().save("IS_LOGINED",false)
                // PARENT_ID is overwritten with the string "0" rather than removed, so code
                // reading this key after logout gets "0".
                SharedPreferencesUtils.getInstance().save("PARENT_ID","0")
                ToastUtils.showToast("退出登录")
                // Both flags travel as text built by concatenation, so subscribers receive "false"
                // and "true" as strings, not Booleans. The preferences are saved before these
                // posts, so a subscriber that reads them sees the logged-out values.
                EventBus.getDefault().post(IsLogin(""+false))
                EventBus.getDefault().post(RefreshRecord(""+true))
                finish()
            }

        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun showErrorInfo(info: String?) {

    }

    /**
     * Returning this compiles only because the activity itself is a LifecycleProvider, which its
     * BaseActivity parent must supply.
     */
    override fun getRxLifecycle(): LifecycleProvider<*> {
        return this
    }

}
