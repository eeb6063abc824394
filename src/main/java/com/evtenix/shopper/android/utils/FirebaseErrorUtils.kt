package com.evtenix.shopper.android.utils

import android.os.Handler
import android.os.Looper

/**
 * Retries a failed chat sign-in a few times, each after a pause. A success resets the count.
 */
class FirebaseErrorUtils private constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private var attempts = 0

    fun retry(firebaseUtils: FirebaseUtils) {
        if (attempts >= MAX_ATTEMPTS) return
        attempts++
        handler.postDelayed({
            firebaseUtils.authenticate({ task ->
                firebaseUtils.setLoggedIn(task.isSuccessful)
                if (task.isSuccessful) attempts = 0
            }, {
                firebaseUtils.setLoggedIn(false)
                retry(firebaseUtils)
            })
        }, RETRY_DELAY_MS)
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
        private const val RETRY_DELAY_MS = 5_000L
        private val instance = FirebaseErrorUtils()

        @JvmStatic
        fun getInstance(): FirebaseErrorUtils = instance
    }
}
