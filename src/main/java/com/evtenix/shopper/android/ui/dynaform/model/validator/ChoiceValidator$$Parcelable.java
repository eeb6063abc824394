/*
 * Moves a ChoiceValidator through an Android Parcel by wrapping it as a Parcelable. writeToParcel
 * and the CREATOR each start a fresh IdentityCollection and call the static write and read, which
 * put an identity number ahead of the two optional bounds. Read rebuilds the validator through its
 * two-argument constructor and records it, so a repeat of the same number returns the instance
 * already built.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChoiceValidator$$Parcelable implements Parcelable, ParcelWrapper<ChoiceValidator> {
  private ChoiceValidator choiceValidator$$0;

  public ChoiceValidator$$Parcelable(ChoiceValidator choiceValidator$$2) {
    choiceValidator$$0 = choiceValidator$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(choiceValidator$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ChoiceValidator choiceValidator$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this instance was already written with this collection, so only
    // that key goes out and the reader resolves it to the same object.
    int identity$$0 = identityMap$$0.getKey(choiceValidator$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(choiceValidator$$1));
      // The write order here must match the read order in read(). A null bound is written as -1,
      // and a present one as 1 followed by the value.
      if (choiceValidator$$1.getMaxOptions() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(choiceValidator$$1.getMaxOptions());
      }
      if (choiceValidator$$1.getMinOptions() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(choiceValidator$$1.getMinOptions());
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ChoiceValidator getParcel() {
    return choiceValidator$$0;
  }

  public static final Parcelable.Creator<ChoiceValidator$$Parcelable> CREATOR = new Parcelable.Creator<ChoiceValidator$$Parcelable>() {
    @Override
    public ChoiceValidator$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ChoiceValidator$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ChoiceValidator$$Parcelable[] newArray(int size) {
      return new ChoiceValidator$$Parcelable[size];
    }
  };

  public static ChoiceValidator read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$2.containsKey(identity$$1)) {
      // A reserved key belongs to an instance still being read, so meeting it again means a
      // reference loop the constructor-based rebuild cannot resolve.
      if (identityMap$$2.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ChoiceValidator) identityMap$$2.get(identity$$1);
    }
    int reservation$$0 = identityMap$$2.reserve();
    ChoiceValidator choiceValidator$$3;
    Integer max_options$$0 = (Integer) null;
    // A flag of 1 was written for a present bound and -1 for null; for maxOptions 3 and minOptions
    // null the ints after the identity are 1, 3, -1.
    if (parcel$$4.readInt() >= 0) {
      max_options$$0 = parcel$$4.readInt();
    }
    Integer min_options$$0 = (Integer) null;
    if (parcel$$4.readInt() >= 0) {
      min_options$$0 = parcel$$4.readInt();
    }
    choiceValidator$$3 = new ChoiceValidator(max_options$$0, min_options$$0);
    // The result is stored under both the reservation and the identity read at the start, so later
    // references by that identity find it.
    identityMap$$2.put(reservation$$0, choiceValidator$$3);
    identityMap$$2.put(identity$$1, choiceValidator$$3);
    return choiceValidator$$3;
  }
}
