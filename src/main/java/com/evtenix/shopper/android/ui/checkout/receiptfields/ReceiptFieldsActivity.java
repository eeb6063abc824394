/*
 * Runs the receipt step of checkout: the order's receipt fields are laid out as rows, and each row
 * is filled either by typing a value on a separate fill-amount screen or by scanning a barcode
 * that the server turns into field values. ReceiptsManager supplies the fields for the order, and
 * DescriptorFactory owns the rows and their entered values, which the scan, fill-amount and
 * state-restore paths all write into. A scan-button tap hands its source to the presenter, and
 * goToScanReceiptBarcode, the Navigator entry, launches a scanner whose result returns through
 * onActivityResult. The next button compares the entered total with the order total, then either
 * creates the receipt directly when a checkout code was passed in or moves on to payment method
 * selection.
 */
package com.evtenix.shopper.android.ui.checkout.receiptfields;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityReceiptFieldsBinding;
import com.evtenix.shopper.android.entity.responses.AmountResponse;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.enums.ScannerType;
import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.OrderCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.responses.ReceiptField;
import com.evtenix.shopper.android.network.responses.ScanSource;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge;
import com.evtenix.shopper.android.ui.checkout.FillAmountActivity;
import com.evtenix.shopper.android.ui.checkout.model.ReceiptFieldsScreenEvent;
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.PaymentMethodActivity;
import com.evtenix.shopper.android.ui.checkout.receipt.ReceiptsRepository;
import com.evtenix.shopper.android.ui.checkout.scanreceipt.microblink.ScanReceiptBarcodeActivity;
import com.evtenix.shopper.android.ui.checkout.scanreceipt.scanner.ParentReceiptScannerActivity;
import com.evtenix.shopper.android.ui.checkout.viewmodel.ReceiptFieldsViewModel;
import com.evtenix.shopper.android.ui.checkout.viewmodel.ReceiptFieldsViewModelFactory;
import com.evtenix.shopper.android.ui.views.LoadableUI;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.evtenix.shopper.android.utils.DescriptorFactory;
import com.evtenix.shopper.android.utils.DialogUtils;
import com.evtenix.shopper.android.utils.ReceiptsManager;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.android.utils.ViewExtKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReceiptFieldsActivity extends BaseActivityWithChatBadge
        implements LoadableUI, ReceiptFieldsContract.View, ReceiptFieldsContract.Navigator {
    /**
     * Request code for the payment method screen; a RESULT_OK under it finishes this screen with
     * RESULT_OK, and any result under it clears isDoubleClick.
     */
    private final static int RECEIPT = 102;

    /**
     * Request code shared by both scanner screens, so onActivityResult handles either scanner the
     * same way.
     */
    private final static int USE_SCANNER = 103;

    /**
     * Keys under which the tapped field, the whole field map and the reading type survive
     * recreation in the saved-state bundle.
     */
    private static final String SELECTED_RECEIPT_FIELD = "SELECTED_RECEIPT_FIELD";
    private static final String ALL_RECEIPT_FIELD = "ALL_RECEIPT_FIELD";
    private DescriptorFactory descriptorFactory;
    private String checkoutCodeId;

    private Double orderTotal;
    private ReceiptField selectedReceiptField;
    private String defaultOrderCurrencyCode;

    private ActivityReceiptFieldsBinding binding;
    private ReceiptsManager receiptManager;
    private final double TEN_PERCENT = 0.1;
    private String barcodeScanned;
    /**
     * The fields in the row group whose scan button was last tapped; each receives the raw scanned
     * text before the prefill request runs.
     */
    private List<ReceiptField> selectedReceiptFieldForRaw;
    private ReceiptFieldsViewModel viewModel;
    private ScanSource selectedScanSource;
    /**
     * Wall-clock millis of the first scanner launch; zero means no scanner has been opened yet,
     * and timeScannerStart never overwrites it once set.
     */
    private Long timeScannerBeforeStart = 0L;
    /**
     * Counts scanner launches on this screen and is sent with every scanner tracking call.
     */
    private int scanningAttempt = 0;
    private static final String SELECTED_READING_TYPE = "SELECTED_READING_TYPE";
    /**
     * Empty until a scanner is opened; once set, every later activity result reports a scanner
     * close to the presenter.
     */
    private String scanReadingType = "";

    /**
     * Guards against starting the payment screen twice from rapid taps; set before launch and
     * cleared when the RECEIPT result returns.
     */
    private boolean isDoubleClick = false;
    private ReceiptFieldsContract.Presenter presenter = null;
    private ReceiptFieldsContract.Navigator navigator;

    /**
     * Row tap handler: it reads the ReceiptField stored in the view tag and opens the fill-amount
     * screen with the order total, the amount already paid and the currency, and the typed value
     * comes back under REQUEST_FILL_AMOUNT_CODE.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedReceiptField = (ReceiptField) v.getTag(R.string.receipt_field_tag);
            if (selectedReceiptField != null) {
                Double totalAlreadyPaid = getIntent().getDoubleExtra("total_already_paid", 0.0);
                FillAmountActivity.launchFillReceipt(ReceiptFieldsActivity.this, selectedReceiptField,
                        orderTotal, totalAlreadyPaid, defaultOrderCurrencyCode, orderId);
                viewModel.postEvent(new ReceiptFieldsScreenEvent.AddReceiptInformationEvent(orderId));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request code, not only scanner results, as soon as a reading type has
        // been recorded.
        if (!TextUtils.isEmpty(scanReadingType)) {
            presenter.trackCloseScanner(ScannerType.THIRDPARTY.getValue(), scanReadingType, scanningAttempt);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == RECEIPT) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == USE_SCANNER) {
                // The scanned value arrives under the same extra name that is later used to pass
                // the entered total to the payment screen.
                barcodeScanned = data.getStringExtra("barcode_total_value_inputted");
                FirebaseCrashlytics.getInstance().log(barcodeScanned);
                presenter.trackUserCaptureCode(barcodeScanned, ScannerType.THIRDPARTY.getValue(),
                        scanReadingType, scanningAttempt, getScannerInterval());
                // Without a collected row group there is nothing to prefill, so the scan is
                // tracked but no request is sent.
                if (Utils.checkListNotEmpty(selectedReceiptFieldForRaw)) {
                    for (ReceiptField receiptField : selectedReceiptFieldForRaw) {
                        receiptField.setRawText(barcodeScanned);
                        descriptorFactory.setReceiptField(receiptField);
                    }
                    // The form stays hidden behind the progress bar until either callback calls
                    // showUI.
                    hideUI();
                    RestApi.prefillReceipt(getUUID(), selectedScanSource.getType().name(),
                            barcodeScanned,
                            new OrderCallback<Map<String, String>>(this) {
                                @Override
                                public void success(final Map<String, String> result, final Response response) {
                                    viewModel.postEvent(new ReceiptFieldsScreenEvent.ScanReceiptResultEvent(orderId, true));
                                    boolean hasValidResult = false;
                                    // An empty or null map leaves hasValidResult false and brings
                                    // up the scanner error dialog; otherwise each returned name
                                    // and value pair is written into the matching row.
                                    if (result != null && !result.isEmpty()) {
                                        for (Map.Entry<String, String> entry : result.entrySet()) {
                                            hasValidResult = descriptorFactory.setText(entry.getKey(), entry.getValue());
                                        }
                                    }

                                    if (!hasValidResult) {
                                        DialogUtils.showScannerErrorDialog(ReceiptFieldsActivity.this);
                                    }
                                    ReceiptFieldsActivity.this.showUI();
                                }

                                @Override
                                public void failure(final RetrofitError error) {
                                    // On failure the UI is shown again, as it is after success.
                                    viewModel.postEvent(new ReceiptFieldsScreenEvent.ScanReceiptResultEvent(orderId, false));
                                    // The rows keep the raw text set before the request, so the
                                    // user can still type the values by hand.
                                    ReceiptFieldsActivity.this.showUI();
                                }
                            }
                    );
                }
            } else if (requestCode == FillAmountActivity.REQUEST_FILL_AMOUNT_CODE && selectedReceiptField != null) {
                String resultText = data.getStringExtra("input");
                selectedReceiptField.setInput(resultText);
                // Re-registering the field stores the new input in the factory's map, and setText
                // then shows it in the row's view.
                descriptorFactory.setReceiptField(selectedReceiptField);
                descriptorFactory.setText(selectedReceiptField.getName(), resultText);
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == USE_SCANNER) {
            viewModel.postEvent(new ReceiptFieldsScreenEvent.ScanReceiptCanceledEvent(orderId));
        }
        if (requestCode == RECEIPT) {
            isDoubleClick = false;
        }
        if (requestCode == USE_SCANNER) {
            boolean result = resultCode == RESULT_OK;
            // Keeps only the simple class name, so
            // "com.evtenix.shopper.android.ui.checkout.receiptfields.ReceiptFieldsActivity" is
            // tracked as "ReceiptFieldsActivity".
            String[] separatedActivityName = getClass().getName().split("\\.");
            String activityName = separatedActivityName[separatedActivityName.length - 1];
            Injection.getTracker().trackScan(activityName, result);
        }
    }

    private void timeScannerStart() {
        if (timeScannerBeforeStart == 0) {
            timeScannerBeforeStart = System.currentTimeMillis();
        }
    }

    /**
     * Whole seconds since the first scanner launch, taken modulo 60: 75,500 ms elapsed gives 75
     * seconds, which becomes 15.
     */
    private int getScannerInterval() {
        long actual = System.currentTimeMillis();
        return (int) ((actual - timeScannerBeforeStart) / 1000 % 60);
    }

    /**
     * Pushes each field's stored input back into its view after the field map has been restored.
     */
    private void completeInputFieldsRestoringTheirValues() {
        if (descriptorFactory.getReceiptFields() != null) {
            for (ReceiptField receiptField : descriptorFactory.getReceiptFields().values()) {
                descriptorFactory.setText(receiptField.getName(), receiptField.getInput());
            }
        }
    }

    @Override
    protected void openOrderSummary(String orderId) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate so the base activity sees it during its own setup; it is
        // cleared only before finishing in the direct receipt-creation path.
        isBeingPushed = true;
        super.onCreate(savedInstanceState);
        binding = ActivityReceiptFieldsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpToolbarAndTitleAndHome(getString(R.string.RECEIPT), R.menu.menu_order_summary);
        // The presenter is attached here and again in onResume, because onPause detaches it.
        presenter = ReceiptFieldsContract.Presenter.Companion.createFromActivity(orderId);
        presenter.attachView(this);
        presenter.attachNavigator(this);
        viewModel = new ViewModelProvider(this, ReceiptFieldsViewModelFactory.INSTANCE).get(ReceiptFieldsViewModel.class);
        checkoutCodeId = getIntent().getStringExtra("CODE_EXTRA_KEY");
        // A checkout code marks a flow where this screen is the third step, and it also switches
        // startPaymentMethodActivity to creating the receipt directly.
        if (checkoutCodeId != null) {
            binding.stepsBarView.stepsBar.setCurrentStep("3");
        }
        ViewExtKt.setSafeOnClickListener(binding.stepsBarView.stepsBar, v -> {
            onNext();
            return null;
        });
        binding.stepsBarView.stepsBar.setBarEnabled(true);
        // A missing extra leaves the order total at 0.0, so any positive entered total is then
        // outside the ten percent band and needs confirmation.
        orderTotal = getIntent().getDoubleExtra("order_total", 0.0);
        defaultOrderCurrencyCode = getIntent().getStringExtra("order_currency_code");
        initializeReceiptManagerAndDescriptorFactory();
    }

    /**
     * The null checks keep objects that already exist; setParentViewGroup and fillReceiptFields
     * run on every call and build the rows inside the container.
     */
    private void initializeReceiptManagerAndDescriptorFactory() {
        if (receiptManager == null) {
            receiptManager = new ReceiptsManager(this);
        }
        if (descriptorFactory == null) {
            descriptorFactory = new DescriptorFactory(this);
        }
        descriptorFactory.setParentViewGroup(binding.linearLayoutContainer);
        fillReceiptFields();
    }

    private void fillReceiptFields() {
        // Each map entry is one group of fields that share a scan button, and the factory turns
        // each group into one block of rows.
        Map<String, List<ReceiptField>> selectors = receiptManager.searchReceiptFields(String.valueOf(orderId));
        for (Map.Entry<String, List<ReceiptField>> selector : selectors.entrySet()) {
            List<ReceiptField> selectorFields = selector.getValue();
            descriptorFactory.createItem(v -> {
                        selectedScanSource = (ScanSource) v.getTag(R.string.selected_scan_source_key);
                        if (selectedScanSource != null) {
                            // The scan button's parent holds the group's rows; each RelativeLayout
                            // child is made fully opaque and enabled, and its tagged field joins
                            // selectedReceiptFieldForRaw, while other child types are skipped.
                            LinearLayout parent = (LinearLayout) v.getParent();
                            int childCount = parent.getChildCount();
                            selectedReceiptFieldForRaw = new ArrayList<>();
                            for (int i = 0; i < childCount; i++) {
                                View rootView = parent.getChildAt(i);
                                if (rootView instanceof RelativeLayout) {
                                    ViewCompat.setAlpha(rootView, 1.0f);
                                    rootView.setEnabled(true);
                                    ReceiptField field = (ReceiptField) rootView.getTag(R.string.receipt_field_tag);
                                    selectedReceiptFieldForRaw.add(field);
                                }
                            }
                            presenter.onSelectedItem(selectedScanSource);
                        }
                    },
                    itemClickListener, selectorFields);
        }
    }

    /**
     * Requires every input to be ready and a positive total; either failure shows the same
     * complete-the-fields toast.
     */
    private void onNext() {
        if (descriptorFactory.areAllInputsReady()) {
            if (descriptorFactory.getTotal() > 0.0) {
                // Totals that differ from the order total by more than ten percent need confirmation
                boolean isTotalDifferenceTooBig =
                        Math.abs(orderTotal - descriptorFactory.getTotal()) > (orderTotal * TEN_PERCENT);
                // With an order total of 50.00, an entered 56.00 differs by 6.00, which is above
                // 5.00 and asks for confirmation, while 54.00 differs by 4.00 and proceeds.
                if (isTotalDifferenceTooBig) {
                    showTotalDifferenceDialog();
                } else {
                    if (!isDoubleClick) {
                        isDoubleClick = true;
                        startPaymentMethodActivity();
                    }
                }
            } else {
                Toast.makeText(this, R.string.COMPLETE_FIELDS, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.COMPLETE_FIELDS, Toast.LENGTH_SHORT).show();
        }
    }

    private void startPaymentMethodActivity() {
        Double totalCopy = descriptorFactory.getTotal();
        HashMap<String, ReceiptField> receipts = descriptorFactory.getReceiptFields();
        // In the checkout-code flow the receipt is created here with a card that has an empty name
        // and id and the store-branch type, and the screen finishes with RESULT_OK once creation
        // completes.
        if (checkoutCodeId != null) {
            String localFilePath = getIntent().getStringExtra("receipt_filepath");
            ShopperCard shopperCard = new ShopperCard();
            shopperCard.name = "";
            shopperCard.id = "";
            shopperCard.cardType = ShopperCardTypes.STOREBRANCH;

            hideUI();
            ReceiptsRepository.INSTANCE.createReceipt(String.valueOf(orderId), totalCopy,
                    shopperCard, localFilePath, receipts, checkoutCodeId,
                    this, () -> {
                        setResult(RESULT_OK);
                        isBeingPushed = false;
                        finish();
                        return null;
                    }, null);
        } else {
            Bundle bundle = new Bundle();
            // Every incoming extra is forwarded, so the payment screen also receives the order
            // total, currency and other values this screen was given.
            bundle.putAll(getIntent().getExtras());
            bundle.putSerializable("receipt_fields", descriptorFactory.getReceiptFields());
            bundle.putDouble("barcode_total_value_inputted", descriptorFactory.getTotal());
            Intent intent = new Intent(this, PaymentMethodActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, RECEIPT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedReceiptField != null) {
            outState.putParcelable(SELECTED_RECEIPT_FIELD, Parcels.wrap(selectedReceiptField));
        }
        // The whole field map is saved so that entered values outlive recreation and can be pushed
        // back into the rows on restore.
        if (descriptorFactory != null && descriptorFactory.getReceiptFields() != null) {
            outState.putParcelable(ALL_RECEIPT_FIELD, Parcels.wrap(descriptorFactory.getReceiptFields()));
        }

        if (!TextUtils.isEmpty(scanReadingType)) {
            outState.putString(SELECTED_READING_TYPE, scanReadingType);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so the factory normally already exists and only
        // receives the restored map; the constructor branch covers a null factory.
        if (savedInstanceState.containsKey(SELECTED_RECEIPT_FIELD)) {
            selectedReceiptField = Parcels.unwrap(savedInstanceState.getParcelable(SELECTED_RECEIPT_FIELD));
        }
        if (savedInstanceState.containsKey(ALL_RECEIPT_FIELD)) {
            HashMap<String, ReceiptField> receiptFields = Parcels.unwrap(savedInstanceState.getParcelable(ALL_RECEIPT_FIELD));
            if (receiptFields != null) {
                if (descriptorFactory == null) {
                    descriptorFactory = new DescriptorFactory(this, receiptFields);
                } else {
                    descriptorFactory.setReceiptFieldMap(receiptFields);
                }
                completeInputFieldsRestoringTheirValues();
                // Restored rows are made opaque and enabled, as they are once a scan button has
                // been tapped.
                enableInputFieldsIfAlreadyPressOnOne();
            }
        }
        if (savedInstanceState.containsKey(SELECTED_READING_TYPE)) {
            scanReadingType = savedInstanceState.getString(SELECTED_READING_TYPE);
        }
    }

    /**
     * Makes every row fully opaque and enabled, matching the state a scan-button tap leaves its
     * group in.
     */
    private void enableInputFieldsIfAlreadyPressOnOne() {
        if (descriptorFactory.getReceiptViews() != null) {
            for (View view : descriptorFactory.getReceiptViews().values()) {
                ViewCompat.setAlpha(view, 1.0f);
                view.setEnabled(true);
            }
        }
    }

    /**
     * Shows the form and the steps bar and hides the progress bar; hideUI does the reverse.
     */
    @Override
    public void showUI() {
        super.showUI();
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.stepsBarView.stepsBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUI() {
        super.hideUI();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.GONE);
        binding.stepsBarView.stepsBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        presenter.attachNavigator(this);
    }

    @Override
    protected void onPause() {
        // While paused the presenter is detached from both roles and reattached in onResume.
        presenter.detachNavigator();
        presenter.detachView();
        super.onPause();
    }

    void showTotalDifferenceDialog() {
        // Guards against showing a dialog over an activity that is already finishing, which
        // Android rejects.
        if (isFinishing()) {
            return;
        }
        AmountResponse amount = new AmountResponse(descriptorFactory.getTotal(), defaultOrderCurrencyCode);
        String formattedAmount = CurrencyUtilsKt.formatCurrency(amount, Injection.getDefaultLocale());
        // The confirm button's label carries the entered total, formatted in the order currency
        // with the default locale.
        String okButtonMessage = getString(R.string.PRICE_DIFFERENCE_ALERT_OK_OPTION, formattedAmount);
        new DialogUtils.Builder(this)
                .title(getString(R.string.PRICE_DIFFERENCE_ALERT_TITLE))
                .message(getString(R.string.PRICE_DIFFERENCE_ALERT_MESSAGE))
                .negativeColor(getResources().getColor(R.color.dialog_negative_option))
                .negativeText(getString(R.string.CANCEL))
                .positiveText(okButtonMessage)
                .positiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming proceeds even though the totals differ, along the same path
                        // as a total inside the ten percent band.
                        startPaymentMethodActivity();
                    }
                }).show();
    }

    @Override
    public void goToScanReceiptBarcode(ScanSource scanSource, boolean useAlternativeReceiptScanner, String orderId) {
        // Each launch starts the interval clock on the first call only, counts an attempt and
        // records the reading type that later tracking calls report.
        viewModel.postEvent(new ReceiptFieldsScreenEvent.ScanReceiptOpenedEvent(orderId));
        timeScannerStart();
        scanningAttempt++;
        scanReadingType = scanSource.getType().toString();
        Bundle bundle = new Bundle();
        // The validator and the barcode type are wrapped with Parceler so that both scanner
        // screens can read them from the bundle.
        bundle.putParcelable("scan_validation", Parcels.wrap(scanSource.getValidator()));
        bundle.putParcelable("barcode", Parcels.wrap(scanSource.getType()));
        bundle.putString("order_id", orderId);

        // Both branches open their scanner under USE_SCANNER; only the alternative scanner gets
        // the receipt_scanner_source flag and is tracked under a different scanner type.
        if (useAlternativeReceiptScanner) {
            presenter.trackOpenScanner(ScannerType.BELRITRA.getValue(), scanReadingType);
            bundle.putBoolean("receipt_scanner_source", useAlternativeReceiptScanner);
            Intent intent = new Intent(this, ParentReceiptScannerActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, USE_SCANNER);
        } else {
            presenter.trackOpenScanner(ScannerType.NATIVE.getValue(), scanReadingType);
            Intent intent = new Intent(this, ScanReceiptBarcodeActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, USE_SCANNER);
        }
    }
}
