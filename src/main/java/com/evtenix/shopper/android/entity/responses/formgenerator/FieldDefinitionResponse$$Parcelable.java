/*
 * Turns a FieldDefinitionResponse into an Android Parcel and rebuilds it from one. The formatter,
 * each option and the validator are passed to the static write and read methods of their own
 * wrappers. write and read must visit the parts in the same order: identity key, formatter, option
 * count and options, currency code, validator. One IdentityCollection is handed down through every
 * nested call, so an object met twice in a single operation is written once and then referred to
 * by its key. On reading, that key gives back the same instance.
 */
package com.evtenix.shopper.android.entity.responses.formgenerator;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// 字段定义响应体的Parcelable类
public class FieldDefinitionResponse$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse> {

  /**
   * The wrapped instance: getParcel returns it, and writeToParcel serializes it.
   */
  private com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse fieldDefinitionResponse$$0;

  public FieldDefinitionResponse$$Parcelable(com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse fieldDefinitionResponse$$2) {
    fieldDefinitionResponse$$0 = fieldDefinitionResponse$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // Each top-level write starts a new IdentityCollection, so keys are only valid within this one
    // parcel. Nested writes share the same collection.
    write(fieldDefinitionResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  // 将FieldDefinitionResponse对象的属性值写入包裹
  public static void write(com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse fieldDefinitionResponse$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identity) {
    // getKey gives -1 when this object has not been recorded yet in the current write.
    int identityKey = identity.getKey(fieldDefinitionResponse$$1);
    if (identityKey != -1) {
      // 对象已存在于IdentityCollection中，直接将其key值写入包裹
      parcel$$1.writeInt(identityKey);
    } else {
      // 对象不存在于IdentityCollection中，将其添加到IdentityCollection，并写入其属性值
      parcel$$1.writeInt(identity.put(fieldDefinitionResponse$$1));
      // The order formatter, options, currency code, validator must stay the same as in read,
      // because the parcel holds no field names.
      FormatterResponse$$Parcelable.write(fieldDefinitionResponse$$1.formatterResponse, parcel$$1, flags$$0, identity);
      if (fieldDefinitionResponse$$1.options == null) {
        // -1 marks a null list, so null stays different from an empty list, which is written as 0
        // with no items. For example, two options are written as 2 followed by two option records.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(fieldDefinitionResponse$$1.options.size());
        for (OptionResponse option : fieldDefinitionResponse$$1.options) {
          OptionResponse$$Parcelable.write(option, parcel$$1, flags$$0, identity);
        }
      }
      // writeString keeps a null currency code as null, so no separate flag is needed.
      parcel$$1.writeString(fieldDefinitionResponse$$1.currencyCode);
      ValidatorResponse$$Parcelable.write(fieldDefinitionResponse$$1.validatorResponse, parcel$$1, flags$$0, identity);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse getParcel() {
    return fieldDefinitionResponse$$0;
  }

  public static final Parcelable.Creator<com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable> CREATOR = new Parcelable.Creator<com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable>() {
    @Override
    public com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Reading also starts a new IdentityCollection, which matches the one writeToParcel started.
      return new com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable[] newArray(int size) {
      return new com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse$$Parcelable[size];
    }
  };

  // 从包裹中读取FieldDefinitionResponse对象的属性值
  public static com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse read(android.os.Parcel parcel$$3, IdentityCollection identity$$1) {
    // The first int is the key that write stored. If this read has already seen that key, the
    // existing instance is returned instead of reading fields.
    int identityKey = parcel$$3.readInt();
    if (identity$$1.containsKey(identityKey)) {
      // A key that is reserved but has no instance yet points back to an object still being built.
      // This reader cannot resolve that, so it throws.
      if (identity$$1.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse) identity$$1.get(identityKey);
    }
    // The empty instance is registered under a reserved key before its fields are read. A nested
    // field that points back to it then gets this object and does not recurse.
    int identityKey$$0 = identity$$1.reserve();
    com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse fieldDefinitionResponse$$3 = new com.evtenix.shopper.android.entity.responses.formgenerator.FieldDefinitionResponse();
    identity$$1.put(identityKey$$0, fieldDefinitionResponse$$3);
    fieldDefinitionResponse$$3.formatterResponse = FormatterResponse$$Parcelable.read(parcel$$3, identity$$1);
    int size = parcel$$3.readInt();
    // A negative count restores null. Otherwise the list is created with room for exactly the
    // number of items that follow.
    java.util.List<OptionResponse> list = size < 0 ? null : new ArrayList<OptionResponse>(size);
    for (int index = 0; index < size; index++) {
      list.add(OptionResponse$$Parcelable.read(parcel$$3, identity$$1));
    }
    fieldDefinitionResponse$$3.options = list;
    fieldDefinitionResponse$$3.currencyCode = parcel$$3.readString();
    fieldDefinitionResponse$$3.validatorResponse = ValidatorResponse$$Parcelable.read(parcel$$3, identity$$1);
    // Also maps the key read from the parcel to the finished instance, so later references with
    // that key resolve to it.
    identity$$1.put(identityKey, fieldDefinitionResponse$$3);
    return fieldDefinitionResponse$$3;
  }

}
