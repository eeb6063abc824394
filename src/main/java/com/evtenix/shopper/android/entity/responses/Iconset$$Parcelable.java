/*
 * Writes an Iconset's three URL strings into an Android Parcel and reads them back. writeToParcel
 * and CREATOR create a fresh IdentityCollection and use the static write and read. Those statics
 * write an integer identity before the fields, so an instance repeated in one pass is stored once.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Iconset$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.Iconset> {
  private com.evtenix.shopper.android.entity.responses.Iconset iconset$$0;

  /**
   * Android rebuilds the wrapper through this field, with a new identity map for every top-level
   * read.
   */
  public static final android.os.Parcelable.Creator<Iconset$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Iconset$$Parcelable>() {
    @Override public Iconset$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Iconset$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override public Iconset$$Parcelable[] newArray(int size) {
      return new Iconset$$Parcelable[size];
    }
  };

  public Iconset$$Parcelable(com.evtenix.shopper.android.entity.responses.Iconset iconset$$2) {
    iconset$$0 = iconset$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(iconset$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * Writes only the identity for an instance already seen; otherwise it writes a new identity
   * followed by _2x, _3x and _1x, an order read must mirror.
   */
  public static void write(com.evtenix.shopper.android.entity.responses.Iconset iconset$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(iconset$$3);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      parcel$$3.writeInt(identityMap$$0.put(iconset$$3));
      parcel$$3.writeString(iconset$$3._2x);
      parcel$$3.writeString(iconset$$3._3x);
      parcel$$3.writeString(iconset$$3._1x);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public com.evtenix.shopper.android.entity.responses.Iconset getParcel() {
    return iconset$$0;
  }

  /**
   * An identity seen before returns that instance, or throws if it is still reserved, which marks
   * a construction loop.
   */
  public static com.evtenix.shopper.android.entity.responses.Iconset read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evtenix.shopper.android.entity.responses.Iconset)identityMap$$1.get(identity$$1);
    }
    // The blank object is registered under a reserved key before its strings are read, and under
    // its parcel identity after.
    int key$$2 = identityMap$$1.reserve();
    com.evtenix.shopper.android.entity.responses.Iconset iconset2 = new com.evtenix.shopper.android.entity.responses.Iconset();
    identityMap$$1.put(key$$2, iconset2);
    iconset2._2x = parcel$$5.readString();
    iconset2._3x = parcel$$5.readString();
    iconset2._1x = parcel$$5.readString();
    identityMap$$1.put(identity$$1, iconset2);
    return iconset2;
  }
}
