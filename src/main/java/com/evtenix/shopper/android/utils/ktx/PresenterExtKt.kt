/*
 * Gives each presenter one lazily created coroutine scope, kept as a tag under JOB_KEY, and
 * exposes it to Java under two names.
 */
package com.evtenix.shopper.android.utils.ktx

import androidx.annotation.Keep
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.base.MvpView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Keep
private const val JOB_KEY = "com.evtenix.shopper.android.PresenterCoroutineScope.JOB_KEY"

/**
 * CoroutineScope tied to this presenter, created once and stored as a tag
 */
@Suppress("UNCHECKED_CAST")
val BasePresenter<out MvpView>.presenterScope: CoroutineScope
  get() {
    val scope: CoroutineScope? = this.getTag(JOB_KEY)
    if (scope != null) {
      return scope
    }
    // The scope setTagIfAbsent returns is used; SupervisorJob keeps one failing child from
    // cancelling others, and Main.immediate avoids redispatch when already on the main thread.
    return this.setTagIfAbsent(
      JOB_KEY,
      CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    )
  }

@JvmName("presenterScopeOf")
fun getPresenterScope(presenter: BasePresenter<out MvpView>): CoroutineScope = presenter.presenterScope

@JvmName("receiverPresenterScope")
fun BasePresenter<out MvpView>.getPresenterScope(): CoroutineScope = presenterScope
