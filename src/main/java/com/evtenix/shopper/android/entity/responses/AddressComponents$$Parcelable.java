/*
 * Writes an AddressComponents into an Android Parcel and reads it back, so an address can travel
 * through Parcelable APIs. The wrapper holds one instance. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and delegate to the static write and read. Other wrappers call those
 * statics with their own shared collection when an address is nested inside them. Each instance is
 * preceded by an integer identity, so an object met twice in one pass is written once and read
 * back as the same instance. The fields must be read in exactly the order they are written.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddressComponents$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.AddressComponents> {
  private com.evtenix.shopper.android.entity.responses.AddressComponents addressComponents$$0;

  /**
   * Android looks this field up by name to rebuild the wrapper. createFromParcel starts an empty
   * identity map, so every top-level read is independent of earlier ones.
   */
  public static final android.os.Parcelable.Creator<AddressComponents$$Parcelable> CREATOR = new android.os.Parcelable.Creator<AddressComponents$$Parcelable>() {
    @Override public AddressComponents$$Parcelable createFromParcel(Parcel parcel$$8) {
      return new AddressComponents$$Parcelable(read(parcel$$8, new IdentityCollection()));
    }

    @Override public AddressComponents$$Parcelable[] newArray(int size) {
      return new AddressComponents$$Parcelable[size];
    }
  };

  public AddressComponents$$Parcelable(com.evtenix.shopper.android.entity.responses.AddressComponents addressComponents$$2) {
    addressComponents$$0 = addressComponents$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(addressComponents$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * If the instance already has an identity in this pass, only that integer is written. Otherwise
   * put assigns a new identity, which is written before the fields in the order lng, city,
   * locality, label, type, lat.
   */
  public static void write(com.evtenix.shopper.android.entity.responses.AddressComponents addressComponents$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(addressComponents$$3);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(identityMap$$0.put(addressComponents$$3));
      parcel$$3.writeDouble(addressComponents$$3.lng);
      parcel$$3.writeString(addressComponents$$3.city);
      parcel$$3.writeString(addressComponents$$3.locality);
      parcel$$3.writeString(addressComponents$$3.label);
      parcel$$3.writeString(addressComponents$$3.type);
      parcel$$3.writeDouble(addressComponents$$3.lat);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.evtenix.shopper.android.entity.responses.AddressComponents getParcel() {
    return addressComponents$$0;
  }

  /**
   * Reads the identity first. A known identity returns the instance built earlier, unless it is
   * still marked reserved; that means construction has looped back on itself, and reading stops
   * with ParcelerRuntimeException.
   */
  public static com.evtenix.shopper.android.entity.responses.AddressComponents read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evtenix.shopper.android.entity.responses.AddressComponents)identityMap$$1.get(identity$$1);
    }
    // The empty object is registered under a reserved key before its fields are read. Once the
    // fields are filled, it is stored under the identity taken from the parcel.
    int key$$2 = identityMap$$1.reserve();
    com.evtenix.shopper.android.entity.responses.AddressComponents addressComponents2 = new com.evtenix.shopper.android.entity.responses.AddressComponents();
    identityMap$$1.put(key$$2, addressComponents2);

    // Same order as write: two doubles around four strings. Changing either side alone shifts
    // every later value.
    addressComponents2.lng = parcel$$5.readDouble();
    addressComponents2.city = parcel$$5.readString();
    addressComponents2.locality = parcel$$5.readString();
    addressComponents2.label = parcel$$5.readString();
    addressComponents2.type = parcel$$5.readString();
    addressComponents2.lat = parcel$$5.readDouble();
    identityMap$$1.put(identity$$1, addressComponents2);
    return addressComponents2;
  }
}
