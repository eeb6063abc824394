/*
 * DBFlow model pairing a reject reason with its remote identifier and text.
 */
package com.evtenix.shopper.android.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SampleRejectReason extends BaseModel {
    Long _id;

    String remoteIdentifier;

    String reason;

    String reasonText;
}
