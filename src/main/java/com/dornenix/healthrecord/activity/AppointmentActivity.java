/*
 * Booking form screen registered under the "/hr/AppointmentActivity" route. It reads a name, a
 * phone number and an optional message, and requires the first two to be non-blank. It then passes
 * a ReservationMessage to the presenter, which initPresenter wires to this view and the model. The
 * outcome comes back through commitSuccess, which closes the screen, or commitFail, which keeps
 * the form open.
 */
package com.dornenix.healthrecord.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chaychan.viewlib.PowerfulEditText;
import com.dornenix.base.BaseActivity;
import com.dornenix.common.net.models.request.ReservationMessage;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.common.utils.StatusBarUtil;
import com.dornenix.common.view.ToastUtils;
import com.dornenix.healthrecord.R;
import com.dornenix.healthrecord.contract.AppointmentContract;
import com.dornenix.healthrecord.model.AppointmentModel;
import com.dornenix.healthrecord.presenter.AppointmentPresenter;
import com.trello.rxlifecycle.LifecycleProvider;

@Route(path = "/hr/AppointmentActivity")
public class AppointmentActivity extends BaseActivity<AppointmentPresenter, AppointmentModel> implements AppointmentContract.View, View.OnClickListener {
    private PowerfulEditText name;
    private PowerfulEditText tel;
    private EditText message;
    private Button commit;
    private ImageView returnBtn;


    @Override
    protected void initPresenter() {
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected int initLayout() {
        return R.layout.hr_activity_appointment;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        name = findViewById(R.id.et_name);
        tel = findViewById(R.id.et_tel);
        message = findViewById(R.id.et_message);
        commit = findViewById(R.id.btn_commit);
        returnBtn = findViewById(R.id.my_imageview2);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Relies on initView having already bound commit and returnBtn; run earlier, these calls
        // would throw a NullPointerException.
        commit.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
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

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returning the activity itself means BaseActivity serves as the LifecycleProvider handed
        // to the presenter.
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two ids are checked independently, so one tap matches at most one of them.
        if (id == R.id.btn_commit) {
            ReservationMessage messageBean = new ReservationMessage();
            // Blankness is tested on the trimmed text, but the untrimmed text is stored, so "  A "
            // passes and is sent with its spaces.
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                ToastUtils.showToast("请填写姓名");
                return;
            } else {
                messageBean.setName(name.getText().toString());
            }
            if (TextUtils.isEmpty(tel.getText().toString().trim())) {
                ToastUtils.showToast("请填写联系方式");
                return;
            } else {
                messageBean.setTel(tel.getText().toString());
            }

            // With no stored PARENT_ID, the user id sent is the string "0".
            messageBean.setUserId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
            // The message has no check, so an empty field is sent as an empty string.
            messageBean.setContent(message.getText().toString());

            mPresenter.commitMessage(messageBean);
        }
        if (id == R.id.my_imageview2) {
            finish();
        }
    }

    @Override
    public void commitSuccess() {

        Toast.makeText(getApplicationContext(), "预约信息提交成功", Toast.LENGTH_SHORT).show();
        // Finishing only on success means that after commitFail the entered text stays in place
        // for another try.
        finish();

    }

    @Override
    public void commitFail() {
        Toast.makeText(getApplicationContext(), "预约信息提交失败", Toast.LENGTH_SHORT).show();

    }
}
