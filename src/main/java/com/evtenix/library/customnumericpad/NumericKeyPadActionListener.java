/*
 * Turns key presses from a KeyboardView into edits of a KeyPadEditText. onKey reads the cursor
 * position once and then takes one of four paths. Cancel and done hide the field's container and
 * notify an optional listener, and delete removes the character before the cursor. Any other code
 * is inserted as a character at the cursor, unless it repeats a '.' or ',' already present. After
 * each edit the cursor is placed just after the changed text.
 */
package com.evtenix.library.customnumericpad;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.VisibleForTesting;

/**
 * Class to handle the interaction with keyboard.
 */
public class NumericKeyPadActionListener implements KeyboardView.OnKeyboardActionListener {

    private static final String TAG = "NumericKeyPadActionList";

    /**
     * Key code when the comma was generated.
     */
    public static final int KEY_CODE_COMMA = 44;
    /**
     * Key code when the dot was generated.
     */
    public static final int KEY_CODE_DOT = 46;

    /**
     * The field is required; both listeners may be null and are checked before use.
     */
    private final KeyPadEditText keyPadEditText;
    private final DoneActionListener doneActionListener;
    private final CancelKeyBoardListener cancelActionListener;


    /**
     * The shorter constructors pass null for the listeners they omit.
     */
    @VisibleForTesting
    public NumericKeyPadActionListener(
            KeyPadEditText keyPadEditText) {
        this(keyPadEditText, null, null);
    }

    public NumericKeyPadActionListener(
            KeyPadEditText keyPadEditText,
            DoneActionListener doneActionListener) {

        this(keyPadEditText, doneActionListener, null);
    }

    public NumericKeyPadActionListener(
            KeyPadEditText keyPadEditText,
            DoneActionListener doneActionListener,
            CancelKeyBoardListener cancelActionListener) {
        this.keyPadEditText = keyPadEditText;
        this.doneActionListener = doneActionListener;
        this.cancelActionListener = cancelActionListener;
    }

    /**
     * The press, release, text and swipe callbacks are required by the interface and do nothing
     * here.
     */
    @Override
    public void onPress(final int primaryCode) {

    }

    @Override
    public void onRelease(final int primaryCode) {

    }

    @Override
    public void onKey(final int primaryCode, final int[] keyCodes) {

        // getSelectionStart returns -1 when the field has no selection; delete then removes
        // nothing and insertion falls back to offset 0.
        final int inputtedPosition = keyPadEditText.getSelectionStart();

        switch (primaryCode) {
            case Keyboard.KEYCODE_CANCEL:
                // Requires setContainer to have been called on the field; the container is hidden
                // before the listener runs.
                keyPadEditText.getContainer().setVisibility(View.GONE);
                if (cancelActionListener != null) {
                    cancelActionListener.onCancel();
                }
                break;
            case Keyboard.KEYCODE_DELETE:

                String currentText = keyPadEditText.getText().toString();

                // Empty text needs no deletion, so the field is only reset and focus is not
                // requested.
                if (TextUtils.isEmpty(currentText)) {
                    keyPadEditText.setText("");
                    break;
                }

                keyPadEditText.requestFocus();

                // Example: "1234" with the cursor at 2 deletes index 1 and gives "134"; the new
                // cursor is 2 minus the one removed character, so 1, between '1' and '3'. With the
                // cursor at 4 the end branch puts it at the new length, 3.
                Boolean isOnEnd = inputtedPosition == currentText.length();

                // At position 0 there is nothing before the cursor, so nothing is removed.
                if (inputtedPosition > 0) {
                    keyPadEditText.getText().delete(inputtedPosition - 1, inputtedPosition);

                    if (isOnEnd) {
                        keyPadEditText.setSelection(keyPadEditText.getText().length());
                    } else {
                        int possibleDiff = inputtedPosition - Math.abs(currentText.length() - keyPadEditText.getText().length());

                        // Clamps to 0 so setSelection never gets a negative index.
                        int newPosition = possibleDiff >= 0 ? possibleDiff : 0;

                        keyPadEditText.setSelection(newPosition);
                    }

                }
                break;
            case Keyboard.KEYCODE_DONE:
                keyPadEditText.getContainer().setVisibility(View.GONE);
                if (doneActionListener != null) {
                    doneActionListener.done();
                }
                break;
            default:

                // Every other primary code is taken as a single UTF-16 character, so the layout's
                // key codes decide what is typed.
                char code = (char) primaryCode;

                Log.d(TAG, "onKey: code=[" + code + "]");

                String text = keyPadEditText.getText().toString();

                // Only an identical separator is rejected: with "1.5" another '.' is ignored, but
                // ',' is still inserted.
                if (code == KEY_CODE_COMMA || code == KEY_CODE_DOT) {
                    if (text.indexOf(code) >= 0) {
                        Log.d(TAG, "onKey: Comma or dot founded!");
                        break;
                    }
                }

                // Recorded before inserting, so a cursor at the old end moves to the new end.
                Boolean isCursorAtEnd = inputtedPosition == text.length();

                //Grab the string value
                String stringValue = String.valueOf(code);

                Log.d(TAG, "onKey: string value=[" + stringValue + "]");

                keyPadEditText.getText().insert(Math.max(inputtedPosition, 0), stringValue);

                if (isCursorAtEnd) {
                    keyPadEditText.setSelection(keyPadEditText.getText().length());
                } else {

                    int newLength = keyPadEditText.getText().length();

                    // Example: "12.5" with the cursor at 2 and key '3' gives "123.5"; the cursor
                    // moves by the one added character to 3, right after the new digit, and the
                    // next line caps it at the text length.
                    int newPosition = inputtedPosition + (newLength - text.length());

                    newPosition = newPosition > keyPadEditText.getText().length() ? keyPadEditText.getText().length() : newPosition;

                    keyPadEditText.setSelection(newPosition);
                }

                break;
        }
    }

    @Override
    public void onText(final CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

}
