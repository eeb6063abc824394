/*
 * Collects one value for a receipt field and hands it back to the launching activity as an
 * activity result. launchFillReceipt packs the field and order data into extras. onCreate reads
 * them and picks an input mode from the field's descriptor: radio buttons for choices, a date
 * picker for DATE, a custom numeric keypad for currency fields, or a plain edit text otherwise.
 * The done menu item, the IME done action and the keypad's done key each call finishWithData. That
 * method validates text length, converts NUMERIC input, and returns RESULT_OK with an "input"
 * extra, or RESULT_CANCELED when nothing was entered. The hasChoices and isCurrency flags set in
 * onCreate decide which view it reads.
 */
package com.evtenix.shopper.android.ui.checkout;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.evtenix.library.customnumericpad.DoneActionListener;
import com.evtenix.library.customnumericpad.KeyPadEditText;
import com.evtenix.library.customnumericpad.NumericKeyPad;
import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ActivityFillAmountBinding;
import com.evtenix.shopper.android.entity.responses.AmountResponse;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.responses.Descriptor;
import com.evtenix.shopper.android.network.responses.ReceiptField;
import com.evtenix.shopper.android.ui.BaseActivity;
import com.evtenix.shopper.android.ui.dynaform.model.formatter.DecimalFieldFormatter;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.evtenix.shopper.android.utils.DecimalUtilsKt;
import com.evtenix.shopper.android.utils.DescriptorFactory;
import com.evtenix.shopper.android.utils.EmojiInputFilter;
import com.evtenix.shopper.android.utils.NumericTextWatcher;
import com.evtenix.shopper.android.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.parceler.Parcels;

import static com.evtenix.shopper.android.utils.CurrencyUtilsKt.currencyHasFractionDigits;
import static com.evtenix.shopper.android.utils.Utils.checkListNotEmpty;
import static com.evtenix.shopper.android.utils.Utils.checkStringNotNullOrEmpty;

public class FillAmountActivity extends BaseActivity {

    /**
     * Request code that launchFillReceipt passes to startActivityForResult; the result arrives at
     * the launching activity under this code.
     */
    public static final int REQUEST_FILL_AMOUNT_CODE = 213;

    private ReceiptField receiptField;
    /**
     * Read with a default of -1, so a missing "order_total" extra shows up as -1 in the
     * expected-total text.
     */
    private Double orderTotal;
    private String orderCurrencyCode;
    private DecimalFieldFormatter decimalFieldFormatter;
    /**
     * True when the descriptor has a currency code; finishWithData then reads the keypad edit text
     * instead of the plain one.
     */
    private boolean isCurrency = false;
    /**
     * Set when the descriptor lists choices; finishWithData then returns choiceInput and ignores
     * both edit texts.
     */
    private boolean hasChoices = false;
    private ActivityFillAmountBinding binding;
    /**
     * Label of the tapped radio button, reformatted as a decimal when it parses as a number; left
     * empty, it makes finishWithData return RESULT_CANCELED.
     */
    private String choiceInput = "";
    /**
     * Starts at the current date and keeps each picked date, so the picker reopens on the last
     * choice.
     */
    private Calendar myCalendar;
    /**
     * Built with Locale.US and myFormat, so the date text uses ASCII digits, e.g. month index 2
     * with day 5 gives "-03-05".
     */
    SimpleDateFormat sdf;
    private String myFormat = "yyyy-MM-dd";

    /**
     * Launch FillAmountActivity
     *
     * @param activity activity
     * @param field field
     * @param orderTotal order total
     * @param totalAlreadyPaid amount already paid
     * @param orderCurrencyCode order currency code
     * @param orderId order id
     */
    public static void launchFillReceipt(Activity activity,
                                         ReceiptField field,
                                         Double orderTotal,
                                         Double totalAlreadyPaid,
                                         String orderCurrencyCode,
                                         String orderId) {
        // These keys must match the ones onCreate reads; "total_already_paid" is not read in this
        // class, but showHelp copies all extras on to the help screen.
        Bundle bundle = new Bundle();

        bundle.putParcelable("receipt_field", Parcels.wrap(field));
        bundle.putDouble("order_total", orderTotal);
        bundle.putDouble("total_already_paid", totalAlreadyPaid);
        bundle.putString("order_currency_code", orderCurrencyCode);
        bundle.putString("order_id", orderId);

        activity.startActivityForResult(new Intent(activity, FillAmountActivity.class)
                .putExtras(bundle), REQUEST_FILL_AMOUNT_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFillAmountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpToolbarAndTitleAndHome(getString(R.string.RECEIPT),
                R.menu.menu_done);

        // Assumes the intent carries extras with a "receipt_field" entry; there is no fallback for
        // a missing field.
        receiptField = Parcels.unwrap(getIntent().getExtras().getParcelable("receipt_field"));
        orderTotal = getIntent().getDoubleExtra("order_total", -1);
        orderCurrencyCode = getIntent().getStringExtra("order_currency_code");

        // The help view is filled only when help text exists; it is enabled only when help images
        // exist as well.
        boolean hasHelp = checkStringNotNullOrEmpty(receiptField.getHelpText());
        if (hasHelp) {
            boolean hasImages = checkListNotEmpty(receiptField.getHelpImages()) &&
                                !receiptField.getHelpImages().isEmpty();
            binding.textViewHelpImages.setEnabled(hasImages);
            if (hasImages) {
                // Masking with 0xFFFFFF drops the alpha byte so the colour fits an HTML font tag,
                // e.g. 0xFF336699 becomes "#336699".
                String hex = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.dark_green)));
                binding.textViewHelpImages.setText(Html.fromHtml(receiptField.getHelpText() + " <u><font color=" + hex + ">Más información.</font></u>"));
            } else {
                binding.textViewHelpImages.setText(receiptField.getHelpText());
            }
        }

        if (receiptField.getDescriptor() != null) {
            // Choice mode hides the text entry and currency symbol and puts a radio group in the
            // layout instead.
            if (checkListNotEmpty(receiptField.getDescriptor().getChoices())) {
                hasChoices = true;
                binding.totalReceiptEditText.setVisibility(View.GONE);
                binding.totalReceiptText.setText(receiptField.getHelpText());
                binding.pesoSymbolText.setVisibility(View.GONE);
                createRadioButtons();
            } else {

                hasChoices = false;
                isCurrency = checkStringNotNullOrEmpty(receiptField.getDescriptor().getCurrencyCode());

                // A stored value is prefilled up to its first '.', e.g. "125.50" is shown as
                // "125".
                if (checkStringNotNullOrEmpty(receiptField.getInput())) {
                    String receiptInput = receiptField.getInput();
                    String input = receiptInput.contains(".")
                            ? receiptInput.substring(0, receiptInput.indexOf("."))
                            : receiptInput;
                    binding.totalReceiptEditText.setText(input);
                }
                if (receiptField.getDescriptor() != null) {
                    binding.totalReceiptEditText.setInputType(DescriptorFactory
                            .getSupportedInputType(receiptField.getDescriptor()));

                    // setFilters replaces any filters already on the view, so only the emoji
                    // filter applies afterwards.
                    binding.totalReceiptEditText.setFilters(new InputFilter[] { new EmojiInputFilter() });

                    // DATE fields take no typing: the soft keyboard stays hidden and a tap opens a
                    // date picker whose result is written into the text.
                    if (receiptField.getDescriptor().getType().equals(Descriptor.DescriptorType.DATE)) {
                        binding.totalReceiptEditText.clearFocus();
                        binding.totalReceiptEditText.setBackgroundColor(ActivityCompat.getColor(this, R.color.orders_grey_line));
                        binding.totalReceiptEditText.setHint(myFormat);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                        myCalendar = Calendar.getInstance();
                        sdf = new SimpleDateFormat(myFormat, Locale.US);

                        // DatePicker reports a zero-based month, which is what Calendar.MONTH
                        // expects, so no conversion is needed.
                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                updateLabel();
                            }
                        };

                        binding.totalReceiptEditText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DatePickerDialog dialog = new DatePickerDialog(FillAmountActivity.this, date,
                                        myCalendar.get(Calendar.YEAR),
                                        myCalendar.get(Calendar.MONTH),
                                        myCalendar.get(Calendar.DAY_OF_MONTH));

                                // The back key and outside touches do not dismiss the picker; only
                                // its own buttons close it.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        });
                        binding.pesoSymbolText.setVisibility(View.GONE);
                    } else if (checkStringNotNullOrEmpty(receiptField.getDescriptor().getCurrencyCode()))  {
                        setupKeyPadEditText();
                        setupTotalReceiptExpectedTextView();

                        binding.pesoSymbolText.setText(CurrencyUtilsKt.currencySymbol(receiptField
                                .getDescriptor().getCurrencyCode(), Injection.getDefaultLocale()));
                    }
                    else {
                        // Other descriptor types get the plain edit text, with no expected total
                        // and no currency symbol.
                        binding.totalReceiptTextExpected.setVisibility(View.GONE);
                        binding.pesoSymbolText.setVisibility(View.GONE);
                    }
                }
            }
        }

        binding.totalReceiptEditText.clearFocus();

        // A non-empty label replaces the help text that choice mode put in the same view.
        if (checkStringNotNullOrEmpty(receiptField.getLabel())) {
            binding.totalReceiptText.setText(receiptField.getLabel());
        }

        binding.textViewHelpImages.setOnClickListener(view -> showHelp());
        // The IME done action ends input the same way as the done menu item.
        binding.totalReceiptEditText.setOnEditorActionListener((view, actionId, event) -> endInputAction(actionId));
    }

    /**
     * Hides the system keyboard for the window and replaces the plain edit text with the keypad
     * edit text, whose text finishWithData reads when isCurrency is set.
     */
    private void setupKeyPadEditText() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final RelativeLayout keyPadContainer = binding.layoutKeypadContainer;
        binding.totalReceiptEditText.setVisibility(View.GONE);
        binding.totalReceiptKeypadEditText.setVisibility(View.VISIBLE);

        DoneActionListener doneActionListener = new DoneActionListener() {
            @Override
            public void done() {
                finishWithData();
            }
        };

        // The decimal key is offered only when the order currency has fraction digits; only that
        // variant sets the locale. A currency without fraction digits gets a digits-only pad.
        KeyboardView keyPadView = currencyHasFractionDigits(orderCurrencyCode) ?
                new NumericKeyPad.Builder(this, getLayoutInflater(), binding.totalReceiptKeypadEditText)
                        .doneActionListener(doneActionListener)
                        .withDecimalSeparator(true)
                        .locale(Injection.getDefaultLocale())
                        .createKeyPad() :
                new NumericKeyPad.Builder(this, getLayoutInflater(), binding.totalReceiptKeypadEditText)
                        .doneActionListener(doneActionListener)
                        .withDecimalSeparator(false)
                        .createKeyPad();

        keyPadContainer.addView(keyPadView);

        binding.totalReceiptKeypadEditText.setContainer(keyPadContainer);
        binding.totalReceiptKeypadEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap first takes focus if needed, then shows the keypad.
                if (!binding.totalReceiptKeypadEditText.hasFocus()) {
                    binding.totalReceiptKeypadEditText.requestFocus();
                }
                openKeyPad(keyPadContainer, binding.totalReceiptKeypadEditText);
            }
        });
        // Losing focus hides the keypad container; gaining focus shows it through the same delayed
        // path as a tap.
        binding.totalReceiptKeypadEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    keyPadContainer.setVisibility(View.GONE);
                } else {
                    openKeyPad(keyPadContainer, binding.totalReceiptKeypadEditText);
                }
            }
        });

        // The formatter is created here on the keypad path; finishWithData creates one for
        // NUMERIC input when it is missing.
        decimalFieldFormatter = new DecimalFieldFormatter(orderCurrencyCode);
        // The watcher formats typed text with this formatter, and finishWithData reuses the same
        // instance to parse NUMERIC input back to a number.
        binding.totalReceiptKeypadEditText.addTextChangedListener(new NumericTextWatcher(binding.totalReceiptKeypadEditText, decimalFieldFormatter));

        // On API 26 and later the key listener accepts digits and the locale's decimal separator,
        // but no sign.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.totalReceiptKeypadEditText.setKeyListener(DigitsKeyListener.getInstance(Injection.getDefaultLocale(), false, true));
        }
    }

    /**
     * Asks the system keyboard to hide in both ways, then posts the refocus and the keypad show
     * 100 ms later, so they run after the hide requests.
     */
    private void openKeyPad(RelativeLayout keyPadContainer,  KeyPadEditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromInputMethod(editText.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                keyPadContainer.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * Shows the order total formatted in the order currency and default locale after the
     * RECEIPT_EXPECTED_TOTAL string and ": ".
     */
    private void setupTotalReceiptExpectedTextView() {
        binding.totalReceiptTextExpected.setVisibility(View.VISIBLE);
        String szTotal = CurrencyUtilsKt.formatCurrency(new AmountResponse(orderTotal, orderCurrencyCode), Injection.getDefaultLocale());
        String moneyExpected = getString(R.string.RECEIPT_EXPECTED_TOTAL) + ": " + szTotal;
        binding.totalReceiptTextExpected.setText(moneyExpected);
    }

    /**
     * Writes the calendar's date in myFormat into the plain edit text; for DATE fields,
     * finishWithData returns that text.
     */
    private void updateLabel() {
        binding.totalReceiptEditText.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Builds one radio button per choice in a group centred above total_receipt_text and checks
     * the one equal to the stored input. The listener is attached after the buttons are checked,
     * so a preselected choice does not fill choiceInput. Done without a tap therefore returns
     * RESULT_CANCELED.
     */
    private void createRadioButtons() {
        RadioButton[] rb  = new RadioButton[receiptField.getDescriptor().getChoices().size()];
        RadioGroup rg  = new RadioGroup(this); //create the RadioGroup
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ABOVE, R.id.total_receipt_text);
        rg.setLayoutParams(lp);

        ViewGroup relativeLayoutContainer = binding.relativeLayoutContainer;
        boolean hasValue = checkStringNotNullOrEmpty(receiptField.getInput());
        int i = 0;
        for(String choice : receiptField.getDescriptor().getChoices()) {
            rb[i] = new RadioButton(this);
            rb[i].setText(choice);
            // Ids are the choice index plus 100, e.g. the third choice gets 102; findViewById in
            // the listener looks the button up by this id.
            rb[i].setId(i + 100);
            rb[i].setChecked(hasValue && receiptField.getInput().equals(choice));
            rg.addView(rb[i]);
            i++;
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // find which radio button is selected
                int selectedId = rg.getCheckedRadioButtonId();

                RadioButton radioButton = findViewById(selectedId);

                choiceInput = radioButton.getText().toString();

                // A numeric label such as "50" becomes 50.0, which is then formatted with the
                // descriptor's currency code and the default locale. A label that does not parse
                // keeps its raw text.
                if (receiptField.getDescriptor() != null) {
                    // Every choice label is parsed as a number; a non-numeric label is kept
                    // as its raw text.
                    try {
                    AmountResponse amount = new AmountResponse(Double.parseDouble(choiceInput),
                            receiptField.getDescriptor().getCurrencyCode());

                    choiceInput = DecimalUtilsKt.formatDecimal(amount, Injection.getDefaultLocale());
                    } catch (NumberFormatException e) {
                        // Non-numeric label: choiceInput keeps the label text.
                    }

                }
            }
        });

        relativeLayoutContainer.addView(rg);
    }

    /**
     * Forwards every launch extra plus the help image list to ReceiptHelpImagesActivity; that
     * activity shows no result, so this screen stays open underneath.
     */
    private void showHelp() {
        Bundle bundle = new Bundle();
        bundle.putAll(getIntent().getExtras());
        bundle.putParcelable("help_images", Parcels.wrap(receiptField.getHelpImages()));
        bundle.putString("order_id", getIntent().getStringExtra("order_id"));

        Intent intent = new Intent(this, ReceiptHelpImagesActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            finishWithData();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Consumes only the IME done action; any other action returns false and falls through to
     * default handling.
     */
    private boolean endInputAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            finishWithData();
            return true;
        }
        return false;
    }

    /**
     * Choice mode returns choiceInput, or cancels when it is empty. Otherwise the text is read
     * from the view chosen by isCurrency and length-checked for TEXT and NUMERIC_TEXT. An invalid
     * entry returns early and leaves the activity open with an error shown.
     */
    private void finishWithData() {
        if (hasChoices) {
            if (Utils.checkStringNotNullOrEmpty(choiceInput)) {
                Intent intent = new Intent();
                intent.putExtra("input", choiceInput);
                setResult(RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        } else {
            String stringAmount;
            if (isCurrency) {
                stringAmount = binding.totalReceiptKeypadEditText.getText().toString();
            } else {
                stringAmount = binding.totalReceiptEditText.getText().toString();
            }
            Descriptor descriptor = receiptField.getDescriptor();

            if (descriptor.getType().equals(Descriptor.DescriptorType.NUMERIC_TEXT) ||
                descriptor.getType().equals(Descriptor.DescriptorType.TEXT)) {
                if (isTextInputInvalid(stringAmount, descriptor)) return;
            }


            // Empty text cancels. NUMERIC text is parsed to a double and rendered by
            // String.valueOf, e.g. 1250.5 becomes "1250.5". Other types return the text unchanged.
            if (Utils.checkStringNotNullOrEmpty(stringAmount)) {
                // When the keypad path did not create a formatter, a new one for the order
                // currency is built just for this parse.
                String input = descriptor.getType().equals(Descriptor.DescriptorType.NUMERIC) ? String.valueOf((decimalFieldFormatter != null ? decimalFieldFormatter : new DecimalFieldFormatter(orderCurrencyCode)).parseValueToDouble(stringAmount)) : stringAmount;
                Intent intent = new Intent();
                intent.putExtra("input", input);
                setResult(RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        }
    }

    /**
     * Checks the minimum length before the maximum and puts the error on the plain edit text. A
     * limit of exactly 1 uses the singular message and any other limit uses the plural one. For
     * example, minimum 3 with "ab" gives the plural minimum message with "3". Returns true when
     * the input must be rejected.
     */
    private boolean isTextInputInvalid(String stringAmount, Descriptor descriptor) {
        if (descriptor.getMinLength() != null &&
            stringAmount.length() < descriptor.getMinLength()) {

            if (descriptor.getMinLength() == 1) {
                binding.totalReceiptEditText.setError(getString(R.string.TASK_FIELD_VALIDATION_MIN_LENGTH, descriptor.getMinLength().toString()));
            } else {
                binding.totalReceiptEditText.setError(getString(R.string.TASK_FIELD_VALIDATION_MIN_LENGTH_PLURALIZE, descriptor.getMinLength().toString()));
            }
            return true;
        } else if (descriptor.getMaxLength() != null &&
                   stringAmount.length() > descriptor.getMaxLength()) {
            if (descriptor.getMaxLength() == 1) {
                binding.totalReceiptEditText.setError(getString(R.string.TASK_FIELD_VALIDATION_MAX_LENGTH, descriptor.getMaxLength().toString()));
            } else {
                binding.totalReceiptEditText.setError(getString(R.string.TASK_FIELD_VALIDATION_MAX_LENGTH_PLURALIZE, descriptor.getMaxLength().toString()));
            }
            return true;
        }
        return false;
    }
}
