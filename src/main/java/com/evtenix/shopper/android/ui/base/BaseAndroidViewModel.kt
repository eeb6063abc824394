/*
 * Base for view models that take UI events through postEvent, pass them to the subclass's
 * manageEvent, and publish screen state as read-only LiveData backed by a private mutable one.
 */
package com.evtenix.shopper.android.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class BaseAndroidViewModel<Event, State>(application: Application) :
    AndroidViewModel(application) {

    private val _screenState: MutableLiveData<State> = MutableLiveData<State>()
    val screenState: LiveData<State> get() = _screenState

    protected abstract fun manageEvent(event: Event)

    fun postEvent(event: Event) {
        manageEvent(event)
    }

    /**
     * setState uses setValue and must run on the main thread, while postState uses postValue so
     * background work can publish state.
     */
    fun setState(state: State) {
        _screenState.value = state
    }

    protected fun postState(state: State) {
        _screenState.postValue(state)
    }
}
