/*
 * Gates ARouter navigation on a stored IS_LOGINED flag. If the flag is true the route proceeds;
 * otherwise the login screen opens and the original route is cancelled.
 */
package com.dornenix.main.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.utils.SharedPreferencesUtils;

public class LoginInterceptor implements IInterceptor {

    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback interceptorCallback) {

        if (SharedPreferencesUtils.getInstance().get("IS_LOGINED",false)) {
            interceptorCallback.onContinue(postcard);
        } else {
            // greenChannel skips interceptors for this jump, so the login route is not caught
            // again by this same check.
            ARouter.getInstance().build("/my/LoginActivity").greenChannel().navigation(mContext);
            interceptorCallback.onInterrupt(new IllegalStateException("未登录"));
        }
    }

    @Override
    public void init(Context context) {

        mContext=context;
    }
}
