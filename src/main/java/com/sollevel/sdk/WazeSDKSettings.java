/*
 * Collects optional launch and display options in a Builder, freezes them into an object with
 * final fields, and converts them into an Android Bundle keyed by fixed string names. Callers
 * chain the Builder setters, call build(), and the package then reads the options through
 * getBundle(). Unset options are left out of the Bundle rather than stored as false or null.
 */
package com.sollevel.sdk;

import android.app.PendingIntent;
import android.os.Bundle;

public class WazeSDKSettings {
    private final PendingIntent mOpenMeIntent;
    private final boolean mHideAppIcon;
    private final boolean mDisableRoutePreview;
    private final boolean mUseBottomDockButton;
    private final String mCarId;
    private final String mVoiceId;
    private final String mVehicleType;

    /**
     * Private, so the only way to create an instance is Builder.build().
     */
    private WazeSDKSettings(PendingIntent pendingIntent,
                            boolean hideAppIcon,
                            boolean disableRoutePreview,
                            boolean useBottomDockButton,
                            String carId,
                            String voiceId,
                            String vehicleType) {
        mOpenMeIntent = pendingIntent;
        mHideAppIcon = hideAppIcon;
        mDisableRoutePreview = disableRoutePreview;
        mUseBottomDockButton = useBottomDockButton;
        mCarId = carId;
        mVoiceId = voiceId;
        mVehicleType = vehicleType;
    }

    /**
     * Package-private. Each key is written only when its option is set. A false flag or null
     * string leaves the key absent, so the reader must treat absence as the default. Example:
     * building with only setHideAppIcon(true) yields a Bundle holding the single entry
     * HideIcon=true.
     */
    Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (mOpenMeIntent != null) {
            bundle.putParcelable("Intent", mOpenMeIntent);
        }
        if (mHideAppIcon) {
            bundle.putBoolean("HideIcon", true);
        }
        if (mDisableRoutePreview) {
            bundle.putBoolean("DisableRoutePreview", true);
        }
        if (mUseBottomDockButton) {
            bundle.putBoolean("UseBottomDockButton", true);
        }
        if (mCarId != null) {
            bundle.putString("CarId", mCarId);
        }
        if (mVoiceId != null) {
            bundle.putString("VoiceId", mVoiceId);
        }
        if (mVehicleType != null) {
            bundle.putString("VehicleType", mVehicleType);
        }
        return bundle;
    }

    /**
     * Fields start as null or false. Calling build() with no setters therefore produces an empty
     * Bundle. Repeated setter calls overwrite earlier values.
     */
    public static class Builder {
        private PendingIntent mOpenMeIntent;
        private boolean mHideAppIcon;
        private boolean mDisableRoutePreview;
        private boolean mUseBottomDockButton;
        private String mCarId;
        private String mVoiceId;
        private String mVehicleType;

        public Builder setOpenMeIntent(PendingIntent openMeIntent) {
            mOpenMeIntent = openMeIntent;
            return this;
        }

        public Builder setHideAppIcon(boolean hide) {
            mHideAppIcon = hide;
            return this;
        }

        public Builder setDisableRoutePreview(boolean disable) {
            mDisableRoutePreview = disable;
            return this;
        }

        public Builder setUseBottomDockButton(boolean useBottomDockButton) {
            mUseBottomDockButton = useBottomDockButton;
            return this;
        }

        public Builder setCarId(String carId) {
            mCarId = carId;
            return this;
        }

        public Builder setVoiceId(String voiceId) {
            mVoiceId = voiceId;
            return this;
        }

        public Builder setVehicleType(String vehicleType) {
            mVehicleType = vehicleType;
            return this;
        }

        /**
         * Later setter calls do not alter an instance already built, because its fields are final
         * and assigned here. The builder can be reused for further builds.
         */
        public WazeSDKSettings build() {
            return new WazeSDKSettings(mOpenMeIntent,
                    mHideAppIcon,
                    mDisableRoutePreview,
                    mUseBottomDockButton,
                    mCarId,
                    mVoiceId,
                    mVehicleType);
        }
    }
}
