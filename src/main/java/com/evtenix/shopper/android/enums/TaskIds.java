/*
 * Fixed task identifiers. toString returns the full stored id string, such as
 * consolidator.CheckType:name=receipt.total.cl, rather than the constant name.
 */
package com.evtenix.shopper.android.enums;

public enum TaskIds {
    GENERIC_INSTRUCTIONS("shoppertasks.GenericTaskGroup:name=OnboardingInstruction"),
    RECEIPT_TOTAL_CL("consolidator.CheckType:name=receipt.total.cl"),
    RECEIPT_TOTAL_MX("consolidator.CheckType:name=receipt.total.mx");

    private String id;

    TaskIds(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
