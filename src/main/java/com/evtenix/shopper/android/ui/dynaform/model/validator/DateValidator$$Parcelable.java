/*
 * Moves a DateValidator through an Android Parcel as a Parcelable wrapper. write emits an identity
 * number and, on first sight only, the minimum date, maximum date and input format as three
 * strings; read takes them back in that order, builds the validator from the two dates and then
 * sets the format. The IdentityCollection passed between them lets a repeated identity resolve to
 * the instance already built.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DateValidator$$Parcelable implements Parcelable, ParcelWrapper<DateValidator> {
  private DateValidator dateValidator$$0;

  public DateValidator$$Parcelable(DateValidator dateValidator$$2) {
    dateValidator$$0 = dateValidator$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(dateValidator$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(DateValidator dateValidator$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(dateValidator$$1);
    // A known key means the instance was written earlier with this collection, so only the key is
    // sent.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(dateValidator$$1));
      parcel$$1.writeString(dateValidator$$1.getMinDate());
      parcel$$1.writeString(dateValidator$$1.getMaxDate());
      parcel$$1.writeString(dateValidator$$1.getInputDateFormat());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DateValidator getParcel() {
    return dateValidator$$0;
  }

  public static final Parcelable.Creator<DateValidator$$Parcelable> CREATOR = new Parcelable.Creator<DateValidator$$Parcelable>() {
    @Override
    public DateValidator$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new DateValidator$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public DateValidator$$Parcelable[] newArray(int size) {
      return new DateValidator$$Parcelable[size];
    }
  };

  public static DateValidator read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$2.containsKey(identity$$1)) {
      // A reserved key marks an instance still under construction, so meeting it again is a loop
      // this rebuild cannot finish.
      if (identityMap$$2.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (DateValidator) identityMap$$2.get(identity$$1);
    }
    int reservation$$0 = identityMap$$2.reserve();
    DateValidator dateValidator$$3;
    String min_date$$0 = parcel$$4.readString();
    String max_date$$0 = parcel$$4.readString();
    // The input format is not a constructor argument, so it is read third and applied by setter
    // after the reservation is filled.
    dateValidator$$3 = new DateValidator(min_date$$0, max_date$$0);
    identityMap$$2.put(reservation$$0, dateValidator$$3);
    dateValidator$$3.setInputDateFormat(parcel$$4.readString());
    identityMap$$2.put(identity$$1, dateValidator$$3);
    return dateValidator$$3;
  }
}
