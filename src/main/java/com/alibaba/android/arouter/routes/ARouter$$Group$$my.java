/*
 * Registers the "my" group's six activity routes into ARouter's route map, keyed by full path,
 * under the group name the root table maps to this class. Every entry is an ACTIVITY route with
 * the same priority and extra values.
 */
package com.alibaba.android.arouter.routes;

import java.util.Map;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dornenix.my.activity.ChildListActivity;
import com.dornenix.my.activity.LoginActivity;
import com.dornenix.my.activity.ModifyUserInfoActivity;
import com.dornenix.my.activity.MyPraiseAndCollectActivity;
import com.dornenix.my.activity.RelateChildActivity;
import com.dornenix.my.activity.SettingActivity;

/**
 * Route table of the "my" group, written in the form that ARouter's compiler generates.
 */
public class ARouter$$Group$$my implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/my/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/my/LoginActivity", "my", -1, Integer.MIN_VALUE));
        // Navigation must use the path exactly as written, "/my/ChildList", because the key comes
        // from the path and not from the class name.
        atlas.put("/my/ChildList", RouteMeta.build(RouteType.ACTIVITY, ChildListActivity.class, "/my/ChildList", "my", -1, Integer.MIN_VALUE));
        atlas.put("/my/RelateChildActivity", RouteMeta.build(RouteType.ACTIVITY, RelateChildActivity.class, "/my/RelateChildActivity", "my", -1, Integer.MIN_VALUE));
        atlas.put("/my/ModifyUserInfo", RouteMeta.build(RouteType.ACTIVITY, ModifyUserInfoActivity.class, "/my/ModifyUserInfo", "my", -1, Integer.MIN_VALUE));
        // The path "/my/MypraiseActivity" leads to MyPraiseAndCollectActivity. Callers must use
        // this string, since lookup is by path alone.
        atlas.put("/my/MypraiseActivity", RouteMeta.build(RouteType.ACTIVITY, MyPraiseAndCollectActivity.class, "/my/MypraiseActivity", "my", -1, Integer.MIN_VALUE));
        atlas.put("/my/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/my/SettingActivity", "my", -1, Integer.MIN_VALUE));
    }
}
