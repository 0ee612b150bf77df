/*
 * Profile tab screen: it shows the logged-in parent phone number partly masked and routes each
 * button to another screen through ARouter. The shown name is set in initView and again on each
 * IsLogin event received by onIsLogin. The collect and praise buttons open the same list screen
 * and are told apart only by a searchType of "0" or "1" and a title. The agreement link opens a
 * dialog with a single close button.
 */
package com.dornenix.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.base.BaseFragment;
import com.dornenix.common.event.IsLogin;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.R;
import com.dornenix.main.contract.MineContract;
import com.dornenix.main.model.MineModel;
import com.dornenix.main.presenter.MinePresenter;
import com.dornenix.main.view.CommonDialog;
import com.trello.rxlifecycle.LifecycleProvider;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View, View.OnClickListener {

    private TextView tvLoginName;
    private Button btnRelate;
    private Button btnModify;
    private Button btnCollect;
    private Button btnPraise;
    private Button btnSet;
    private TextView tvAgreement;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        btnRelate = view.findViewById(R.id.btn_relate);
        btnModify = view.findViewById(R.id.btn_modify);
        btnCollect = view.findViewById(R.id.btn_collect);
        btnPraise = view.findViewById(R.id.btn_praise);
        btnSet = view.findViewById(R.id.btn_set);
        tvLoginName = view.findViewById(R.id.tv_login_name);
        tvAgreement = view.findViewById(R.id.tv_agreement);

        // Sets the name as soon as the views exist, so the masked phone or dashes appear before
        // any login event.
        setLoginName();
    }

    @Override
    protected void initListener() {
        btnRelate.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnPraise.setOnClickListener(this);
        btnSet.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Subscribe
    public void onIsLogin(IsLogin isLogin) {
        // Refreshes the shown name after a login event so the masked phone replaces the dashes.
        setLoginName();
    }

    private void setLoginName() {
        if (SharedPreferencesUtils.getInstance().get("IS_LOGINED", false)) {
            // Falls back to eleven dashes when no phone is stored.
            String loginName = SharedPreferencesUtils.getInstance().get("PARENT_PHONE", "-----------");
            StringBuilder sb = new StringBuilder(loginName);
            // Replaces characters 3 to 6 with four asterisks, so "12345678901" shows as
            // "123****8901". A value shorter than three characters makes replace throw.
            sb.replace(3, 7, "****");
            tvLoginName.setText(sb);
        } else {
            // A logged-out user sees the same eleven dashes as the missing-phone fallback.
            tvLoginName.setText("-----------");
        }
    }

    @Override
    protected void initNotLazyData() {

    }

    @Override
    protected int initLyaout() {
        return R.layout.main_fragment_mine;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_relate) {
            ARouter.getInstance().build("/my/ChildList").navigation();
        }
        if (v.getId() == R.id.btn_modify) {
            ARouter.getInstance().build("/my/ModifyUserInfo").navigation();
        }
        if (v.getId() == R.id.btn_collect) {
            // searchType "0" matches the collect type "0" that HomeFragment sends.
            ARouter.getInstance().build("/my/MypraiseActivity")
                    .withString("searchType", "0")
                    .withString("title", "我的收藏")
                    .navigation();
        }
        if (v.getId() == R.id.btn_praise) {
            // searchType "1" matches the like type "1" that HomeFragment sends.
            ARouter.getInstance().build("/my/MypraiseActivity")
                    .withString("searchType", "1")
                    .withString("title", "我的点赞")
                    .navigation();
        }
        if (v.getId() == R.id.btn_set) {
            ARouter.getInstance().build("/my/SettingActivity").navigation();
        }
        if (v.getId() == R.id.tv_agreement) {
            // setSingle(true) with a "close" positive button. Only the positive click dismisses
            // the dialog, and the negative handler does nothing.
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setMessage("").setTitle("隐私政策和用户协议")
                    .setPositive("关闭").setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                }
            }).show();
        }
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return null;
    }

    @Override
    public void showErrorInfo(String errorInfo) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
