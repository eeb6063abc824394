package com.evtenix.shopper.android.ui.start

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/*
 * What Google gives a device and a JVM does not have: the Google Play services app (checked against
 * Google's signature) and the push token Google's servers issue through it. Tests that need them
 * name these in @Config(shadows = ...).
 */

/** Google Play services: installed and up to date. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** The device's push token, as Google's servers answer the Firebase Instance ID request. */
@Implements(FirebaseInstanceId::class)
class ShadowFirebaseInstanceId {
    @Implementation
    fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(object : InstanceIdResult {
        override fun getId() = "device-instance-id"
        override fun getToken() = PUSH_TOKEN
    })

    companion object {
        const val PUSH_TOKEN = "push-token-of-this-device"
    }
}
