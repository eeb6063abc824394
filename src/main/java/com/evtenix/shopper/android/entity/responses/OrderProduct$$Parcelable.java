/*
 * Flattens an OrderProduct into an Android Parcel and rebuilds it, through the Parceler runtime.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the static
 * write and read. Those pass it on to the nested product-details, amount and unit writers and
 * readers, and to themselves for replacedBy. The collection gives each product a key the first
 * time it is seen, so a product met again in the same graph is written as its key only and read
 * back as the same instance. read must consume values in exactly the order write emits them.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderProduct$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.OrderProduct> {

  /**
   * The wrapped product returned by getParcel; only the constructor assigns it.
   */
  private com.evtenix.shopper.android.entity.responses.OrderProduct orderProduct$$0;

  public OrderProduct$$Parcelable(com.evtenix.shopper.android.entity.responses.OrderProduct orderProduct$$2) {
    orderProduct$$0 = orderProduct$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(orderProduct$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Emits the identity key first and stops there for an instance already written; otherwise the
   * fields follow in a fixed order, so adding, removing or reordering a line here needs the same
   * change in read.
   */
  public static void write(com.evtenix.shopper.android.entity.responses.OrderProduct orderProduct$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(orderProduct$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(orderProduct$$1));
      parcel$$1.writeFloat(orderProduct$$1.quantityFound);
      parcel$$1.writeLong(orderProduct$$1.alternativesCount);
      com.evtenix.shopper.android.entity.responses.ProductDetails$$Parcelable.write(orderProduct$$1.productDetails, parcel$$1, flags, identityMap$$0);
      // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
      parcel$$1.writeInt(orderProduct$$1.isPreRefunded ? 1 : 0);
      parcel$$1.writeLong(orderProduct$$1.lastUpdated);
      // saleRestriction is private, so it is fetched by reflection using its field name; renaming
      // that field breaks this call and the matching setField in read.
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, (com.evtenix.shopper.android.entity.responses.OrderProduct.class), orderProduct$$1, "saleRestriction"));
      // The boxed flag keeps null apart from false: null writes the single int -1, true writes 1
      // then 1, and false writes 1 then 0.
      if (orderProduct$$1.haveAlternatives == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(orderProduct$$1.haveAlternatives ? 1 : 0);
      }
      com.evtenix.shopper.android.entity.responses.AmountResponse$$Parcelable.write(orderProduct$$1.shopperPriceAmountResponse, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeFloat(orderProduct$$1.userQuantity);
      parcel$$1.writeFloat(orderProduct$$1.unitConversionRate);
      parcel$$1.writeInt(orderProduct$$1.codeScanRequired ? 1 : 0);
      com.evtenix.shopper.android.entity.responses.AmountResponse$$Parcelable.write(orderProduct$$1.branchPriceAmountResponse, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeLong(orderProduct$$1.id);
      com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse$$Parcelable.write(orderProduct$$1.displayUserBuyUnit, parcel$$1, flags, identityMap$$0);
      // Enums are written by constant name, with a null string for null; read turns the name back
      // with Enum.valueOf, so a name that matches no constant makes unparcelling throw.
      com.evtenix.shopper.android.enums.ProductTypes product_type_product_type = orderProduct$$1.productType;
      parcel$$1.writeString(product_type_product_type == null ? null : product_type_product_type.name());
      parcel$$1.writeString(orderProduct$$1.requester);
      parcel$$1.writeFloat(orderProduct$$1.quantity);
      // Recurses into the replacement product with the same identity map, so a chain of
      // replacements is written depth first and a product that reappears in it becomes just its
      // key.
      write(orderProduct$$1.replacedBy, parcel$$1, flags, identityMap$$0);
      com.evtenix.shopper.android.enums.ReplaceableTypes replaceable_product_type = orderProduct$$1.replaceable;
      parcel$$1.writeString(replaceable_product_type == null ? null : replaceable_product_type.name());
      com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse$$Parcelable.write(orderProduct$$1.displayBuyUnit, parcel$$1, flags, identityMap$$0);
      parcel$$1.writeInt(orderProduct$$1.pendingInfo ? 1 : 0);
      parcel$$1.writeString(orderProduct$$1.foundStatus);
      parcel$$1.writeString(orderProduct$$1.localIdentifier);
      com.evtenix.shopper.commons.ProductStatuses product_status = orderProduct$$1.status;
      parcel$$1.writeString(product_status != null ? product_status.name() : null);
      parcel$$1.writeFloat(orderProduct$$1.userQuantityFound);
    }
  }

  @Override
  public com.evtenix.shopper.android.entity.responses.OrderProduct getParcel() {
    return orderProduct$$0;
  }

  @Override
  public int describeContents() {
    // 0 declares that the flattened data holds no special objects such as file descriptors.
    return 0;
  }

  /**
   * Reads the identity key first. A key that already holds a finished instance returns that shared
   * instance without consuming more data. A key that is only reserved means the graph refers back
   * to an object still being built, and deserialization stops with an exception.
   */
  public static com.evtenix.shopper.android.entity.responses.OrderProduct read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evtenix.shopper.android.entity.responses.OrderProduct) identityMap$$1.get(identity$$1);
    }
    // The empty instance is registered under a reserved key before any field is read, so nested
    // reads that meet it get this object instead of building another; this step needs
    // OrderProduct's no-argument constructor.
    int key$$0 = identityMap$$1.reserve();
    com.evtenix.shopper.android.entity.responses.OrderProduct orderProduct$$3 = new com.evtenix.shopper.android.entity.responses.OrderProduct();
    identityMap$$1.put(key$$0, orderProduct$$3);
    orderProduct$$3.quantityFound = parcel$$3.readFloat();
    orderProduct$$3.alternativesCount = parcel$$3.readLong();
    orderProduct$$3.productDetails = com.evtenix.shopper.android.entity.responses.ProductDetails$$Parcelable.read(parcel$$3, identityMap$$1);
    orderProduct$$3.isPreRefunded = parcel$$3.readInt() == 1;
    orderProduct$$3.lastUpdated = parcel$$3.readLong();
    InjectionUtil.setField((com.evtenix.shopper.android.entity.responses.OrderProduct.class), orderProduct$$3, "saleRestriction", parcel$$3.readString());
    // The first int is the null marker from write, and the second int is read only when the marker
    // is not negative. So -1 yields null and consumes one int, while 1 followed by 0 yields false.
    orderProduct$$3.haveAlternatives = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt() == 1;
    orderProduct$$3.shopperPriceAmountResponse = com.evtenix.shopper.android.entity.responses.AmountResponse$$Parcelable.read(parcel$$3, identityMap$$1);
    orderProduct$$3.userQuantity = parcel$$3.readFloat();
    orderProduct$$3.unitConversionRate = parcel$$3.readFloat();
    orderProduct$$3.codeScanRequired = parcel$$3.readInt() == 1;
    orderProduct$$3.branchPriceAmountResponse = com.evtenix.shopper.android.entity.responses.AmountResponse$$Parcelable.read(parcel$$3, identityMap$$1);
    orderProduct$$3.id = parcel$$3.readLong();
    orderProduct$$3.displayUserBuyUnit = com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse$$Parcelable.read(parcel$$3, identityMap$$1);
    String readString$$3 = parcel$$3.readString();
    orderProduct$$3.productType = readString$$3 == null ? null : (com.evtenix.shopper.android.enums.ProductTypes) Enum.valueOf(com.evtenix.shopper.android.enums.ProductTypes.class, readString$$3);
    orderProduct$$3.requester = parcel$$3.readString();
    orderProduct$$3.quantity = parcel$$3.readFloat();
    orderProduct$$3.replacedBy = read(parcel$$3, identityMap$$1);
    String readString$$4 = parcel$$3.readString();
    orderProduct$$3.replaceable = readString$$4 == null ? null : (com.evtenix.shopper.android.enums.ReplaceableTypes) Enum.valueOf(com.evtenix.shopper.android.enums.ReplaceableTypes.class, readString$$4);
    orderProduct$$3.displayBuyUnit = com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse$$Parcelable.read(parcel$$3, identityMap$$1);
    orderProduct$$3.pendingInfo = parcel$$3.readInt() == 1;
    orderProduct$$3.foundStatus = parcel$$3.readString();
    orderProduct$$3.localIdentifier = parcel$$3.readString();
    String readString$$5 = parcel$$3.readString();
    orderProduct$$3.status = readString$$5 != null ? (com.evtenix.shopper.commons.ProductStatuses) Enum.valueOf(com.evtenix.shopper.commons.ProductStatuses.class, readString$$5) : null;
    orderProduct$$3.userQuantityFound = parcel$$3.readFloat();
    // Binds the finished product to the key read from the parcel, so later occurrences of that key
    // resolve to it.
    identityMap$$1.put(identity$$1, orderProduct$$3);
    return orderProduct$$3;
  }

  /**
   * Android uses this creator to unparcel the wrapper; each top-level createFromParcel gets its
   * own identity map, so instances are shared only within one parcelled graph.
   */
  public static final Parcelable.Creator<OrderProduct$$Parcelable> CREATOR = new Parcelable.Creator<OrderProduct$$Parcelable>() {
    @Override
    public OrderProduct$$Parcelable[] newArray(int size) {
      return new OrderProduct$$Parcelable[size];
    }

    @Override
    public OrderProduct$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new OrderProduct$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
  };
}
