/*
 * Moves a TextValidator through an Android Parcel as a Parcelable wrapper. write emits an identity
 * number and, on first sight only, the regex string, the two optional lengths as flag-and-value
 * pairs, and the compiled Pattern through Java serialization; read consumes them in that order.
 * The validator is rebuilt from regex and lengths, and the deserialized Pattern then replaces the
 * one its constructor compiled.
 */
package com.evtenix.shopper.android.ui.dynaform.model.validator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Pattern;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TextValidator$$Parcelable implements Parcelable, ParcelWrapper<TextValidator> {
  private TextValidator textValidator$$0;

  public TextValidator$$Parcelable(TextValidator textValidator$$2) {
    textValidator$$0 = textValidator$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(textValidator$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(TextValidator textValidator$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(textValidator$$1);
    // A key other than -1 means this instance already went out with this collection, so only the
    // key is written.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(textValidator$$1));
      parcel$$1.writeString(textValidator$$1.getRegex());
      // A present length is written as 1 then the value, a null one as -1; read treats any flag of
      // 0 or more as present.
      if (textValidator$$1.getMinLength() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(textValidator$$1.getMinLength());
      }
      if (textValidator$$1.getMaxLength() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(textValidator$$1.getMaxLength());
      }
      parcel$$1.writeSerializable(textValidator$$1.getPattern());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TextValidator getParcel() {
    return textValidator$$0;
  }

  public static final Parcelable.Creator<TextValidator$$Parcelable> CREATOR = new Parcelable.Creator<TextValidator$$Parcelable>() {
    @Override
    public TextValidator$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TextValidator$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public TextValidator$$Parcelable[] newArray(int size) {
      return new TextValidator$$Parcelable[size];
    }
  };

  public static TextValidator read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$2.containsKey(identity$$1)) {
      // A reserved key marks an instance still under construction, so meeting it again is a
      // reference loop this rebuild cannot finish.
      if (identityMap$$2.isReserved(identity$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (TextValidator) identityMap$$2.get(identity$$1);
    }
    int reservation$$0 = identityMap$$2.reserve();
    TextValidator textValidator$$3;
    String regex$$0 = parcel$$4.readString();
    Integer min_length$$0 = (Integer) null;
    if (parcel$$4.readInt() >= 0) {
      min_length$$0 = parcel$$4.readInt();
    }
    Integer max_length$$0 = (Integer) null;
    if (parcel$$4.readInt() >= 0) {
      max_length$$0 = parcel$$4.readInt();
    }
    textValidator$$3 = new TextValidator(regex$$0, min_length$$0, max_length$$0);
    identityMap$$2.put(reservation$$0, textValidator$$3);
    // The Pattern comes last, after the reservation is filled; a null written Pattern reads back
    // as null and clears the one compiled from the regex.
    textValidator$$3.setPattern((Pattern) (parcel$$4.readSerializable()));
    identityMap$$2.put(identity$$1, textValidator$$3);
    return textValidator$$3;
  }
}
