/*
 * Runs a camera barcode scanner for one order product and also lets the user type a barcode or add
 * a product by hand. The launch extras set the view state, the product and several flags. Camera
 * results and typed barcodes both go to the presenter, which calls back with a valid, invalid or
 * duplicate barcode, product info or an error. The activity then returns the barcode to its
 * caller, shows a dialog, or asks the presenter to process a replacement. The inherited scanner
 * view is paused while a dialog or sheet is open, resumed when it closes, and paused and resumed
 * with the activity.
 */
package com.evtenix.shopper.android.ui.orders.products.scanner.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityScanProductBinding;
import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.enums.BarcodeTypes;
import com.evtenix.shopper.android.enums.ProductTypes;
import com.evtenix.shopper.android.enums.ReplacedReasons;
import com.evtenix.shopper.android.ui.BaseScanBarcodeActivity;
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel;
import com.evtenix.shopper.android.ui.orders.products.scanner.presenter.ScanProductBarcodePresenter;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.commons.ProductStatuses;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microblink.hardware.camera.CameraType;
import com.microblink.recognizers.RecognitionResults;
import com.microblink.recognizers.blinkbarcode.bardecoder.BarDecoderRecognizerSettings;
import com.microblink.recognizers.blinkbarcode.zxing.ZXingRecognizerSettings;
import com.microblink.recognizers.settings.RecognitionSettings;
import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.recognizers.settings.RecognizerSettingsUtils;
import com.microblink.util.Log;
import com.microblink.util.RecognizerCompatibility;
import com.microblink.view.recognition.RecognitionType;

import org.parceler.Parcels;

/**
 * Fills in the base scanner activity's layout, recognizer and sample-image hooks, and carries out
 * the view side of the scanner contract. The shared custom product dialog is the one surface used
 * for typed barcodes, loading, and found or not-found results.
 */
@Deprecated
public class ScanProductBarcodeActivity extends BaseScanBarcodeActivity implements ScanProductBarcodeContract.View,
        View.OnClickListener {

    /**
     * The tag is 23 characters long, which fits the tag length limit of older Android releases.
     */
    private static final String TAG = "ScanProductBarcodeActiv";

    /**
     * Starts as DEFAULT and changes only when an intent carries the scanner-mode extra, so a later
     * intent without that extra keeps the current state.
     */
    public ScanProductViewState viewState = ScanProductViewState.DEFAULT;

    /**
     * Unwrapped from the "order_product" extra and may be null, in which case the product id sent
     * to the presenter falls back to 0.
     */
    protected OrderProduct product;

    private ScanProductBarcodeContract.Presenter presenter;
    private String defaultCurrencyCode;
    private BottomSheetDialog bottomSheetDialog;
    private boolean isAddingAlternative;
    /**
     * Holds the last barcode from the camera or from typed entry, so that showProductInfo can
     * display the barcode that led to its result.
     */
    private String barcodeScanned;
    private CustomProductDialog customProductDialog;
    private ActivityScanProductBinding binding;
    private boolean isProductStandBy;
    private boolean isCreatingCustomProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar colouring is only available from Lollipop onward, so older devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            handleIntentExtras(intentExtras);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }

        // The presenter is created only after the extras are read, so it is not yet set while
        // handleIntentExtras runs.
        presenter = ScanProductBarcodeContract.Presenter.Companion.createPresenter(this, orderId);
    }

    /**
     * Also called from onNewIntent, so every step here must tolerate running again on a live
     * activity.
     */
    private void handleIntentExtras(Bundle intentExtras) {
        if (getIntent().hasExtra(ScanProductViewState.SCANNER_MODE)) {
            // valueOf needs the exact constant name, so an unknown or null mode string throws
            // instead of falling back to DEFAULT.
            viewState = ScanProductViewState.valueOf(intentExtras.getString(ScanProductViewState.SCANNER_MODE));
        }

        switch (viewState) {
            case READ_ONLY:
                setupScannerReadOnlyState();
                break;
            default:
                setupScannerDefaultState(intentExtras);
                break;
        }

        product = Parcels.unwrap(intentExtras.getParcelable("order_product"));
        defaultCurrencyCode = intentExtras.getString("order_currency_code");

        // Missing means false, so the scan is checked as a normal product scan and not as an
        // alternative.
        isAddingAlternative = intentExtras.getBoolean("add_alternative", false);
    }

    /**
     * Read-only mode builds a dialog that is not replacing anything and makes the manual-entry
     * link visible. The default state leaves that link's visibility to the layout.
     */
    private void setupScannerReadOnlyState() {
        setupCustomProductDialog(false);

        binding.textViewDefaultAddProductManually.setOnClickListener(this);
        binding.textViewDefaultAddProductManually.setVisibility(View.VISIBLE);
    }

    /**
     * Explicit extras win over values derived from the product. For example, with no
     * "product_is_new" extra and a product of type ORDER_CUSTOM_PRODUCT, isCreatingCustomProduct
     * becomes true. A null product always counts as a new custom product and leaves the stand-by
     * flag unchanged.
     */
    private void setupScannerDefaultState(Bundle intentExtras) {
        product = Parcels.unwrap(intentExtras.getParcelable("order_product"));
        if (product == null) {
            isCreatingCustomProduct = true;
        } else {
            if (getIntent().hasExtra("product_is_new")) {
                isCreatingCustomProduct = intentExtras.getBoolean("product_is_new", false);
            } else {
                isCreatingCustomProduct = product.getProductType() == ProductTypes.ORDER_CUSTOM_PRODUCT;
            }
            if (getIntent().hasExtra("product_is_standby")) {
                isProductStandBy = intentExtras.getBoolean("product_is_standby", false);
            } else {
                isProductStandBy = product.getStatus() == ProductStatuses.STAND_BY;
            }
        }

        // The replacing mode is true only when the "replace_with_new_product" extra is present and
        // set to true.
        setupCustomProductDialog(getIntent().hasExtra("replace_with_new_product") &&
                getIntent().getBooleanExtra("replace_with_new_product", false));

        binding.textViewDefaultAddProductManually.setOnClickListener(this);
    }

    private void setupCustomProductDialog(boolean isReplacing) {
        // The dialog starts hidden and is shown on demand. The callback it receives restarts
        // camera scanning.
        customProductDialog = new CustomProductDialog(this, isReplacing, () -> resumeScanning());
        customProductDialog.hide();

        customProductDialog.setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
            // Acting only on ACTION_UP handles one back press once, not twice. Returning true
            // consumes it, and any other key is left to the default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                if (mRecognizerView != null) {
                    mRecognizerView.resumeScanning(true);
                }
                dialog.dismiss();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void setupLayout() {
        // Uses view binding, so the camera preview, sample image and instruction views given to
        // the base class below all come from this one binding.
        binding = ActivityScanProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected FrameLayout getCameraPreview() {
        return binding.cameraPreview;
    }

    @Override
    protected ImageView getScanTicketImage() {
        return binding.imageViewScanTicket;
    }

    @Override
    protected LinearLayout getLayoutScannerInstructions() {
        return binding.linearLayoutScannerInstructions;
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Scanning is paused first so that no further results arrive while the presenter checks this
     * barcode. It is resumed by a later dialog or by the branch below.
     */
    @Override
    public void onScanningDone(RecognitionResults results) {
        if (mRecognizerView != null) {
            mRecognizerView.pauseScanning();
        }

        if (results.getRecognitionType() == RecognitionType.SUCCESSFUL &&
                results.getRecognitionResults() != null && results.getRecognitionResults().length > 0) {
            // Only the first result is used, taken in its string form.
            barcodeScanned = results.getRecognitionResults()[0].toString();
            switch (viewState) {
                case READ_ONLY:
                    presenter.checkBarcodeScanned(barcodeScanned);
                    break;
                default:
                    // The default mode also sends the order, the current product id and the
                    // alternative flag, so the presenter can check the barcode against that
                    // product.
                    presenter.checkBarcodeScanned(orderId, getActualProductId(), barcodeScanned, isAddingAlternative);
                    break;
            }

        } else {
            // An unsuccessful or empty result resumes scanning at once, with no message to the
            // user.
            if (mRecognizerView != null) {
                mRecognizerView.resumeScanning(true);
            }
        }
    }

    /**
     * Returns the id of the product's details, or 0 when the product or its details are missing.
     * For example, details with id 42 give 42, and no product gives 0.
     */
    private long getActualProductId() {
        return product != null && product.getProductDetails() != null ? product.getProductDetails().getId() : 0;
    }

    @Override
    public void onError(Throwable t) {
        // The error is recorded to Crashlytics and logged before the user sees it. The dialog
        // cannot be cancelled, so OK is the only way out, and it moves the flow to manual product
        // entry.
        FirebaseCrashlytics.getInstance().recordException(t);

        Log.e(this, t, "Error");
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.SCANNER_COULD_NOT_LOAD_ERROR))
                .setCancelable(false)
                .setNeutralButton("OK", (DialogInterface dialog, int which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    presenter.onAddProductManually();
                });
        builder.create().show();
    }

    @Override
    protected void setSampleImage(BarcodeTypes barcodeType) {
        // The same product image is used whatever barcode type the base class passes in.
        binding.imageViewScanTicket.setImageResource(R.drawable.scan_product);
    }

    @Override
    protected void setupScanner() {
        // Sets up the toolbar with an empty title.
        setUpToolbarAndTitleAndHome("");
    }

    /**
     * The ZXing settings cover EAN-13, EAN-8, ITF, UPC-A and UPC-E, and the bar decoder covers
     * Code 39 and Code 128. Both also read inverted codes. When the back camera has no autofocus,
     * recognizers that need autofocus are filtered out, so the returned array may hold fewer than
     * two entries.
     */
    @Override
    protected RecognitionSettings setUpRecognizerSettings(BarcodeTypes recognitionType) {
        BarDecoderRecognizerSettings barDecoderRecognizerSettings = new BarDecoderRecognizerSettings();
        barDecoderRecognizerSettings.setScanCode39(true);
        barDecoderRecognizerSettings.setScanCode128(true);
        barDecoderRecognizerSettings.setInverseScanning(true);
        barDecoderRecognizerSettings.setAutoScaleDetection(false);
        barDecoderRecognizerSettings.setTryHarder(true);

        ZXingRecognizerSettings zXingRecognizerSettings = new ZXingRecognizerSettings();
        zXingRecognizerSettings.setEnabled(true);
        zXingRecognizerSettings.setScanEAN13Code(true);
        zXingRecognizerSettings.setScanEAN8Code(true);
        zXingRecognizerSettings.setScanITFCode(true);
        zXingRecognizerSettings.setScanUPCACode(true);
        zXingRecognizerSettings.setScanUPCECode(true);
        zXingRecognizerSettings.setInverseScanning(true);

        RecognizerSettings[] settArray = setInitialRecognizerSettings(barDecoderRecognizerSettings, zXingRecognizerSettings);

        if (!RecognizerCompatibility.cameraHasAutofocus(CameraType.CAMERA_BACKFACE, this)) {
            settArray = RecognizerSettingsUtils.filterOutRecognizersThatRequireAutofocus(settArray);
        }

        RecognitionSettings settings = new RecognitionSettings();
        settings.setRecognizerSettingsArray(settArray);

        return settings;
    }

    private RecognizerSettings[] setInitialRecognizerSettings(BarDecoderRecognizerSettings barDecoderRecognizerSettings, ZXingRecognizerSettings zXingRecognizerSettings) {
        // ZXing is placed before the bar decoder in the array.
        return new RecognizerSettings[]{zXingRecognizerSettings, barDecoderRecognizerSettings};
    }

    /**
     * Sends the barcode back to the caller together with the order currency code from the launch
     * extras, then closes the scanner.
     */
    @Override
    public void onValidBarcode(String barcode) {
        Intent intent = new Intent();
        intent.putExtra("scanned_barcode", barcode);
        intent.putExtra("order_currency_code", defaultCurrencyCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        android.util.Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
        super.onNewIntent(intent);
        // The new intent's extras go through the same handling as at creation, which rebuilds the
        // custom product dialog and may change the view state.
        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            handleIntentExtras(intentExtras);
        }
    }

    @Override
    public void onInvalidBarcode() {
        // Dialogs are skipped when the activity is finishing, because showing one on a closing
        // window can fail. OK resumes scanning for another try.
        if (!isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.INVALID_BARCODE_MESSAGE))
                    .setCancelable(false)
                    .setNeutralButton("OK", (DialogInterface dialog, int which) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        resumeScanning();
                    });
            alertDialog.create().show();
        }
    }

    @Override
    public void onClick(View view) {
        int idView = view.getId();
        if (idView == R.id.textView_default_add_product_manually) {
            showOtherOptions();
        }
    }

    @Override
    public void showAlertDuplicateProduct() {
        if (!isFinishing()) {
            new DialogUtils.Builder(this)
                    .title(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_TITLE))
                    .message(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_MESSAGE))
                    .positiveText(getString(R.string.OK))
                    .positiveListener((DialogInterface dialog, int which) -> {
                        // Only the positive button resumes scanning here.
                        if (mRecognizerView != null) {
                            mRecognizerView.resumeScanning(true);
                        }
                    }).show();
        }
    }

    /**
     * A new bottom sheet replaces the stored one on each call. Scanning stays paused while it is
     * open.
     */
    private void showOtherOptions() {
        if (mRecognizerView != null) {
            mRecognizerView.pauseScanning();
        }

        View view = getLayoutInflater().inflate(R.layout.layout_show_other_options, null);

        TextView textViewInsertBarcodeNumber = view.findViewById(R.id.textView_insert_barcode);
        textViewInsertBarcodeNumber.setOnClickListener((View v) -> {
            // Hiding the sheet does not fire its dismiss listener, so scanning stays paused for
            // the barcode entry dialog.
            showInsertBarcodeLayout();
            bottomSheetDialog.hide();
        });

        TextView addProductManually = view.findViewById(R.id.textView_manually_add_product);
        addProductManually.setOnClickListener((View v) -> {
            presenter.onAddProductManually();
            bottomSheetDialog.hide();
        });

        // Read-only mode offers only typed barcode entry, and DEFAULT offers both options. Any
        // state not listed keeps the layout's own visibility.
        switch (viewState) {
            case READ_ONLY:
                addProductManually.setVisibility(View.GONE);
                textViewInsertBarcodeNumber.setVisibility(View.VISIBLE);
                break;
            case DEFAULT:
                addProductManually.setVisibility(View.VISIBLE);
                textViewInsertBarcodeNumber.setVisibility(View.VISIBLE);
                break;
        }

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // Dismiss and cancel both resume scanning, but only if it is still paused, so an already
        // running scanner is not restarted.
        bottomSheetDialog.setOnDismissListener((DialogInterface dialog) -> {

            if (mRecognizerView != null && mRecognizerView.isScanningPaused()) {
                mRecognizerView.resumeScanning(true);
            }
        });
        bottomSheetDialog.setOnCancelListener((DialogInterface dialog) -> {
            if (mRecognizerView != null && mRecognizerView.isScanningPaused()) {
                mRecognizerView.resumeScanning(true);
            }
        });
        bottomSheetDialog.show();
    }

    private void showInsertBarcodeLayout() {
        if (!isFinishing()) {
            customProductDialog.show();

            if (mRecognizerView != null) {
                mRecognizerView.pauseScanning();
            }

            // Each call installs a new search listener. A typed barcode is stored in
            // barcodeScanned and checked the same way as a camera scan, with String.valueOf on the
            // order id for the default path. The dialog then switches to LOADING until the
            // presenter calls back.
            customProductDialog.setOnSearchListener((String barcode) -> {
                barcodeScanned = barcode;
                switch (viewState) {
                    case READ_ONLY:
                        presenter.checkBarcodeScanned(barcodeScanned);
                        customProductDialog.changeState(CustomProductDialog.CustomProductDialogState.LOADING);
                        break;
                    case DEFAULT:
                        presenter.checkBarcodeScanned(String.valueOf(orderId), getActualProductId(), barcode, isAddingAlternative);
                        customProductDialog.changeState(CustomProductDialog.CustomProductDialogState.LOADING);
                        break;
                }
            });

            // The dialog opens in its barcode-entry state.
            customProductDialog.changeState(CustomProductDialog.CustomProductDialogState.SEARCH_BARCODE);
        }
    }

    @Override
    public void showProductInfo(ScannedProductModel productModel) {
        if (!isFinishing()) {
            customProductDialog.show();

            // A null model means the barcode matched no product. Confirming a found product closes
            // the dialog and starts the replacement, while the not-found action goes back to the
            // presenter.
            if (productModel != null) {
                customProductDialog.changeState(CustomProductDialog.CustomProductDialogState.PRODUCT_FOUND);
                customProductDialog.showProductModel(barcodeScanned, productModel, (View v) -> {
                    customProductDialog.dismiss();
                    processProductReplacement(productModel);
                });
            } else {
                customProductDialog.changeState(CustomProductDialog.CustomProductDialogState.PRODUCT_NOT_FOUND);
                customProductDialog.showNotFoundBarcode(barcodeScanned, (View v) -> {
                    presenter.onShowNotFoundBarcode();
                });
            }
        }
    }

    private void resumeScanning() {
        if (mRecognizerView != null) {
            mRecognizerView.resumeScanning(true);
        }
    }

    /**
     * Progress reuses the custom product dialog in its LOADING state, so it shows even if the
     * dialog was closed before.
     */
    @Override
    public void showProgressBar() {
        customProductDialog.show();
        customProductDialog.changeState(CustomProductDialog.CustomProductDialogState.LOADING);
    }

    @Override
    public void hideProgressBar() {
        if (customProductDialog.isShowing()) {
            customProductDialog.hide();
        }
    }

    private void processProductReplacement(ScannedProductModel productCandidate) {
        ReplacedReasons replacedReason = null;
        // The replacement reason is optional and stays null when the launch extras lack it.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey("reason") &&
                bundle.getSerializable("reason") != null) {
            replacedReason = (ReplacedReasons) bundle.getSerializable("reason");
        }

        // "picking_flow_origin" is tested only for presence, not for its value.
        ScanProductBarcodePresenter.ProcessReplacementParams params = new ScanProductBarcodePresenter.ProcessReplacementParams(
                productCandidate, product, getIntent().getBooleanExtra("replace_with_new_product", false),
                replacedReason, getIntent().hasExtra("picking_flow_origin"));

        presenter.onProcessProductReplacement(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 128 closes the scanner, passing RESULT_OK back
        // without data.
        if (resultCode == RESULT_OK && requestCode == 128) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The camera is paused before the activity pauses. In onResume it is resumed only after
        // super, once the activity is active again.
        if (mRecognizerView != null) {
            mRecognizerView.pauseScanning();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRecognizerView != null) {
            mRecognizerView.resumeScanning(true);
        }
    }
}
