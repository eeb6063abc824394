// Build settings (what the build generates as BuildConfig), written as plain source.
package com.evtenix.shopper.android;

public final class BuildConfig {

    /** The shoppers' registration page (the one SignUpActivity loads). */
    public static final String REGISTRATION_URL = "https://shopper-portal.example/shoppers/";

    private BuildConfig() {
    }
}
