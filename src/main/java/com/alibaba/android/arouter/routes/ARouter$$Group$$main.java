/*
 * Registers the "main" group's six activity routes into ARouter's route map, each keyed by its
 * full path. The root table maps "main" to this class, and each path here starts with "/main/",
 * the segment ARouter reads as the group. Every entry is an ACTIVITY route with the same priority
 * and extra values.
 */
package com.alibaba.android.arouter.routes;

import java.util.Map;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dornenix.main.activity.MainActivity;
import com.dornenix.main.activity.PlayAudioActivity;
import com.dornenix.main.activity.PlayVideoActivity;
import com.dornenix.main.activity.WebviewActivity;
import com.dornenix.main.checkin.activity.CheckInActivity;
import com.dornenix.main.checkin.activity.MonthActivity;

/**
 * Route table of the "main" group, written in the form that ARouter's compiler generates.
 */
public class ARouter$$Group$$main implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each entry passes one string as both key and path, and "main" as group. Map.put replaces
        // an earlier entry with the same key, so a duplicated path would keep only the last class.
        atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/MainActivity", "main", -1, Integer.MIN_VALUE));
        atlas.put("/main/PlayAudioActivity", RouteMeta.build(RouteType.ACTIVITY, PlayAudioActivity.class, "/main/PlayAudioActivity", "main", -1, Integer.MIN_VALUE));
        atlas.put("/main/PlayVideoActivity", RouteMeta.build(RouteType.ACTIVITY, PlayVideoActivity.class, "/main/PlayVideoActivity", "main", -1, Integer.MIN_VALUE));
        atlas.put("/main/WebviewActivity", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/main/WebviewActivity", "main", -1, Integer.MIN_VALUE));
        // CheckInActivity and MonthActivity come from another package but belong to the "main"
        // group, because the group follows the path and not the package.
        atlas.put("/main/CheckInActivity", RouteMeta.build(RouteType.ACTIVITY, CheckInActivity.class, "/main/CheckInActivity", "main", -1, Integer.MIN_VALUE));
        atlas.put("/main/MonthActivity", RouteMeta.build(RouteType.ACTIVITY, MonthActivity.class, "/main/MonthActivity", "main", -1, Integer.MIN_VALUE));
    }
}
