/*
 * Declares an empty presenter that inherits everything from SettingContract.Presenter.
 */
package com.dornenix.my.presenter

import com.dornenix.my.contract.SettingContract

class SettingPresenter: SettingContract.Presenter() {
}
