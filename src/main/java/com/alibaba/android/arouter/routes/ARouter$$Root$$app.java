package com.alibaba.android.arouter.routes;

import java.util.Map;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * The app's route groups, written in the form that ARouter's compiler generates.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("main", ARouter$$Group$$main.class);
        routes.put("hr", ARouter$$Group$$hr.class);
        routes.put("my", ARouter$$Group$$my.class);
    }
}
