/*
 * Lets a shopper photograph a receipt for an order and then hands the photo to the receipt-fields
 * screen. onCreate loads the order's total, currency and scan settings through a CursorLoader and
 * asks for a CameraX feature flag. The take-photo button runs a camera permission check, then a
 * storage permission check, then launches a picker intent under TAKE_PHOTO. onActivityResult shows
 * the returned image, registers it with the media scanner and enables the steps bar, whose click
 * starts ReceiptFieldsActivity under RECEIPT; a RESULT_OK from there finishes this screen with
 * RESULT_OK. Photo state and orderId survive recreation through the saved instance state, and each
 * user step is posted as an event to the view model.
 */
package com.evtenix.shopper.android.ui.checkout;

import android.Manifest;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityTakePhotoBinding;
import com.evtenix.shopper.android.enums.BarcodeTypes;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.checkout.model.TakePhotoScreenEvent.AddReceiptCanceledEvent;
import com.evtenix.shopper.android.ui.checkout.model.TakePhotoScreenEvent.AddReceiptOpenEvent;
import com.evtenix.shopper.android.ui.checkout.model.TakePhotoScreenEvent.PhotographReceiptClosedEvent;
import com.evtenix.shopper.android.ui.checkout.model.TakePhotoScreenEvent.PhotographReceiptOpenedEvent;
import com.evtenix.shopper.android.ui.checkout.model.TakePhotoScreenEvent.PhotographReceiptSentEvent;
import com.evtenix.shopper.android.ui.checkout.receiptfields.ReceiptFieldsActivity;
import com.evtenix.shopper.android.ui.checkout.viewmodel.TakePhotoViewModel;
import com.evtenix.shopper.android.ui.checkout.viewmodel.TakePhotoViewModelFactory;
import com.evtenix.shopper.android.ui.dynaform.view.utils.ImagePicker;
import com.evtenix.shopper.android.ui.dynaform.view.utils.ImagePicker.ImageResult;
import com.evtenix.shopper.android.ui.orders.OrderSummaryActivity;
import com.evtenix.shopper.android.utils.PermissionManager;
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import org.parceler.Parcels;

public class TakePhotoActivity extends BaseActivityWithChatBadge implements
        View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell a camera
     * or picker return from a receipt-fields return.
     */
    static final int TAKE_PHOTO = 103;
    static final int RECEIPT = 102;
    /**
     * Passed to every PermissionManager check; it differs from the two permission codes that
     * onRequestPermissionsResult handles.
     */
    private static final int REQUEST_CODE = 455;
    /**
     * Intent extra whose presence sets isBeingPushed and makes the steps bar start at step "2"
     * instead of showing a close icon.
     */
    public static final String CODE_EXTRA_KEY = "CODE_EXTRA_KEY";

    final int GET_CAMERA_PERMISSION = 1;
    final int GET_STORAGE_PERMISSION = 2;

    /**
     * Filled from the order row in onLoadFinished; barcodeType also decides whether barcode data
     * is forwarded to ReceiptFieldsActivity.
     */
    BarcodeTypes barcodeType;
    String scanValidation = null;
    /**
     * Amount still due on the order, computed in onLoadFinished and passed on as "order_total".
     */
    Double total;
    String orderCurrencyCode;

    private ActivityTakePhotoBinding binding;
    private TakePhotoViewModel viewModel;

    // Using ImagePicker library
    Uri photoUri;
    /**
     * Absolute path of the temp file handed to the picker; onActivityResult treats a null value as
     * a failed capture.
     */
    private String photoPath;
    private Handler mHandler = new Handler();
    /**
     * Set only after a photo is processed; the steps-bar click does nothing while it is null.
     */
    private File photoFile = null;

    /**
     * Stays null until the feature-flag callback delivers a value, so the legacy picker is used
     * until then.
     */
    private Boolean cameraXEnabled;

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState.
     */
    static final String CAMERA_URI = "cameraImageUri";
    static final String PHOTO_PATH = "photoPath";
    static final String PHOTO_FILE = "photoFile";
    static final String ORDER_ID = "orderId";

    // Using ImagePicker library
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // A screen opened with CODE_EXTRA_KEY sets isBeingPushed again here, since
                    // onClick cleared it before the camera opened.
                    if (getIntent().getStringExtra(CODE_EXTRA_KEY) != null) {
                        isBeingPushed = true;
                    }
                    if (photoPath != null) {
                        // The temp path was set in chooseCamera, or restored from saved state if
                        // the activity was recreated while the camera was open.
                        viewModel.postEvent(new PhotographReceiptSentEvent(orderId, true));
                        hideUI();
                        ImageResult result = ImagePicker.getImageUriFromResult(this, resultCode, data,
                          photoPath);
                        // sendBroadcastNewPhotoToGallery reads photoPath to build photoFile, so
                        // the path must be updated before that call and cleared only afterwards.
                        photoPath = result.getAbsolutePath();
                        sendBroadcastNewPhotoToGallery();
                        photoUri = result.getImageUri();
                        binding.photo.setImageURI(result.getImageUri());
                        showUI();
                        showActiveNextBottomBar();
                        // Clearing the path makes a later result without a fresh chooseCamera call
                        // go to the error branch.
                        photoPath = null;
                    } else {
                        viewModel.postEvent(new PhotographReceiptSentEvent(orderId, false));
                        Toast.makeText(getApplicationContext(), getString(R.string.ERROR_PROCESSING_IMAGE), Toast.LENGTH_LONG).show();
                        try {
                            // The exception is thrown and caught only so that Crashlytics records
                            // a stack trace next to the log message.
                            throw new RuntimeException();
                        }
                        catch (RuntimeException e){
                            FirebaseCrashlytics.getInstance().log(getString(R.string.ERROR_PROCESSING_IMAGE));
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    break;
                case RECEIPT:
                    // Passes the receipt-fields success back to whatever started this screen.
                    setResult(RESULT_OK);
                    finish();
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == TAKE_PHOTO) {
            viewModel.postEvent(new PhotographReceiptClosedEvent(orderId));
        }
    }

    private void sendBroadcastNewPhotoToGallery() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        photoFile = new File(photoPath);

        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, the scan intent gets a content URI from the FileProvider whose
            // authority is the package name plus ".provider"; older versions use a plain file URI.
            contentUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    photoFile
            );
        } else {
            contentUri = Uri.fromFile(photoFile);
        }

        mediaScanIntent.setData(contentUri);

        sendBroadcast(mediaScanIntent);
    }

    /**
     * Enables the steps bar so its click can move on to the receipt-fields step.
     */
    private void showActiveNextBottomBar() {
        binding.stepsbarContainer.stepsBar.setBarEnabled(true);
    }

    // Indicating the return of the permission request to create the intent
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            case GET_CAMERA_PERMISSION:
            case GET_STORAGE_PERMISSION:
                // For request codes 1 and 2, a grant of the first requested permission replays the
                // take-photo click, restarting the permission chain.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted start camera
                    binding.takePhotoButton.performClick();
                }
                break;
        }
    }

    @Override
    protected void openOrderSummary(String orderId) {
        // Opens the picking order summary for the given order id.
        startActivity(new Intent(this, OrderSummaryActivity.class)
                .putExtra("order_type", OrderTypes.PICKING.name())
                .putExtra("order_id", orderId));
    }

    // To inflate the layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        if (getIntent().getStringExtra(CODE_EXTRA_KEY) != null) {
            isBeingPushed = true;
        }
        super.onCreate(savedInstanceState);
        binding = ActivityTakePhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this, TakePhotoViewModelFactory.INSTANCE).get(TakePhotoViewModel.class);

        setUpToolbarAndTitleAndHome(getString(R.string.RECEIPT), R.menu.menu_order_summary);

        if (getIntent().getStringExtra(CODE_EXTRA_KEY) != null) {
            binding.stepsbarContainer.stepsBar.setCurrentStep("2");
        }
        else if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }

        // Lets the photo view zoom up to 12 times, enough to read small receipt print.
        binding.photo.setMaxZoom(12f);

        binding.takePhotoButton.setOnClickListener(this);
        binding.stepsbarContainer.stepsBar.setOnClickListener(this);

        // Loader id 1 with no arguments; onCreateLoader builds the order query from the orderId
        // field and ignores both.
        getLoaderManager().initLoader(1, null, this);

        setCameraXFeatureFlag();

        // This local order id is read straight from the intent and is used only for the open event
        // below.
        String orderId = getIntent().getStringExtra("order_id");
        if (orderId != null) {
            viewModel.postEvent(new AddReceiptOpenEvent(orderId));
        }
    }

    // To open the camera and take photo
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.steps_bar:
            case R.id.stepsbar_Container:
                // Moving on requires a displayed photo and a processed photoFile; before a photo
                // is taken the click is ignored.
                if (binding.photo.getVisibility() == View.VISIBLE && photoFile != null) {
                    Bundle bundle = new Bundle();
                    // Copies every incoming extra so ReceiptFieldsActivity receives the same order
                    // data, plus the values loaded here.
                    bundle.putAll(getIntent().getExtras());
                    bundle.putDouble("order_total", total);
                    bundle.putString("order_currency_code", orderCurrencyCode);
                    bundle.putString("receipt_filepath", photoFile.getPath());
                    if (barcodeType != null) {
                        // Parceler wraps these values; they are sent only for orders whose row had
                        // a scan type.
                        bundle.putParcelable("scan_validation", Parcels.wrap(scanValidation));
                        bundle.putParcelable("barcode", Parcels.wrap(barcodeType));
                    }
                    startActivityForResult(new Intent(this, ReceiptFieldsActivity.class)
                            .putExtras(bundle), RECEIPT);
                }
                break;
            case R.id.take_photo_button:
                viewModel.postEvent(new PhotographReceiptOpenedEvent(orderId));
                isBeingPushed = false;
                // Starts the chain camera permission, storage permission, chooser; each denial
                // only restores the UI.
                checkPermissions();
                break;
        }
    }

    private void checkPermissions() {
        PermissionManager.INSTANCE.validatePermissions(
                this,
                Manifest.permission.CAMERA,
                REQUEST_CODE,
                getString(R.string.DISCLOSURE_CAMERA_PERMISSION_TITLE),
                getString(R.string.PERMISSION_REQUIRED_MESSAGE),
                getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS),
                () -> {
                    showUI();
                    return null;
                },
                () -> {
                    chooseCamera();
                    return null;
                }
        );
    }

    private void chooseCamera() {
        try {
            File tempFile = ImagePicker.getTempFile(this);
            // No photo yet means the chooser is titled ADD_PHOTO; with an existing photo it is
            // titled CHANGE_PHOTO.
            boolean isCamera = photoUri == null;
            if (tempFile != null) {
                // The path is kept before launching so onActivityResult can find the picked or
                // captured image.
                photoPath = tempFile.getAbsolutePath();
                PermissionManager.INSTANCE.validatePermissions(
                    TakePhotoActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    REQUEST_CODE,
                    getString(R.string.DISCLOSURE_STORAGE_PERMISSION_TITLE),
                    getString(R.string.PERMISSION_REQUIRED_MESSAGE),
                    getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS),
                    () -> {
                        showUI();
                        return null;
                    },
                    () -> {
                        openChooserIntent(tempFile, isCamera);
                        return null;
                    }
                );
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.ERROR_PROCESSING_IMAGE), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Error setting photoUri");
            FirebaseCrashlytics.getInstance().recordException(e);
            // After a failure the path is cleared so a later result is reported as an error
            // instead of reading a stale file.
            photoPath = null;
            Toast.makeText(getApplicationContext(), getString(R.string.ERROR_PROCESSING_IMAGE), Toast.LENGTH_LONG).show();
        }
    }

    private void openChooserIntent(File tempFile, boolean isCamera) {
        // Until the feature-flag callback has enabled CameraX, the legacy image picker intent is
        // used.
        if (isCameraXFeatureEnabled()) {
            startActivityForResult(ImagePicker.getChooserCameraXImageIntent(this, tempFile,
                    !isCamera ? getString(R.string.CHANGE_PHOTO)
                            : getString(R.string.ADD_PHOTO)),
                    TAKE_PHOTO);
        } else {
            startActivityForResult(ImagePicker.getPickImageIntent(this, tempFile,
                    !isCamera ? getString(R.string.CHANGE_PHOTO)
                            : getString(R.string.ADD_PHOTO)), TAKE_PHOTO);
        }
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed so the cancel event is sent while the activity is
        // still running.
        viewModel.postEvent(new AddReceiptCanceledEvent(orderId));
        super.onBackPressed();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Columns read by onLoadFinished; the query targets the single order row at
        // CONTENT_URI/orderId.
        String[] projection = {
                "id",
                "total",
                "scan_type",
                "scan_validation",
                "currency_code"
        };

        return new CursorLoader(this, Uri.withAppendedPath(Order.CONTENT_URI, orderId),
                projection, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Only the first row is read; an empty or null cursor leaves every order field unchanged.
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getString(cursor.getColumnIndex("scan_type")) != null) {
                // valueOf needs the stored text to match a BarcodeTypes constant name exactly,
                // otherwise it throws IllegalArgumentException.
                barcodeType = BarcodeTypes.valueOf(cursor.getString(cursor
                        .getColumnIndex("scan_type")));
            }
            if (cursor.getString(cursor.getColumnIndex("scan_validation")) != null) {
                scanValidation = cursor.getString(cursor
                        .getColumnIndex("scan_validation"));
            }
            if (cursor.getString(cursor.getColumnIndex("currency_code")) != null) {
                orderCurrencyCode = cursor.getString(cursor.getColumnIndex("currency_code"));
            }
            // Deducts any amount already paid and floors at zero: total 50.0 with 20.0 paid gives
            // 30.0, while 50.0 with 60.0 paid gives -10.0 and becomes 0.0.
            total = cursor.getDouble(cursor.getColumnIndex("total"))
                    - getIntent().getDoubleExtra("total_already_paid", 0);
            if (total < 0) {
                total = 0.0;
            }
        }
    }


    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value is saved only when set, so onRestoreInstanceState checks containsKey before
        // reading it back.
        if (photoUri != null) {
            outState.putString(CAMERA_URI, photoUri.toString());
        }

        if (photoPath != null) {
            outState.putString(PHOTO_PATH, photoPath);
        }

        if (photoFile != null) {
            outState.putSerializable(PHOTO_FILE, photoFile);
        }

        if (orderId != null) {
            outState.putString(ORDER_ID, orderId);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored photo URI is redrawn at once so the photo and steps bar come back after
        // recreation.
        if (savedInstanceState.containsKey(CAMERA_URI)) {
            photoUri = Uri.parse(savedInstanceState.getString(CAMERA_URI));
            if (binding.photo != null) {
                restorePhotoUri();
            }
        }

        if (savedInstanceState.containsKey(PHOTO_PATH)) {
            photoPath = savedInstanceState.getString(PHOTO_PATH);
        }

        if (savedInstanceState.containsKey(PHOTO_FILE)) {
            photoFile = (File) savedInstanceState.getSerializable(PHOTO_FILE);
        }

        if (savedInstanceState.containsKey(ORDER_ID)) {
            orderId = savedInstanceState.getString(ORDER_ID);
        }
    }

    private void restorePhotoUri() {
        // showUI and the steps-bar enable run right away; the image itself loads 500 ms later
        // through the handler.
        hideUI();
        Runnable photoRunnable = new Runnable() {
            @Override
            public void run() {
                ImageLoader.with(getApplicationContext()).load(photoUri).config(Bitmap.Config.RGB_565).into(binding.photo);
            }
        };
        mHandler.postDelayed(photoRunnable, 500);
        showUI();
        showActiveNextBottomBar();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops a pending photo load so it does not write into the view after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void hideUI() {
        super.hideUI();
        // Swaps the content views for the progress bar while a photo is processed; showUI reverses
        // this for every view except generalFrameLayout.
        binding.generalFrameLayout.setVisibility(View.GONE);
        binding.photo.setVisibility(View.GONE);
        binding.stepsbarContainer.stepsBar.setVisibility(View.GONE);
        binding.takePhotoButton.setVisibility(View.GONE);
        binding.progressBarContainer.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUI() {
        super.showUI();
        binding.photo.setVisibility(View.VISIBLE);
        binding.stepsbarContainer.stepsBar.setVisibility(View.VISIBLE);
        binding.takePhotoButton.setVisibility(View.VISIBLE);
        binding.progressBarContainer.progressBar.setVisibility(View.GONE);
    }

    private Boolean isCameraXFeatureEnabled() {
        // A null flag counts as false, so CameraX is used only after the callback stored true.
        return cameraXEnabled != null && cameraXEnabled;
    }

    private void setCameraXFeatureFlag() {
        GetFeatureFlagsUseCase getFeatureFlagsUseCase = Injection.getDomainModuleInjector().providesGetFeatureFlagsUseCase();
        // String.valueOf turns a null orderId into the text "null" instead of failing; no flag
        // request is made when the lookup returns no UUID.
        String uuid = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase().execute(String.valueOf(orderId));

        if (uuid != null) {
            getFeatureFlagsUseCase.execute(
                    new GetFeatureFlagsUseCase.Params(uuid),
                    (flags) -> {
                        // The flag is only overwritten by a non-null value, so a missing flag
                        // keeps the legacy picker.
                        if(flags != null && flags.getCameraxEnabled() != null) {
                            cameraXEnabled = flags.getCameraxEnabled();
                        }
                        return null;
                    }
            );
        }
    }

}
