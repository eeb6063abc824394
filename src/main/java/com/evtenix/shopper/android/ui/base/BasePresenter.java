package com.evtenix.shopper.android.ui.base;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the attached view and a bag of tagged objects (such as the presenter's coroutine scope).
 * Detaching closes every Closeable tag and empties the bag, so work started for one view does not
 * outlive it, and the next attach starts with fresh tags.
 */
public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V view;
    private final Map<String, Object> bagOfTags = new HashMap<>();

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void attachView(V mvpView) {
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
        synchronized (bagOfTags) {
            for (Object value : bagOfTags.values()) {
                if (value instanceof Closeable) {
                    try {
                        ((Closeable) value).close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            bagOfTags.clear();
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public <T> T getTag(String key) {
        synchronized (bagOfTags) {
            return (T) bagOfTags.get(key);
        }
    }

    /**
     * Stores newValue under key unless a value is already there; returns the value that is kept.
     */
    @SuppressWarnings("unchecked")
    public <T> T setTagIfAbsent(String key, T newValue) {
        synchronized (bagOfTags) {
            T previous = (T) bagOfTags.get(key);
            if (previous != null) {
                return previous;
            }
            bagOfTags.put(key, newValue);
            return newValue;
        }
    }
}
