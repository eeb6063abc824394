/*
 * Delay durations, in milliseconds, shared across this UI package.
 */
package com.evtenix.shopper.android.ui

const val NOTIFY_NEW_MESSAGE_DELAY_MS = 350L
const val BADGE_COUNT_DELAY_MS = 500L
