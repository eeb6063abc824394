package com.evtenix.shopper.android.application

import android.Manifest
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import com.evtenix.chat.core.data.chat.sendbird.SendBirdManager
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.commons.ProductAlternativesDatabase
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.sql.DatabaseHelper
import com.evtenix.shopper.android.sql.DatabaseManager
import com.evtenix.shopper.android.ui.start.ShadowFirebaseInstanceId
import com.evtenix.shopper.android.ui.start.ShadowGoogleApiAvailability
import com.evtenix.shopper.android.utils.FirebaseChatRepository
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.data.datasource.idemponcy.IdempotencyDataSource
import com.evtenix.shopper.data.local.database.OrderIssueDatabase
import com.evtenix.shopper.data.local.database.OrderVerificationDatabase
import com.evtenix.shopper.data.local.idempotency.IdempotencyDataBase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.segment.analytics.Analytics
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric starts this in place of ShopperApp (its "Test" + name rule): the app's own start-up, once
 * the INTERNET permission a device grants at install is granted and the singletons the previous test's
 * app left in this JVM (WorkManager, Segment, the chat's SendBirdManager and Injection's InAppNotificationManager,
 * which hold the previous app's context and chat user, and the SQLite helper and database the previous
 * app opened in its own files dir, the handlers its screens left on the app's event bus, and the roots
 * FileProvider cached from its dirs) are let go. So are the previous app's Firebase apps (the default one
 * holds that app's context; the database, auth and storage stand-ins keep one instance per app name, with
 * that app's data, listeners and signed-in user) and its Firebase session (FirebaseUtils, whose database URL
 * and logged-in flag outlive it, and the chats it followed), the Repository and OrderRepository singletons
 * (the previous app's content resolver and use cases), the Room databases opened in the previous app's files
 * dir, and the chat service stand-in (its connection, current user and handlers, and the rooms and users the
 * previous test's backend registered), and the Google services a test put on the device. A device has a default uncaught-exception handler
 * that Crashlytics' handler hands on to; the JVM under Robolectric has none, so one that prints is set.
 * A device also has its ANDROID_ID from the first boot; Robolectric's has none.
 * A device names the app's process after its package when the manifest names none; Robolectric leaves
 * applicationInfo.processName null, and WorkManager would take this for a secondary process and run no work.
 */
class TestShopperApp : ShopperApp() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "3f2a9c41d07e5b68")
        WorkManagerImpl.setDelegate(null)
        // initialize() reuses its default instance when there is one: that would be the first test's app's.
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        applicationInfo.processName = packageName
        // WorkManager keeps its constraint trackers (the network state its queued work waits on) in a
        // static: they would keep watching the first test's app's connectivity.
        ReflectionHelpers.setStaticField(Trackers::class.java, "sInstance", null)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        ReflectionHelpers.setStaticField(Analytics::class.java, "singleton", null)
        ReflectionHelpers.getStaticField<MutableList<String>>(Analytics::class.java, "INSTANCES").clear()
        ReflectionHelpers.getField<MutableMap<*, *>>(BusStation.getBus(), "handlersByType").clear()
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
        SendBirdManager.destroyInstance()
        DatabaseManager.closeDatabase()
        ReflectionHelpers.setStaticField(DatabaseHelper::class.java, "mInstance", null)
        ReflectionHelpers.setStaticField(DatabaseManager::class.java, "database", null)
        ReflectionHelpers.setStaticField(DatabaseManager::class.java, "databaseHelper", null)
        ReflectionHelpers.setStaticField(Injection::class.java, "inAppNotificationManager", null)
        FirebaseApp.clearInstancesForTest()
        listOf(FirebaseDatabase::class.java, FirebaseAuth::class.java, FirebaseStorage::class.java).forEach {
            ReflectionHelpers.getStaticField<MutableMap<*, *>>(it, "instances").clear()
        }
        ReflectionHelpers.setStaticField(FirebaseUtils::class.java, "instance", null)
        FirebaseChatRepository.getInstance().clearAll()
        ReflectionHelpers.setStaticField(Repository::class.java, "instance", null)
        ReflectionHelpers.setStaticField(OrderRepository::class.java, "instance", null)
        listOf(OrderVerificationDatabase::class.java, OrderIssueDatabase::class.java, IdempotencyDataBase::class.java,
            IdempotencyDataSource::class.java).forEach { ReflectionHelpers.setStaticField(it, "INSTANCE", null) }
        ReflectionHelpers.setStaticField(ProductAlternativesDatabase::class.java, "instance", null)
        // The location reporter holds the first test's app's location service (and its last fix).
        ReflectionHelpers.setStaticField(LocationReporter::class.java, "instance", null)
        listOf("users", "pushTokens", "pushTriggerOptions", "channelHandlers", "connectionHandlers").forEach {
            ReflectionHelpers.getStaticField<MutableMap<*, *>>(SendBird::class.java, it).clear()
        }
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(GroupChannel::class.java, "channels").clear()
        ReflectionHelpers.setStaticField(SendBird::class.java, "appId", null)
        ReflectionHelpers.setStaticField(SendBird::class.java, "currentUser", null)
        ReflectionHelpers.setStaticField(SendBird::class.java, "connectionState", SendBird.ConnectionState.CLOSED)
        ShadowGoogleApiAvailability.onDevice = false
        ShadowFirebaseInstanceId.onDevice = false
        super.onCreate()
        // The system creates the manifest's providers before the app starts; Robolectric only on a query.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }
}
