/*
 * Presenter contract that binds a view together with its lifecycle, and releases it on detach.
 */
package com.evtenix.shopper.android.ui.base

import androidx.lifecycle.Lifecycle

interface MvpPresenter2<V : MvpView> {

    fun attachView(mvpView : V, viewLifecycle : Lifecycle)

    fun detachView()
}
