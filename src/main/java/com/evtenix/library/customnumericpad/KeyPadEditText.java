package com.evtenix.library.customnumericpad;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText to add interfaces to respond when this View is selected or unselected,
 * and then allows you to assign the view container.
 */
public class KeyPadEditText extends AppCompatEditText {

    private static final String TAG = "KeyPadEditText";

    private View container = null;
    private OnKeyBoardSelectedListener listener = null;
    private OnKeyBackPressedListener backPressedListener = null;

    public KeyPadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new CursorPositionListener());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        Log.d(TAG, "onFocusChanged() called with: focused = [" + focused + "], direction = [" + direction + "], previouslyFocusedRect = [" + previouslyFocusedRect + "]");
        // A container must be set before the view can take or lose focus; without one this throws.
        if (container == null) {
            throw new IllegalArgumentException("View Container is expected");
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            Log.d(TAG, "onFocusChanged: Focus!");
            // Shows the keypad container on focus and hides it on focus loss, then notifies the
            // listener.
            if (container.getVisibility() != View.VISIBLE) {
                Log.d(TAG, "onFocusChanged: Container is not visible!");
                container.setVisibility(View.VISIBLE);
            } else {
                Log.d(TAG, "onFocusChanged: Container was visible");
            }
            if (listener != null) {
                listener.onSelected();
            }
        } else {
            // An invisible container is left invisible rather than switched to GONE.
            if (container.getVisibility() != View.GONE && container.getVisibility() != View.INVISIBLE) {
                container.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onUnselected();
            }
        }

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Checked before every pre-IME key, not only back presses.
        if (container == null) {
            throw new IllegalArgumentException("View Container is expected");
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides any system keyboard so only the custom container remains.
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            if (backPressedListener != null) {
                backPressedListener.onBack();
            }
            if (container.getVisibility() != View.GONE) {
                container.setVisibility(View.GONE);
                // Consumes back only when it closed the container; otherwise back propagates.
                return true;
            }
        }
        return false;
    }

    public void setContainer(View container) {
        this.container = container;
    }

    public void setOnKeyBoardSelectedListener(OnKeyBoardSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnKeyBackPressedListener(OnKeyBackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    /**
     * Interface to handle when this View is selected or not.
     */
    public interface OnKeyBoardSelectedListener {
        /**
         * Handle when the text box is selected.
         */
        void onSelected();

        /**
         * Handle when the text box is unselected.
         */
        void onUnselected();
    }

    /**
     * Interface to handle when the back button is pressed
     */
    public interface OnKeyBackPressedListener {
        void onBack();
    }

    public View getContainer() {
        return container;
    }

    /**
     * Custom Touch Listener to avoid default problem position when you touched the TextView
     */
    private static class CursorPositionListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only valid on a KeyPadEditText; any other view fails the cast.
            KeyPadEditText keyText = (KeyPadEditText) v;
            // saves the original listener
            KeyListener old = keyText.getKeyListener();
            // translates the position
            int location = keyText.getOffsetForPosition(event.getX(), event.getY());
            // saves the original input type
            int type = keyText.getInputType();
            // Clearing the input type lets the default touch handling move focus and cursor
            // without opening the system keyboard.
            keyText.setInputType(InputType.TYPE_NULL);
            // lets the default handling process the touch without the input type
            keyText.onTouchEvent(event);
            // restores the properties
            keyText.setInputType(type);
            // Changing the input type can reset selectability and the key listener, so both are
            // restored.
            keyText.setTextIsSelectable(true);
            // makes sure only a valid selection will be set
            if (location < 0) {
                // getOffsetForPosition can return -1, which setSelection would reject.
                location = 0;
            }
            keyText.setKeyListener(old);
            keyText.setSelection(location);

            // Consumes the touch so the default handling does not run a second time with the
            // normal input type.
            return true;
        }

    }


}
