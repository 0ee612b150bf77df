/*
 * Binds each child from a GetChildListResponse into a my_item_child_list row. It shows the name
 * and card number, and loads a photo whose placeholder depends on sex. Taps on the modify and
 * delete buttons are reported as item-child clicks, so the screen owning the adapter tells the two
 * apart by view id.
 */
package com.dornenix.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dornenix.common.image.ImageLoaderManager
import com.dornenix.common.image.ImageLoaderOptions
import com.dornenix.common.net.models.response.GetChildListResponse
import com.dornenix.my.R

class ChildListAdapter(childList: MutableList<GetChildListResponse.DataBean>?) : BaseQuickAdapter<GetChildListResponse.DataBean>(R.layout.my_item_child_list, childList) {

    override fun convert(baseViewHolder: BaseViewHolder?, bean: GetChildListResponse.DataBean?) {
        baseViewHolder?.run {
            // A null bean makes convert return at once, leaving the row unbound.
            if (bean == null){
                return
            }
            //内容
            setText(R.id.tvName, bean.userName)
                .setText(R.id.tvId, bean.cardNo)
                    //按钮事件
                    .setOnClickListener(R.id.btnModify, OnItemChildClickListener())
                    .setOnClickListener(R.id.btnDelete, OnItemChildClickListener())

            // A sex of "2" loads with the girl placeholder and "1" with the boy placeholder; both
            // build the same URL from img. Any other value, including null, matches no branch, so
            // no image is requested and ivPhoto keeps what it last showed.
            when(bean.sex){
                "2"-> {
                    val options = ImageLoaderOptions.Builder()
                            .into(getView(R.id.ivPhoto))
                            .load("https://img.example/" + bean.img)
                            .placeHolder(R.drawable.common_report_headphoto_girl)
                            .build()
                    ImageLoaderManager.getInstance().loadImage(options)
                }
                "1"-> {
                    val options = ImageLoaderOptions.Builder()
                            .into(getView(R.id.ivPhoto))
                            .load("https://img.example/" + bean.img)
                            .placeHolder(R.drawable.common_report_headphoto_boy)
                            .build()
                    ImageLoaderManager.getInstance().loadImage(options)
                }
            }
        }
    }

}
