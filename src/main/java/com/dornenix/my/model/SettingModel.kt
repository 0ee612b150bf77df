/*
 * Declares the settings model with no members or network calls of its own.
 */
package com.dornenix.my.model

import com.dornenix.my.contract.SettingContract

class SettingModel : SettingContract.Model
