/*
 * Holds the log tag for InAppNotificationManager under a fixed JVM class name.
 */
@file:JvmName("InAppNotificationManagerKt")

package com.evtenix.shopper.android.commons

const val TAG = "InAppNotificationMng"
