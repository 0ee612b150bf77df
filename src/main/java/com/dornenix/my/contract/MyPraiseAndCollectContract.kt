/*
 * Declares the MVP contract for the praised and collected article list. The Presenter takes a
 * searchType string, while the Model takes a GetArticleList request and answers through
 * GetPraiseAndCollectListener. The View receives either the response or a failure message.
 */
package com.dornenix.my.contract

import com.dornenix.base.BaseModel
import com.dornenix.base.BasePresenter
import com.dornenix.base.BaseView
import com.dornenix.common.net.models.listener.GetPraiseAndCollectListener
import com.dornenix.common.net.models.request.GetArticleList
import com.dornenix.common.net.models.response.GetPraiseAndCollectArticleResponse
import com.dornenix.my.activity.MyPraiseAndCollectActivity
import com.trello.rxlifecycle.LifecycleProvider

class MyPraiseAndCollectContract{
    interface Model:BaseModel{
        fun getArticle(getArticleList: GetArticleList,
                       lifecycleProvider: LifecycleProvider<MyPraiseAndCollectActivity>,
                       getPraiseAndCollectListener: GetPraiseAndCollectListener)
    }
    interface View:BaseView{
        /**
         * The response is nullable; its list items are the type that ArticalAdapter binds.
         */
        fun success(getPraiseAndCollectArticleResponse:GetPraiseAndCollectArticleResponse?)
        fun failed(info:String)
    }
    abstract class Presenter:BasePresenter<View,Model>(){
        abstract fun getArticle(searchType:String)
    }
}
