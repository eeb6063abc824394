/*
 * Holds one order's data as a DBFlow BaseModel: customer, shopper, branch, bags, orderType,
 * promisedDeliveryTime, picking and delivery statuses, chatUrl and related flags. The fields are
 * package-private, so only classes in this package can read or set them directly. Outside code
 * gets only the id and uuid strings.
 */
package com.evtenix.shopper.android.model.entities;

import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class Order extends BaseModel {

    /* package */ Long _id;

    /* package */ String uuid;

    /* package */ String id;

    /* package */ Customer customer;

    /* package */ Shopper shopper;

    /* package */ Branch branch;

    /* package */ String bags;

    /* package */ String orderBags;

    /* package */ String considerations;

    /* package */ OrderTypes orderType;

    /* package */ Date promisedDeliveryTime;

    /* package */ Boolean isRejectable;

    /* package */ Boolean showLimitedInfo;

    /* package */ OrderStatuses deliveryStatus;

    /* package */ OrderStatuses pickingStatus;

    /* package */ String chatUrl;

    /* package */ String rejectDisclaimer;

    public String getId() {
        return id;
    }

    public String getUuid() {
      return uuid;
    }
}
