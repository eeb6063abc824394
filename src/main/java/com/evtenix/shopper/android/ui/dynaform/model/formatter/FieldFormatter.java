/*
 * Single-method contract for turning a form field value into display text.
 */
package com.evtenix.shopper.android.ui.dynaform.model.formatter;

public interface FieldFormatter {
    String format(Object value);
}
