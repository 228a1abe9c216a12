/*
 * Holds the view given at construction for subclasses to use; nothing here ever clears it.
 */
package com.cyrolor.business.module.base;

/**
 * Presenter base that receives its view through the constructor.
 */
public class BasePresenter<V extends IBaseView> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
