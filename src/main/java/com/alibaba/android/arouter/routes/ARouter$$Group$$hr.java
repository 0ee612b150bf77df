/*
 * Registers the "hr" group's two activity routes into ARouter's route map, each keyed by its full
 * path. The root table maps the group name "hr" to this class.
 */
package com.alibaba.android.arouter.routes;

import java.util.Map;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dornenix.healthrecord.activity.AppointmentActivity;
import com.dornenix.healthrecord.activity.ScreenActivity;

/**
 * Route table of the "hr" group, written in the form that ARouter's compiler generates.
 */
public class ARouter$$Group$$hr implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key and the path argument are the same string. The -1 and Integer.MIN_VALUE fill the
        // priority and extra slots, the same as in every other entry.
        atlas.put("/hr/AppointmentActivity", RouteMeta.build(RouteType.ACTIVITY, AppointmentActivity.class, "/hr/AppointmentActivity", "hr", -1, Integer.MIN_VALUE));
        atlas.put("/hr/ScreenActivity", RouteMeta.build(RouteType.ACTIVITY, ScreenActivity.class, "/hr/ScreenActivity", "hr", -1, Integer.MIN_VALUE));
    }
}
