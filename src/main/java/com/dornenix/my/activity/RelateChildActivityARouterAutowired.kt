/*
 * Copies the launching Intent's extras into RelateChildActivity's title, type, onPage and
 * childInfo, and keeps each field's current value when its extra is missing.
 */
package com.dornenix.my.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dornenix.common.net.models.response.GetChildListResponse

class `RelateChildActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as RelateChildActivity).title = target.intent.getStringExtra("title") ?: target.title
        target.type = target.intent.getStringExtra("type") ?: target.type
        target.onPage = target.intent.getIntExtra("onPage", target.onPage)
        // childInfo arrives as a Serializable extra. When it is missing, the nullable cast gives
        // null and the elvis keeps the default DataBean.
        target.childInfo = target.intent.getSerializableExtra("childInfo") as GetChildListResponse.DataBean? ?: target.childInfo
    }
}
