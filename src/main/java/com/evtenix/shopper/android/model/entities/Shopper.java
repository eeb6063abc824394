/*
 * DBFlow model holding only a nullable Long local id.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Shopper extends BaseModel {
    Long _id;
}
