/*
 * Carries an UploadInfoModel across an Android Parcel by writing and reading its four properties
 * in one fixed order: related field name, destination, S3Signature params, then strategy type
 * name. write and read each share one IdentityCollection for the whole parcel operation. The first
 * time an instance is seen, it gets a new integer key and its fields follow. A repeat reference
 * writes only that key, and read hands back the instance already registered under it. CREATOR
 * rebuilds the wrapper from a parcel, and getParcel returns the wrapped model.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UploadInfoModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel>
{

  private com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel uploadInfoModel$$21;

  public UploadInfoModel$$Parcelable(com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel uploadInfoModel$$23) {
    uploadInfoModel$$21 = uploadInfoModel$$23;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$23, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so keys only deduplicate references
    // within this one parcel.
    write(uploadInfoModel$$21, parcel$$23, flags, new IdentityCollection());
  }

  public static void write(com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel uploadInfoModel$$24, android.os.Parcel parcel$$24, int flags, IdentityCollection identityCollection$$21) {
    // A result of -1 means this instance has not been written yet in this parcel.
    int identity$$21 = identityCollection$$21 .getKey(uploadInfoModel$$24);
    if (identity$$21 != -1) {
      parcel$$24.writeInt(identity$$21);
    } else {
      // The new key is written before the fields so that read can register the instance under the
      // same number.
      parcel$$24.writeInt(identityCollection$$21 .put(uploadInfoModel$$24));
      parcel$$24.writeString(uploadInfoModel$$24.getRelatedFieldName());
      parcel$$24.writeString(uploadInfoModel$$24.getDestination());
      // The nested signature shares the identity collection, so an object referenced from both
      // places is written only once.
      com.evtenix.shopper.android.network.requests.S3Signature$$Parcelable.write(uploadInfoModel$$24.getParams(), parcel$$24, flags, identityCollection$$21);
      com.evtenix.shopper.android.ui.dynaform.model.types.StrategyType strategyType = uploadInfoModel$$24.getStrategyType();
      // The enum is stored by constant name, and null is kept as a null string. read turns the
      // name back with Enum.valueOf, which throws IllegalArgumentException for a name with no
      // matching constant.
      parcel$$24.writeString(strategyType == null ? null : strategyType.name());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel getParcel() {
    return uploadInfoModel$$21;
  }

  public static final Parcelable.Creator<UploadInfoModel$$Parcelable> CREATOR = new Parcelable.Creator<UploadInfoModel$$Parcelable>() {


    @Override
    public UploadInfoModel$$Parcelable createFromParcel(Parcel parcel$$25) {
      return new UploadInfoModel$$Parcelable(read(parcel$$25, new IdentityCollection()));
    }

    @Override
    public UploadInfoModel$$Parcelable[] newArray(int size) {
      return new UploadInfoModel$$Parcelable[size];
    }
  }
  ;

  public static com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel read(android.os.Parcel parcel$$26, IdentityCollection identityCollection$$22) {
    int identity$$22 = parcel$$26 .readInt();
    if (identityCollection$$22 .containsKey(identity$$22)) {
      // A key that is reserved but not yet filled refers to an object that is still being built,
      // so it cannot be returned.
      if (identityCollection$$22 .isReserved(identity$$22)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
      return (com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel) identityCollection$$22 .get(identity$$22);
    }
    // The key is reserved and then filled right after construction. Nested reads, such as the
    // S3Signature, that point back to this model then resolve to this same instance.
    int key$$21 = identityCollection$$22 .reserve();
    com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel uploadInfoModel$$25 = new com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel();
    identityCollection$$22 .put(key$$21, uploadInfoModel$$25);
    uploadInfoModel$$25.setRelatedFieldName(parcel$$26 .readString());
    uploadInfoModel$$25.setDestination(parcel$$26 .readString());
    uploadInfoModel$$25.setParams(com.evtenix.shopper.android.network.requests.S3Signature$$Parcelable.read(parcel$$26, identityCollection$$22));
    String string$$21 = parcel$$26 .readString();
    uploadInfoModel$$25.setStrategyType(string$$21 == null ? (com.evtenix.shopper.android.ui.dynaform.model.types.StrategyType) null : (com.evtenix.shopper.android.ui.dynaform.model.types.StrategyType) Enum.valueOf(com.evtenix.shopper.android.ui.dynaform.model.types.StrategyType.class, string$$21));
    // The model is also registered under the number read from the parcel, so later back-references
    // carrying that number find it.
    identityCollection$$22 .put(identity$$22, uploadInfoModel$$25);
    return uploadInfoModel$$25;
  }
}
