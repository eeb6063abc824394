/*
 * Database model holding two ids, a rejectable flag and a position.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Pool extends BaseModel {
    Long _id;
    String id;
    Boolean isRejectable;
    Integer position;
}
