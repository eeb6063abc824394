/*
 * Flattens a ChoiceFieldModel into an Android Parcel and rebuilds it, wrapping the model so it can
 * travel as a Parcelable. write and read walk the same field sequence; only the order in which
 * read applies the setters differs. One IdentityCollection is shared across a single pass and
 * gives each object an integer key, so a model seen twice is written once and later references
 * restore the same instance. The nested validator, options and definition are handed to their own
 * wrappers with the same map.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ChoiceFieldModel$$Parcelable
      implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel>
{

  /**
   * The wrapped model: set by the constructor for writing or from read() in CREATOR, and returned
   * unchanged by getParcel.
   */
  private com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel choiceFieldModel$$0;

  public ChoiceFieldModel$$Parcelable(com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel choiceFieldModel$$2)
  {
    choiceFieldModel$$0 = choiceFieldModel$$2;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags)
  {
    // Each top-level write starts a fresh identity map, so shared instances are tracked only
    // within this one parcel.
    write(choiceFieldModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel choiceFieldModel$$1, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$0)
  {
    // getKey returns -1 for an object not yet seen in this pass; an object already seen is written
    // as just its key, and read() looks it up instead of rebuilding it.
    int identity$$0 = identityMap$$0.getKey(choiceFieldModel$$1);
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      // put assigns a new key, which is written first so the reader can register the instance
      // under the same number before reading its fields.
      parcel$$0.writeInt(identityMap$$0.put(choiceFieldModel$$1));
      com.evtenix.shopper.android.ui.dynaform.model.validator.ChoiceValidator$$Parcelable.write(choiceFieldModel$$1.getValidator(), parcel$$0, flags, identityMap$$0);
      // Lists carry a length prefix, with -1 meaning null, so a null list and an empty one (prefix
      // 0) stay distinct; for example, options [a, b] write 2 followed by two option records.
      if (choiceFieldModel$$1.getOptions() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(choiceFieldModel$$1.getOptions().size());
        for (com.evtenix.shopper.android.ui.dynaform.model.OptionFieldModel optionFieldModel$$0 : choiceFieldModel$$1.getOptions()) {
          com.evtenix.shopper.android.ui.dynaform.model.OptionFieldModel$$Parcelable.write(optionFieldModel$$0, parcel$$0, flags, identityMap$$0);
        }
      }
      if (choiceFieldModel$$1.getSelectedOptions() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(choiceFieldModel$$1.getSelectedOptions().size());
        for (java.lang.String string$$0 : choiceFieldModel$$1.getSelectedOptions()) {
          parcel$$0.writeString(string$$0);
        }
      }
      // The definition is written after the selected options, but read() applies it before them,
      // because setDefinition clears the selection.
      com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable.write(choiceFieldModel$$1.getDefinition(), parcel$$0, flags, identityMap$$0);
      parcel$$0.writeString(choiceFieldModel$$1.getHelpText());
      parcel$$0.writeString(choiceFieldModel$$1.getName());
      parcel$$0.writeString(choiceFieldModel$$1.getLabel());
      // Enums travel by name and come back through Enum.valueOf, so a renamed FieldTypes constant
      // makes valueOf throw for parcels that still hold the old name.
      com.evtenix.shopper.android.enums.FieldTypes type$$0 = choiceFieldModel$$1.getType();
      parcel$$0.writeString(type$$0 == null ? null : type$$0.name());
      parcel$$0.writeString(choiceFieldModel$$1.getValue());
      // The Boolean takes a presence marker: -1 for null, otherwise 1 followed by 1 or 0, so true
      // writes 1,1 and false writes 1,0.
      if (choiceFieldModel$$1.getRequired() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(choiceFieldModel$$1.getRequired() ? 1 : 0);
      }
    }
  }

  public com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel getParcel()
  {
    return choiceFieldModel$$0;
  }

  public static final android.os.Parcelable.Creator<com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel$$Parcelable>()
  {
    public com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel$$Parcelable createFromParcel(android.os.Parcel parcel$$1)
    {
      // createFromParcel also starts a fresh identity map, mirroring writeToParcel.
      return new com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
    }

    public com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel$$Parcelable[] newArray(int size)
    {
      return new com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel$$Parcelable[size];
    }
  };

  public static com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1)
  {
    int identity$$1 = parcel$$2.readInt();
    // A key already in the map means this model was met earlier in the same parcel; a key that is
    // only reserved means the object is still being built, which is rejected as a loop.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel) identityMap$$1.get(identity$$1);
    } else {
      // A fresh key is reserved and filled with the empty model straight away, so nested reads
      // that refer back to this model can resolve it.
      int key$$5 = identityMap$$1.reserve();
      com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel choiceFieldModel$$3 = new com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel();
      identityMap$$1.put(key$$5, choiceFieldModel$$3);
      choiceFieldModel$$3.setValidator(com.evtenix.shopper.android.ui.dynaform.model.validator.ChoiceValidator$$Parcelable.read(parcel$$2, identityMap$$1));
      int int$$2 = parcel$$2.readInt();
      java.util.ArrayList<com.evtenix.shopper.android.ui.dynaform.model.OptionFieldModel> list$$2;
      // A negative count is the null marker from write(), so a null list comes back null rather
      // than empty.
      if (int$$2 < 0) {
        list$$2 = null;
      } else {
        list$$2 = new java.util.ArrayList<com.evtenix.shopper.android.ui.dynaform.model.OptionFieldModel>(int$$2);
        for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
          list$$2.add(com.evtenix.shopper.android.ui.dynaform.model.OptionFieldModel$$Parcelable.read(parcel$$2, identityMap$$1));
        }
      }
      choiceFieldModel$$3.setOptions(list$$2);
      int int$$4 = parcel$$2.readInt();
      java.util.ArrayList<java.lang.String> list$$3;
      if (int$$4 < 0) {
        list$$3 = null;
      } else {
        list$$3 = new java.util.ArrayList<java.lang.String>(int$$4);
        for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
          list$$3.add(parcel$$2.readString());
        }
      }
      // The selection read above is set after the definition, because setDefinition replaces the
      // selection with an empty list.
      choiceFieldModel$$3.setDefinition(com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable.read(parcel$$2, identityMap$$1));
      choiceFieldModel$$3.setSelectedOptions(list$$3);
      choiceFieldModel$$3.setHelpText(parcel$$2.readString());
      choiceFieldModel$$3.setName(parcel$$2.readString());
      choiceFieldModel$$3.setLabel(parcel$$2.readString());
      String string$$2 = parcel$$2.readString();
      // Enum.valueOf throws IllegalArgumentException if the name matches no FieldTypes constant.
      choiceFieldModel$$3.setType(string$$2 == null ? null : (com.evtenix.shopper.android.enums.FieldTypes) Enum.valueOf(com.evtenix.shopper.android.enums.FieldTypes.class, string$$2));
      choiceFieldModel$$3.setValue(parcel$$2.readString());
      int int$$6 = parcel$$2.readInt();
      java.lang.Boolean boolean$$1;
      if (int$$6 < 0) {
        boolean$$1 = null;
      } else {
        // Only an exact 1 reads as true; any other number after the marker reads as false.
        boolean$$1 = parcel$$2.readInt() == 1;
      }
      choiceFieldModel$$3.setRequired(boolean$$1);
      // Stores the finished model under the key read from the parcel, so later back-references in
      // this pass resolve to it.
      identityMap$$1.put(identity$$1, choiceFieldModel$$3);
      return choiceFieldModel$$3;
    }
  }

  public int describeContents()
  {
    return 0;
  }
}
