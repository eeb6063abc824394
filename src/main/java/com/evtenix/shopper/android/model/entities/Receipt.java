/*
 * Holds one receipt row's fields for Receipt_Table to bind and load; cardType persists as its enum
 * name and both flags as 1 or 0.
 */
package com.evtenix.shopper.android.model.entities;

import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Receipt extends BaseModel {

  Long _id;

  String orderId;
  String orderUUID;
  String remoteIdentifier;
  String idempotencyKey;
  String total;
  String imagePath;
  ShopperCardTypes cardType;
  String cardName;
  String cardId;
  boolean canBeDeleted;
  boolean processed;
  String receiptFields;
}
