/*
 * Binds each item of a GetPraiseAndCollectArticleResponse list into a my_item_praise_collect row.
 * It shows the article name, description and creation time, and loads a cover image through
 * ImageLoaderManager. Taps on the cl_new view are routed to the adapter's item-child click
 * handling.
 */
package com.dornenix.my.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dornenix.common.image.ImageLoaderManager
import com.dornenix.common.image.ImageLoaderOptions
import com.dornenix.common.net.models.response.GetPraiseAndCollectArticleResponse
import com.dornenix.my.R

class ArticalAdapter(data: MutableList<GetPraiseAndCollectArticleResponse.ResultJsonBean.ListBean>?) : BaseQuickAdapter<GetPraiseAndCollectArticleResponse.ResultJsonBean.ListBean>(R.layout.my_item_praise_collect, data) {


    override fun convert(baseViewHolder: BaseViewHolder?, t: GetPraiseAndCollectArticleResponse.ResultJsonBean.ListBean?) {
        baseViewHolder?.run {
            // The return exits convert itself, not only the run block, so a null item leaves the
            // row unbound.
            if (t == null) {
                return
            }
            setText(R.id.tv_title, t.articleName)
                    .setText(R.id.tv_author, t.articleDescribe)
                    .setText(R.id.tv_time, t.createTime)
                    .setOnClickListener(R.id.cl_new, OnItemChildClickListener())
            // The URL is the fixed host prefix followed directly by articleImg, so articleImg must
            // be a path relative to that host.
            var imageOptions = ImageLoaderOptions.Builder()
                    .into(getView<ImageView>(R.id.iv_pic))
                    .load("http://203.0.113.10/" + t.articleImg)
                    .placeHolder(R.drawable.common_article_item_placeholder)
                    .build()
            ImageLoaderManager.getInstance().loadImage(imageOptions)


        }
    }

}
