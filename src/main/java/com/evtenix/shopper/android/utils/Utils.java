/*
 * Static helpers shared across the app, grouped by topic: preferences, connectivity and location
 * checks, device and user-agent strings, UTC date formatting and parsing, image capture and
 * compression, and view sizing. Every preference helper opens the same private file named after
 * the package, so a value written by storeValueInPreferences is what getPreferenceValue reads and
 * what the clear methods erase. The image flow starts in getPickImageIntent or
 * getChooserCameraXImageIntent, whose camera entry writes into the single temp file from
 * getTempFile. getImageFromResult then sends camera results to setPhotoCompressAndResized and
 * gallery results to getCompressedUri. Both shrink the image through calculateInSampleSize and
 * publish it with getImageUri. Two mutable statics hold shared state: DIVIDER_SIZE_FACTOR, which
 * grows after out-of-memory retries, and the view id counter.
 */
package com.evtenix.shopper.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.camerax.CameraXActivity;
import com.evtenix.shopper.android.enums.FileTypes;
import com.evtenix.shopper.android.enums.UnitType;
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.LocalDate;
import org.joda.time.Years;

/**
 * Utils class contains several useful methods for all the app
 */
public class Utils {

    /**
     * createImageFile joins these around a timestamp, and createTempFile inserts random digits
     * before the suffix, so the names look like IMG_<timestamp>_<digits>.jpg.
     */
    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";

    /**
     * Not final: getCompressedUri divides the target size by it after an out-of-memory error and
     * then doubles it, and nothing in this class resets it, so it is shared by every later call.
     */
    private static int DIVIDER_SIZE_FACTOR = 2;

    /**
     * One fixed name means each camera capture overwrites the previous temp image, and the chooser
     * builders and getImageFromResult must all resolve the same file.
     */
    private static final String TEMP_IMAGE_NAME = "tempImage";
    /**
     * Passed as the request code to the Play services error dialog, so the calling activity can
     * recognise that result in its own result handler.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9008;
    /**
     * Starts at 1, and generateViewId hands out its current value before advancing it.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Clear shared preferences
     * @param context  The application context
     */
    public static void clearSharedPreferences(Context context){
        SharedPreferences clearSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = clearSharedPreferences.edit();
        // Uses apply, so the file is cleared asynchronously and the call does not wait for the
        // disk write.
        editor.clear();
        editor.apply();
    }

    /**
     * Clear shared preferences maintaining the Api token
     * @param context  The application context
     */
    public static void clearSharedPreferencesButKeepApiToken(Context context){
        SharedPreferences clearSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = clearSharedPreferences.edit();
        // The token is read before anything is cleared; a missing key yields the empty default,
        // which sends control to the branch that only clears.
        String userToken = clearSharedPreferences.getString("current_token", "");
        if(checkStringNotNullOrEmpty(userToken)){
            // Within one editor, clear runs before any puts, whatever order they are called in, so
            // the token written next survives the same apply.
            editor.clear();
            editor.putString("current_token", userToken);
        }else{
            editor.clear();
        }
        editor.apply();
    }

    /**
     * Remove a async_element key from shared preferences
     * @param context The application context
     * @param key The preference async_element key
     */
    public static void removePreferenceValue(Context context, String key){
        SharedPreferences clearSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = clearSharedPreferences.edit();
        editor.remove(key);
        // Uses commit, which writes synchronously on the calling thread, unlike the clear helpers.
        editor.commit();
    }

    /**
     * Read an async_element from shared preferences
     * @param context The application context
     * @param key The preference async_element key
     * @param valueType The preference async_element value
     * @return Value, or null if the value type is not supported
     */
    public static Object getPreferenceValue(Context context, String key, Object valueType){
        // The valueType argument serves both as the type selector and as the default. For example,
        // passing 0 reads getInt(key, 0) and passing "" reads getString(key, ""). A null valueType
        // matches no instanceof check and returns null.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if(valueType instanceof String){
            valueType = sharedPreferences.getString(key, (String) valueType);
            return valueType;
        }else if(valueType instanceof Boolean){
            valueType = sharedPreferences.getBoolean(key, (Boolean)valueType);
            return valueType;
        }else if(valueType instanceof Integer){
            valueType = sharedPreferences.getInt(key, (Integer) valueType);
            return valueType;
        }else if(valueType instanceof Long){
            valueType = sharedPreferences.getLong(key, (Long) valueType);
            return valueType;
        }else if(valueType instanceof Float){
            valueType = sharedPreferences.getFloat(key, (Float) valueType);
            return valueType;
        }else if(valueType instanceof Double){
            // Doubles are kept as raw long bits by storeValueInPreferences. An absent key gives
            // back 0.0 from the bits default, whatever Double was passed in.
            valueType = Double.longBitsToDouble(sharedPreferences.getLong(key, Double.doubleToLongBits(0.0D)));
            return valueType;
        }else if(valueType instanceof Set){
            // Returns the set held by SharedPreferences, cast without a generic check, so callers
            // receive a raw Set of strings.
            valueType = sharedPreferences.getStringSet(key, (Set) valueType);
            return valueType;
        }
        // Reached for any other type, for example a Short or a custom object.
        return null;
    }

    /**
     * Store a async_element in shared preferences
     * @param context The application context
     * @param key The preference async_element key
     * @param value The preference async_element value
     */
    public static void storeValueInPreferences(Context context, String key, Object value){
        SharedPreferences clearSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = clearSharedPreferences.edit();
        // Dispatches on the runtime type; a null value or a type not listed writes nothing, but
        // the final commit still runs.
        if(value instanceof String){
            editor.putString(key, (String)value);
        }else if(value instanceof Boolean){
            boolean boolValue = (Boolean)value;
            editor.putBoolean(key, boolValue);
        }else if(value instanceof Integer){
            int intValue = (Integer)value;
            editor.putInt(key, intValue);
        }else if(value instanceof Long){
            long longValue = (Long)value;
            editor.putLong(key, longValue);
        }else if(value instanceof Double){
            // Storing the exact bit pattern lets the value round-trip without loss. For example,
            // 1.5 goes in as doubleToLongBits(1.5) and comes back through longBitsToDouble as
            // exactly 1.5.
            long longValue = Double.doubleToLongBits((Double)value);
            editor.putLong(key, longValue);
        }else if(value instanceof Set){
            // The old entry is removed and committed first, so the new set is then written as a
            // fresh entry by the second commit below.
            editor.remove(key);
            editor.commit();
            Set<String> setValue = (Set) value;
            editor.putStringSet(key, setValue);
        }
        // Synchronous write whose boolean success result is ignored.
        editor.commit();
    }

    /**
     * Verify whether the user has internet connection or not
     * @param context The application context
     * @return True is the user have connection, false otherwise
     */
    public static boolean hasActiveInternetConnection(Context context) {
        // A missing connectivity service or no active network both give false. A network that is
        // still connecting counts as true.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        if (activeNetwork != null) {
            return (activeNetwork.isConnectedOrConnecting());
        } else {
            return false;
        }
    }

    /**
     * Build a geo Uri that points Google Maps to the specified coordinates
     *
     * @return A geo Uri with the specified coordinates
     */
    public static Uri googleLocationSearch(double latitude, double longitude, String locationName) {

        // Coordinates are concatenated as decimal text and the name is put in parentheses without
        // encoding. For example, -33.4, -70.6 and "Store" give geo:0,0?q=-33.4,-70.6(Store).
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "(" + locationName + ")");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        return gmmIntentUri;
    }

    /**
     * Retrieve an approximate distance between two geographic points in meters
     *
     * @param fromLatitude  Latitude for the local point
     * @param fromLongitude Longitude for the local point
     * @param toLatitude    Latitude for the destination point
     * @param toLongitude   Longitude for the destination point
     * @return The approximate distance in meters between the two points
     */
    public static float getDistance(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        // Adds the absolute latitude and longitude differences in degrees and scales them by a
        // fixed factor. For example, differences of 0.01 and 0.02 give 0.03 × 102000 = 3060.
        return ((Math.abs((float) (fromLatitude - toLatitude)) + Math.abs((float) (fromLongitude - toLongitude))) * 102000);
    }

    public static char getDecimalSeparatorFromLocale(Context context){
        // Uses the context's primary locale, so the result is '.' for an English US configuration
        // and ',' for a German one.
        DecimalFormatSymbols decimalFormatSymbols =
                DecimalFormatSymbols.getInstance(getLocale(context));
        return decimalFormatSymbols.getDecimalSeparator();
    }

    public static Locale getLocale(Context context) {
         Locale locale;
         // From Android N on, the configuration holds a locale list and its first entry is the
         // primary one; older versions expose only the single locale field.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             locale = context.getResources().getConfiguration().getLocales().get(0);
         } else {
              locale = context.getResources().getConfiguration().locale;
         }
        return locale;
    }

    /**
     * Define quantity format depending on unitType
     * @param context Context of the activity caller
     * @return This method will return the DecimalFormat that need to be used for current product
     */
    public static DecimalFormat getQuantityFormatByUnitType(UnitType unitType, Context context) {
        DecimalFormat defaultFormat;

        // A null unitType throws here, because switching on a null enum dereferences it.
        switch (unitType) {
            case COUNTABLE:
                // The pattern "0" shows no fraction digits and rounds to a whole number, so 2.6
                // formats as "3".
                defaultFormat = new DecimalFormat("0");
                break;
            default:
                // The locale's number format uses its own separators and, by default, at most
                // three fraction digits. For example, 1.23456 in German becomes "1,235" and 2.0
                // becomes "2".
                defaultFormat = (DecimalFormat) NumberFormat.getNumberInstance(
                        getLocale(context));
                defaultFormat.setDecimalSeparatorAlwaysShown(false);
                break;
        }

        return defaultFormat;
    }

    private static Locale getLocale(String countryCodeV2, String languageCode) {
        Locale locale = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The first argument becomes the language and the second the region. Locale.Builder
            // rejects ill-formed values with an exception, while the older constructor below
            // accepts any strings.
            locale = (new Locale.Builder())
                    .setLanguage(countryCodeV2)
                    .setRegion(languageCode)
                    .build();
        } else {
            locale = new Locale(countryCodeV2, languageCode);
        }
        return locale;
    }

    public static String getDisplayBuyUnitFormat(SupportedUnitModel supportedUnitModel) {
        // Countable units get no suffix; every other type shows the model's short name, for
        // example after a weight.
        switch (supportedUnitModel.getType()) {
            case COUNTABLE:
                return "";
            default:
                return supportedUnitModel.getShortName();
        }
    }

    /**
     * Verify that Google Play services is available before making a request.
     *
     * @return true if Google Play services is available, otherwise false
     */
    public static boolean checkPlayServices(Activity activity) {

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        // Any result other than SUCCESS returns false, whether or not a dialog is shown.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // The dialog is only shown for errors the user can resolve, and never on an
                // activity that is finishing, so it is not attached to a window that is going
                // away.
                if (!activity.isFinishing()) {
                    googleAPI.getErrorDialog(activity, result,
                            PLAY_SERVICES_RESOLUTION_REQUEST).show();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Get User country from mobile data
     * if not get it from Network data, is no data available IDK it return Chile's code
     *
     * @param context application context
     * @return a two letters country code extract it from mobile data or network data or return Chile default code
     */
    public static String getUserCountry(Context context) {
        try {
            // Tries the SIM's country first, then the network's country, but only on phones that
            // are not CDMA. Any exception, including one from a missing telephony service, falls
            // through to the default below.
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = null;
            if (tm != null) {
                simCountry = tm.getSimCountryIso();
            }
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                // ISO codes come back lowercase, so "cl" becomes "CL"; values that are not exactly
                // two characters are ignored.
                return simCountry.toUpperCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "CL";
    }

    public static String getDeviceId(Context context) {
        // Returns the ANDROID_ID value from secure settings as a string.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getUserAgent() {
        // Built from the OS release, the default locale, the manufacturer and the model, all of
        // which can contain non-ASCII characters.
        String userAgentToSend = "Cornershopper/com.evtenix.shopper.android (1.27.4;Android " + Build.VERSION.RELEASE
                + "; " + Locale.getDefault() + ") " + Build.MANUFACTURER + " " + Build.MODEL;
        try {
            // NFD splits accented letters into a base letter and a combining mark, and the regex
            // on the next line drops every non-ASCII character. For example, a model named
            // "Teléfono" is sent as "Telefono".
            userAgentToSend = Normalizer.normalize(userAgentToSend, Normalizer.Form.NFD);
            userAgentToSend = userAgentToSend.replaceAll("[^\\x00-\\x7F]", "");
            return userAgentToSend;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // If normalisation throws, the exception is recorded and whatever string has been
            // built so far is returned.
            return userAgentToSend;
        }
    }

    public static String getUserVersion() {
        // The fixed text is already ASCII, so normalisation and filtering leave it unchanged.
        String userAgentToSend = "platform=android, build=8447, app=shoppers";
        try {
            userAgentToSend = Normalizer.normalize(userAgentToSend, Normalizer.Form.NFD);
            userAgentToSend = userAgentToSend.replaceAll("[^\\x00-\\x7F]", "");
            return userAgentToSend;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return userAgentToSend;
        }
    }

    public static String getCurrentTimeFormatted() {
        Calendar c = Calendar.getInstance();
        // No locale is given, so the device default locale applies; the time zone is pinned to UTC
        // with millisecond precision.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(c.getTime());
    }

    public static String dateToString(Date date) {
        // Locale.US keeps ASCII digits on any device. The pattern matches stringToDate(String), so
        // the two round-trip each other.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    public static String dateToString(Date date, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    public static String formatDateToString(Date date) {
        // In SimpleDateFormat, S counts milliseconds, so six S letters zero-pad the milliseconds
        // rather than print microseconds: 123 ms prints as "000123". With the zone set to UTC, XXX
        // prints "Z".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    public static Date stringToDate(String _date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // A string that does not match yields null instead of an exception; a null string is
            // not caught and throws.
            date = formatter.parse(_date);
        } catch (ParseException e) {

        }
        return date;
    }

    public static Date stringToDate(String _date, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // Same as above, with a caller-chosen pattern; the caller must pass a pattern valid
            // for SimpleDateFormat or the constructor throws.
            date = formatter.parse(_date);
        } catch (ParseException e) {

        }
        return date;
    }

    @SuppressLint("NewApi")
    public static Date parseStringToDate(String _date, Locale locale) {
        // Patterns are tried in this order and the first one that parses wins. The patterns with a
        // literal Z come first, so a string ending in "T10:15:30Z" fails the first pattern (no
        // milliseconds) and is taken by the second.
        List<String> dateFormatArray = new ArrayList<String>();
        dateFormatArray.add("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormatArray.add("yyyy-MM-dd'T'HH:mm:ss'Z'");
        dateFormatArray.add("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ");
        dateFormatArray.add("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // The X offset letter is only supported by SimpleDateFormat from Android N, so that
        // pattern is added only above M; the SuppressLint above covers this.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            dateFormatArray.add("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX");
        }
        dateFormatArray.add("yyyy-MM-dd");
        // SimpleDateFormat reads the fraction of a second as milliseconds, so a longer fraction
        // (microseconds) is cut to its first three digits.
        _date = _date.replaceFirst("(\\.\\d{3})\\d+", "$1");
        String dateFormat = "";
        SimpleDateFormat formatter;
        for (int i = 0; i < dateFormatArray.size(); i++) {
            dateFormat = dateFormatArray.get(i);
            formatter = new SimpleDateFormat(dateFormat, locale);
            try {
                //To validate time is 10 for without time format.
                if (_date.length() != 10) {
                    // A date-only string stays in the device's default zone and parses to local
                    // midnight; every other form is read as UTC.
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                return formatter.parse(_date);
            } catch (ParseException e) {
                // A failed pattern moves on to the next one; the loop returns on the first
                // success.
                continue;
            }
        }
        try {
            // Throwing and catching at once gives Crashlytics an exception with a stack trace. The
            // method then returns null when no pattern matched.
            throw new RuntimeException("String date " + _date + " couldn't be parsed");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }

    }

    /**
     * Create a temporal file in specific path
     *
     * @param context  Context of the activity caller
     * @param fileType Kind of file the will be save
     * @return A temporal file
     * @throws IOException
     */
    public static File createImageFile(Context context, FileTypes fileType) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile requires a prefix of at least three characters, which IMG_ plus the
        // timestamp always meets.
        String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
        File albumF = getAlbumDir(context, fileType);
        File imageF;
        if (albumF != null) {
            imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
        } else {
            // Used when getAlbumDir returns null, meaning storage was not mounted or the directory
            // could not be created. The file then goes to the app's internal cache.
            imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, context.getCacheDir());
        }
        return imageF;
    }

    /**
     * Get AlbumDir where this application will save the photos.
     *
     * @param context  Context of the activity caller
     * @param fileType Kind of file the will be save
     * @return A file with the path of the specific directory.
     */
    public static File getAlbumDir(Context context, FileTypes fileType) {
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // Default folder for any FileTypes value not listed in the switch below.
            String albumName = "Firmas";
            switch (fileType) {
                case RECEIPT:
                    albumName = "Boletas";
                    break;
                case IDENTIFICATION_DOCUMENT:
                    albumName = "Identificacion";
                    break;
                case CHAT:
                    albumName = "Chats";
                    break;
            }
            storageDir = getAlbumStorageDir(context, albumName);
            if (storageDir != null) {
                // mkdirs also returns false when the directory already exists, so exists()
                // separates that case from a real failure, which returns null.
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        Log.d("Utils", "failed to create directory");
                        return null;
                    }
                }
            }
        } else {
            // When storage is not mounted, the method returns null, and createImageFile falls back
            // to its cache directory.
            FirebaseCrashlytics.getInstance().log("External storage is not mounted READ/WRITE.");
        }
        return storageDir;
    }

    /**
     * Get a file albumStorageDir for a specific directory
     *
     * @param context   Context of the activity caller
     * @param albumName Directory name
     * @return A file with the path of the specific directory.
     */
    public static File getAlbumStorageDir(Context context, String albumName) {
        // Uses the app-specific Pictures directory on external storage, which needs no storage
        // permission and is removed with the app.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
    }

    public static float parseFloatFromEditText(EditText editText) {
        float value = 0.0f;

        try {
            // The comma is turned into a point, so "1,5" parses as 1.5. Empty or non-numeric text
            // gives 0.0, and "1.234,5" becomes "1.234.5", which also fails to parse and gives 0.0.
            value = Float.parseFloat(editText.getText().toString().replace(",", "."));
        } catch (NumberFormatException ex) {
            value = 0.0f;
        }
        return value;
    }

    /**
     * Validates if a string is null or empty
     *
     * @param text String to test
     * @return true when stirng has value, false otherwise
     */
    public static boolean checkStringNotNullOrEmpty(String text) {
        return ((text != null) && !text.isEmpty());
    }

    @SuppressLint("CheckResult")
    public static boolean isGPSEnabled(Context context) {
        // Returns true only when both the GPS and the network providers are enabled. Either one
        // off, a missing service or any exception gives false.
        boolean isLocationEnabled = true;

        try {
            LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;
            if (lm != null) {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }

            if (gps_enabled && network_enabled) {
                isLocationEnabled = true;
            } else {
                isLocationEnabled = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            isLocationEnabled = false;
        }
        return isLocationEnabled;
    }

    public static boolean isMockLocationEnabled(Context context){
        boolean isMockLocation = false;
        // The setting is only read up to API 21; on later versions this always returns false. The
        // value "0" means the setting is off.
        if (Build.VERSION.SDK_INT<=21){
            String mockLocationSetting = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ALLOW_MOCK_LOCATION);
            isMockLocation = !mockLocationSetting.equals("0");
        }
        return isMockLocation;
    }

    /**
     * Convert Dp to Pixel
     */
    public static int dpToPx(int dp) {
        // Uses the system resources' density rather than a given context's, and truncates. For
        // example, 10 dp at density 2.625 is 26.25, which becomes 26.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Convert Px to Dp
     */
    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Truncates as well: 27 px at density 2.625 is 10.28, which becomes 10.
        return (int) (px / density);
    }

    public static long currentTimeSeconds() {
        // Integer division drops the sub-second part.
        return System.currentTimeMillis() / 1000;
    }

    public static Bitmap decodeSampledBitmap(byte[] result, int widthBitmap, int heightBitmap, Context context) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try{
            //Decode only the bounds first, then decode the original bitmap size
            BitmapFactory.decodeByteArray(result, 0, result.length, options);
            //Calculate the sampleSize for the options
            options.inSampleSize = calculateInSampleSize(options,widthBitmap, heightBitmap);
            // Bounds-only mode must be switched off, or the second decode would again return no
            // bitmap.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(result, 0, result.length, options);

            // Logs "true" when decoding failed. A null array throws, is caught below and also
            // gives null.
            FirebaseCrashlytics.getInstance().log("bitmap: " + (bitmap==null));

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            bitmap = null;
        }

        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(String currentPhotoPath, int widthBitmap, int heightBitmap, Context context) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            // An unreadable path leaves the bounds at their failure values, so
            // calculateInSampleSize keeps 1 and the second decode returns null.
            BitmapFactory.decodeFile(currentPhotoPath, options);
            //Decode only the bounds first, then decode the original bitmap size
            //Calculate the sampleSize for the options
            options.inSampleSize = calculateInSampleSize(options, widthBitmap, heightBitmap);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(currentPhotoPath, options);

            FirebaseCrashlytics.getInstance().log("bitmap: " + (bitmap==null));

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("mCurrentPhotoPath: " + currentPhotoPath);
            FirebaseCrashlytics.getInstance().recordException(e);
            bitmap = null;
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().log("decodeSampledBitmap OutOfMemoryError");
            FirebaseCrashlytics.getInstance().recordException(e);
            bitmap = null;
        }

        return bitmap;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int widthBitmap, int heightBitmap) {
        //Calculate inSampleSize
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Only shrinks when a dimension exceeds its target; otherwise it stays 1. For example, a
        // 4000×3000 image with a target of 800×1200 gives round(2.5)=3 for height and round(5.0)=5
        // for width, and 3 is kept. BitmapFactory rounds it down to a power of two, so the decoded
        // image is 2000×1500.
        if (height > heightBitmap || width > widthBitmap) {
            // The height and width of the bitmap actual
            final int actualHeight = Math.round((float) height / heightBitmap);
            final int actualWidth = Math.round((float) width / widthBitmap);
            //Use the smallest inSampleSize that will result in an image that
            // has both width and height equal or larger than the requesting ones.
            inSampleSize = actualHeight < actualWidth ? actualHeight : actualWidth;
        }
        return inSampleSize;
    }

    public static int yearsBetween(LocalDate dob) {
        LocalDate today = new LocalDate();
        // Counts only whole years, so a year is not counted until the anniversary is reached;
        // "today" uses the default zone, and a future date gives a negative count.
        int years = Years.yearsBetween(dob, today).getYears();

        return years;
    }

    /**
     * Validate list not empty
     *
     * @param listArray list to validate
     * @return true when list has elements to show
     */
    public static boolean checkListNotEmpty(List<?> listArray) {
        return ((listArray != null) && !listArray.isEmpty());
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Only whether the lookup throws matters; the returned package info is discarded.
            packageManager.getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent getPickImageIntent(Context context) {
        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        Uri uri;
        // From Android N on, handing a file Uri to another app throws, so a content Uri is built
        // through FileProvider. The authority "<package>.provider" must match a provider declared
        // for that file location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getApplicationContext().getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(context, authority, getTempFile(context));
        } else {
            uri = Uri.fromFile(getTempFile(context));
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // Only intents that some activity can handle are kept. The last one kept becomes the
        // chooser's main target and the rest go in EXTRA_INITIAL_INTENTS. If both resolve, the
        // camera is the main target; if none resolve, the method returns null.
        intentList = addIntentsToList(context, intentList, pickIntent);
        intentList = addIntentsToList(context, intentList, takePhotoIntent);

        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size()-1),
                    context.getString(R.string.ACTION_CHOOOSEN_IMAGE_FROM));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        }

        return chooserIntent;
    }
    public static Intent getChooserCameraXImageIntent(Context context) {

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getApplicationContext().getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(context, authority, getTempFile(context));
        } else {
            uri = Uri.fromFile(getTempFile(context));
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        Intent cameraXIntent = new Intent(context, CameraXActivity.class);

        // addIntentsToList changes the list in place, so its return value is not needed here.
        addIntentsToList(context, intentList, pickIntent);
        // The app's own CameraX screen sits between the gallery and the system camera. When the
        // system camera resolves it becomes the main target, with the other two as extra options.
        addIntentsToList(context, intentList, cameraXIntent);
        addIntentsToList(context, intentList, takePhotoIntent);

        Intent camerIntent = null;

        if (intentList.size() > 0) {
            camerIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), context.getString(R.string.ACTION_CHOOOSEN_IMAGE_FROM));
            camerIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        }
        return camerIntent;
    }

    /**
     * Adds to the given list in place and returns that same list.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            list.add(intent);
        }
        return list;
    }

    private static File getTempFile(Context context) {
        // Every call names the same file in the external cache. mkdirs on the parent makes sure
        // that directory exists before a camera app writes into it.
        File imageFile = new File(context.getExternalCacheDir(), TEMP_IMAGE_NAME);
        imageFile.getParentFile().mkdirs();
        return imageFile;
    }

    public static Uri getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        Point size = getSize(context);
        // The target is capped at 800×1200 or the screen size, whichever is smaller; a 720×1280
        // screen gives 720×1200.
        return getImageFromResult(context, resultCode, imageReturnedIntent, Math.min(size.x, 800), Math.min(size.y, 1200));
    }

    public static Point getSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = null;
        if (wm != null) {
            display = wm.getDefaultDisplay();
        }
        Point size = new Point();
        // Fills the point with the display size available to the app.
        display.getSize(size);
        return size;
    }

    public static Uri getImageFromResult(Context context, int resultCode,
                                         Intent imageReturnedIntent, int widthBitmap, int heightBitmap) {
        Uri selectedImage = null;
        boolean isCamera = true;
        // Any result other than RESULT_OK returns null.
        if (resultCode == Activity.RESULT_OK) {
            File imageFile = getTempFile(context);
            if (imageReturnedIntent != null) {
                // Treated as a camera result when there is no intent, the intent has no data, or
                // its data points at the temp file. Otherwise the data is a gallery Uri.
                isCamera = (imageReturnedIntent.getData() == null || imageReturnedIntent.getData().toString().contains(imageFile.toString()));
            }
            if(isCamera){
                // Camera images are read back from the temp file that the chooser passed as
                // EXTRA_OUTPUT.
                selectedImage = setPhotoCompressAndResized(context, imageFile, widthBitmap, heightBitmap);
            } else {
                selectedImage = getCompressedUri(context, imageReturnedIntent.getData(), widthBitmap, heightBitmap);
            }
        }

        return selectedImage;
    }

    public static Uri getCompressedUri(Context context, Uri originalUri,  int widthBitmap, int heightBitmap){
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try{
            InputStream inputStream = new BufferedInputStream(context.getContentResolver().openInputStream(originalUri));
            // Marks the stream at its currently available byte count.
            inputStream.mark(inputStream.available());
            //Decode only the bounds first, then decode the original bitmap size
            BitmapFactory.decodeStream(inputStream, null, options);
            //Calculate the sampleSize for the options
            options.inSampleSize = calculateInSampleSize(options, widthBitmap, heightBitmap);
            // Reopens the stream at the start before the full decode, because the bounds-only pass
            // has already consumed it.
            inputStream.close();
            inputStream = new BufferedInputStream(context.getContentResolver().openInputStream(originalUri));
            options.inJustDecodeBounds = false;

            // This decode is scaled down by the sample size worked out from the bounds pass.
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);

            FirebaseCrashlytics.getInstance().log("bitmap: " + (bitmap==null));

            // A stream the decoder cannot read as an image ends here with null.
            if (bitmap == null) {
                return null;
            }

            OutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
            // The returned Uri is replaced by a new MediaStore entry made from the scaled bitmap,
            // not the original content.
            originalUri = getImageUri(context, bitmap);

            outputStream.flush();
            outputStream.close();
            // The bitmap is only recycled after getImageUri has encoded it into the media store.
            bitmap.recycle();

        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log("getCompressedUri");
            FirebaseCrashlytics.getInstance().recordException(ex);
            // Any exception makes the method return null.
            originalUri = null;
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("getCompressedUri");
            FirebaseCrashlytics.getInstance().recordException(e);
            // Retries with the targets divided by the current factor, so the first retry asks for
            // half the size.
            getCompressedUri(context, originalUri, widthBitmap/ DIVIDER_SIZE_FACTOR, heightBitmap/DIVIDER_SIZE_FACTOR);
            // The factor doubles after each out-of-memory retry and is never reset here, so nested
            // or later failures divide by 4, then 8, and so on.
            DIVIDER_SIZE_FACTOR *= 2;
            originalUri = null;
        }
        return originalUri;
    }

    public static Uri setPhotoCompressAndResized(Context context, File imageFile, int widthBitmap, int heightBitmap){

        Uri image;
        // Downsamples the temp file to the target size before writing it back.
        Bitmap bitmap = Utils.decodeSampledBitmap(imageFile.getAbsolutePath(), widthBitmap, heightBitmap, context);

        if (bitmap == null) {
            FirebaseCrashlytics.getInstance().log("NULL bitmap" + imageFile.getAbsolutePath());
            return null;
        }

        try {
            // Overwrites the same temp file with the scaled JPEG at quality 70, then also inserts
            // the bitmap into the media store and returns that Uri.
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            image = getImageUri(context, bitmap);
            out.flush();
            out.close();
            bitmap.recycle();
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // An I/O error gives null; a null bitmap already returned null above.
            image = null;
        }
        return image;
    }

    private static Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns the new entry's content Uri as a string, or null if the insert
        // failed; the title is "Chat" plus the current millisecond time.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Chat" + System.currentTimeMillis(), null);
        Uri imageUri = null;
        if(Utils.checkStringNotNullOrEmpty(path)){
            imageUri = Uri.parse(path);
        }
        return imageUri;
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The filter flag smooths the result. A 90-degree angle swaps width and height, for
        // example 400×300 becomes 300×400.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static boolean isSmallDensityScreen(Context context) {
        if (context != null && context.getResources() != null) {
            // A density below 2.0 counts as small. A null context or missing resources returns
            // false.
            return !(context.getResources().getDisplayMetrics().density >= 2.0);
        } else {
            return false;
        }
    }

    public static String getMimeType(Context context, Uri uri) {
        String mimeType = null;
        // Content Uris ask the resolver for their type. Other Uris map the URL extension,
        // lower-cased, so ".../photo.JPG" becomes "jpg" and then "image/jpeg".
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        // A null or empty type is logged with the Uri and its scheme, and still returned to the
        // caller unchanged.
        boolean filterCondition = mimeType == null || mimeType.isEmpty();
        if (filterCondition) {
            try {
                // Thrown and caught at once so Crashlytics records a stack trace for the missing
                // type.
                throw new RuntimeException();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("A mime type was expected. mime type " +
                        "NULL was found");
                FirebaseCrashlytics.getInstance().log("Uri: " + uri.toString());
                FirebaseCrashlytics.getInstance().log("Uri scheme: " + uri.getScheme());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return mimeType;
    }

    /***** Method for Setting the Height of the ListView dynamically. ****/
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, so the height is left as it is.
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            if (listAdapter.getView(i, null, listView) != null) {
                View view = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural size without width constraints. Rows whose getView returns null add
                // nothing.
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted once per row plus one. For example, 3 rows of 50 px with 2 px
        // dividers give 150 + 2 × 4 = 158.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        listView.setLayoutParams(params);
        // Requests a new layout pass so the changed height takes effect.
        listView.requestLayout();
    }

    public static int getScreenWidth() {
        // Reads the system resources' metrics, so the value does not depend on a specific window
        // or context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int generateViewId() {
        // Compare-and-set loop: if another thread changes the counter between get and set, the
        // loop retries, so no id is handed out twice before a wrap.
        for (;;) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            // Ids stay below the range whose high byte is nonzero, which Android resource ids use.
            // After 0x00FFFFFF is returned, the next id is 1.
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
