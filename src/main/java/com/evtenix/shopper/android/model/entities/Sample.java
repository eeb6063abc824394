/*
 * Plain DBFlow model holding a sample's identity, display text, quantity, stock units, state and
 * reason fields.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Sample extends BaseModel {
    Long _id;

    String identifier;

    String title;

    String description;

    String imageUrl;

    String quantity;

    String stockUnits;

    String state;

    String reason;

    String reasonText;
}
