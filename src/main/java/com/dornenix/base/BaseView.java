/*
 * Callbacks a view offers: a loading dialog, error text and its Rx lifecycle provider.
 */
package com.dornenix.base;

import com.trello.rxlifecycle.LifecycleProvider;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showErrorInfo(String errorInfo);

    LifecycleProvider getRxLifecycle();
}
