/*
 * Extends Order with an identification requirement, its reason and a Pool.
 */
package com.evtenix.shopper.android.model.entities;

public class Delivery extends Order {

    Boolean requiresIdentification;

    String identificationRequirementReason;

    Pool pool;

}
