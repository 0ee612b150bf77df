/*
 * Vision screening report screen. It takes a record id and a screened user id from its route and
 * asks the presenter for the detail in initData. When success delivers the response and an
 * analysis text, it fills the report views. Most values go straight from the response's data
 * object into text views, while sex and the overall warning level choose images. Errors come back
 * through showErrorInfo as toasts, and the appointment button opens the booking form by its route
 * path.
 */
package com.dornenix.healthrecord.activity;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.base.BaseActivity;
import com.dornenix.common.net.models.response.GetScreenDetailResponse;
import com.dornenix.common.utils.StatusBarUtil;
import com.dornenix.common.view.ToastUtils;
import com.dornenix.healthrecord.R;
import com.dornenix.healthrecord.contract.ScreenContract;
import com.dornenix.healthrecord.model.ScreenModel;
import com.dornenix.healthrecord.presenter.ScreenPresenter;
import com.trello.rxlifecycle.LifecycleProvider;

@Route(path = "/hr/ScreenActivity")
public class ScreenActivity extends BaseActivity<ScreenPresenter, ScreenModel> implements ScreenContract.View, View.OnClickListener {
    /**
     * One text view per report cell, mostly in right-then-left pairs; several cells show the same
     * response field, as success shows.
     */
    private TextView tvAnalyse, tvName, tvAge, tvNakedRight, tvNakedLeft, tvRightInit, tvLeftInit,
            tvRightGlass, tvLeftGlass, tvRightDs, tvLeftDs, tvRightDc, tvLeftDc, tvRightAxis, tvLeftAxis, tvRightDt,
            tvLeftDt, tvRightSg, tvLeftSg, tvLastRight, tvLastLeft, tvRightStatus, tvLeftStatus, tvCorrectRightStatus,
            tvCorrectLeftStatus, tvRightStatusLast, tvLeftStatusLast;
    private ImageView ivBack, ivStatusPic, ivPhoto;
    private Button btnAppoint;


    /**
     * Filled from the intent extra of the same name by ScreenActivity$$ARouter$$Autowired.inject,
     * which has to run before initData reads it; without the extra the field stays null.
     */
    @Autowired(name = "dataId")
    String dataId;

    @Autowired(name = "screenUserId")
    String screenUserId;

    @Override
    protected void initPresenter() {
        // getScreenDetail in initData needs the presenter already attached, since results come
        // back through this view's success and showErrorInfo.
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected int initLayout() {
        return R.layout.hr_activity_screen;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        tvName = findViewById(R.id.tv_name);
        tvAge = findViewById(R.id.tv_age);
        tvNakedRight = findViewById(R.id.tv_right_naked_eye);
        tvNakedLeft = findViewById(R.id.tv_left_naked_eye);
        tvRightInit = findViewById(R.id.tv_right_naked);
        tvLeftInit = findViewById(R.id.tv_left_naked);
        tvRightGlass = findViewById(R.id.tv_right_glass);
        tvLeftGlass = findViewById(R.id.tv_left_glass);
        tvRightDs = findViewById(R.id.tv_right_ds);
        tvLeftDs = findViewById(R.id.tv_left_ds);
        tvRightDc = findViewById(R.id.tv_right_dc);
        tvLeftDc = findViewById(R.id.tv_left_dc);
        tvRightAxis = findViewById(R.id.tv_right_axis);
        tvLeftAxis = findViewById(R.id.tv_left_axis);
        tvRightDt = findViewById(R.id.tv_diopt_right_result);
        tvLeftDt = findViewById(R.id.tv_diopt_left_result);
        tvRightSg = findViewById(R.id.tv_astigmia_right);
        tvLeftSg = findViewById(R.id.tv_astigmia_left);
        tvLastRight = findViewById(R.id.tv_naked_right_result);
        tvLastLeft = findViewById(R.id.tv_naked_left_result);
        tvAnalyse = findViewById(R.id.tv_analyse);
        tvRightStatus = findViewById(R.id.tv_right_naked_status);
        tvLeftStatus = findViewById(R.id.tv_left_naked_status);
        tvCorrectRightStatus = findViewById(R.id.tv_right_glass_status);
        tvCorrectLeftStatus = findViewById(R.id.tv_left_glass_status);
        tvRightStatusLast = findViewById(R.id.tv_naked_right_statu);
        tvLeftStatusLast = findViewById(R.id.tv_naked_left_statu);
        ivBack = findViewById(R.id.iv_back);
        ivStatusPic = findViewById(R.id.iv_status_pic);
        ivPhoto = findViewById(R.id.iv_photo);
        btnAppoint = findViewById(R.id.btn_appoint);


    }

    @Override
    protected void initData() {
        // Both ids are passed unchanged, so a missing extra reaches the presenter as null.
        mPresenter.getScreenDetail(dataId, screenUserId);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        btnAppoint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            finish();
        if (v.getId() == R.id.btn_appoint)
            ARouter.getInstance().build("/hr/AppointmentActivity").navigation();
    }

    @Override
    public void success(GetScreenDetailResponse response, String analyse) {
        // Every value is read from response.getData(), so success expects a response whose data
        // object is present.
        tvName.setText(response.getData().getName());
        tvAge.setText(response.getData().getAge() + "岁");
        tvNakedRight.setText(response.getData().getVisionRight());
        tvNakedLeft.setText(response.getData().getVisionLeft());
        // Naked-eye vision appears three times on the report: in tvNakedRight/Left above, here,
        // and in tvLastRight/Left below.
        tvRightInit.setText(response.getData().getVisionRight());
        tvLeftInit.setText(response.getData().getVisionLeft());
        tvRightGlass.setText(response.getData().getCorrectRight());
        tvLeftGlass.setText(response.getData().getCorrectLeft());
        tvRightDs.setText(response.getData().getDiopterDsRight());
        tvLeftDs.setText(response.getData().getDiopterDsLeft());
        tvRightDc.setText(response.getData().getDiopterDcRight());
        tvLeftDc.setText(response.getData().getDiopterDcLeft());
        tvRightAxis.setText(response.getData().getDiopterAxisRight());
        tvLeftAxis.setText(response.getData().getDiopterAxisLeft());
        tvRightDt.setText(response.getData().getDsRightDegrees());
        tvLeftDt.setText(response.getData().getDsLeftDegrees());
        tvRightSg.setText(response.getData().getDcRightDegrees());
        tvLeftSg.setText(response.getData().getDcLeftDegrees());
        tvLastRight.setText(response.getData().getVisionRight());
        tvLastLeft.setText(response.getData().getVisionLeft());
        // The naked-eye status strings are shown twice, here and again in
        // tvRightStatusLast/tvLeftStatusLast.
        tvRightStatus.setText(response.getData().getVisionRightStatus());
        tvLeftStatus.setText(response.getData().getVisionLeftStatus());
        tvCorrectRightStatus.setText(response.getData().getCorrectVisionRightStatus());
        tvCorrectLeftStatus.setText(response.getData().getCorrectVisionLeftStatus());
        tvRightStatusLast.setText(response.getData().getVisionRightStatus());
        tvLeftStatusLast.setText(response.getData().getVisionLeftStatus());
        // Only the exact string "1" selects the boy picture; any other value, including null,
        // falls through to the girl picture.
        if ("1".equals(response.getData().getSex()))
            ivPhoto.setImageDrawable(getDrawable(R.drawable.hr_screen_img_boy));
        else
            ivPhoto.setImageDrawable(getDrawable(R.drawable.hr_screen_img_girl));

        // The warning level picks the eye icon: 0 and 1 share the watch icon, and 2, 3 and 4 step
        // through light, middle and heavy. 99 hides the image, and any other level leaves whatever
        // the view already shows. No branch sets the view visible, so after a 99 it stays hidden
        // on later calls.
        if (response.getData().getOverallAnalysisDto().getWarnLevel() == 0 || response.getData().getOverallAnalysisDto().getWarnLevel() == 1)
            ivStatusPic.setImageDrawable(getDrawable(R.drawable.common_report_eye_watch));
        else if (response.getData().getOverallAnalysisDto().getWarnLevel() == 2)
            ivStatusPic.setImageDrawable(getDrawable(R.drawable.common_report_eye_light));
        else if (response.getData().getOverallAnalysisDto().getWarnLevel() == 3)
            ivStatusPic.setImageDrawable(getDrawable(R.drawable.common_report_eye_middle));
        else if (response.getData().getOverallAnalysisDto().getWarnLevel() == 4)
            ivStatusPic.setImageDrawable(getDrawable(R.drawable.common_report_eye_heavy));
        else if (response.getData().getOverallAnalysisDto().getWarnLevel() == 99)
            ivStatusPic.setVisibility(View.GONE);

        // analyse is parsed as HTML, so its tags become formatting rather than literal text.
        tvAnalyse.setText(Html.fromHtml(analyse));


    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorInfo(String errorInfo) {
        // Unlike the booking form, this screen shows presenter errors to the user as a toast.
        ToastUtils.showToast(errorInfo);

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }
}
