/*
 * Lets a RecentOrderModel travel through an Android Parcel by reading and writing its private
 * fields by name with InjectionUtil. write and read must handle the fields in exactly the same
 * order, so adding, removing or reordering a field on one side needs the same change on the other.
 * An IdentityCollection is shared down through the nested writers and readers. An instance met
 * again is written only as its identity int and read back as the object already built. CREATOR
 * rebuilds a wrapper from a parcel, and getParcel hands the model back.
 */
package com.evtenix.shopper.android.ui.recentorders;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.chat.OrderContact$$Parcelable;
import com.evtenix.shopper.android.entity.responses.ShopperInfo;
import com.evtenix.shopper.android.entity.responses.ShopperInfo$$Parcelable;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.model.entities.OrderInstruction$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecentOrderModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.recentorders.RecentOrderModel> {

  private com.evtenix.shopper.android.ui.recentorders.RecentOrderModel recentOrderModel$$0;

  public RecentOrderModel$$Parcelable(
      com.evtenix.shopper.android.ui.recentorders.RecentOrderModel recentOrderModel$$2) {
    recentOrderModel$$0 = recentOrderModel$$2;
  }

  @Override public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // Each top-level write starts a new IdentityCollection, so identity numbers only mean
    // something within a single parcel.
    com.evtenix.shopper.android.ui.recentorders.RecentOrderModel$$Parcelable.write(recentOrderModel$$0,
        parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.evtenix.shopper.android.ui.recentorders.RecentOrderModel recentOrderModel$$1,
      android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet seen. A model already written gets only its identity
    // int, and read returns the stored object for it.
    int identity$$0 = identityMap$$0.getKey(recentOrderModel$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The model is registered before its fields are written, so any nested reference back to it
      // during the writes below comes out as a bare identity.
      identity$$0 = identityMap$$0.put(recentOrderModel$$1);
      parcel$$1.writeInt(identity$$0);
      // Field order, which read must follow: orderUuid, pickingMultiplier,
      // deliveredProductsQuantity, orderInstructionArrayList, orderId, somChatIsAvailable,
      // orderStoreColor, orderLocality, orderStoreImageUrl, driver, somContact, clientContact,
      // orderAssignmentType, deliveryMultiplier, orderBranch, chatUrl, picker, orderInterval.
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "orderUuid"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "pickingMultiplier"));
      // A nullable Integer is written as a marker: -1 for null, otherwise 1 followed by the value.
      // For example, 7 becomes 1, 7 and null becomes -1.
      if (InjectionUtil.getField(Integer.class, RecentOrderModel.class, recentOrderModel$$1,
          "deliveredProductsQuantity") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(InjectionUtil.getField(Integer.class, RecentOrderModel.class, recentOrderModel$$1,
            "deliveredProductsQuantity"));
      }
      // -1 marks a null list; otherwise the size comes first, then each element. An empty list
      // writes just 0 and reads back as an empty list, not null.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<OrderInstruction>>(), RecentOrderModel.class, recentOrderModel$$1, "orderInstructionArrayList") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<OrderInstruction>>(), RecentOrderModel.class, recentOrderModel$$1, "orderInstructionArrayList").size());
        for (OrderInstruction orderInstruction$$1 : InjectionUtil.getField(
            new InjectionUtil.GenericType<ArrayList<OrderInstruction>>(), RecentOrderModel.class, recentOrderModel$$1, "orderInstructionArrayList")) {
          OrderInstruction$$Parcelable.write(orderInstruction$$1, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "orderId"));
      // The boolean is stored as 1 or 0.
      parcel$$1.writeInt(InjectionUtil.getField(boolean.class, RecentOrderModel.class, recentOrderModel$$1,
          "somChatIsAvailable") ? 1 : 0);
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "orderStoreColor"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "orderLocality"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "orderStoreImageUrl"));
      // Nested objects go to their own writers with the same flags and identityMap, so identity
      // numbering continues across them.
      ShopperInfo$$Parcelable.write(InjectionUtil.getField(ShopperInfo.class, RecentOrderModel.class, recentOrderModel$$1,
          "driver"), parcel$$1, flags$$0, identityMap$$0);
      OrderContact$$Parcelable.write(InjectionUtil.getField(OrderContact.class, RecentOrderModel.class, recentOrderModel$$1,
          "somContact"), parcel$$1, flags$$0, identityMap$$0);
      OrderContact$$Parcelable.write(InjectionUtil.getField(OrderContact.class, RecentOrderModel.class, recentOrderModel$$1,
          "clientContact"), parcel$$1, flags$$0, identityMap$$0);
      // The enum is written by its name() or as null. On read, the name must match an OrderTypes
      // constant, or Enum.valueOf throws IllegalArgumentException.
      parcel$$1.writeString(InjectionUtil.getField(OrderTypes.class, RecentOrderModel.class, recentOrderModel$$1,
          "orderAssignmentType") == null ? null
          : InjectionUtil.getField(OrderTypes.class, RecentOrderModel.class, recentOrderModel$$1, "orderAssignmentType")
              .name());
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "deliveryMultiplier"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "orderBranch"));
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "chatUrl"));
      ShopperInfo$$Parcelable.write(InjectionUtil.getField(ShopperInfo.class, RecentOrderModel.class, recentOrderModel$$1,
          "picker"), parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(InjectionUtil.getField(String.class, RecentOrderModel.class, recentOrderModel$$1,
          "orderInterval"));
    }
  }

  @Override public int describeContents() {
    // 0 declares no special contents, such as file descriptors, in the parcel.
    return 0;
  }

  @Override public com.evtenix.shopper.android.ui.recentorders.RecentOrderModel getParcel() {
    return recentOrderModel$$0;
  }

  /**
   * Android needs a public static CREATOR to rebuild the wrapper. Each read starts with its own
   * empty IdentityCollection.
   */
  public static final android.os.Parcelable.Creator<RecentOrderModel$$Parcelable> CREATOR =
      new Creator<RecentOrderModel$$Parcelable>() {
        @Override public com.evtenix.shopper.android.ui.recentorders.RecentOrderModel$$Parcelable createFromParcel(
            android.os.Parcel parcel$$2) {
          return new com.evtenix.shopper.android.ui.recentorders.RecentOrderModel$$Parcelable(
              read(parcel$$2, new IdentityCollection()));
        }

        @Override public com.evtenix.shopper.android.ui.recentorders.RecentOrderModel$$Parcelable[] newArray(
            int size) {
          // Only allocates an array of nulls of the requested size.
          return new com.evtenix.shopper.android.ui.recentorders.RecentOrderModel$$Parcelable[size];
        }
      };

  public static com.evtenix.shopper.android.ui.recentorders.RecentOrderModel read(android.os.Parcel parcel$$3,
      IdentityCollection identityMap$$1) {
    // The first int is always the identity that write put in front of the model.
    int identity$$1 = parcel$$3.readInt();
    // A known identity that is still reserved means this model is already being built further up
    // the stack, so returning it would hand out a half-built object. The read stops with an
    // exception instead.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RecentOrderModel) identityMap$$1.get(identity$$1);
    }
    // The private no-arg constructor is called through reflection. The new instance is stored
    // under a fresh key before any field is read, so the map holds it while nested reads run.
    int key = identityMap$$1.reserve();
    RecentOrderModel recentOrderModel$$3 =
        InjectionUtil.callConstructor(RecentOrderModel.class, new Class[] {  }, new Object[] {  });
    identityMap$$1.put(key, recentOrderModel$$3);
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderUuid", parcel$$3.readString());
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "pickingMultiplier", parcel$$3.readString());
    // The first readInt is the null marker. The second is only evaluated when the marker is not
    // negative, so the stream 1, 7 gives 7, while -1 gives null and consumes nothing more.
    Integer integer$$0 = parcel$$3.readInt() < 0 ?null : parcel$$3.readInt();
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "deliveredProductsQuantity", integer$$0);
    int count$$0 = parcel$$3.readInt();
    ArrayList<OrderInstruction> list$$0;
    // A negative count means the list was null. Otherwise the list is created at that capacity and
    // filled by the same number of element reads.
    if (count$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<OrderInstruction>(count$$0);
      for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
        OrderInstruction orderInstruction$$2 = OrderInstruction$$Parcelable.read(parcel$$3, identityMap$$1);
        list$$0.add(orderInstruction$$2);
      }
    }
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderInstructionArrayList", list$$0);
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderId", parcel$$3.readString());
    // Only exactly 1 reads as true.
    boolean boolean$$0 = parcel$$3.readInt() == 1;
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "somChatIsAvailable", boolean$$0);
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderStoreColor", parcel$$3.readString());
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderLocality", parcel$$3.readString());
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderStoreImageUrl", parcel$$3.readString());
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "driver", ShopperInfo$$Parcelable.read(parcel$$3, identityMap$$1));
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "somContact", OrderContact$$Parcelable.read(parcel$$3, identityMap$$1));
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "clientContact", OrderContact$$Parcelable.read(parcel$$3, identityMap$$1));
    String string$$0 = parcel$$3.readString();
    // A null string restores a null enum; any other value must be an OrderTypes constant name.
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderAssignmentType",
        string$$0 == null ? null : Enum.valueOf(OrderTypes.class, string$$0));
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "deliveryMultiplier", parcel$$3.readString());
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderBranch", parcel$$3.readString());
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "chatUrl", parcel$$3.readString());
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "picker", ShopperInfo$$Parcelable.read(parcel$$3, identityMap$$1));
    InjectionUtil.setField(RecentOrderModel.class, recentOrderModel$$3, "orderInterval", parcel$$3.readString());
    // Registers the finished model under the identity read from the parcel, so later references
    // with that number resolve to this same object.
    identityMap$$1.put(identity$$1, recentOrderModel$$3);
    return recentOrderModel$$3;
  }
}
