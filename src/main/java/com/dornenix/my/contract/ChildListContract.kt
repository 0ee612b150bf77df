/*
 * Declares the MVP contract for the child-list screen. The Presenter exposes fetching the list and
 * deleting a child by id. The Model performs both requests bound to a ChildListActivity lifecycle
 * provider and answers through listeners. The View has callbacks for a refreshed list, a
 * successful delete, or a failure message.
 */
package com.dornenix.my.contract

import com.dornenix.base.BaseModel
import com.dornenix.base.BasePresenter
import com.dornenix.base.BaseView
import com.dornenix.common.net.models.listener.GetChildListListener
import com.dornenix.common.net.models.listener.RelateChildListener
import com.dornenix.common.net.models.request.GetChildListRequest
import com.dornenix.common.net.models.request.RelateChildRequest
import com.dornenix.common.net.models.response.GetChildListResponse
import com.dornenix.my.activity.ChildListActivity
import com.trello.rxlifecycle.LifecycleProvider

class ChildListContract {
    interface Model : BaseModel {
        fun getChildList(
                getChildListRequest: GetChildListRequest,
                lifecycleProvider: LifecycleProvider<ChildListActivity>,
                getChildListListener: GetChildListListener)

        /**
         * Deletion takes the same RelateChildRequest and RelateChildListener types that
         * RelateChildContract uses for adding and modifying a child.
         */
        fun deleteChild(
                relateChildRequest: RelateChildRequest,
                lifecycleProvider: LifecycleProvider<ChildListActivity>,
                relateChildListener: RelateChildListener)
    }

    interface View : BaseView {
        /**
         * The response is nullable, so an implementation must cope with a null result.
         */
        fun refreshChildList(getChildListResponse: GetChildListResponse?)
        fun deleteSuccess(info: String)
        fun failed(info: String)
    }

    abstract class Presenter : BasePresenter<View, Model>(){
        abstract fun getChildList()
        abstract fun deleteChild(id:String)
    }
}
