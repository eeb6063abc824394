package com.evtenix.shopper.android.injection;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.WorkManager;

import com.evtenix.chat.core.di.ChatInjector;
import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.commons.AppInternetConnectionChecker;
import com.evtenix.shopper.android.commons.DefaultLocationShortTimeFormatter;
import com.evtenix.shopper.android.commons.DeviceRegister;
import com.evtenix.shopper.android.commons.FirebaseDeviceRegister;
import com.evtenix.shopper.android.commons.InAppNotificationManager;
import com.evtenix.shopper.android.commons.InternetConnectionChecker;
import com.evtenix.shopper.android.commons.RestServiceManager;
import com.evtenix.shopper.android.commons.RetrofitRestServiceManager;
import com.evtenix.shopper.android.commons.SessionDataApiTokenManager;
import com.evtenix.shopper.android.commons.TimeFormatter;
import com.evtenix.shopper.android.gps.LocationReporter;
import com.evtenix.shopper.android.gps.ServiceLocation;
import com.evtenix.shopper.android.network.DataConfigHelper;
import com.evtenix.shopper.android.upload.UploadFileManager;
import com.evtenix.shopper.android.utils.ShopperPreferencesWrapper;
import com.evtenix.shopper.android.utils.TokenPreferencesWrapper;
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences;
import com.evtenix.shopper.commons.TokenManager;
import com.evtenix.shopper.data.datasource.local.SharedPreferencesHostDataSource;
import com.mimerix.shoppers.android.analytic.SegmentAnalyticTracker;
import com.mimerix.shoppers.android.analytic.Tracker;

import java.util.Locale;

/**
 * Service locator of the app, built once by {@link #initialize(Context)} at process start. The
 * public fields serve Kotlin callers that read them as properties.
 */
public final class Injection {

    public static DomainModuleInjector domainModuleInjector;
    public static Tracker tracker;
    public static Locale defaultLocale;

    private static Context context;
    private static DataModuleInjector dataModuleInjector;
    private static ContentResolverWrapper contentResolverWrapper;
    private static ShopperPreferences shopperPreferences;
    private static TokenManager apiTokenManager;
    private static RestServiceManager restServiceManager;
    private static AppResourceWrapper resourceWrapper;
    private static InAppNotificationManager inAppNotificationManager;

    private Injection() {
    }

    public static void initialize(Context applicationContext) {
        context = applicationContext;
        defaultLocale = Locale.getDefault();
        tracker = SegmentAnalyticTracker.Companion.getInstance();
        shopperPreferences = new ShopperPreferencesWrapper(context);
        contentResolverWrapper = new ContentResolverWrapper(context.getContentResolver());
        resourceWrapper = () -> context.getString(R.string.default_identification_reason);
        apiTokenManager = new SessionDataApiTokenManager(new TokenPreferencesWrapper(context));

        DataConfigHelper dataConfigHelper = new DataConfigHelper.Builder()
                .setApplicationId(context.getPackageName())
                .setLocale(defaultLocale)
                .setClientId(context.getString(R.string.api_client_id))
                .setClientSecret(context.getString(R.string.api_client_secret))
                .build();
        restServiceManager = new RetrofitRestServiceManager(apiTokenManager, dataConfigHelper, tracker);
        // The API host is the one SaveHostUseCase keeps, in the package-named preference file.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        restServiceManager.setHost(preferences.getString(SharedPreferencesHostDataSource.Key.KEY_SERVER_ENDPOINT.name(),
                context.getString(R.string.default_api_host)));

        dataModuleInjector = new DataModuleInjector(context, restServiceManager, shopperPreferences, contentResolverWrapper);
        domainModuleInjector = new DomainModuleInjector(dataModuleInjector, apiTokenManager);
    }

    public static DomainModuleInjector getDomainModuleInjector() {
        return domainModuleInjector;
    }

    public static DataModuleInjector getDataModuleInjector() {
        return dataModuleInjector;
    }

    public static ContentResolverWrapper getContentResolverWrapper() {
        return contentResolverWrapper;
    }

    public static Locale getDefaultLocale() {
        return defaultLocale;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    public static ShopperPreferences getShopperPreferences() {
        return shopperPreferences;
    }

    public static AppResourceWrapper getResourceWrapper() {
        return resourceWrapper;
    }

    public static TokenManager provideApiTokenManager() {
        return apiTokenManager;
    }

    public static RestServiceManager provideRestServiceManager() {
        return restServiceManager;
    }

    public static synchronized InAppNotificationManager provideInAppNotificationManager() {
        if (inAppNotificationManager == null) {
            inAppNotificationManager = new InAppNotificationManager(
                    ChatInjector.provideSubscribeToRoomUseCase(),
                    domainModuleInjector.providesGetRoomUseCase(),
                    ChatInjector.provideUnsubscribeFromRoomUseCase(),
                    domainModuleInjector.providesGetOrderChatCapabilityUseCase(),
                    tracker);
        }
        return inAppNotificationManager;
    }

    public static DeviceRegister provideDeviceRegister(AppCompatActivity activity) {
        return new FirebaseDeviceRegister(activity);
    }

    public static InternetConnectionChecker provideInternetConnectonChecker() {
        return new AppInternetConnectionChecker(context);
    }

    public static TimeFormatter provideTimeFormatter() {
        return new DefaultLocationShortTimeFormatter();
    }

    public static AsyncTaskManager provideAsyncTaskManager() {
        return new AsyncTaskManager(context);
    }

    public static UploadFileManager getUploadFileManager() {
        return new UploadFileManager(context, WorkManager.getInstance(context));
    }

    public static ServiceLocation getServiceLocator() {
        return LocationReporter.getInstance().getLocationService();
    }

    public static IssueCategoryRepository getIssueCategoryRepository() {
        return IssueCategoryRepository.getInstance();
    }

    public static TaskRepository getTaskRepository() {
        return TaskRepository.getInstance();
    }
}
