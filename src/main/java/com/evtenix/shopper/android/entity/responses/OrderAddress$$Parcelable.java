/*
 * Writes an OrderAddress and its nested AddressComponents into an Android Parcel and reads them
 * back. writeToParcel and CREATOR start a fresh IdentityCollection. The static write and read pass
 * that collection on to the address-components wrapper, so one components object shared by several
 * addresses is kept as a single instance. The field order is the formatted text first, then the
 * components.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderAddress$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.OrderAddress> {
  private com.evtenix.shopper.android.entity.responses.OrderAddress orderAddress$$0;

  /**
   * Android rebuilds the wrapper through this field, with a new identity map for each top-level
   * read.
   */
  public static final android.os.Parcelable.Creator<OrderAddress$$Parcelable> CREATOR = new android.os.Parcelable.Creator<OrderAddress$$Parcelable>() {
    @Override public OrderAddress$$Parcelable createFromParcel(Parcel parcel$$8) {
      return new OrderAddress$$Parcelable(read(parcel$$8, new IdentityCollection()));
    }

    @Override public OrderAddress$$Parcelable[] newArray(int size) {
      return new OrderAddress$$Parcelable[size];
    }
  };

  public OrderAddress$$Parcelable(com.evtenix.shopper.android.entity.responses.OrderAddress orderAddress$$2) {
    orderAddress$$0 = orderAddress$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(orderAddress$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * A known address writes only its identity. A new one writes its identity, its formatted text,
   * and then its components, which carry their own identity in the same map.
   */
  public static void write(com.evtenix.shopper.android.entity.responses.OrderAddress orderAddress$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(orderAddress$$3);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(identityMap$$0.put(orderAddress$$3));
      parcel$$3.writeString(orderAddress$$3.formattedAddress);
      // Delegates with the shared identity map, so components already written in this pass become
      // a single identity integer.
      AddressComponents$$Parcelable.write(orderAddress$$3.addressComponents, parcel$$3, flags$$0, identityMap$$0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.evtenix.shopper.android.entity.responses.OrderAddress getParcel() {
    return orderAddress$$0;
  }

  /**
   * A seen identity returns the earlier address, or throws while still reserved because that marks
   * a construction loop.
   */
  public static com.evtenix.shopper.android.entity.responses.OrderAddress read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evtenix.shopper.android.entity.responses.OrderAddress)identityMap$$1.get(identity$$1);
    }
    // The blank address is registered under a reserved key before its fields are read, and under
    // its parcel identity after.
    int key$$2 = identityMap$$1.reserve();
    com.evtenix.shopper.android.entity.responses.OrderAddress orderAddress2 = new com.evtenix.shopper.android.entity.responses.OrderAddress();
    identityMap$$1.put(key$$2, orderAddress2);

    orderAddress2.formattedAddress = parcel$$5.readString();
    // Must follow the formatted string, matching the write order.
    orderAddress2.addressComponents = AddressComponents$$Parcelable.read(parcel$$5, identityMap$$1);
    identityMap$$1.put(identity$$1, orderAddress2);
    return orderAddress2;
  }
}
