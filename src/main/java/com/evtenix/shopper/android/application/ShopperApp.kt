package com.evtenix.shopper.android.application

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.messenger.CustomSendBirdTokenProvider
import com.evtenix.shopper.android.sql.DatabaseHelper
import com.evtenix.shopper.android.sql.DatabaseManager
import com.evtenix.shopper.android.ui.start.disconnected.DisconnectedActivity
import com.evtenix.shopper.android.utils.Constants
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.mimerix.shoppers.android.analytic.SegmentAnalyticTracker
import com.raizlabs.android.dbflow.config.FlowManager
import io.intercom.android.sdk.Intercom

/**
 * Builds the service locator and starts the databases, SDKs and notification channels before the
 * first screen shows.
 */
open class ShopperApp : Application() {

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun getContext(): Context = context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        FirebaseApp.initializeApp(this)
        WorkManager.initialize(this, Configuration.Builder().build())
        SegmentAnalyticTracker.getInstance().initialize(this, getString(R.string.segment_write_key))
        DatabaseManager.initializeInstance(DatabaseHelper.getInstance(this))
        FlowManager.init(this)
        Injection.initialize(this)
        Fresco.initialize(this)
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        ChatInjector.setup(this, null).withSendBird(
            getString(R.string.sendbird_app_id),
            CustomSendBirdTokenProvider(Injection.getDataModuleInjector().providesMessagingRepository())
        )
        createNotificationChannels()
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ChatSubscriptionObserver(
                Injection.getDomainModuleInjector().providesGetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase(),
                Injection.provideInAppNotificationManager(),
                CustomCrashlyticsLogger()
            )
        )
    }

    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(NotificationChannel(
                Constants.ORDERS_NOTIFICATION_CHANNEL_ID,
                getString(R.string.orders_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ))
            notificationManager.createNotificationChannel(NotificationChannel(
                Constants.ORDERS_ASSIGNMENTS_NOTIFICATION_CHANNEL_ID,
                getString(R.string.orders_assignments_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                // From O on the channel, not the notification, sets the order sound and vibration.
                setSound(Uri.parse("android.resource://$packageName/${R.raw.order_notification}"), Notification.AUDIO_ATTRIBUTES_DEFAULT)
                vibrationPattern = longArrayOf(1000, 1000, 1000)
            })
        }
    }

    /**
     * Opens the disconnected screen showing the server's message, on top of whatever is shown.
     */
    fun goToDisconnectScreen(message: String) {
        val intent = Intent(context, DisconnectedActivity::class.java)
            .putExtra(DisconnectedActivity.DISCONNECTED_MESSAGE, message)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
