/*
 * Holds one branch row; Branch_Table maps these fields to columns and stores location only as its
 * Location's _id.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Branch extends BaseModel {
    
    Long _id;

    String id;

    String name;

    Location location;

    String storeName;

    String storeLogoImageUrl;

    String storeAddress;

    String storeColor;

}
