/*
 * A modal date picker that starts from an optional "year-month-day" string, keeps the chosen day,
 * month and year in fields as the three NumberPickers change, and reports them through
 * OnDateChangedListener when confirmed. show() must run before any picker callback, because it
 * inflates the layout and assigns dayPicker, which onValueChange uses through
 * updateDayMaxValuePerMonth. Each month or year change caps the day range at that month's length,
 * using the leap-year table when isLeapYear says so.
 */
package com.evtenix.shopper.android.ui.orders.delivery;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.utils.Utils;

public class SelectDateDialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    /**
     * Both tables are indexed by month minus one, so currentMonth must stay within 1 to 12
     * wherever they are read.
     */
    private static final int[] MAX_DAYS_PER_MONTH_NORMAL_YEAR = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final int[] MAX_DAYS_PER_MONTH_LEAP_YEAR = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final int MIN_MONTH = 1;
    private static final int MAX_MONTH = 12;
    private static final int MIN_DAY = 1;
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2018;
    private NumberPicker dayPicker;
    private Context context;
    /**
     * With no usable initial date, these defaults start the pickers on day 1, month 1, year
     * MIN_YEAR.
     */
    private int currentDay = MIN_DAY;
    private int currentMonth = MIN_MONTH;
    private int currentYear = MIN_YEAR;
    private Dialog dialog;
    private OnDateChangedListener onDateChangedListener;
    SelectDateDialog(Context context, String initialDate, OnDateChangedListener onDateChangedListener) {
        dialog = new Dialog(context, R.style.Theme_Dialog);

        this.context = context;

        // The date is split on dashes and read as year, month, day; any segment count other than
        // three keeps the defaults, while a non-numeric segment makes parseInt throw
        // NumberFormatException.
        if (Utils.checkStringNotNullOrEmpty(initialDate)) {
            String[] dateSegments = initialDate.split("-");

            if (dateSegments.length == 3) {
                currentYear = Integer.parseInt(dateSegments[0]);
                currentMonth = Integer.parseInt(dateSegments[1]);
                currentDay = Integer.parseInt(dateSegments[2]);
            }
        }

        this.onDateChangedListener = onDateChangedListener;
    }

    public void show() {
        dialog.setContentView(R.layout.dialog_select_date);

        NumberPicker yearPicker = ((NumberPicker) dialog.findViewById(R.id.number_picker_year));
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(currentYear);
        yearPicker.setOnValueChangedListener(this);

        NumberPicker monthPicker = ((NumberPicker) dialog.findViewById(R.id.number_picker_month));
        monthPicker.setMinValue(MIN_MONTH);
        monthPicker.setMaxValue(MAX_MONTH);
        monthPicker.setValue(currentMonth);
        // The month names come from one comma-separated resource string, which must split into at
        // least twelve entries to label values 1 to 12.
        monthPicker.setDisplayedValues(getMonthsTranslations());
        monthPicker.setOnValueChangedListener(this);

        dayPicker = ((NumberPicker) dialog.findViewById(R.id.number_picker_day));
        dayPicker.setMinValue(MIN_DAY);
        // The day range is set before setValue so the initial day fits; for example, month 2 of
        // 1996 gives a maximum of 29.
        dayPicker.setMaxValue(isLeapYear(currentYear) ? MAX_DAYS_PER_MONTH_LEAP_YEAR[currentMonth - 1]
                : MAX_DAYS_PER_MONTH_NORMAL_YEAR[currentMonth - 1]);
        dayPicker.setValue(currentDay);
        dayPicker.setOnValueChangedListener(this);

        ((TextView) dialog.findViewById(R.id.text_title_dialog)).setText(R.string.VERIFYING_DIALOG_TITLE);

        TextView confirmButton = (TextView) dialog.findViewById(R.id.button_dialog_confirm);
        confirmButton.setText(R.string.CONFIRM_ACITON);
        confirmButton.setOnClickListener(this);

        TextView cancelButton = (TextView) dialog.findViewById(R.id.button_dialog_cancel);
        cancelButton.setText(R.string.CANCEL);
        cancelButton.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_dialog_confirm:
                confirmDate();
                break;
            case R.id.button_dialog_cancel:
                dismissDialog();
                break;
        }
    }

    private void confirmDate() {
        // Month is reported 1-based, as the picker holds it; the listener must be non-null.
        onDateChangedListener.OnDateChanged(currentDay, currentMonth, currentYear);
        dismissDialog();
    }

    private void dismissDialog() {
        // Any exception from dismiss is printed and swallowed, so the click handler still returns
        // normally.
        try {
            dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        switch (numberPicker.getId()) {
            case R.id.number_picker_day:
                currentDay = newValue;
                break;
            case R.id.number_picker_month:
                currentMonth = newValue;
                // A month or year change can shorten the month, so the day maximum and value are
                // recomputed.
                updateDayMaxValuePerMonth();
                break;
            case R.id.number_picker_year:
                currentYear = newValue;
                updateDayMaxValuePerMonth();
                break;
        }
    }

    private void updateDayMaxValuePerMonth() {
        // Clearing displayed labels leaves the day picker showing plain numbers across its new
        // range.
        dayPicker.setDisplayedValues(null);
        int maxNumberOfDaysInMonth = MAX_DAYS_PER_MONTH_LEAP_YEAR[currentMonth - 1];

        if (!isLeapYear(currentYear)) {
            maxNumberOfDaysInMonth = MAX_DAYS_PER_MONTH_NORMAL_YEAR[currentMonth - 1];
        }

        dayPicker.setMaxValue(maxNumberOfDaysInMonth);
        // The day is clamped to the new month length; for example, day 31 with a switch to month 2
        // of 2001 becomes 28.
        currentDay = Math.min(currentDay, maxNumberOfDaysInMonth);
        dayPicker.setValue(currentDay);
    }

    /**
     * Uses the Gregorian rule: 1996 gives true, 1900 gives false (divisible by 100 but not 400),
     * and 2000 gives true.
     */
    private boolean isLeapYear(int year) {

        if (year % 4 != 0) {
            return false;
        }

        if (year % 400 == 0) {
            return true;
        }

        return year % 100 != 0;
    }

    private String[] getMonthsTranslations() {
        return context.getResources().getString(R.string.MONTHS_NAMES).split(",");
    }

    public interface OnDateChangedListener {
        void OnDateChanged(int day, int month, int year);
    }
}
