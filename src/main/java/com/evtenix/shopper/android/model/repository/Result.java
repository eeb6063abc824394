/*
 * Callback receiving either a fetched model or a failure signal from a repository lookup.
 */
package com.evtenix.shopper.android.model.repository;

public interface Result<T> {

    void success(T model);

    void failure();

}
