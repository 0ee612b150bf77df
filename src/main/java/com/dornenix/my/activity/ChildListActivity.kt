/*
 * Lists children in a RecyclerView and lets each row be deleted or edited. initData asks the
 * presenter for the list, and the presenter answers through refreshChildList, which hands the
 * response data to the adapter. A delete confirmed in the dialog sends the request and stores the
 * row position in deletePosition. deleteSuccess later removes that row and posts a RefreshRecord
 * event. Linking and editing open RelateChildActivity, and a RefreshChildList event reloads the
 * whole list from the presenter.
 */
package com.dornenix.my.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener
import com.coder.zzq.smartshow.dialog.EnsureDialog
import com.coder.zzq.smartshow.dialog.SmartDialog
import com.dornenix.base.BaseActivity
import com.dornenix.common.event.RefreshChildList
import com.dornenix.common.event.RefreshRecord
import com.dornenix.common.net.models.response.GetChildListResponse
import com.dornenix.common.view.ToastUtils
import com.dornenix.my.R
import com.dornenix.my.adapter.ChildListAdapter
import com.dornenix.my.contract.ChildListContract
import com.dornenix.my.model.ChildListModel
import com.dornenix.my.presenter.ChildListPresenter
import com.trello.rxlifecycle.LifecycleProvider
import kotlinx.android.synthetic.main.my_activity_child_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ChildListActivity: BaseActivity<ChildListPresenter, ChildListModel>(), ChildListContract.View {
    private val data: MutableList<GetChildListResponse.DataBean> = mutableListOf()
    /**
     * Built lazily around the data list; its first use is in initView, when the RecyclerView gets
     * its adapter.
     */
    private val childListAdapter by lazy { ChildListAdapter(data) }
    // position of the child whose deletion is pending
    var deletePosition = 0
    override fun initPresenter() {
        mPresenter.setViewAndModel(this, mModel)
    }

    override fun initLayout(): Int {
        return R.layout.my_activity_child_list
    }

    override fun initView() {
        rvChild.layoutManager = LinearLayoutManager(this)
        rvChild.adapter = childListAdapter
    }

    override fun initData() {
        mPresenter.getChildList()
    }

    override fun initListener() {
        ivBack.setOnClickListener { finish() }
        ivRelate.setOnClickListener {
            // Type "0" opens RelateChildActivity to link a new child; the modify button below
            // opens the same route with type "1" and the tapped child.
            ARouter.getInstance().build("/my/RelateChildActivity").withString("title","关联孩子").withString("type","0").greenChannel().navigation()
        }
        childListAdapter.setOnRecyclerViewItemChildClickListener(
            object : BaseQuickAdapter.OnRecyclerViewItemChildClickListener{
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any>, view: View, position: Int) {
                    // The cast expects each adapter row to be a DataBean, as are all lists this
                    // class gives the adapter.
                    val child = adapter.data[position] as GetChildListResponse.DataBean
                    when(view.id){
                        R.id.btnDelete->{
                            // The single mEnsureDialog is set up again with its message and both
                            // buttons on every delete tap. The confirm listener captures this
                            // tap's child and position.
                            mEnsureDialog.message("确认删除？")
                                .confirmBtn("确定", R.color.colorTheme, object:
                                    DialogBtnClickListener<SmartDialog<*>?> {
                                    override fun onBtnClick(
                                        dialog: SmartDialog<*>?,
                                        index: Int,
                                        data: Any?
                                    ) {
                                        // The position is saved for deleteSuccess, the only place
                                        // that reads deletePosition, so the row is removed only
                                        // once the presenter reports success.
                                        mPresenter.deleteChild(child.id.toString())
                                        deletePosition = position
                                        mEnsureDialog.dismiss()
                                    }
                                })
                                .cancelBtn("取消", object : DialogBtnClickListener<SmartDialog<*>?> {
                                    override fun onBtnClick(
                                        dialog: SmartDialog<*>?,
                                        index: Int,
                                        data: Any?
                                    ) {
                                        mEnsureDialog.dismiss()
                                    }
                                })
                                .showInActivity(this@ChildListActivity)
                        }
                        R.id.btnModify->{
                            ARouter.getInstance().build("/my/RelateChildActivity").withString("title","修改信息").withString("type","1").withSerializable("childInfo",child).greenChannel().navigation()
                        }
                    }
                }

            })
    }

    override fun getRxLifecycle(): LifecycleProvider<*> = this

    override fun refreshChildList(getChildListResponse: GetChildListResponse?) {
        // A null response passes null on to setNewData.
        childListAdapter.setNewData(getChildListResponse?.data)
    }

    override fun showErrorInfo(info: String) {
        ToastUtils.showToast(info)
    }

    override fun failed(info: String) {
        ToastUtils.showToast(info)
    }

    override fun showLoading() {
        super<BaseActivity>.showLoading()
    }

    override fun hideLoading() {
        super<BaseActivity>.hideLoading()
    }

    val mEnsureDialog: EnsureDialog = EnsureDialog()

    override fun deleteSuccess(info: String) {
        ToastUtils.showToast(info)
        // Removes the row recorded when the delete was confirmed, then posts
        // RefreshRecord("delete") for any subscribers to that event.
        childListAdapter.remove(deletePosition)
        EventBus.getDefault().post(RefreshRecord("delete"))
    }

    /**
     * Each delivered RefreshChildList event fetches the full list again instead of patching single
     * rows.
     */
    @Subscribe
    fun refreshChildList(refreshChildList: RefreshChildList){
        mPresenter.getChildList()
    }
}
