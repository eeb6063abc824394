package com.evtenix.shopper.android.application

import android.Manifest
import androidx.work.impl.WorkManagerImpl
import com.segment.analytics.Analytics
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric starts this in place of ShopperApp (its "Test" + name rule): the app's own start-up, once
 * the INTERNET permission a device grants at install is granted and the singletons the previous test's
 * app left in this JVM (WorkManager, Segment) are let go.
 */
class TestShopperApp : ShopperApp() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(Analytics::class.java, "singleton", null)
        ReflectionHelpers.getStaticField<MutableList<String>>(Analytics::class.java, "INSTANCES").clear()
        super.onCreate()
    }
}
