/*
 * Builds a block of receipt-field rows inside a parent ViewGroup supplied by the caller, then
 * tracks each field and its row by field name so that later input can be checked, stored and shown
 * again. setParentViewGroup must be called before createItem. createItem fills receiptViews and
 * receiptFieldMap, which setText(name, input), areAllInputsReady and getTotal then read. The
 * static helpers turn a field's Descriptor into an Android input type, a DecimalFormat or a
 * display string, and they need no instance.
 */
package com.evtenix.shopper.android.utils;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.entity.responses.AmountResponse;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.network.responses.Descriptor;
import com.evtenix.shopper.android.network.responses.ReceiptField;
import com.evtenix.shopper.android.network.responses.ScanSource;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;

public class DescriptorFactory {

    /**
     * Placeholder shown in a row's amount text when the field has no usable input.
     */
    private static final String EMPTY = "...";
    /**
     * matches() requires the whole value to be digits, so "123" passes and "12a" fails.
     */
    public static final String NUMERIC_REGEX = "\\d+";

    private ViewGroup parentViewGroup;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fields keyed by name. The map is shared by reference with whoever passed it in, and
     * getReceiptFields returns the same map, so changes are visible on both sides.
     */
    private HashMap<String, ReceiptField> receiptFieldMap;
    /**
     * Rows inflated by createItem, keyed by the same field name; setText(name, input) uses them to
     * find the amount TextView to update.
     */
    private HashMap<String, View> receiptViews;

    public DescriptorFactory(Context context) {
        // Only the application context is kept, and layouts are inflated with it.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        receiptFieldMap = new HashMap<>();
        receiptViews = new HashMap<>();
    }

    public DescriptorFactory(Context context, HashMap<String, ReceiptField> receiptFieldMap) {
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
        this.receiptFieldMap = receiptFieldMap;
        receiptViews = new HashMap<>();
    }

    public void setParentViewGroup(ViewGroup parentViewGroup) {
        this.parentViewGroup = parentViewGroup;
    }

    /**
     * Inflates one header row, appends one child row per field into its container, and adds the
     * header to parentViewGroup. It goes at index 0 when a scan source with a type was found, and
     * at the end otherwise. Row clicks go to inputAsTextOnClickListener, with the field stored as
     * the row's tag.
     */
    public void createItem(final View.OnClickListener scanActionOnClickListener, final View.OnClickListener inputAsTextOnClickListener,
                           List<ReceiptField> receiptFields) {
        if (parentViewGroup == null) {
            throw new NullPointerException("You must provide a parent ViewGroup so you can add views to it.");
        }

        View view = inflater.inflate(R.layout.receipt_field_action_item_row, null);

        final ViewGroup linearLayoutItemContainer = (ViewGroup) view.findViewById(R.id.linearLayout_itemContainer);
        TextView textViewReceiptItemTitle = (TextView) view.findViewById(R.id.textView_scan_and_complete_fields);
        View buttonScan = view.findViewById(R.id.button_scan);
        ScanSource scanSource = null;

        for (ReceiptField receiptField: receiptFields) {
            View childView = inflater.inflate(R.layout.receipt_field_action_item_row_2, null);

            // The first field that carries a scan source decides the block's scan source; scan
            // sources on later fields are ignored.
            if (scanSource == null && receiptField != null && receiptField.getScanSource() != null) {
                scanSource = receiptField.getScanSource();
                if (scanSource != null) {
                    buttonScan.setTag(R.string.selected_scan_source_key, scanSource);
                }
            }

            TextView textViewReceiptAmount = (TextView) childView.findViewById(R.id.textView_receiptAmount);
            TextView textViewReceiptLabel = (TextView) childView.findViewById(R.id.textView_receiptLabel);
            ImageView imageViewIcon = (ImageView) childView.findViewById(R.id.imageView_icon);

            int imageResource = getImageResource(receiptField);

            imageViewIcon.setImageResource(imageResource);

            // An input of "-1" is treated like no input and shows the placeholder.
            if (Utils.checkStringNotNullOrEmpty(receiptField.getInput()) && !receiptField.getInput().equals("-1")) {
                setText(receiptField.getInput(), receiptField.getDescriptor(), textViewReceiptAmount);
            } else {
                textViewReceiptAmount.setText(EMPTY);
                // A field with no input but with a scan source is dimmed to half opacity and
                // disabled.
                if (receiptField.getScanSource() != null) {
                    //Setup action only row
                    ViewCompat.setAlpha(childView, 0.5f);
                    childView.setEnabled(false);
                }
            }

            textViewReceiptLabel.setText(receiptField.getLabel());

            //Set tag and callback to handle row click
            childView.setTag(R.string.receipt_field_tag, receiptField);
            ViewExtKt.setSafeOnClickListener(childView, clickedView -> {
                inputAsTextOnClickListener.onClick(clickedView);
                return null;
            });
            linearLayoutItemContainer.addView(childView);

            // A duplicate name overwrites the earlier entry in both maps, although both rows stay
            // in the layout.
            receiptViews.put(receiptField.getName(), childView);
            receiptFieldMap.put(receiptField.getName(), receiptField);
        }

        // A scan source without a type counts as none, so the scan button is hidden and the block
        // is appended at the end.
        if (scanSource != null && (scanSource.getType() != null)) {
            textViewReceiptItemTitle.setText(context.getString(R.string.SCAN_AND_COMPLETE_FIELDS));
            buttonScan.setVisibility(View.VISIBLE);
            buttonScan.setTag(R.string.selected_scan_source_key, scanSource);
            buttonScan.setOnClickListener(scanActionOnClickListener);
            //the scan button is on top
            parentViewGroup.addView(view, 0);
        } else {
            textViewReceiptItemTitle.setText(context.getString(R.string.COMPLETE_FIELDS));
            buttonScan.setVisibility(View.GONE);
            parentViewGroup.addView(view);
        }
    }

    /**
     * A descriptor with choices gets the list icon. Otherwise the icon follows the descriptor
     * type, and a missing descriptor or type is treated as TEXT. A field named "total" gets the
     * money icon, which overrides both cases.
     */
    private int getImageResource(ReceiptField receiptField) {
        int imageResource;

        if (receiptField.getDescriptor() != null && Utils.checkListNotEmpty(receiptField.getDescriptor().getChoices())) {
            imageResource = R.drawable.list_icon;
        } else {
            Descriptor.DescriptorType type = (receiptField.getDescriptor() != null && receiptField.getDescriptor().getType() != null) ? receiptField.getDescriptor().getType() : Descriptor.DescriptorType.TEXT;
            switch (type) {
                case NUMERIC:
                    imageResource = R.drawable.number_icon;
                    break;
                case NUMERIC_TEXT:
                    imageResource = R.drawable.text_number_icon;
                    break;
                case DATE:
                    imageResource = R.drawable.date_icon;
                    break;
                case TEXT:
                default:
                    imageResource = R.drawable.text_icon;
                    break;
            }
        }

        if (receiptField.getName().equals("total")) {
            imageResource = R.drawable.money_icon;
        }
        return imageResource;
    }

    /**
     * Applies new input to a field that createItem already rendered. It returns false and changes
     * nothing when the name is missing from either map or the input fails validation. Otherwise it
     * stores the input and reformats the row text; for a NUMERIC_TEXT field, "42" is accepted and
     * "4.2" is rejected.
     */
    public boolean setText(String name, String input) {

        if (receiptViews.containsKey(name) && receiptFieldMap.containsKey(name)) {

            View row = receiptViews.get(name);
            ReceiptField receiptField = receiptFieldMap.get(name);

            if (validateTypeAndValue(input, receiptField.getDescriptor().getType())) {

                receiptField.setInput(input);
                setReceiptField(receiptField);

                TextView textViewReceiptAmount = (TextView) row.findViewById(R.id.textView_receiptAmount);
                setText(input, receiptField.getDescriptor(), textViewReceiptAmount);

                return true;
            }
        }
        return false;
    }

    /**
     * Only NUMERIC_TEXT values are checked; null or empty values and all other types pass.
     */
    private boolean validateTypeAndValue(String value, Descriptor.DescriptorType type) {
        if (Utils.checkStringNotNullOrEmpty(value)) {
            if (type == Descriptor.DescriptorType.NUMERIC_TEXT) {
                return value.matches(NUMERIC_REGEX);
            }
        }

        return true;
    }

    public void setReceiptField(ReceiptField receiptField) {
        receiptFieldMap.put(receiptField.getName(), receiptField);
    }

    public HashMap<String, ReceiptField> getReceiptFields() {
        return receiptFieldMap;
    }

    /**
     * Returns true when no tracked field has null or empty input, which includes the case of an
     * empty map.
     */
    public boolean areAllInputsReady() {
        for (ReceiptField receiptField: receiptFieldMap.values()) {
            if (!Utils.checkStringNotNullOrEmpty(receiptField.getInput())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses the input of the field named "total"; returns 0.0 when the map is null or empty or
     * holds no such field.
     */
    public Double getTotal() {
        Double total = 0.0;
        if (receiptFieldMap != null && !receiptFieldMap.isEmpty()) {
            for(ReceiptField receiptField : receiptFieldMap.values()) {
                if (receiptField.getName().equals("total")) {
                    total = Double.parseDouble(receiptField.getInput());
                    break;
                }
            }
        }
        return total;
    }

    /**
     * NUMERIC allows a decimal point only when its currency has fraction digits. NUMERIC_TEXT is
     * digits only, and DATE gets TYPE_NULL. TEXT, any other type and a null descriptor get text
     * with capitalised words.
     */
    public static int getSupportedInputType(@Nullable Descriptor descriptor) {
        if (descriptor != null) {
            Descriptor.DescriptorType type = descriptor.getType();
            switch (type) {
                case NUMERIC:
                    if (descriptor.getCurrencyCode() != null && CurrencyUtilsKt.currencyHasFractionDigits(descriptor.getCurrencyCode())) {
                        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    } else {
                        return InputType.TYPE_CLASS_NUMBER;
                    }
                case DATE:
                    return InputType.TYPE_NULL;
                case NUMERIC_TEXT:
                    return InputType.TYPE_CLASS_NUMBER;
                case TEXT:
                default:
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            }
        } else {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        }
    }

    /**
     * Returns a formatter only for NUMERIC descriptors, and null otherwise. The pattern is "0."
     * plus one "0" per decimal place, with the dot removed when there are none. With 2 places and
     * "," grouping, 1234.5 formats as "1,234.50"; with 0 places the pattern is "0". Only the first
     * character of each separator string is used.
     */
    public static  DecimalFormat getPriceFormat(@Nullable Descriptor descriptor) {
        if (descriptor != null && descriptor.getType() == Descriptor.DescriptorType.NUMERIC) {
            // Starts from the default locale's symbols, so a separator the descriptor leaves null
            // keeps the locale's value.
            final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            if (descriptor.getDecimalSeparator() != null) {
                symbols.setDecimalSeparator(descriptor.getDecimalSeparator().toCharArray()[0]);
            }
            if (descriptor.getThousandSeparator() != null) {
                symbols.setGroupingSeparator(descriptor.getThousandSeparator().toCharArray()[0]);
            }
            String pattern = "0.";
            for (int i = 0; i < descriptor.getDecimalPlaces(); i++) {
                pattern = pattern.concat("0");
            }
            if (pattern.endsWith(".")) {
                pattern = pattern.replace(".", "");
            }
            final DecimalFormat priceFormat = new DecimalFormat(pattern);
            priceFormat.setDecimalSeparatorAlwaysShown(descriptor.getDecimalPlaces() > 0);
            priceFormat.setDecimalFormatSymbols(symbols);
            priceFormat.setGroupingUsed(true);
            priceFormat.setGroupingSize(3);
            return priceFormat;
        } else {
            return null;
        }
    }

    /**
     * Shows the placeholder for null or empty input. For a descriptor with no choices and a
     * currency code, the input is parsed as a double and formatted as currency in the default
     * locale. Fields with choices or without a currency show the raw input.
     */
    public static void setText(String input, Descriptor descriptor, TextView textView) {
        if (Utils.checkStringNotNullOrEmpty(input)) {
            if (descriptor != null && (!Utils.checkListNotEmpty(descriptor.getChoices()) || descriptor.getChoices().isEmpty())) {
                if (Utils.checkStringNotNullOrEmpty(descriptor.getCurrencyCode())) {
                    AmountResponse amountResponse = new AmountResponse(Double.valueOf(input), descriptor.getCurrencyCode());
                    input = CurrencyUtilsKt.formatCurrency(amountResponse, Injection.getDefaultLocale());
                }
            }
            textView.setText(input);
        } else {
            textView.setText(EMPTY);
        }
    }

    /**
     * Replaces the tracked map while leaving receiptViews unchanged, so setText only updates names
     * present in both.
     */
    public void setReceiptFieldMap(HashMap<String, ReceiptField> receiptFieldMap) {
        this.receiptFieldMap = receiptFieldMap;
    }

    /**
     * Returns the live map of rows, not a copy.
     */
    public HashMap<String, View> getReceiptViews() {
        return receiptViews;
    }
}
