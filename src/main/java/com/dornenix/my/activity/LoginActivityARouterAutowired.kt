/*
 * Copies the newsType and articleId string extras from a LoginActivity's starting intent into its
 * fields. A field keeps its current value when its extra is missing.
 */
package com.dornenix.my.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing anything other than a LoginActivity makes this cast throw ClassCastException.
        val substitute: LoginActivity = `object` as LoginActivity
        substitute.newsType = substitute.getIntent().getStringExtra("newsType") ?: substitute.newsType
        substitute.articleId = substitute.getIntent().getStringExtra("articleId") ?: substitute.articleId
    }

}
