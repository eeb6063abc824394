/*
 * Common contract for form field views: report an index, show validation errors and clear them.
 */
package com.evtenix.shopper.android.ui.dynaform.view.customview;

public interface CustomField {

    int getIndex();

    void showErrors(String[] errors);

    void hideErrors();

}
