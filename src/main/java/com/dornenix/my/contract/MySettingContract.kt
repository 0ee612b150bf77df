/*
 * Declares a contract class with no members.
 */
package com.dornenix.my.contract

class MySettingContract {
}
