// Build settings (what the build generates as BuildConfig), written as plain source.
package com.evtenix.shopper.android;

public final class BuildConfig {

    /** The shoppers' registration page; a placeholder on the local host. */
    public static final String REGISTRATION_URL = "http://127.0.0.1/shoppers/";

    private BuildConfig() {
    }
}
