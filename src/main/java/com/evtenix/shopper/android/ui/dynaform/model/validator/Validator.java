/*
 * Takes a value and a Context and returns error message strings.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.content.Context;

public interface Validator {
    String[] validate(Object objectToValidate, Context context);
}
