/*
 * Writes an OrderBag's quantity and nested Bag into an Android Parcel and reads them back.
 * writeToParcel and CREATOR start a fresh IdentityCollection. The static write and read hand that
 * collection to the Bag wrapper, so a Bag shared between entries is stored once. Quantity comes
 * first, then the bag.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderBag$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.OrderBag> {
  private com.evtenix.shopper.android.entity.responses.OrderBag orderBag$$0;

  /**
   * Android rebuilds the wrapper through this field, and each createFromParcel uses a new identity
   * map.
   */
  public static final android.os.Parcelable.Creator<OrderBag$$Parcelable> CREATOR = new android.os.Parcelable.Creator<OrderBag$$Parcelable>() {
    @Override public OrderBag$$Parcelable createFromParcel(Parcel parcel$$8) {
      return new OrderBag$$Parcelable(read(parcel$$8, new IdentityCollection()));
    }

    @Override public OrderBag$$Parcelable[] newArray(int size) {
      return new OrderBag$$Parcelable[size];
    }
  };

  public OrderBag$$Parcelable(com.evtenix.shopper.android.entity.responses.OrderBag orderBag$$2) {
    orderBag$$0 = orderBag$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(orderBag$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * A known bag entry writes only its identity; a new one writes its identity, its quantity, and
   * then its Bag under the same identity map.
   */
  public static void write(com.evtenix.shopper.android.entity.responses.OrderBag orderBag$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(orderBag$$3);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(identityMap$$0.put(orderBag$$3));
      parcel$$3.writeInt(orderBag$$3.quantity);
      Bag$$Parcelable.write(orderBag$$3.bag, parcel$$3, flags$$0, identityMap$$0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.evtenix.shopper.android.entity.responses.OrderBag getParcel() {
    return orderBag$$0;
  }

  /**
   * A seen identity returns the earlier entry, or throws while still reserved since that marks a
   * construction loop.
   */
  public static com.evtenix.shopper.android.entity.responses.OrderBag read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evtenix.shopper.android.entity.responses.OrderBag)identityMap$$1.get(identity$$1);
    }
    // The blank entry is registered under a reserved key before its fields are read, then under
    // its parcel identity.
    int key$$2 = identityMap$$1.reserve();
    com.evtenix.shopper.android.entity.responses.OrderBag orderBag2 = new com.evtenix.shopper.android.entity.responses.OrderBag();
    identityMap$$1.put(key$$2, orderBag2);

    orderBag2.quantity = parcel$$5.readInt();
    orderBag2.bag = Bag$$Parcelable.read(parcel$$5, identityMap$$1);
    identityMap$$1.put(identity$$1, orderBag2);
    return orderBag2;
  }
}
