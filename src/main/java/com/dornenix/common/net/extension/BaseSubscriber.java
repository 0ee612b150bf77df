/*
 * Subscriber base that ignores completion; subclasses implement onNext and onError.
 */
package com.dornenix.common.net.extension;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {}

}
