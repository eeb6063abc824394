/*
 * Holds one customer row; Customer_Table stores addressLocation as its Location's _id.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Customer extends BaseModel {

    Long _id;

    String name;

    String profileImageUrl;

    String address;

    Location addressLocation;

}
