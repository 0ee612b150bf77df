/*
 * Drives the child list screen. Each call shows the loading indicator, builds a request and hands
 * it to the model along with the view's lifecycle provider. An anonymous listener then maps the
 * reply back to the view. A reply counts as success only when its code equals "1"; any other code,
 * or a null reply, takes an error path. Both listeners hide the indicator on their success and
 * failure callbacks.
 */
package com.dornenix.my.presenter

import com.dornenix.common.net.models.listener.GetChildListListener
import com.dornenix.common.net.models.listener.RelateChildListener
import com.dornenix.common.net.models.request.GetChildListRequest
import com.dornenix.common.net.models.request.RelateChildRequest
import com.dornenix.common.net.models.response.GetChildListResponse
import com.dornenix.common.net.models.response.RelateChildResponse
import com.dornenix.common.utils.SharedPreferencesUtils
import com.dornenix.my.activity.ChildListActivity
import com.dornenix.my.contract.ChildListContract
import com.trello.rxlifecycle.LifecycleProvider

//孩子列表的presenter
class ChildListPresenter : ChildListContract.Presenter() {

    override fun getChildList() {
        mView.showLoading()
        val request = GetChildListRequest()
        // The parent id comes from the PARENT_ID key that LoginPresenter.getUserInfo stores after
        // login; until then it falls back to "0".
        request.parentId = SharedPreferencesUtils.getInstance().get("PARENT_ID","0")
        // The cast checks only LifecycleProvider at runtime because the type argument is erased; a
        // view whose rxLifecycle is not a LifecycleProvider throws ClassCastException here.
        mModel.getChildList(request, mView.rxLifecycle as LifecycleProvider<ChildListActivity>, object : GetChildListListener {
            override fun success(getChildListResponse: GetChildListResponse?) {
                if (getChildListResponse != null && getChildListResponse.code == "1"){
                    mView.refreshChildList(getChildListResponse)
                    mView.hideLoading()
                }else{
                    mView.hideLoading()
                    // For a null reply the safe call yields null, and toString turns it into the
                    // text "null".
                    mView.showErrorInfo(getChildListResponse?.message.toString())
                }
            }

            override fun failed(e: Throwable) {
                mView.hideLoading()
                mView.showErrorInfo(e.message)
            }
        })
    }

    override fun deleteChild(id: String) {
        mView.showLoading()
        val relateChildRequest = RelateChildRequest()
        relateChildRequest.id = id
        mModel.deleteChild(relateChildRequest, mView.rxLifecycle as LifecycleProvider<ChildListActivity>, object : RelateChildListener {
            override fun success(relateChildResponse: RelateChildResponse?) {
                mView.hideLoading()
                if (relateChildResponse!=null){
                    if (relateChildResponse.code == "1"){
                        mView.deleteSuccess(relateChildResponse.message)
                    }else{
                        mView.failed(relateChildResponse.message)
                    }
                }else{
                    throw NullPointerException()
                }
            }

            override fun failed(e: Throwable) {
                mView.hideLoading()
                mView.showErrorInfo(e.message)
            }
        })
    }
}
