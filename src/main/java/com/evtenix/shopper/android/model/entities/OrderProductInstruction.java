/*
 * Extends OrderInstruction with a product identifier held in a package-visible field and read or
 * written through a getter and setter; the no-argument constructor is package-private.
 */
package com.evtenix.shopper.android.model.entities;

public class OrderProductInstruction extends OrderInstruction {

    String productIdentifier;

    OrderProductInstruction() {
        super();
    }

    public OrderProductInstruction(String remoteIdentifier, String orderUUID, String text) {
        super(remoteIdentifier, orderUUID, text);
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }
}
