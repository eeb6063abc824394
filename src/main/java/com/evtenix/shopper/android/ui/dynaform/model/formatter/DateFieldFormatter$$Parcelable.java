/*
 * Carries a DateFieldFormatter across an Android Parcel as an identity key followed by its date
 * format string. Unlike bean-style wrappers, read must collect the constructor argument before the
 * object exists. The key therefore stays only reserved while the string is read, and is filled
 * once the constructor has run. write and read share an IdentityCollection, so a formatter that
 * appears twice in one parcel is written once and later referenced by key.
 */
package com.evtenix.shopper.android.ui.dynaform.model.formatter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DateFieldFormatter$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter>
{

  private com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter dateFieldFormatter$$9;

  public DateFieldFormatter$$Parcelable(com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter dateFieldFormatter$$11) {
    dateFieldFormatter$$9 = dateFieldFormatter$$11;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$11, int flags) {
    write(dateFieldFormatter$$9, parcel$$11, flags, new IdentityCollection());
  }

  public static void write(com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter dateFieldFormatter$$12, android.os.Parcel parcel$$12, int flags, IdentityCollection identityCollection$$9) {
    int identity$$9 = identityCollection$$9 .getKey(dateFieldFormatter$$12);
    if (identity$$9 != -1) {
      parcel$$12.writeInt(identity$$9);
    } else {
      parcel$$12.writeInt(identityCollection$$9 .put(dateFieldFormatter$$12));
      // Only the format string follows the key, so read expects exactly one string after the
      // identity integer.
      parcel$$12.writeString(dateFieldFormatter$$12.getDateFormat());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter getParcel() {
    return dateFieldFormatter$$9;
  }

  public static final Parcelable.Creator<DateFieldFormatter$$Parcelable> CREATOR = new Parcelable.Creator<DateFieldFormatter$$Parcelable>() {


    @Override
    public DateFieldFormatter$$Parcelable createFromParcel(Parcel parcel$$13) {
      return new DateFieldFormatter$$Parcelable(read(parcel$$13, new IdentityCollection()));
    }

    @Override
    public DateFieldFormatter$$Parcelable[] newArray(int size) {
      return new DateFieldFormatter$$Parcelable[size];
    }
  }
  ;

  public static com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter read(android.os.Parcel parcel$$14, IdentityCollection identityCollection$$10) {
    int identity$$10 = parcel$$14 .readInt();
    if (identityCollection$$10 .containsKey(identity$$10)) {
      // A reserved key means a reference back to a formatter whose constructor arguments are still
      // being read. No instance exists yet to return, so the read stops with this exception.
      if (identityCollection$$10 .isReserved(identity$$10)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
      return (com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter) identityCollection$$10 .get(identity$$10);
    }
    // The reservation covers the gap before construction, because the constructor needs the format
    // string first.
    int key$$9 = identityCollection$$10 .reserve();
    com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter dateFieldFormatter$$14;
    String string$$9 = parcel$$14 .readString();
    dateFieldFormatter$$14 = new com.evtenix.shopper.android.ui.dynaform.model.formatter.DateFieldFormatter(string$$9);
    identityCollection$$10 .put(key$$9, dateFieldFormatter$$14);
    // The instance is registered under both the reserved key and the number from the parcel, so
    // later references through either key resolve to it.
    identityCollection$$10 .put(identity$$10, dateFieldFormatter$$14);
    return dateFieldFormatter$$14;
  }
}
