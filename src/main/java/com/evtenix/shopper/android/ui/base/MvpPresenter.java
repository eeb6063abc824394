package com.evtenix.shopper.android.ui.base;

/**
 * Base of every screen contract's Presenter: the view is attached when the screen is ready and
 * detached when it goes away.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
