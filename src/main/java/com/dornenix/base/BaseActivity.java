/*
 * Base for the app's activities. onCreate sets the layout, injects ARouter arguments, and builds a
 * presenter and a model by reflection from the subclass's type arguments. It then calls the
 * subclass hooks in a fixed order, registers with EventBus only when a subscriber method exists,
 * and listens for connectivity broadcasts. onDestroy undoes those registrations and dismisses the
 * loading dialog that showLoading and hideLoading share. BaseFragment reuses the static helpers
 * create and hasSubscribe.
 */
package com.dornenix.base;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.receiver.NetworkChangeReceiver;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends RxAppCompatActivity {
    protected P mPresenter;
    protected M mModel;
    private NetworkChangeReceiver mNetworkChangeReceiver;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that initView and the later hooks can find views.
        setContentView(initLayout());
        // ARouter fills its injected fields before the presenter and the hooks run, so they can
        // read those values.
        ARouter.getInstance().inject(this);
        // Index 0 is P and index 1 is M. Either one stays null when create cannot build it, so
        // hooks must handle a null presenter or model.
        mPresenter = create(this, 0);
        mModel = create(this, 1);
        initPresenter();
        initView();
        initListener();
        // EventBus throws when registering an object with no @Subscribe methods, which is why this
        // check runs first. It only looks at classes below BaseActivity.
        if (hasSubscribe(getClass(), BaseActivity.class)) {
            EventBus.getDefault().register(this);
        }
        mNetworkChangeReceiver = new NetworkChangeReceiver(this);
        // Registered here and unregistered in onDestroy. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(mNetworkChangeReceiver);
        mNetworkChangeReceiver.onDestroy();
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    protected abstract int initLayout();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * One dialog is created lazily and reused on later calls. Its message is set only once, at
     * creation.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * 按子类的泛型参数创建 presenter / model，抽象类或接口时为 null
     */
    @SuppressWarnings("unchecked")
    static <T> T create(Object owner, int index) {
        // Reads the type arguments of the runtime class's direct superclass. For example, with
        // MyActivity extends BaseActivity<MyPresenter, MyModel>, index 0 yields a new MyPresenter.
        // If that superclass is not parameterized, for instance because a non-generic class sits
        // in between, the result is null.
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        // Type variables and parameterized arguments such as Foo<Bar> are not Class instances, so
        // they also yield null.
        if (!(arg instanceof Class) || ((Class<?>) arg).isInterface()
                || Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
            return null;
        }
        try {
            return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 子类是否声明了 @Subscribe 方法
     */
    static boolean hasSubscribe(Class<?> clazz, Class<?> base) {
        // Walks from clazz up to, but not including, base. getDeclaredMethods sees every
        // visibility but no inherited methods, which the walk covers. If base is not an ancestor,
        // the loop stops at Object's null superclass.
        for (Class<?> c = clazz; c != null && c != base; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
