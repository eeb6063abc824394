/*
 * Keeps one process-wide reporter that starts and binds the location service and holds a weak
 * reference to it once bound. startTracking starts and binds the service; the shared
 * ServiceConnection fills in the reference on connect and clears it on disconnect. stopTracking
 * stops and unbinds through that same connection. getLocationService returns null before the first
 * connect, after a disconnect, or once the service object has been collected.
 */
package com.evtenix.shopper.android.gps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;

/**
 * Location reporter.
 */
public class LocationReporter implements Reporter {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile LocationReporter instance;

    /**
     * Weak so that this singleton does not keep the service object alive; null until the first
     * connection.
     */
    private WeakReference<LocationService> locationService;

    /**
     * Unique instance
     */
    public static LocationReporter getInstance() {
        if (instance == null) {
            synchronized (LocationReporter.class) {
                if (instance == null) {
                    instance = new LocationReporter();
                }
            }
        }
        return instance;
    }

    private LocationReporter() {
    }

    /**
     * Starts service to report location, ensure you called {@link #stopTracking(Context)}
     *
     * @param context
     * @param supportedServices
     */

    public void startTracking(Context context, LocationService.ReportMode supportedServices) {
        // The report mode travels in the intent as its enum name() string under the REPORT_MODE
        // key.
        Intent intent = new Intent(context, LocationService.class).putExtra("REPORT_MODE", supportedServices.name());

        // From API 26, startService can throw IllegalStateException when the app is not allowed
        // to start services from the background. The exception is logged to Crashlytics instead of
        // crashing. Binding still goes ahead either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startService(intent);
            } catch (IllegalStateException e) {
                FirebaseCrashlytics.getInstance().log("SDK Version: " + Build.VERSION.SDK_INT);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            context.startService(intent);
        }
        // BIND_AUTO_CREATE creates the service if needed, so the connection can still arrive even
        // when startService threw above.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stops the report.
     *
     * @param context to call stop
     */
    @Override
    public void stopTracking(Context context) {
        try {
            context.stopService(new Intent(context, LocationService.class));
            // Runs after stopService inside the same try, so if unbinding throws
            // IllegalArgumentException, stopService has already run and only the log entry
            // follows.
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().log("Location Services is already unregistered");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public LocationService getLocationService() {
        if (locationService != null) {
            return locationService.get();
        }
        return null;
    }

    /**
     * A single connection object is used for both bindService and unbindService, since unbinding
     * has to name the same instance that was bound.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The cast expects the bound service to return a LocationServiceBinder; any other
            // binder type would throw ClassCastException here.
            final LocationService.LocationServiceBinder locationServiceBinder =
                    (LocationService.LocationServiceBinder) iBinder;
            locationService = new WeakReference<>(locationServiceBinder.getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field makes getLocationService return null until the next connection.
            locationService = null;
        }
    };
}
