/*
 * Contract categories, marked for Parceler and carried through parcels by their constant name.
 */
package com.evtenix.shopper.android.enums;

import org.parceler.Parcel;

@Parcel
public enum ContractTypes {
    EMPLOYEE,
    CONTRACTOR,
    OUTSOURCED,
    INTERNAL,
    EXTERNAL
}
