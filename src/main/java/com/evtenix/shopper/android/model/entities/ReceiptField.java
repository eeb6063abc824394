/*
 * Plain record of a receipt field: a Long _id and seven String attributes, all nullable.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ReceiptField extends BaseModel {

  Long _id;

  String key;
  String label;
  String name;
  String scanSource;
  String helpImages;
  String descriptor;
  String helpText;

}
