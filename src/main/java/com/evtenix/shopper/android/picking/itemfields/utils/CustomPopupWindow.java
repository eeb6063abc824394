/*
 * Collects popup settings through a chained Builder, and in show() turns them into a full-screen,
 * focusable PopupWindow. The window holds a money-formatted price field, OK and cancel buttons,
 * and an in-app numeric keypad that takes the place of the system soft keyboard. show() inflates
 * the layout, wires the handlers, builds the keypad through setupKeyPad() and only then creates
 * the window, which it returns without displaying. The handlers share the Builder's fields and
 * read popupWindow and the edit text only when they fire, after show() has set both. The OK button
 * and the keypad's done key both end in done(), which reports the parsed price and closes the
 * window.
 */
package com.evtenix.shopper.android.picking.itemfields.utils;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evtenix.library.customnumericpad.DoneActionListener;
import com.evtenix.library.customnumericpad.KeyPadEditText;
import com.evtenix.library.customnumericpad.NumericKeyPad;
import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.dynaform.model.formatter.MoneyFieldWithOutCurrencyFormatter;
import com.evtenix.shopper.android.utils.version.MoneyFieldWithOutCurrencyTextWatcher;

import java.security.InvalidParameterException;

public class CustomPopupWindow {

    private static final String TAG = "CustomPopupWindow";

    public interface CancelButtonListener {

        /**
         * Runs before the field is cleared and the window dismissed, so at that moment the field
         * still holds the typed text.
         */
        void onClickCancelButton();
    }

    public interface OKButtonListener {

        /**
         * Receives the parsed price, or 0.0 when parsing yields null, so done() never passes null
         * here.
         */
        void onClickOkButton(Double price);
    }

    /**
     * Implements DoneActionListener so the Builder can hand itself to the keypad as the handler
     * for its done key.
     */
    public static class Builder implements DoneActionListener {

        private static final String TAG = "Builder";

        private final Context context;

        /**
         * Required: show() throws InvalidParameterException while this is still null.
         */
        private OKButtonListener okButtonListener;

        /**
         * Optional; when null, cancel only clears the field and dismisses the window.
         */
        private CancelButtonListener cancelButtonListener;

        private KeyPadEditText edtTotalPrice;

        /**
         * Captured by the text watcher in show() and dereferenced by done(), so it must be set
         * before show() is called.
         */
        private MoneyFieldWithOutCurrencyFormatter moneyFieldFormatter;

        /**
         * Null until the end of show(); the click and key handlers read it only when they fire.
         */
        private PopupWindow popupWindow;

        private RelativeLayout layoutKeyPadContainer;

        /**
         * Defaults to false, which gives a keypad without a decimal separator.
         */
        private boolean withDecimals;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonListener(CancelButtonListener cancelButtonListener) {
            this.cancelButtonListener = cancelButtonListener;
            return this;
        }

        public Builder setOKButtonListener(OKButtonListener okButtonListener) {
            this.okButtonListener = okButtonListener;
            return this;
        }

        public Builder setWithDecimals(boolean withDecimals) {
            this.withDecimals = withDecimals;
            return this;
        }

        public Builder setMoneyFormatter(MoneyFieldWithOutCurrencyFormatter moneyFieldFormatter) {
            this.moneyFieldFormatter = moneyFieldFormatter;
            return this;
        }

        public PopupWindow show() {
            Log.d(TAG, "show() called");
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Inflated without a parent; the PopupWindow created at the end of show() becomes its
            // container.
            View contentView = layoutInflater.inflate(R.layout.layout_popup_window_dialog, null);

            // Tapping the outer container dismisses the window without calling either listener or
            // clearing the text.
            contentView.findViewById(R.id.layout_popup_dialog_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            View cancelButton = contentView.findViewById(R.id.custom_popup_window_button_cancel);

            // Both branches clear the field and dismiss; when a listener is present it is called
            // first.
            if (cancelButtonListener == null) {
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // edtTotalPrice is assigned further down in show(), but this handler reads
                        // it only on a click, after show() has returned.
                        edtTotalPrice.setText("");
                        popupWindow.dismiss();
                    }
                });
            } else {
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelButtonListener.onClickCancelButton();
                        edtTotalPrice.setText("");
                        popupWindow.dismiss();
                    }
                });
            }

            edtTotalPrice = ((KeyPadEditText) contentView.findViewById(R.id.custom_popup_window_edit_text));
            // The watcher keeps the formatter reference passed here, so a formatter set after
            // show() does not reach it.
            edtTotalPrice.addTextChangedListener(new MoneyFieldWithOutCurrencyTextWatcher(edtTotalPrice, moneyFieldFormatter));

            layoutKeyPadContainer = (RelativeLayout) contentView.findViewById(R.id.custom_popup_keypad_container);

            // Checked only after the dismiss and cancel handlers are wired; a missing OK listener
            // stops show() before the keypad or the window is made.
            if (okButtonListener == null) {
                throw new InvalidParameterException(
                        "OK Button Listener is null, an implementation is expected!"
                );
            } else {
                setupKeyPad(withDecimals);
            }

            View okButton = contentView.findViewById(R.id.custom_popup_window_button_ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done();
                }
            });

            // MATCH_PARENT in both directions makes the window cover the screen, and focusable
            // true lets it take key input, so the back key reaches the edit text's key listener.
            popupWindow = new PopupWindow(
                    contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    true
            );

            // Returned without being shown; displaying it is left to the caller.
            return popupWindow;
        }

        /**
         * Skipped when edtTotalPrice is null, which leaves the container empty and the field with
         * no focus, click or key handlers.
         */
        private void setupKeyPad(boolean withDecimals) {
            if (edtTotalPrice != null) {

                NumericKeyPad.Builder builder = new NumericKeyPad.Builder(
                        context,
                        LayoutInflater.from(context),
                        edtTotalPrice);
                KeyboardView keyboardView =
                        builder.doneActionListener(this).withDecimalSeparator(false).createKeyPad();
                // The keypad built above has no decimal separator; when decimals are requested it
                // is replaced by one that has a separator, and only the resulting view is added to
                // the container.
                if (withDecimals) {
                    keyboardView = new NumericKeyPad.Builder(
                            context,
                            LayoutInflater.from(context),
                            edtTotalPrice).doneActionListener(this).withDecimalSeparator(true).createKeyPad();
                }

                layoutKeyPadContainer.addView(keyboardView);

                edtTotalPrice.setContainer(layoutKeyPadContainer);

                edtTotalPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Losing focus hides the pad; gaining focus goes through openKeyPad(),
                        // which also hides the system keyboard.
                        if (!hasFocus) {
                            if (layoutKeyPadContainer != null) {
                                layoutKeyPadContainer.setVisibility(View.GONE);
                            }
                        } else {
                            openKeyPad();
                        }
                    }
                });

                edtTotalPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Focus is requested first so that one tap both focuses the field and
                        // shows the pad; openKeyPad() does nothing if the pad is already visible.
                        if (!edtTotalPrice.hasFocus()) edtTotalPrice.requestFocus();
                        openKeyPad();
                    }
                });

                edtTotalPrice.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Back closes the whole popup, not only the pad, and returning true
                        // consumes the event; other keys return false and get the default
                        // handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            hideKeyPad();
                            popupWindow.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        /**
         * Does nothing before show() has set the container, or when the pad is already GONE.
         */
        private void hideKeyPad() {
            if (layoutKeyPadContainer != null) {
                if (layoutKeyPadContainer.getVisibility() != View.GONE) {
                    layoutKeyPadContainer.setVisibility(View.GONE);
                }
            }
        }

        private void openKeyPad() {
            if (layoutKeyPadContainer != null) {
                // Skips everything when the pad is already visible, so repeated focus and click
                // events do not queue more hide requests or delayed tasks.
                if (layoutKeyPadContainer.getVisibility() != View.VISIBLE) {
                    if (edtTotalPrice != null) {
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) context.getSystemService(
                                        Context.INPUT_METHOD_SERVICE
                                );
                        // Both calls pass the field's window token and ask the input method
                        // service to close any open system keyboard.
                        inputMethodManager.hideSoftInputFromInputMethod(edtTotalPrice.getWindowToken(), 0);
                        inputMethodManager.hideSoftInputFromWindow(edtTotalPrice.getWindowToken(), 0);
                        // The pad is shown 100 ms later, together with a fresh focus request,
                        // after the hide requests have been made.
                        edtTotalPrice.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (edtTotalPrice != null) {
                                    edtTotalPrice.requestFocus();
                                    layoutKeyPadContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 100);
                    }
                }
            }
        }

        @Override
        public void done() {
            final String priceString = edtTotalPrice.getText().toString();

            // A null result, for example when the text cannot be parsed, is reported as 0.0, so
            // the listener always gets a number.
            Double price = moneyFieldFormatter.parseValueToDouble(priceString);
            if (price != null) {
                okButtonListener.onClickOkButton(price);
            } else {
                okButtonListener.onClickOkButton(0D);
            }

            // The pad is hidden before the window is dismissed; unlike the cancel path, the text
            // is left as typed.
            hideKeyPad();
            popupWindow.dismiss();
        }
    }
}
