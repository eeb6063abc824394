/*
 * Declares a marker annotation for classes that is retained at runtime.
 */
package com.evtenix.shopper.android.testing

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OpenForTesting
