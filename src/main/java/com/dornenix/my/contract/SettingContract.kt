/*
 * Declares the settings screen's MVP contract, whose Model, View and Presenter add nothing to
 * their base types; SettingActivity implements this View.
 */
package com.dornenix.my.contract

import com.dornenix.base.BaseModel
import com.dornenix.base.BasePresenter
import com.dornenix.base.BaseView

class SettingContract {
    interface Model : BaseModel {

    }

    interface View : BaseView {

    }

    abstract class Presenter : BasePresenter<View, Model>() {

    }
}
