/*
 * Base for the app's fragments, built on BaseActivity's reflection helpers. onCreateView inflates
 * the layout, builds the presenter and model, runs the setup hooks and initNotLazyData, and
 * registers with EventBus when a subscriber exists. initData waits until the fragment is first
 * visible, either right after view creation or on a later show, and runs once per fragment
 * instance. onVisible and onInvisible follow every visibility change.
 */
package com.dornenix.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends RxFragment {
    protected P mPresenter;
    protected M mModel;
    /**
     * Set on the first call to visible() and never reset, even in onDestroyView, so a recreated
     * view does not repeat initData.
     */
    private boolean isDataLoaded;
    private ProgressDialog mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(initLyaout(), container, false);
        mPresenter = BaseActivity.create(this, 0);
        mModel = BaseActivity.create(this, 1);
        initPresenter();
        initView(view);
        initListener();
        // The isRegistered check avoids EventBus's error when the same object is registered twice.
        // onDestroyView unregisters it.
        if (BaseActivity.hasSubscribe(getClass(), BaseFragment.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every view creation, unlike initData.
        initNotLazyData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment added while hidden skips this step. Its first onHiddenChanged(false) loads
        // the data instead.
        if (!isHidden()) {
            visible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only show and hide transactions call this, so it does not fire on view creation or when
        // the activity pauses.
        if (hidden) {
            onInvisible();
        } else {
            visible();
        }
    }

    private void visible() {
        // Trace: on the first show the flag is false, so it becomes true, initData runs, then
        // onVisible. A hide calls onInvisible. A second show calls only onVisible.
        if (!isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
        onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    protected abstract int initLyaout();

    protected abstract void initPresenter();

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initNotLazyData();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void showLoading() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(getActivity());
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }
}
