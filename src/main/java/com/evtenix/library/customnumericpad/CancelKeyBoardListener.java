package com.evtenix.library.customnumericpad;

/**
 * Interface to add a listener to an action to cancel custom keyboard.
 */
public interface CancelKeyBoardListener {
  /**
   *-3 was assigned to {@code android.inputmethodservice.Keyboard.KEYCODE_CANCEL}.
   */
  void onCancel();
}
