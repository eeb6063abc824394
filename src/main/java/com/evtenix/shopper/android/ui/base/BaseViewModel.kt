package com.evtenix.shopper.android.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Events go in through postEvent and the resulting screens come out through screenState, so
 * subclasses only implement manageEvent.
 */
abstract class BaseViewModel<Event, State> : ViewModel() {

    private val _screenState: MutableLiveData<State> = MutableLiveData<State>()
    val screenState: LiveData<State> get() = _screenState

    protected abstract fun manageEvent(event: Event)

    fun postEvent(event: Event) {
        manageEvent(event)
    }

    /**
     * Writes synchronously through LiveData.setValue, so callers must be on the main thread.
     */
    fun setState(state: State) {
        _screenState.value = state
    }
}
