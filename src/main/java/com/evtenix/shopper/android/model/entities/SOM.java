/*
 * Record with a Long _id and three String fields: id, name, profileImageUrl.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SOM extends BaseModel {

  Long _id;

  String id;
  String name;
  String profileImageUrl;
}
