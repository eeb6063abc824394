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
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/*
 * What Google gives a device and a JVM does not have: the Google Play services app (checked against
 * Google's signature) and the push token Google's servers issue through it. robolectric.properties
 * names these shadows for every test, so that all tests share one sandbox (and one copy of
 * Robolectric's native runtime); they answer as the JVM does until a test sets `onDevice`.
 */

/** Google Play services: installed and up to date once a test sets [onDevice]. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @RealObject
    private lateinit var real: GoogleApiAvailability

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int =
        if (onDevice) ConnectionResult.SUCCESS else reflector(Real::class.java, real).isGooglePlayServicesAvailable(context)

    @ForType(GoogleApiAvailability::class)
    interface Real {
        @Direct
        fun isGooglePlayServicesAvailable(context: Context): Int
    }

    companion object {
        /** Set by a test; TestShopperApp clears it for the next one. */
        @JvmStatic
        var onDevice = false
    }
}

/** The device's push token, as Google's servers answer the Firebase Instance ID request, once a test sets [onDevice]. */
@Implements(FirebaseInstanceId::class)
class ShadowFirebaseInstanceId {
    @RealObject
    private lateinit var real: FirebaseInstanceId

    @Implementation
    fun getInstanceId(): Task<InstanceIdResult> = if (!onDevice) reflector(Real::class.java, real).getInstanceId()
    else Tasks.forResult(object : InstanceIdResult {
        override fun getId() = "device-instance-id"
        override fun getToken() = PUSH_TOKEN
    })

    @ForType(FirebaseInstanceId::class)
    interface Real {
        @Direct
        fun getInstanceId(): Task<InstanceIdResult>
    }

    companion object {
        const val PUSH_TOKEN = "push-token-of-this-device"

        /** Set by a test; TestShopperApp clears it for the next one. */
        @JvmStatic
        var onDevice = false
    }
}
