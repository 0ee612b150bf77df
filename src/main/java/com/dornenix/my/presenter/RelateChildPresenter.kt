/*
 * Validates a child's identity details from a form, builds a RelateChildRequest and sends it to
 * the model, either to add a new child or to modify an existing one. When an image must go up
 * first, postImage uploads the local file, stores the returned data in the same request object,
 * and then continues to addChildInfo or the private modifyChild according to a flag. Each network
 * step shows the loading indicator first and hides it when its callback ends. Each step reports to
 * the view through success, failed or showErrorInfo.
 */
package com.dornenix.my.presenter

import com.dornenix.common.net.models.listener.PostPicListener
import com.dornenix.common.net.models.listener.RelateChildListener
import com.dornenix.common.net.models.request.RelateChildRequest
import com.dornenix.common.net.models.response.PostPicResponse
import com.dornenix.common.net.models.response.RelateChildResponse
import com.dornenix.common.utils.IdCardTestUtils
import com.dornenix.my.activity.RelateChildActivity
import com.dornenix.my.contract.RelateChildContract
import com.trello.rxlifecycle.LifecycleProvider

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RelateChildPresenter: RelateChildContract.Presenter() {
    /**
     * Checks run in order, and the first failure shows its message and returns before any network
     * call, so a partly filled request is discarded; cardNo is copied into the request only once
     * it passes.
     */
    override fun addChild(userName: String, cardType: String, cardNo: String, tel: String, img: String, parentId: String, sex: String) {
        val relateChildRequest = RelateChildRequest()
        relateChildRequest.userName = userName

        if (cardType.isEmpty()) {
            mView.showErrorInfo("请选择证件类型")
            return
        }
        if (cardNo.isNullOrBlank()) {
            mView.showErrorInfo("请填写证件号")
            return
        }
        // Only card type "0" has its number checked: IdCardTestUtils must return 0 from
        // isCorrect(), and any other result rejects the number.
        if (cardType == "0") {
            val result = IdCardTestUtils(cardNo).isCorrect()
            if (result != 0) {
                mView.showErrorInfo("身份证格式错误")
                return
            } else {
                relateChildRequest.cardNo = cardNo
            }
        } else {
            relateChildRequest.cardNo = cardNo
        }
        relateChildRequest.cardType = cardType
        relateChildRequest.tel = tel
        relateChildRequest.parentId = parentId
        relateChildRequest.sex = sex

        // A non-empty image path means the image is uploaded first with flag "0", so the upload
        // callback continues into addChildInfo; otherwise img stays unset and the request goes
        // straight out.
        if (img.isNotEmpty() && img.length > 0) {
            // 上传图片
            postImage(relateChildRequest, img, "0")
        } else {
            addChildInfo(relateChildRequest)
        }
    }

    override fun modifyChild(userName: String, cardType: String, cardNo: String, tel: String, img: String, parentId: String, sex: String, id: String, imgChange: String) {
        val relateChildRequest = RelateChildRequest()

        relateChildRequest.userName = userName
        if (cardType.isEmpty()) {
            mView.showErrorInfo("请选择证件类型")
            return
        }
        if (cardNo.isNullOrBlank()) {
            mView.showErrorInfo("请填写证件号")
            return
        }
        if (cardType == "0") {
            val result = IdCardTestUtils(cardNo).isCorrect()
            if (result != 0) {
                mView.showErrorInfo("身份证格式错误")
                return
            } else {
                relateChildRequest.cardNo = cardNo
            }
        } else {
            relateChildRequest.cardNo = cardNo
        }
        relateChildRequest.cardType = cardType
        relateChildRequest.tel = tel
        relateChildRequest.parentId = parentId
        relateChildRequest.sex = sex
        relateChildRequest.id = id
        // When imgChange is "0", img is sent unchanged without uploading; any other value treats
        // img as a local file path and uploads it with flag "1", finishing through the private
        // modifyChild.
        if (imgChange == "0") {
            relateChildRequest.img = img
            modifyChild(relateChildRequest)
        } else {
            postImage(relateChildRequest, img, "1")
        }
    }

    /**
     * The loading indicator shown here stays visible after a successful upload, because the
     * follow-up call shows it again and only that call's callback hides it.
     */
    private fun postImage(relateChildRequest: RelateChildRequest, img: String, flag: String) {
        mView.showLoading()
        /*创建文件*/
        val file = File(img)
        /*创建RequestBody*/
        val requestFile = RequestBody.create(MediaType.parse("image/png"), file)
        /*MultipartBody.Part  和后台约定好 Key，这里的partName是用file*/
        val body = MultipartBody.Part.createFormData("file", file.getName(), requestFile)

        mModel.postPic(body, mView.rxLifecycle as LifecycleProvider<RelateChildActivity>, object : PostPicListener {
            override fun failed(e: Throwable) {
                mView.showErrorInfo(e.message)
                mView.hideLoading()
            }

            override fun success(postPicResponse: PostPicResponse?) {
                // For example, code "1" with flag "1" copies the response data into img and calls
                // modifyChild; a null response or any other code falls to the else branch.
                if (postPicResponse?.code == "1" && flag == "0") {
                    relateChildRequest.img = postPicResponse.data
                    addChildInfo(relateChildRequest)
                } else if (postPicResponse?.code == "1" && flag == "1") {
                    relateChildRequest.img = postPicResponse.data
                    modifyChild(relateChildRequest)
                }else {
                    mView.failed(postPicResponse?.message.toString())
                    mView.hideLoading()
                }
            }

        })
    }

    private fun addChildInfo(relateChildRequest: RelateChildRequest) {
        mView.showLoading()
        mModel.addChild(relateChildRequest, mView.rxLifecycle as LifecycleProvider<RelateChildActivity>, object : RelateChildListener {
            override fun failed(e: Throwable) {
                mView.showErrorInfo(e.message)
                mView.hideLoading()
            }

            override fun success(relateChildResponse: RelateChildResponse?) {
                if (relateChildResponse?.code == "1") {
                    mView.addChildSuccess(relateChildResponse.message.toString())
                } else {
                    // A null response also reaches this branch, and its message prints as the text
                    // "null".
                    mView.failed(relateChildResponse?.message.toString())
                }
                mView.hideLoading()
            }

        })
    }

    /**
     * This private overload takes an already built request; the public modifyChild reaches it
     * either directly or through postImage.
     */
    private fun modifyChild(relateChildRequest: RelateChildRequest) {
        mView.showLoading()
        mModel.modifyChild(relateChildRequest, mView.rxLifecycle as LifecycleProvider<RelateChildActivity>, object : RelateChildListener {
            override fun failed(e: Throwable) {
                mView.hideLoading()
                mView.showErrorInfo(e.message)
            }

            override fun success(relateChildResponse: RelateChildResponse?) {
                relateChildResponse?.let {
                    if (it.code == "1") {
                        mView.modifyChildInfoSuccess(relateChildResponse.message.toString())
                    } else {
                        mView.failed(relateChildResponse.message)
                    }
                    mView.hideLoading()
                } ?: throw NullPointerException()
            }
        })
    }
}
