/*
 * Builds a numeric on-screen keypad bound to a KeyPadEditText. The outer class only hands out one
 * lazily created instance and holds no other state; the nested Builder does the work. A Builder
 * takes a context, an inflater and the target field, then collects optional done and cancel
 * listeners, a locale and a decimal-separator choice through chained setters. createKeyPad reads
 * these settings, inflates a KeyboardView, loads one of two key layouts, rewrites the placeholder
 * key to the locale's decimal separator and attaches a NumericKeyPadActionListener that edits the
 * field.
 */
package com.evtenix.library.customnumericpad;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class NumericKeyPad {

    private static final String TAG = "NumericKeyPad";

    private static NumericKeyPad instance;

    private NumericKeyPad() {
    }

    /**
     * The unsynchronized null test skips locking once the instance exists; the second test inside
     * the lock stops two racing threads from each creating one.
     */
    public static NumericKeyPad getInstance() {

        if (instance == null) {
            synchronized (NumericKeyPad.class) {
                if (instance == null) {
                    instance = new NumericKeyPad();
                }
            }
        }

        return instance;
    }

    public static class Builder {


        /**
         * Marks the key to be replaced by the locale's decimal separator; the two character
         * constants are ',' and '.', which also serve as that key's code.
         */
        public static final String STRING_HOLDER = "decsep";
        public static final char COMMA_SYMBOL = 44;
        public static final char DOT_SYMBOL = 46;

        /**
         * Defaults to true, which picks the number_pad layout; false picks numeric_pad.
         */
        private boolean withDecimalSeparator = true;

        private Context context;

        private LayoutInflater layoutInflater;

        private Locale locale;

        private KeyPadEditText keyPadEditText;

        private DoneActionListener doneActionListener;

        private KeyboardView keyboardView;

        private CancelKeyBoardListener cancelKeyboardListener;

        public Builder(Context context, LayoutInflater layoutInflater,
                       KeyPadEditText keyPadEditText) {
            this.context = context;
            this.layoutInflater = layoutInflater;
            this.keyPadEditText = keyPadEditText;
        }

        public Builder doneActionListener(DoneActionListener doneActionListener) {
            this.doneActionListener = doneActionListener;
            return this;
        }

        public Builder withCancelListener(CancelKeyBoardListener cancelKeyboardListener) {
            this.cancelKeyboardListener = cancelKeyboardListener;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder withDecimalSeparator(boolean isWithDecimalSeparator) {
            this.withDecimalSeparator = isWithDecimalSeparator;
            return this;
        }

        /**
         * Each call inflates a new KeyboardView and Keyboard and replaces the stored view. It
         * throws IllegalArgumentException when the decimal separator is neither '.' nor ','.
         * Example: a locale using ',' turns the placeholder key's label into "," and its code into
         * 44, which the action listener treats as a separator.
         */
        public KeyboardView createKeyPad() {

            // With no explicit locale, the first locale of the current resource configuration is
            // used.
            Locale currentLocale = locale == null ? getCurrentLocale(context) : locale;
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(currentLocale);

            Log.d(TAG, "createKeyPad " + "CurrentSymbol: " + dfs.getCurrencySymbol());
            Log.d(TAG, "createKeyPad " + "DecimalSeparator: " + dfs.getDecimalSeparator());

            keyboardView = (KeyboardView) layoutInflater.inflate(R.layout.keyboard_view, null);

            final Keyboard keyboard;

            if (withDecimalSeparator) {
                keyboard = new Keyboard(context, R.xml.number_pad);
            } else {
                keyboard = new Keyboard(context, R.xml.numeric_pad);
            }

            // replaces the placeholder key with the locale's decimal separator
            List<Keyboard.Key> keys = keyboard.getKeys();
            for (int i = 0; i < keys.size(); i++) {
                Keyboard.Key key = keys.get(i);
                // Keys without a text label are skipped, and only a label equal to the placeholder
                // is changed.
                if (key.label != null) {
                    if (key.label.toString().equals(STRING_HOLDER)) {
                        char decimalSeparator = dfs.getDecimalSeparator();
                        key.label = String.valueOf(decimalSeparator);
                        if (decimalSeparator == DOT_SYMBOL) {
                            key.codes = new int[]{DOT_SYMBOL};
                        } else if (decimalSeparator == COMMA_SYMBOL) {
                            key.codes = new int[]{COMMA_SYMBOL};
                        } else {
                            throw new IllegalArgumentException("Decimal separator for current local is not valid");
                        }
                    }
                }
            }

            keyboardView.setKeyboard(keyboard);
            // Turns off the enlarged popup shown above a pressed key.
            keyboardView.setPreviewEnabled(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                keyboardView.findViewById(R.id.keyboard_view).setElevation(2);
            }

            // The done and cancel listeners may still be null here; the action listener checks
            // them before calling.
            NumericKeyPadActionListener keyboardActionListener = new NumericKeyPadActionListener(keyPadEditText, doneActionListener, cancelKeyboardListener);

            keyboardView.setOnKeyboardActionListener(keyboardActionListener);

            return keyboardView;
        }

        @NonNull
        private Locale getCurrentLocale(Context context) {
            // From Android N the configuration holds a locale list and its first entry is taken;
            // earlier versions expose a single locale field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? context.getResources().getConfiguration().getLocales().get(0)
                    : context.getResources().getConfiguration().locale;
        }

    }

}
