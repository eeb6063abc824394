/*
 * Holds a text and a Long timestamp; equality compares both fields.
 */
package com.evtenix.shopper.android.entity.chat

data class Notification(val text: String, val timestamp: Long)
