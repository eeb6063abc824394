/*
 * Runs a two-step delivery check: the courier first records the birth date read from the
 * customer's ID, then captures the customer's signature. The same activity class is started once
 * per step and learns its step from TYPE_EXTRA. The ID step opens a date dialog, while the
 * signature step asks for camera and storage permission and then opens CaptureSignatureActivity,
 * whose returned file path is shown and saved. Progress per order is kept in shared preferences as
 * a set of JSON strings through the nested OrderVerificationInfo helpers, so a reopened step
 * reloads its date or signature. Two static flags shared by both step instances gate the Next
 * button, and when the signature step ends with RESULT_OK the ID step receives FINISHED and closes
 * with RESULT_OK too.
 */
package com.evtenix.shopper.android.ui.orders.delivery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityVerifyingIdentityBinding;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesUtils;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.android.utils.ViewExtKt;
import com.evtenix.shopper.logic.model.order.FeatureFlags;
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDate;

/**
 * Acts as the SelectDateDialog listener, so OnDateChanged below receives the date the user picks.
 */
public class VerifyingIdentityActivity extends BaseActivityWithChatBadge implements SelectDateDialog.OnDateChangedListener {

    public final static String TYPE_EXTRA = "TYPE_EXTRA";
    public static final String SIGNATURE_PATH_EXTRA = "SIGNATURE_PATH_EXTRA";
    /**
     * Written into signaturePath instead of a file path when the fetched flag turns signatures
     * off, so the stored value is still non-empty.
     */
    public final static String NO_SIGNATURE_FILE_NEEDED = "NO_SIGNATURE_FILE_NEEDED";

    /**
     * Request codes for startActivityForResult: DRAW_SIGNATURE for the capture screen, FINISHED
     * for the nested signature step started from the ID step.
     */
    static final int DRAW_SIGNATURE = 105;
    public static final int FINISHED = 104;

    /**
     * Keys used in the saved instance state bundle.
     */
    static final String PHOTO_FILE = "PHOTO_FILE";
    static final String ORDER_ID = "ORDER_ID";
    /**
     * Static, so a value written by one step instance is seen by the other; onCreate resets it per
     * step, and loadSavedDate or OnDateChanged set it.
     */
    public static boolean alreadyAppliedDate = false;
    public static boolean signatureDisabled = false;

    private Handler mHandler = new Handler();

    private ActivityVerifyingIdentityBinding binding;

    public enum StepType {
        ID, SIGNATURE
    }

    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    final int GET_CAMERA_PERMISSION = 1;
    final int GET_STORAGE_PERMISSION = 2;

    StepType type;

    /**
     * The signature image currently shown; kept across recreation through onSaveInstanceState.
     */
    File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave the screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DRAW_SIGNATURE:
                    // In this file DRAW_SIGNATURE is started only from navigateToDateOrTakePhoto;
                    // a result without a path changes nothing.
                    String absolutePath = data.getStringExtra(SIGNATURE_PATH_EXTRA);
                    if (absolutePath != null) {
                        photoFile = new File(absolutePath);
                        hideUI();
                        Uri photoUri;
                        // From API 24 on, a content URI with the app's ".provider" authority is
                        // used instead of a file URI; FileProvider.getUriForFile throws
                        // IllegalArgumentException if no provider with that authority covers the
                        // file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);
                        } else {
                            photoUri = Uri.fromFile(photoFile);
                        }
                        // Loads at full ARGB_8888 quality, unlike the RGB_565 1200x800 centre crop
                        // used when a saved signature is reloaded.
                        ImageLoader.with(getApplicationContext()).load(photoUri).config(Bitmap.Config.ARGB_8888).into(binding.photo);
                        showUI();
                        showActiveNextBottomBar();
                        // Stores the path under this order, so onNext finds a non-empty
                        // signaturePath and a reopened signature step can show the image again.
                        persistPhotoFile(photoFile);
                    }
                    break;
                // The signature step started by onNext ended with RESULT_OK, so this ID step
                // passes the success on to its own caller and closes.
                case FINISHED:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.DELIVERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerifyingIdentityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpToolbarAndTitleAndHome(getString(R.string.VERIFICATION),
                R.menu.menu_order_summary);

        // A new instance always has a null type here, and without TYPE_EXTRA the screen starts as
        // the ID step.
        if (type == null) {
            if (getIntent().getSerializableExtra(TYPE_EXTRA) != null) {
                type = (StepType) getIntent().getSerializableExtra(TYPE_EXTRA);
            } else {
                type = StepType.ID;
            }
        }

        // Only the first step shows a close icon in place of the back arrow.
        if (getSupportActionBar() != null && type == StepType.ID) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }

        PoolDeliveriesUtils.setupToolbar(this, toolBar);

        // All three clicks go through setSafeOnClickListener with a 1000 ms argument; each lambda
        // returns null to satisfy the Unit-returning function type.
        ViewExtKt.setSafeOnClickListener(binding.takePhotoFab, 1000, v -> {
            navigateToDateOrTakePhoto();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.stepsBar, 1000, v -> {
            onNext();
            return null;
        });

        ViewExtKt.setSafeOnClickListener(binding.dateText, 1000, v -> {
            displayDatePickerDialog();
            return null;
        });

        // Defaults the dialog's starting date to today until loadSavedDate or OnDateChanged
        // replaces it.
        initBirthDate();

        if (type == StepType.SIGNATURE) {
            binding.photoPlaceholder.setVisibility(View.VISIBLE);
            binding.helpText.setVisibility(View.VISIBLE);

            binding.photoPlaceholder.setImageResource(R.drawable.signature_placeholder);
            binding.takePhotoFab.setImageResource(R.drawable.ic_gesture_black_64dp);
            // The step label is filled with "2" and "2" for the second of two steps, the arrow is
            // hidden and the label reads Finish.
            binding.stepText.setText(getString(R.string.STEP_X_OF_N, "2", "2"));
            binding.nextText.setText(getString(R.string.FINISH));
            binding.nextArrow.setVisibility(View.GONE);
            binding.titleText.setText(R.string.SIGNATURE_HELP_TITLE);
            binding.helpText.setText(R.string.SIGNATURE_HELP_DESCRIPTION);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.nextText.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Converts 16 dp to pixels for the current screen; at a density of 2.0 that is 32 px.
            lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            // In this file the signature step is started only from onNext after the date gate
            // passed, so the gate is opened at once.
            alreadyAppliedDate = true;
            loadSavedSignature();
        } else {
            // The ID step starts with the gate closed and reopens it only if a date was saved
            // earlier for this order.
            alreadyAppliedDate = false;
            loadSavedDate();
        }

        showActiveNextBottomBar();

        // Fetches the signature flag in the background; onNext reads the result.
        setRequiresSignatureFlag();
    }

    /**
     * Shows a signature saved earlier for this order, and does nothing if no path is stored or the
     * file no longer exists.
     */
    private void loadSavedSignature() {
        OrderVerificationInfo verificationInfo = OrderVerificationInfo.getOrderVerificationInfo(this, String.valueOf(orderId));
        if (verificationInfo != null && verificationInfo.signaturePath != null) {
            File photoFile = new File(verificationInfo.signaturePath);
            if (photoFile.exists()) {
                this.photoFile = photoFile;
                hideUI();
                Uri photoUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", this.photoFile);
                } else {
                    photoUri = Uri.fromFile(this.photoFile);
                }
                ImageLoader.with(getApplicationContext()).load(photoUri).config(Bitmap.Config.RGB_565).resize(1200, 800).centerCrop().into(binding.photo);
                showUI();
                showActiveNextBottomBar();
            }
        }
    }

    /**
     * Rebuilds the age display from a stored year-month-day date; "1990-03-07" splits into 1990, 3
     * and 7, and birthDate is rewritten zero-padded as "1990-03-07".
     */
    private void loadSavedDate() {
        OrderVerificationInfo info = OrderVerificationInfo.getOrderVerificationInfo(this, String.valueOf(orderId));
        if (info != null && info.dateOnIdentification != null) {
            String[] dateArray = info.dateOnIdentification.split("-");
            int year = Integer.parseInt(dateArray[0]);
            int month = Integer.parseInt(dateArray[1]);
            int day = Integer.parseInt(dateArray[2]);
            // The age from Utils.yearsBetween goes on the first line and the label on the second.
            String yearsBetweenString = String.valueOf(Utils.yearsBetween(new LocalDate(year, month, day)));
            String yearsText = yearsBetweenString + "\n" + getString(R.string.VERIFYING_YEARS);
            birthDate = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
            Spannable WordtoSpan = new SpannableString(yearsText);
            // The span covers everything after the number, so the line break and label are drawn
            // at half size; for "34\n" plus the label it starts at index 2.
            WordtoSpan.setSpan(new RelativeSizeSpan(0.5f), yearsBetweenString.length(), yearsText.length(), 0);
            binding.dateText.setText(WordtoSpan);
            alreadyAppliedDate = true;
        }
    }

    /**
     * Starting value handed to the date dialog, always year-month-day with a two-digit month and
     * day.
     */
    private String birthDate = "";

    private void initBirthDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: in March it is 2 and becomes "03".
        birthDate = calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts back the signature file that was showing before the activity was recreated.
        if (savedInstanceState.containsKey(PHOTO_FILE)) {
            photoFile = (File) savedInstanceState.getSerializable(PHOTO_FILE);
            restorePhoto();
        }
        if (savedInstanceState.containsKey(ORDER_ID)) {
            orderId = savedInstanceState.getString(ORDER_ID);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putSerializable(PHOTO_FILE, photoFile);
        }
        if (orderId != null) {
            outState.putString(ORDER_ID, orderId);
        }
    }

    /**
     * Hides the UI, schedules the image load 500 ms later on mHandler and shows the UI again at
     * once, so the image itself appears only after the delay.
     */
    private void restorePhoto() {
        hideUI();
        Runnable mRunnable = new Runnable() {
            public void run() {
                Uri photoUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(VerifyingIdentityActivity.this, getApplicationContext().getPackageName() + ".provider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
                ImageLoader.with(getApplicationContext()).load(photoUri).config(Bitmap.Config.RGB_565).resize(1200, 800).centerCrop().into(binding.photo);
            }
        };
        // Any pending load is removed in onDestroy, so this runnable does not run after the
        // activity is destroyed.
        mHandler.postDelayed(mRunnable, 500);
        showUI();
        showActiveNextBottomBar();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * A grant clicks the button again, which re-runs navigateToDateOrTakePhoto: camera is asked
     * for first, then storage, then the capture screen opens. A denial leaves the screen
     * unchanged.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case GET_CAMERA_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.takePhotoFab.performClick();
                }
                return;
            }
            case GET_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.takePhotoFab.performClick();
                }
                return;
        }
    }

    /**
     * The same button opens the date dialog in the ID step and the signature flow in the signature
     * step.
     */
    private void navigateToDateOrTakePhoto() {
        if (type == StepType.ID) {
            displayDatePickerDialog();
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        GET_CAMERA_PERMISSION);
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        GET_STORAGE_PERMISSION);
            } else {
                Intent intent = new Intent(this, CaptureSignatureActivity.class);
                // The capture screen gets the order id, and its result comes back under
                // DRAW_SIGNATURE.
                intent.putExtra("order_id", orderId);
                startActivityForResult(intent, DRAW_SIGNATURE);
            }
        }
    }

    /**
     * Next is blocked with a toast until a date is applied. With signatures disabled the flow ends
     * here; otherwise the ID step opens the signature step, and the signature step finishes only
     * once a signature path is stored.
     */
    private void onNext() {
        if (alreadyAppliedDate) {
            // signatureDisabled is static and is set asynchronously by setRequiresSignatureFlag.
            // Until that callback runs, it stays false, so a signature is required.
            if (signatureDisabled) {
                OrderVerificationInfo info = OrderVerificationInfo.getOrderVerificationInfo(this, orderId);
                if (info != null) {
                    // Saved only if an entry for the order already exists; the activity finishes
                    // with RESULT_OK either way.
                    info.signaturePath = NO_SIGNATURE_FILE_NEEDED;
                    OrderVerificationInfo.appendOrderVerificationInfo(this, info);
                }
                setResult(RESULT_OK);
                finish();
            } else {
                if (type == StepType.ID) {
                    Intent intent = new Intent(this, VerifyingIdentityActivity.class);
                    intent.putExtra(TYPE_EXTRA, StepType.SIGNATURE);
                    intent.putExtra("order_id", orderId);
                    // Using FINISHED lets onActivityResult close this ID step once the signature
                    // step succeeds.
                    startActivityForResult(intent, FINISHED);
                } else if (type == StepType.SIGNATURE) {
                    OrderVerificationInfo info = OrderVerificationInfo.getOrderVerificationInfo(this, orderId);
                    // Checks the stored entry rather than photoFile, so a signature saved in an
                    // earlier session also counts.
                    if (info != null && Utils.checkStringNotNullOrEmpty(info.signaturePath)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(this, R.string.NO_SIGNATURE_ERROR_ALERT_TITLE, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.BIRTHDAY_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nothing is saved if no entry for this order is stored yet, because every write in this
     * activity updates an entry it has just read.
     */
    private void persistPhotoFile(File photoFile) {
        OrderVerificationInfo info = OrderVerificationInfo.getOrderVerificationInfo(this, String.valueOf(orderId));
        if (info != null) {
            info.signaturePath = photoFile.getAbsolutePath();
            OrderVerificationInfo.appendOrderVerificationInfo(this, info);
        }
    }

    private void showActiveNextBottomBar() {
        binding.nextText.setTextColor(ContextCompat.getColor(this, R.color.accepted_right_arrow));
        binding.stepText.setTextColor(ContextCompat.getColor(this, R.color.accepted_right_arrow));
        binding.nextArrow.setColorFilter(ContextCompat.getColor(this, R.color.accepted_right_arrow), PorterDuff.Mode.MULTIPLY);
    }

    private void displayDatePickerDialog() {
        // Opens the dialog at the current birthDate and reports the chosen date back to
        // OnDateChanged.
        SelectDateDialog newFragment = new SelectDateDialog(this, this.birthDate, this);
        newFragment.show();
    }

    @Override
    public void OnDateChanged(int day, int month, int year) {
        try {
            // LocalDate rejects impossible values, such as 30 February or a month outside 1 to 12,
            // with IllegalFieldValueException; the catch below then leaves both the display and
            // the stored date unchanged.
            LocalDate birthDate = new LocalDate(year, month, day);
            String yearsBetweenString = String.valueOf(Utils.yearsBetween(birthDate));
            String yearsText = yearsBetweenString + "\n" + getString(R.string.VERIFYING_YEARS);
            this.birthDate = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
            Spannable WordtoSpan = new SpannableString(yearsText);
            WordtoSpan.setSpan(new RelativeSizeSpan(0.5f), yearsBetweenString.length(), yearsText.length(), 0);
            binding.dateText.setText(WordtoSpan);

            OrderVerificationInfo info = OrderVerificationInfo.getOrderVerificationInfo(this, String.valueOf(orderId));

            // The date gate opens only when an entry for this order exists to hold the date.
            if (info != null) {
                info.dateOnIdentification = this.birthDate;
                OrderVerificationInfo.appendOrderVerificationInfo(this, info);
                alreadyAppliedDate = true;
            }
        } catch (IllegalFieldValueException e) {
            e.printStackTrace();
        }
    }

    /**
     * One order's verification progress, stored as Gson JSON inside the string set under the
     * preference key "orders_in_verification" and matched by orderId.
     */
    public static class OrderVerificationInfo {
        OrderVerificationInfo(String orderId) {
            this.orderId = orderId;
        }

        public String signaturePath;
        public String dateOnIdentification;
        public String orderId;
        public boolean verificationFinished = false;

        /**
         * Replaces the stored JSON for the same orderId, or adds it if absent. The set compares
         * whole JSON strings, so without the removal an updated entry would sit beside the old one
         * for the same order.
         */
        public static void appendOrderVerificationInfo(Context context, OrderVerificationInfo verificationInfo) {
            Set<String> ordersInVerification = (Set<String>) Utils.getPreferenceValue(context, "orders_in_verification", new HashSet<String>());
            Gson gson = new Gson();
            String verificationInfoToJson = gson.toJson(verificationInfo);
            if (ordersInVerification != null) {
                String toRemove = null;
                // Each entry is parsed to compare its orderId, and only the first match is
                // removed.
                for (String jsonObject : ordersInVerification) {
                    OrderVerificationInfo storedInfo = gson.fromJson(jsonObject, OrderVerificationInfo.class);
                    if (storedInfo.orderId.equals(verificationInfo.orderId)) {
                        toRemove = jsonObject;
                        break;
                    }
                }
                if (toRemove != null) {
                    ordersInVerification.remove(toRemove);
                }
                ordersInVerification.add(verificationInfoToJson);
                Utils.storeValueInPreferences(context, "orders_in_verification", ordersInVerification);
            }
        }

        /**
         * Returns the first stored entry whose orderId equals the argument, or null when none
         * matches or the set is null.
         */
        public static OrderVerificationInfo getOrderVerificationInfo(Context context, String orderId) {
            Set<String> ordersInVerification = (Set<String>) Utils.getPreferenceValue(context, "orders_in_verification", new HashSet<String>());
            if (ordersInVerification != null) {
                Gson gson = new Gson();
                for (String jsonObject : ordersInVerification) {
                    OrderVerificationInfo storedInfo = gson.fromJson(jsonObject, OrderVerificationInfo.class);
                    if (storedInfo.orderId.equals(orderId)) {
                        return storedInfo;
                    }
                }
            }
            return null;
        }

        /**
         * Drops the order's entry, clears the preference, and writes the set back only if entries
         * remain, so an emptied set leaves no stored value.
         */
        public static void removeOrderVerificationInfo(Context context, String orderId) {
            Set<String> ordersInVerification = (Set<String>) Utils.getPreferenceValue(context, "orders_in_verification", new HashSet<String>());
            if (ordersInVerification != null) {
                Gson gson = new Gson();
                String stringToRemove = null;
                for (String jsonObject : ordersInVerification) {
                    OrderVerificationInfo storedInfo = gson.fromJson(jsonObject, OrderVerificationInfo.class);
                    if (storedInfo.orderId.equals(orderId)) {
                        stringToRemove = jsonObject;
                        break;
                    }
                }
                if (stringToRemove != null)
                    ordersInVerification.remove(stringToRemove);
                Utils.removePreferenceValue(context, "orders_in_verification");
                if (!ordersInVerification.isEmpty()) {
                    Utils.storeValueInPreferences(context, "orders_in_verification", ordersInVerification);
                }
            }
        }
    }

    /**
     * Besides whatever the base class hides, hides the frame, photo, steps bar and button.
     */
    @Override
    public void hideUI() {
        super.hideUI();
        binding.generalFrameLayout.setVisibility(View.GONE);
        binding.photo.setVisibility(View.GONE);
        binding.stepsBar.setVisibility(View.GONE);
        binding.takePhotoFab.setVisibility(View.GONE);
    }

    @Override
    public void showUI() {
        super.showUI();
        binding.photo.setVisibility(View.VISIBLE);
        ((CoordinatorLayout.LayoutParams) binding.takePhotoFab.getLayoutParams()).setAnchorId(R.id.photo);
        binding.stepsBar.setVisibility(View.VISIBLE);
        binding.takePhotoFab.setVisibility(View.VISIBLE);
    }

    /**
     * Runs in each step's onCreate, so every step starts from false and fetches the flag again for
     * its order.
     */
    private void setRequiresSignatureFlag() {
        signatureDisabled = false;
        GetFeatureFlagsUseCase getFeatureFlagsUseCase = Injection.getDomainModuleInjector().providesGetFeatureFlagsUseCase();
        // The feature-flag request takes the UUID that this use case returns for the order id.
        final String orderUuid = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase().execute(String.valueOf(orderId));

        getFeatureFlagsUseCase.execute(new GetFeatureFlagsUseCase.Params(orderUuid), new Function1<FeatureFlags, Unit>() {
            @Override
            public Unit invoke(FeatureFlags featureFlags) {
                // A null flag counts as not disabled, so a signature stays required.
                VerifyingIdentityActivity.signatureDisabled = Boolean.TRUE.equals(featureFlags.getSignatureDisabled());
                return null;
            }
        });
    }
}
