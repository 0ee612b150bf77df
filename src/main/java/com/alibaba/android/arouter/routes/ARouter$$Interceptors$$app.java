package com.alibaba.android.arouter.routes;

import java.util.Map;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.dornenix.main.interceptor.LoginInterceptor;

/**
 * The app's interceptors, written in the form that ARouter's compiler generates.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(8, LoginInterceptor.class);
    }
}
