/*
 * Handles the network calls of the relate-child screen: adding a child, modifying one, and
 * uploading a picture. All three methods share one pattern: create a new NetService, bind the
 * returned stream to the RelateChildActivity lifecycle, and subscribe with a BaseSubscriber that
 * passes a response to the listener's success method and a Throwable to its failure method.
 * addChild and modifyChild take the same RelateChildRequest and report through the same listener
 * type, so a caller can route both to one handler. No fields are kept between calls.
 */
package com.dornenix.my.model

import com.dornenix.common.net.cases.NetService
import com.dornenix.common.net.extension.BaseSubscriber
import com.dornenix.common.net.models.listener.PostPicListener
import com.dornenix.common.net.models.listener.RelateChildListener
import com.dornenix.common.net.models.request.RelateChildRequest
import com.dornenix.common.net.models.response.PostPicResponse
import com.dornenix.common.net.models.response.RelateChildResponse
import com.dornenix.my.activity.RelateChildActivity
import com.dornenix.my.contract.RelateChildContract
import com.trello.rxlifecycle.LifecycleProvider
import okhttp3.MultipartBody

class RelateChildModel : RelateChildContract.Model {
    override fun addChild(relateChildRequest: RelateChildRequest,
                          lifecycleProvider: LifecycleProvider<RelateChildActivity>,
                          relateChildListener: RelateChildListener) {
        val netService = NetService()
        netService.addChild(relateChildRequest)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<RelateChildResponse>() {
                    override fun onNext(baseResponse: RelateChildResponse) {
                        relateChildListener.success(baseResponse)
                    }

                    override fun onError(e: Throwable) {
                        relateChildListener.failed(e)
                    }
                })
    }

    override fun modifyChild(relateChildRequest: RelateChildRequest,
                             lifecycleProvider: LifecycleProvider<RelateChildActivity>,
                             relateChildListener: RelateChildListener) {
        val netService = NetService()
        // This differs from addChild only in the NetService method called, while the request,
        // response and listener types are identical.
        netService.modifyChild(relateChildRequest)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<RelateChildResponse>() {
                    override fun onNext(baseResponse: RelateChildResponse) {
                        relateChildListener.success(baseResponse)
                    }

                    override fun onError(e: Throwable) {
                        relateChildListener.failed(e)
                    }
                })
    }

    override fun postPic(pic: MultipartBody.Part,
                         lifecycleProvider: LifecycleProvider<RelateChildActivity>,
                         postPicListener: PostPicListener) {
        val netService = NetService()
        // The picture is sent as a single multipart part built by the caller, and its
        // PostPicResponse comes back apart from any add or modify request.
        netService.postPic(pic)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<PostPicResponse>() {
                    override fun onNext(baseResponse: PostPicResponse) {
                        postPicListener.success(baseResponse)
                    }

                    override fun onError(e: Throwable) {
                        postPicListener.failed(e)
                    }
                })
    }
}
