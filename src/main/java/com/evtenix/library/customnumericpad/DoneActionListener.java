package com.evtenix.library.customnumericpad;

/**
 * Interface to add a listener to an action when you click the key DONE.
 */
public interface DoneActionListener {
  /**
   * -4 was assigned to {@code android.inputmethodservice.Keyboard.KEYCODE_DONE}.
   */
  void done();
}
