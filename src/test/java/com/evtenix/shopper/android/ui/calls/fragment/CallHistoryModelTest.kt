package com.evtenix.shopper.android.ui.calls.fragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** How long a call in the call history took, as the shopper reads it. */
class CallHistoryModelTest {

    private fun call(duration: Long?) = CallHistoryModel("1", "call-1", "picker::customer", "completed",
        "Call completed", "2026-12-14T10:00:00Z", "10 min ago", duration, null)

    @Test
    fun aCallOfAMinuteOrMoreShowsMinutesAndSeconds() {
        assertEquals("2 min 5 seg", call(125).getHumanDuration())
        assertEquals("45 seg", call(45).getHumanDuration())
    }

    @Test
    fun aCallThatNeverConnectedHasNoDuration() {
        assertFalse(call(0).hasValidDuration())
        assertEquals("", call(null).getHumanDuration())
    }
}
