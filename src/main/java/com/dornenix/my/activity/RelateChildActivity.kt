/*
 * Lets a parent add a child record or edit an existing one. The routing arguments title, type,
 * onPage and childInfo must be set before initView reads them, since in edit mode it fills the
 * form from childInfo. The ID-type picker, the gender toggles and the camera/album chooser write
 * into cardType, sex and imgPath. The confirm button sends those values and the text fields to the
 * presenter as addChild or modifyChild, depending on type. The presenter's success callbacks post
 * refresh events on EventBus and close the screen.
 */
package com.dornenix.my.activity

import android.Manifest
import android.graphics.Color
import android.os.Environment

import cn.qqtheme.framework.picker.OptionPicker

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.dornenix.base.BaseActivity
import com.dornenix.common.event.RefreshChildList
import com.dornenix.common.event.RefreshRecord
import com.dornenix.common.image.ImageLoaderManager
import com.dornenix.common.image.ImageLoaderOptions
import com.dornenix.common.net.models.response.GetChildListResponse
import com.dornenix.common.utils.SharedPreferencesUtils
import com.dornenix.common.utils.StatusBarUtil
import com.dornenix.common.view.ToastUtils
import com.dornenix.my.R
import com.dornenix.my.contract.RelateChildContract
import com.dornenix.my.model.RelateChildModel
import com.dornenix.my.presenter.RelateChildPresenter
import com.trello.rxlifecycle.LifecycleProvider

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.my_activity_relate_child.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

import com.qw.photo.CoCo
import com.qw.photo.callback.GetImageCallBack
import com.qw.photo.constant.CompressStrategy
import com.qw.photo.dispose.ImageDisposer
import com.qw.photo.pojo.PickResult
import com.qw.photo.pojo.TakeResult
import com.qw.soul.permission.SoulPermission
import com.qw.soul.permission.bean.Permission
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener

/**
 *  <p>描述：添加/修改小孩信息<p>
 */
class RelateChildActivity: BaseActivity<RelateChildPresenter, RelateChildModel>(), RelateChildContract.View{

    /**
     * Header text. It stays empty when no "title" extra is supplied.
     */
    @JvmField
    @Autowired(name = "title")
    var title = ""
    /**
     * Only "0" is treated as adding. Any other value, including an empty one, takes the edit
     * branch in both initView and the confirm click.
     */
    @JvmField
    @Autowired(name = "type")
    var type = ""//0--添加  1--修改
    /**
     * Only the value 1 is singled out in modifyChildInfoSuccess. Every other value posts the
     * "modifyPage" refresh.
     */
    @JvmField
    @Autowired(name = "onPage")
    var onPage = 0
    /**
     * Source of the prefilled fields in edit mode. Its id and img are also read when the
     * modification is submitted.
     */
    @JvmField
    @Autowired(name = "childInfo")
    var childInfo = GetChildListResponse.DataBean()

    /**
     * In edit mode this starts as the stored image path. After a photo is taken or picked it
     * becomes the local file path, and it is compared with childInfo.img to work out isChange.
     */
    var imgPath = "" //文件路径
    /**
     * Sent as-is: "0" for an ID card, "9" for other. It stays empty until the picker or the edit
     * prefill sets it.
     */
    private var cardType = ""
    /**
     * "1" for boy, "2" for girl. The default "1" is what gets submitted if neither toggle is
     * tapped.
     */
    private var sex = "1"

    override fun initPresenter() {
        mPresenter.setViewAndModel(this,mModel)
    }

    override fun initLayout(): Int {
        return R.layout.my_activity_relate_child
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)

        tvTitle.text = title

        if (type == "0"){//添加
            btnConfirm.text = "确认添加"
        }else{//修改
            //头像
            if (childInfo.img == null){
                // Replacing null with "" keeps the later imgPath == childInfo.img check
                // meaningful. With no photo both values are "", so isChange is "0".
                childInfo.img = ""
            }else{
                imgPath = childInfo.img
                //加载头像
                val options = ImageLoaderOptions.Builder()
                        .into(ivPhoto)
                        .load("https://files.imagehost.example/"+childInfo.img)
                        .placeHolder(R.drawable.my_choose_photo_icon)
                        .build()
                ImageLoaderManager.getInstance().loadImage(options)
            }

            btnConfirm.text = "确认修改"
            etName.setText(childInfo.userName)
            etCardNo.setText(childInfo.cardNo)
            etTelNum.setText(childInfo.tel)
            // Any cardType other than "0" or "9" leaves cardType empty and the ID-type field
            // blank.
            when (childInfo.cardType) {
                "0" ->{
                    cardType = "0"
                    etIdType.setText("身份证")
                }
                "9" ->{
                    cardType = "9"
                    etIdType.setText("其它")
                }
            }
            // Going through boy()/girl() keeps the sex field and the toggle styling in step. Other
            // sex values leave the default "1" unstyled.
            when (childInfo.sex) {
                "1" -> boy()
                "2" -> girl()
            }
        }

    }

    override fun initListener() {
        ivBack.setOnClickListener { finish() }

        //证件类型
        etIdType.setOnClickListener { initPicker() }

        //提交信息
        btnConfirm.setOnClickListener {
            // The parent id comes from shared preferences and falls back to "0" when it is not
            // stored.
            if (type == "0"){
                //添加孩子
                mPresenter.addChild(etName.text.toString(),
                        cardType,
                        etCardNo.text.toString(),
                        etTelNum.text.toString(),
                        imgPath,
                        SharedPreferencesUtils.getInstance().get("PARENT_ID","0"),
                        sex
                )
            }else{
                //修改孩子
                val isChange = if (imgPath == childInfo.img) "0" else "1"
                // isChange is "1" only when a new photo changed imgPath. For example, a stored
                // "a.jpg" left untouched gives "0", while a newly captured file path gives "1".
                mPresenter.modifyChild(
                        etName.text.toString(),
                        cardType,
                        etCardNo.text.toString(),
                        etTelNum.text.toString(),
                        imgPath,
                        SharedPreferencesUtils.getInstance().get("PARENT_ID","0"),
                        sex,
                        childInfo.id.toString(),isChange
                )
            }
        }

        //选择男性
        llBoy.setOnClickListener {
            boy()
        }

        //选择女性
        llGirl.setOnClickListener {
            girl()
        }

        //选择头像
        ivPhoto.setOnClickListener {
            // Storage permission is requested first because createSDCardFile creates the target
            // file in the external storage root. If the permission is denied, only a toast is
            // shown and no picker opens.
            SoulPermission.getInstance().checkAndRequestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    object : CheckRequestPermissionListener {
                        override fun onPermissionOk(permission: Permission?) {
                            initPhotoPicker()
                        }

                        override fun onPermissionDenied(permission: Permission?) {
                            ToastUtils.showToast("不授予文件权限无法使用")
                        }
                    })
        }
    }

    override fun initData() {

    }

    /**
     * 选择证件类型
     */
    private fun initPicker(){
        // Index 0 and index 1 are turned into the codes "0" and "9" in the listener below.
        val picker = OptionPicker(this, arrayOf("身份证","其它"))
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(0f)
        picker.setShadowColor(Color.WHITE,40)
        picker.setTextSize(15)
        picker.setDividerVisible(false)
        picker.setTextColor(getColor(R.color.colorTheme))
        picker.setCancelTextColor(getColor(R.color.colorTheme))
        picker.setSubmitTextColor(getColor(R.color.colorTheme))
        // The picker always opens on the first entry, whatever cardType currently holds.
        picker.setSelectedIndex(0)
        picker.setCycleDisable(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener(){
            override fun onOptionPicked(index: Int, item: String) {
                etIdType.setText(item)
                when(index){
                    0 ->{
                        cardType = "0"
                    }
                    1 ->{
                        cardType = "9"
                    }
                }
            }

        })

        picker.show()
    }

    /**
     * 选择相机或者相册
     */
    internal fun initPhotoPicker(){
        val picker = OptionPicker(this, arrayOf("相机","相册"))
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(0f)
        picker.setShadowColor(Color.WHITE,40)
        picker.setTextSize(15)
        picker.setDividerVisible(false)
        picker.setTextColor(getColor(R.color.colorTheme))
        picker.setCancelTextColor(getColor(R.color.colorTheme))
        picker.setSubmitTextColor(getColor(R.color.colorTheme))
        picker.setSelectedIndex(0)
        picker.setCycleDisable(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener(){
            override fun onOptionPicked(index: Int, item: String) {
                when(index){
                    0 -> {
                        // Camera branch: the photo is captured into a fresh temp file and then
                        // compressed by the disposer. On success the preview shows the compressed
                        // bitmap and imgPath records the target file path that is later uploaded.
                        CoCo.with(this@RelateChildActivity)
                                .take(createSDCardFile())
                                .applyWithDispose(ImageDisposer()
                                        .degree(15)
                                        .strategy(CompressStrategy.MATRIX))
                                .start(object : GetImageCallBack<TakeResult> {
                                    override fun onCancel() {

                                    }

                                    override fun onSuccess(data: TakeResult) {
                                        ivPhoto.setImageBitmap(data.compressBitmap)
                                        imgPath = data.targetFile?.path.toString()

                                    }

                                    override fun onFailed(exception: Exception) {
                                        ToastUtils.showToast("拍照异常")
                                    }

                                    override fun onDisposeStart() {

                                    }
                                })
                    }

                    1 ->{
                        // Album branch: it uses the same temp-file target and compression as the
                        // camera branch, so imgPath again ends up pointing at a local file.
                        CoCo.with(this@RelateChildActivity).pick(createSDCardFile()).applyWithDispose(
                                ImageDisposer()
                                        .degree(15)
                                        .strategy(CompressStrategy.MATRIX)
                        ).start(object : GetImageCallBack<PickResult> {
                            override fun onSuccess(data: PickResult) {
                                ivPhoto.setImageBitmap(data.compressBitmap)
                                imgPath = data.targetFile?.path.toString()

                            }

                            override fun onFailed(exception: Exception) {
                                ToastUtils.showToast("获取照片失败")
                            }

                            override fun onDisposeStart() {

                            }

                        })
                    }

                }
            }
        })

        picker.show()
    }

    /**
     * 选择男性
     */
    private fun boy(){
        // Sets the value and restyles both halves of the toggle, so the previous selection's look
        // is cleared.
        sex = "1"
        llBoy.background = getDrawable(R.drawable.my_left_circle_green)
        llGirl.background = getDrawable(R.drawable.my_right_circle_white)
        tvBoy.textColor = getColor(R.color.white)
        tvGirl.textColor = getColor(R.color.black)
    }

    /**
     * 选择女性
     */
    private fun girl(){
        // The mirror of boy(): green background and white text move to the girl half.
        sex = "2"
        llBoy.background = getDrawable(R.drawable.my_left_circle_white)
        llGirl.background = getDrawable(R.drawable.my_right_circle_green)
        tvBoy.textColor = getColor(R.color.black)
        tvGirl.textColor = getColor(R.color.white)
    }

    /**
     * Both events are posted before finish(), so any listening screens reload the record and the
     * child list.
     */
    override fun addChildSuccess(info: String) {
        ToastUtils.showToast(info)
        EventBus.getDefault().post(RefreshRecord("add"))
        EventBus.getDefault().post(RefreshChildList(true))
        finish()
    }

    override fun modifyChildInfoSuccess(info: String) {
        ToastUtils.showToast(info)

        // The event tag tells listeners which screen started the edit.
        if (onPage == 1){
            EventBus.getDefault().post(RefreshRecord("modify"))
        }else{
            EventBus.getDefault().post(RefreshRecord("modifyPage"))
        }
        EventBus.getDefault().post(RefreshChildList(true))
        finish()
    }


    /**
     * 创建一个拍照文件的存放路径
     * @throws IOException
     */
    @Throws(IOException::class)
    internal fun createSDCardFile(): File {
        // Second-level timestamp used in the file name prefix.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = Environment.getExternalStorageDirectory()
        // createTempFile inserts random characters between prefix and suffix, so two calls in the
        // same second still get distinct files. It throws IOException if the file cannot be
        // created.
        return File.createTempFile("JPEG_$timeStamp" + "_", ".jpg", storageDir)
    }

    override fun failed(info: String) {
        ToastUtils.showToast(info)
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun showErrorInfo(info: String?) {
        ToastUtils.showToast(info)
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * Supplies this activity itself as the LifecycleProvider that the View contract asks for.
     */
    override fun getRxLifecycle(): LifecycleProvider<*> {
        return this
    }

}
