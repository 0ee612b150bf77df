/*
 * Runs the child-list screen's two network calls, fetching the list and deleting a child, and
 * hands each result to a listener supplied by the caller rather than returning it. Both methods
 * follow the same path: build a fresh NetService, take the stream for the request, bind it to the
 * activity lifecycle, then subscribe with a BaseSubscriber whose onNext and onError forward to the
 * listener. The class holds no fields, so calls share no state and may be made in any order.
 */
package com.dornenix.my.model

import com.dornenix.common.net.cases.NetService
import com.dornenix.common.net.extension.BaseSubscriber
import com.dornenix.common.net.models.listener.GetChildListListener
import com.dornenix.common.net.models.listener.RelateChildListener
import com.dornenix.common.net.models.request.GetChildListRequest
import com.dornenix.common.net.models.request.RelateChildRequest
import com.dornenix.common.net.models.response.GetChildListResponse
import com.dornenix.common.net.models.response.RelateChildResponse
import com.dornenix.my.activity.ChildListActivity
import com.dornenix.my.contract.ChildListContract
import com.trello.rxlifecycle.LifecycleProvider

class ChildListModel : ChildListContract.Model {
    override fun getChildList(getChildListRequest: GetChildListRequest,
                              lifecycleProvider: LifecycleProvider<ChildListActivity>,
                              getChildListListener: GetChildListListener) {
        val netService = NetService()
        // bindToLifecycle ends the stream at the lifecycle event that matches the one where it was
        // subscribed, so after that neither listener method is called.
        netService.getChildList(getChildListRequest)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<GetChildListResponse>() {
                    override fun onNext(baseResponse: GetChildListResponse) {
                        getChildListListener.success(baseResponse)
                    }

                    override fun onError(e: Throwable) {
                        getChildListListener.failed(e)
                    }
                })
    }

    override fun deleteChild(relateChildRequest: RelateChildRequest,
                             lifecycleProvider: LifecycleProvider<ChildListActivity>,
                             relateChildListener: RelateChildListener) {
        val netService = NetService()
        // Delete replies reuse RelateChildResponse and RelateChildListener, the same types
        // RelateChildModel uses for adding and modifying a child.
        netService.deleteChild(relateChildRequest)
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
}
