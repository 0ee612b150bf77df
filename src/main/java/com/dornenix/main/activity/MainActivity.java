/*
 * Hosts four bottom tabs and swaps fragments in one container as the radio group's selection
 * changes. Each fragment is created on its first selection and after that is only hidden or shown,
 * so it stays alive across tab switches. An EventBus event can select the record or info tab by
 * checking its radio button. The back key must be pressed twice within two seconds to finish the
 * activity.
 */
package com.dornenix.main.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.dornenix.base.BaseActivity;
import com.dornenix.common.event.ToRecordAndNews;
import com.dornenix.common.utils.StatusBarUtil;
import com.dornenix.common.view.ToastUtils;
import com.dornenix.main.MainConstants;
import com.dornenix.main.R;
import com.dornenix.main.contract.MainContract;
import com.dornenix.main.fragment.HomeFragment;
import com.dornenix.main.fragment.InformationFragment;
import com.dornenix.main.fragment.MineFragment;
import com.dornenix.main.fragment.RecordFragment;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<MainContract.Presenter, MainContract.Model>
        implements View.OnClickListener ,RadioGroup.OnCheckedChangeListener{

    /**
     * Each fragment stays null until its tab is first selected. Null means it has not been added
     * to the container yet.
     */
    private HomeFragment mHomeFragment;
    private InformationFragment mInforFragment;
    private RecordFragment mRecordFragment;
    private MineFragment mMineFragment;
    private FragmentManager mFragmentManager;
    private RadioGroup radioGroup;

    /**
     * 退出所用的时间
     */
    private long mExitTime;

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initView() {

        radioGroup = findViewById(R.id.rg_radio_group);
        //设置默认选择
        radioGroup.check(R.id.rb_home);
        // The home fragment is added here directly, so later home selections find it non-null and
        // only show it.
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        mHomeFragment = new HomeFragment();
        transaction.add(R.id.fl_main_container, mHomeFragment, MainConstants.HOME_TAG);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_main;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Every existing fragment is hidden first, and then only the selected tab's fragment is
        // added or shown, all in one committed transaction, so at most one is visible.
        hideFragment(transaction);
        //设置沉浸式白色
        if (checkedId == R.id.rb_home) {
            // The info tab switches the status bar to light mode, while home, record and mine use
            // dark mode.
            StatusBarUtil.setDarkMode(MainActivity.this);
            // The first selection creates the fragment and adds it under its tag, and later
            // selections show the same instance.
            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
                transaction.add(R.id.fl_main_container, mHomeFragment, MainConstants.HOME_TAG);
            } else {
                transaction.show(mHomeFragment);
            }
        }
        //设置沉浸式黑色
        if (checkedId == R.id.rb_info) {
            StatusBarUtil.setLightMode(MainActivity.this);
            if (mInforFragment == null) {
                mInforFragment = new InformationFragment();
                transaction.add(R.id.fl_main_container, mInforFragment, MainConstants.INFORMATION);
            } else {
                transaction.show(mInforFragment);
            }
        }
        //设置沉浸式白色
        if (checkedId == R.id.rb_record) {
            StatusBarUtil.setDarkMode(MainActivity.this);
            if (mRecordFragment == null) {
                mRecordFragment = new RecordFragment();
                transaction.add(R.id.fl_main_container, mRecordFragment, MainConstants.RECORD);
            } else {
                transaction.show(mRecordFragment);
            }
        }

        if (checkedId == R.id.rb_mine){
            StatusBarUtil.setDarkMode(MainActivity.this);
            if (mMineFragment == null) {
                mMineFragment = new MineFragment();
                transaction.add(R.id.fl_main_container, mMineFragment, MainConstants.MINE_TAG);
            } else {
                transaction.show(mMineFragment);
            }
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        // Fragments not yet created are null and are skipped.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mInforFragment != null) {
            transaction.hide(mInforFragment);
        }
        if (mRecordFragment != null) {
            transaction.hide(mRecordFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    /**
     * 切换到档案或资讯页
     * @param toRecord 参数
     */
    @Subscribe
    public void toRecorsAndNew(ToRecordAndNews toRecord){
        // "record" selects the record tab and "news" the info tab, and any other target is
        // ignored. check() fires onCheckedChanged only when the selection actually changes, and
        // that handler does the fragment switch.
        if (MainConstants.RECORD.equals(toRecord.getTarget())){
            radioGroup.check(R.id.rb_record);
        }
        if ("news".equals(toRecord.getTarget())){
            radioGroup.check(R.id.rb_info);
        }
    }

    /**
     * 防误触
     * @param keyCode 键
     * @param event 事件
     * @return 是否出发事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mExitTime starts at 0, so the first press only shows the toast and stores the time. A
        // press within 2000 ms of that finishes the activity. For example, presses at 0 ms and
        // 1500 ms exit, while presses at 0 ms and 2500 ms prompt twice. The back event is consumed
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {//2秒内按下返回键，则退出程序
                ToastUtils.showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
