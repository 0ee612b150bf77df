/*
 * Immutable event carrying a login-state string. It has no getter to read it back.
 */
package com.dornenix.common.event;

/**
 * 登录状态改变
 */
public class IsLogin {

    private final String isLogin;

    public IsLogin(String isLogin) {
        this.isLogin = isLogin;
    }
}
