package com.evtenix.shopper.android.network;

import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.UserError;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.ui.views.PresentErrorView;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Retrofit callback base that leaves success to subclasses and handles failure against an optional
 * view. A LoadableUI view is first told to show its UI. A PresentErrorView view is then shown the
 * UserError that ErrorFactory builds from the RetrofitError. A view may be both, and with a null
 * view failure does nothing.
 */
public abstract class GenericCallback<T> implements Callback<T> {

    private Object view;

    public GenericCallback(Object view) {
        this.view = view;
    }

    @Override
    public void failure(RetrofitError error) {

        if (view != null) {
            if (view instanceof LoadableUI) {
                ((LoadableUI) view).showUI();
            }

            if (view instanceof PresentErrorView) {
                UserError userError = ErrorFactory.make(error).getUserError();
                ((PresentErrorView) view).showError(userError);
            }
        }
    }

    public Object getErrorView() {
        return view;
    }
}
