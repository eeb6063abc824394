package com.evtenix.shopper.android.model.repository.enums;

/**
 * Decides where a repository reads its data from.
 */
public enum FetchStrategy {
    /**
     * Get the data from the in memory cache (not from the database) and failing that, fall back to
     * the API.
     */
    FASTEST,

    /**
     * Get the data from the API and update the saved data
     */
    PULL
}
