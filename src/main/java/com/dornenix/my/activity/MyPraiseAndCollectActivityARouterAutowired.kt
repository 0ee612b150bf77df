/*
 * Copies the "searchType" and "title" string extras from the activity's intent into its matching
 * fields when inject is called.
 */
package com.dornenix.my.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the activity's intent extras; ARouter finds this class by its name.
 */
class `MyPraiseAndCollectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The target must be a MyPraiseAndCollectActivity, or this cast throws ClassCastException.
        val substitute = target as MyPraiseAndCollectActivity

        substitute.searchType = substitute.intent.getStringExtra("searchType")
        substitute.title = substitute.intent.getStringExtra("title")

    }
}
