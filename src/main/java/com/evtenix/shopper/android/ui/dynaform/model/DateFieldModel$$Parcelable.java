/*
 * Writes a DateFieldModel into an Android Parcel and rebuilds it from one. Only the definition and
 * the common FieldModel fields are written; the validator and formatter are not. read() gets them
 * back by passing the definition through setDefinition. One IdentityCollection is shared across a
 * write or read pass and keys every object, so repeated references are written once and restored
 * as one instance.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DateFieldModel$$Parcelable
      implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel>
{

  private com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel dateFieldModel$$0;

  public DateFieldModel$$Parcelable(com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel dateFieldModel$$2)
  {
    dateFieldModel$$0 = dateFieldModel$$2;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    // A new identity map per top-level call means shared instances are tracked only within this
    // one parcel.
    write(dateFieldModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel dateFieldModel$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$0)
  {
    // A -1 from getKey marks a model not yet seen; a known model is written as just its key.
    int identity$$0 = identityMap$$0.getKey(dateFieldModel$$1);
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      // The key goes first so read() can register the instance under the same number before
      // reading its fields.
      parcel$$0.writeInt(identityMap$$0.put(dateFieldModel$$1));
      // The definition is written before the common fields to match read(), which rebuilds the
      // validator and formatter from it first; the order of writes and reads must stay identical.
      com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable.write(dateFieldModel$$1.getDefinition(), parcel$$0, flags, identityMap$$0);
      parcel$$0.writeString(dateFieldModel$$1.getHelpText());
      parcel$$0.writeString(dateFieldModel$$1.getName());
      parcel$$0.writeString(dateFieldModel$$1.getLabel());
      com.evtenix.shopper.android.enums.FieldTypes type$$0 = dateFieldModel$$1.getType();
      // The type travels as its constant name, or as null.
      parcel$$0.writeString(type$$0 == null ? null : type$$0.name());
      parcel$$0.writeString(dateFieldModel$$1.getValue());
      // Required uses a presence marker: -1 for null, else 1 followed by 1 or 0; for example,
      // false writes 1 then 0.
      if (dateFieldModel$$1.getRequired() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(dateFieldModel$$1.getRequired() ? 1 : 0);
      }
    }
  }

  public com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel getParcel()
  {
    return dateFieldModel$$0;
  }

  public static final android.os.Parcelable.Creator<com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel$$Parcelable>()
  {
    public com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel$$Parcelable createFromParcel(android.os.Parcel parcel$$1)
    {
      // Reading also starts a fresh identity map, mirroring writeToParcel.
      return new com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
    }

    public com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel$$Parcelable[] newArray(int size)
    {
      return new com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel$$Parcelable[size];
    }
  };

  public static com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    // A known key returns the instance already built in this pass; a key that is still reserved
    // means the model is mid-construction, which is rejected as a loop.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel) identityMap$$1.get(identity$$1);
    } else {
      // The empty model is placed in the map before its fields are read, so nested back-references
      // to it can resolve.
      int key$$5 = identityMap$$1.reserve();
      com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel dateFieldModel$$3 = new com.evtenix.shopper.android.ui.dynaform.model.DateFieldModel();
      identityMap$$1.put(key$$5, dateFieldModel$$3);
      // A model that was parcelled without a definition reads back a null one, which
      // setDefinition accepts.
      dateFieldModel$$3.setDefinition(com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable.read(parcel$$2, identityMap$$1));
      dateFieldModel$$3.setHelpText(parcel$$2.readString());
      dateFieldModel$$3.setName(parcel$$2.readString());
      dateFieldModel$$3.setLabel(parcel$$2.readString());
      String string$$2 = parcel$$2.readString();
      // valueOf throws IllegalArgumentException for a name that matches no FieldTypes constant.
      dateFieldModel$$3.setType(string$$2 == null ? null : (com.evtenix.shopper.android.enums.FieldTypes) Enum.valueOf(com.evtenix.shopper.android.enums.FieldTypes.class, string$$2));
      // The value is applied after setDefinition, which does not touch it.
      dateFieldModel$$3.setValue(parcel$$2.readString());
      int int$$2 = parcel$$2.readInt();
      java.lang.Boolean boolean$$1;
      if (int$$2 < 0) {
        boolean$$1 = null;
      } else {
        // Only an exact 1 reads as true.
        boolean$$1 = parcel$$2.readInt() == 1;
      }
      dateFieldModel$$3.setRequired(boolean$$1);
      // Stores the finished model under the key from the parcel for later references in this pass.
      identityMap$$1.put(identity$$1, dateFieldModel$$3);
      return dateFieldModel$$3;
    }
  }

  public int describeContents()
  {
    return 0;
  }
}
