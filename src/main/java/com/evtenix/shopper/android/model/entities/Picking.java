/*
 * Order subtype adding scan, total, payment and capability fields as strings.
 */
package com.evtenix.shopper.android.model.entities;

public class Picking extends Order {

    String scanValidation;

    String scanType;

    String totalField;

    String allowedPaymentMethods;

    String capabilities;
}
