package com.evtenix.shopper.android.application

import android.Manifest
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import com.evtenix.chat.core.data.chat.sendbird.SendBirdManager
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.sql.DatabaseHelper
import com.evtenix.shopper.android.sql.DatabaseManager
import com.segment.analytics.Analytics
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
 * FileProvider cached from its dirs) are let go. A device has a default uncaught-exception handler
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
        applicationInfo.processName = packageName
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
        super.onCreate()
        // The system creates the manifest's providers before the app starts; Robolectric only on a query.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }
}
