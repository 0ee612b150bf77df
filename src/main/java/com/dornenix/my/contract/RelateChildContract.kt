/*
 * Declares the MVP contract for adding or editing a child. The Model adds or modifies a child with
 * a RelateChildRequest and uploads a photo as a multipart part. All three calls are bound to a
 * RelateChildActivity lifecycle provider and reply through listeners. The View is told of a
 * successful add, a successful modify, or a failure message.
 */
package com.dornenix.my.contract

import com.dornenix.base.BaseModel
import com.dornenix.base.BasePresenter
import com.dornenix.base.BaseView
import com.dornenix.common.net.models.listener.PostPicListener
import com.dornenix.common.net.models.listener.RelateChildListener
import com.dornenix.common.net.models.request.RelateChildRequest
import com.dornenix.my.activity.RelateChildActivity
import com.trello.rxlifecycle.LifecycleProvider

import okhttp3.MultipartBody

class RelateChildContract {
    interface Model : BaseModel {
        fun addChild(
                relateChildRequest: RelateChildRequest,
                lifecycleProvider: LifecycleProvider<RelateChildActivity>,
                relateChildListener: RelateChildListener)

        /**
         * The photo is sent on its own as one OkHttp MultipartBody.Part, while addChild and
         * modifyChild carry the image only as the img string.
         */
        fun postPic(
            pic:MultipartBody.Part,
            lifecycleProvider: LifecycleProvider<RelateChildActivity>,
            postPicListener: PostPicListener
        )

        fun modifyChild(
                relateChildRequest: RelateChildRequest,
                lifecycleProvider: LifecycleProvider<RelateChildActivity>,
                relateChildListener: RelateChildListener)
    }

    interface View : BaseView {
        fun addChildSuccess(info: String)

        fun failed(info: String)

        fun modifyChildInfoSuccess(info: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * All seven parameters are strings, so the compiler cannot catch arguments passed out of
         * order.
         */
        abstract fun addChild(userName: String, cardType: String, cardNo: String, tel: String, img: String, parentId: String, sex: String)

        /**
         * Takes the same seven fields as addChild in the same order, followed by id and imgChange.
         */
        abstract fun modifyChild(userName: String, cardType: String, cardNo: String, tel: String, img: String, parentId: String, sex: String, id: String, imgChange: String)
    }
}
