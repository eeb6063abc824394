/*
 * Flattens an OrderInstruction into an Android Parcel and rebuilds it, using an IdentityCollection
 * so that an instance already written in the same pass is stored only as its integer key. write
 * emits that key and then, for an instance not seen before, every field in a fixed order. read
 * consumes exactly the same order, so the two methods must always be changed together.
 * writeToParcel and CREATOR each start a pass with a fresh identity map.
 */
package com.evtenix.shopper.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.model.types.InstructionStatus;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderInstruction$$Parcelable
    implements Parcelable, ParcelWrapper<OrderInstruction>
{

  /**
   * The wrapped instance, returned as-is by getParcel.
   */
  private OrderInstruction orderInstruction$$0;

  public OrderInstruction$$Parcelable(OrderInstruction orderInstruction$$2) {
    orderInstruction$$0 = orderInstruction$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(orderInstruction$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * The first time an instance is met, getKey returns -1, so put assigns a key, which is written
   * ahead of the fields. A later write of the same instance with the same map writes only that
   * key. Enums are stored as their name() strings, and a null enum as a null string.
   */
  public static void write(OrderInstruction orderInstruction$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(orderInstruction$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(orderInstruction$$1));
      parcel$$1 .writeString(orderInstruction$$1.orderUUID);
      parcel$$1 .writeString(orderInstruction$$1.readStatus == null?null:orderInstruction$$1.readStatus .name());
      parcel$$1 .writeString(orderInstruction$$1.authorPictureUrl);
      parcel$$1 .writeSerializable(orderInstruction$$1.createdAt);
      parcel$$1 .writeString(orderInstruction$$1.authorRole);
      parcel$$1 .writeString(orderInstruction$$1.authorName);
      parcel$$1 .writeString(orderInstruction$$1.remoteIdentifier);
      parcel$$1 .writeString(orderInstruction$$1.startStatus == null?null:orderInstruction$$1.startStatus .name());
      // The nullable Long id gets a marker int ahead of it: -1 for null, or 1 followed by the
      // long, so read can tell null apart from any stored value.
      if (orderInstruction$$1.id == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeLong(orderInstruction$$1.id);
      }
      parcel$$1 .writeString(orderInstruction$$1.text);
      parcel$$1 .writeString(orderInstruction$$1.endStatus == null?null:orderInstruction$$1.endStatus .name());
      parcel$$1 .writeString(orderInstruction$$1.status == null?null:orderInstruction$$1.status .name());
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public OrderInstruction getParcel() {
    return orderInstruction$$0;
  }

  /**
   * Each read below must match the corresponding write in order and type; one mismatch shifts
   * every later field.
   */
  public static OrderInstruction read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    // A known key means the instance was fully or partly read earlier in this parcel, so the
    // existing object is returned instead of reading its fields again.
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A key that is reserved but not yet filled points back into an instance whose fields are
      // still being read.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((OrderInstruction) identityMap$$1 .get(identity$$1));
    } else {
      // The key is reserved and the empty object stored before its fields are read, so that back
      // references met while reading already resolve to this object.
      int key$$1 = identityMap$$1 .reserve();
      OrderInstruction orderInstruction$$3 = new OrderInstruction();
      identityMap$$1 .put(key$$1, orderInstruction$$3);
      orderInstruction$$3.orderUUID = parcel$$2 .readString();
      String string$$0 = parcel$$2 .readString();
      // Enum.valueOf throws IllegalArgumentException when the stored name is not an OrderStatuses
      // constant.
      orderInstruction$$3.readStatus = string$$0 == null?null:((OrderStatuses) Enum.valueOf(OrderStatuses.class, string$$0));
      orderInstruction$$3.authorPictureUrl = parcel$$2 .readString();
      orderInstruction$$3.createdAt = ((java.util.Date) parcel$$2 .readSerializable());
      orderInstruction$$3.authorRole = parcel$$2 .readString();
      orderInstruction$$3.authorName = parcel$$2 .readString();
      orderInstruction$$3.remoteIdentifier = parcel$$2 .readString();
      String string$$1 = parcel$$2 .readString();
      orderInstruction$$3.startStatus = string$$1 == null?null:((OrderStatuses) Enum.valueOf(OrderStatuses.class, string$$1));
      // The marker is read first; any negative marker yields null and no long is consumed,
      // matching the -1 branch in write.
      orderInstruction$$3.id = parcel$$2 .readInt()<0?null:parcel$$2 .readLong();
      orderInstruction$$3.text = parcel$$2 .readString();
      String string$$2 = parcel$$2 .readString();
      orderInstruction$$3.endStatus = string$$2 == null?null:((OrderStatuses) Enum.valueOf(OrderStatuses.class, string$$2));
      String string$$4 = parcel$$2 .readString();
      orderInstruction$$3.status = string$$4 == null?null:((InstructionStatus) Enum.valueOf(InstructionStatus.class, string$$4));
      identityMap$$1 .put(identity$$1, orderInstruction$$3);
      return orderInstruction$$3;
    }
  }

  /**
   * Android calls this to rebuild wrappers; each createFromParcel starts with its own identity
   * map, so keys never carry over between parcels.
   */
  public static final Parcelable.Creator<OrderInstruction$$Parcelable> CREATOR = new Parcelable.Creator<OrderInstruction$$Parcelable>() {


    public OrderInstruction$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new OrderInstruction$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public OrderInstruction$$Parcelable[] newArray(int size) {
      return new OrderInstruction$$Parcelable[size] ;
    }

  }
  ;
}
