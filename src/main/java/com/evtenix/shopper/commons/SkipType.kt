/*
 * Skip actions, each paired with a fixed lowercase string value.
 */
package com.evtenix.shopper.commons

enum class SkipType(val value: String) {
    SKIP_WAITING_FOR_CUSTOMER(value = "skip_waiting_for_customer"),
    SKIP_SEND_REPLACEMENTS(value = "skip_send_replacements"),
}
