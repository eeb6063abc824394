package com.evtenix.shopper.android.ui.base;

/**
 * Presenter of a screen that can finish the delivery of an order.
 */
public interface BaseFinishPresenter<V extends MvpView> extends MvpPresenter<V> {

    void finishDeliveringOrderRequest(String orderId);
}
