/*
 * Registers the device's Firebase token with the backend when Google Play Services is available.
 * register asks Firebase for the instance ID twice: the first request only logs the token, and the
 * second passes it to registerDeviceToken, which sends it through NotificationsController. The
 * backend's answer reaches onSuccess, or onError after ErrorFactory converts it. If Play Services
 * is missing or the second instance-ID request fails, onError gets an EXCEPTION UserError carrying
 * the localized no-notifications message. Results arrive asynchronously after register returns,
 * and a null callback silently drops that outcome.
 */
package com.evtenix.shopper.android.commons

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.notification.NotificationsController
import com.evtenix.shopper.android.payloads.DevicePayload
import com.evtenix.shopper.android.utils.CrashlyticsUtils
import com.evtenix.shopper.android.utils.Utils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class FirebaseDeviceRegister(private val activity: AppCompatActivity) : DeviceRegister {

    val TAG = FirebaseDeviceRegister::class.java.simpleName

    override fun register(onSuccess: (() -> Unit)?, onError: ((UserError) -> Unit)?) {
        // Read once up front so the failure listener and the else branch share the same text.
        val noSupportNotificationsMessage = activity.getString(R.string.DEVICE_DOES_NOT_SUPPORT_NOTIFICATIONS)

        if (Utils.checkPlayServices(activity)) {
            // This request only logs the token; it has no failure listener, so its failures are
            // never reported.
            FirebaseInstanceId.getInstance().instanceId
                    .addOnSuccessListener(object: OnSuccessListener<InstanceIdResult> {
                        override fun onSuccess(instanceIdResult: InstanceIdResult?) {
                            val chatToken = instanceIdResult?.token
                            Log.v(TAG, "FCM Token For Chat: $chatToken")
                        }
                    })

            // This second request, on the default FirebaseApp, is the one whose outcome decides
            // which callback runs.
            FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).instanceId
                    .addOnSuccessListener(object: OnSuccessListener<InstanceIdResult> {
                        override fun onSuccess(instanceIdResult: InstanceIdResult) {
                            registerDeviceToken(instanceIdResult, onSuccess, onError)
                        }
                    })
                    .addOnFailureListener(object: OnFailureListener {
                        override fun onFailure(e: Exception) {
                            // The exception is logged for crash reporting, but the caller only
                            // sees the generic message.
                            CrashlyticsUtils.logDeviceRegisterException(TAG, e)
                            handleError(onError, noSupportNotificationsMessage)
                        }
                    })

        } else {
            handleError(onError, noSupportNotificationsMessage)
        }
    }

    /**
     * Does nothing when onError is null.
     */
    private fun handleError(onError: ((UserError) -> Unit)?, noSupportNotificationsMessage: String) {
        onError?.invoke(UserError(type = UserError.Type.EXCEPTION, message = noSupportNotificationsMessage))
    }

    private fun registerDeviceToken(instanceIdResult: InstanceIdResult, onSuccess:(() -> Unit)?, onError:((UserError) -> Unit)?) {
        val token = instanceIdResult.token
        Log.v(TAG, "FCM Token Shopper: $token")
        NotificationsController.registerDevice(token, activity, object : Callback<DevicePayload> {
            override fun success(devicePayload: DevicePayload, response: Response) {
                onSuccess?.invoke()
            }

            override fun failure(error: RetrofitError) {
                // The Retrofit error is turned into a user-facing error before it reaches the
                // caller.
                onError?.invoke(ErrorFactory.make(error).userError)
            }
        })
    }
}
