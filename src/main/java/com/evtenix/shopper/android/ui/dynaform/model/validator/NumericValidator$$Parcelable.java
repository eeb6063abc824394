/*
 * Moves a NumericValidator through an Android Parcel as a Parcelable wrapper. write emits an
 * identity number and, on first sight only, four optional bounds, each as a presence flag followed
 * by the value: two lengths as ints and two values as doubles. read consumes the same sequence,
 * builds the validator through its four-argument constructor and records it in the
 * IdentityCollection, so a repeated identity returns that instance.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NumericValidator$$Parcelable implements Parcelable, ParcelWrapper<NumericValidator> {
  private NumericValidator numericValidator$$0;

  public NumericValidator$$Parcelable(NumericValidator numericValidator$$2) {
    numericValidator$$0 = numericValidator$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(numericValidator$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(NumericValidator numericValidator$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(numericValidator$$1);
    // A key other than -1 means this instance already went out with this collection, so only the
    // key is written and the reader maps it back to the same object.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(numericValidator$$1));
      // Each flag must precede its value because the reader only consumes an int or double after
      // seeing a flag of 0 or more. For minLength 2, maxValue 9.5 and the rest null the sequence
      // after the identity is 1, 2, -1, -1, 1, 9.5.
      if (numericValidator$$1.getMinLength() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(numericValidator$$1.getMinLength());
      }
      if (numericValidator$$1.getMaxLength() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(numericValidator$$1.getMaxLength());
      }
      if (numericValidator$$1.getMinValue() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeDouble(numericValidator$$1.getMinValue());
      }
      if (numericValidator$$1.getMaxValue() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeDouble(numericValidator$$1.getMaxValue());
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NumericValidator getParcel() {
    return numericValidator$$0;
  }

  public static final Parcelable.Creator<NumericValidator$$Parcelable> CREATOR = new Parcelable.Creator<NumericValidator$$Parcelable>() {
    @Override
    public NumericValidator$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new NumericValidator$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public NumericValidator$$Parcelable[] newArray(int size) {
      return new NumericValidator$$Parcelable[size];
    }
  };

  public static NumericValidator read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$2.containsKey(identity$$1)) {
      // A reserved key marks an instance still being read, so meeting it again means a reference
      // loop this constructor-based rebuild cannot complete.
      if (identityMap$$2.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (NumericValidator) identityMap$$2.get(identity$$1);
    }
    int reservation$$0 = identityMap$$2.reserve();
    NumericValidator numericValidator$$3;
    // The read order must match write(): minLength, maxLength, minValue, then maxValue. A flag of
    // 0 or more means a value follows, and -1 means the bound stays null.
    Integer min_length$$0 = (Integer) null;
    if (parcel$$4.readInt() >= 0) {
      min_length$$0 = parcel$$4.readInt();
    }
    Integer max_length$$0 = (Integer) null;
    if (parcel$$4.readInt() >= 0) {
      max_length$$0 = parcel$$4.readInt();
    }
    Double min_value$$0 = (Double) null;
    if (parcel$$4.readInt() >= 0) {
      min_value$$0 = parcel$$4.readDouble();
    }
    Double max_value$$0 = (Double) null;
    if (parcel$$4.readInt() >= 0) {
      max_value$$0 = parcel$$4.readDouble();
    }
    numericValidator$$3 = new NumericValidator(min_length$$0, max_length$$0, min_value$$0, max_value$$0);
    // Storing under the reservation and then the identity key lets later references by that
    // identity resolve to this instance.
    identityMap$$2.put(reservation$$0, numericValidator$$3);
    identityMap$$2.put(identity$$1, numericValidator$$3);
    return numericValidator$$3;
  }
}
