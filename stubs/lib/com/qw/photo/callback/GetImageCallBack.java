// Stand-in for CoCo (com.qw.photo): result callback of a take/pick request.
package com.qw.photo.callback;

public interface GetImageCallBack<T> {
    void onSuccess(T data);

    void onFailed(Exception exception);

    void onDisposeStart();

    default void onCancel() {
    }
}
