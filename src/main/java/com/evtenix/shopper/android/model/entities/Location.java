/*
 * Holds one location row: a Long _id key plus latitude and longitude.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Location extends BaseModel {

    Long _id;

    double latitude;

    double longitude;

}
