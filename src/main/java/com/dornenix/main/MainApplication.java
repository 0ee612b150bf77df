package com.dornenix.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.utils.ContextUtils;
import com.qw.soul.permission.SoulPermission;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.init(this);
        ARouter.init(this);
        SoulPermission.init(this);
    }
}
