/*
 * Holds a presenter's view and model, both null until setViewAndModel is called.
 */
package com.dornenix.base;

public abstract class BasePresenter<V, M> {
    protected V mView;
    protected M mModel;

    public void setViewAndModel(V view, M model) {
        mView = view;
        mModel = model;
    }
}
