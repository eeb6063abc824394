/*
 * Copies a ProductModel into and out of an Android Parcel by hand, field by field, through the
 * model's getters and setters and the Parceler runtime. writeToParcel and the static write lay the
 * fields down in one fixed order. The static read, reached through CREATOR, pulls them back in
 * that same order onto a new ProductModel. An IdentityCollection shared across one call chain
 * gives each instance an integer key, so an object met twice is written once and later referred to
 * by its key alone.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.enums.ProductTypes;
import com.evtenix.shopper.android.enums.ReplaceableTypes;
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel;
import com.evtenix.shopper.commons.ProductStatuses;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductModel$$Parcelable implements Parcelable, ParcelWrapper<ProductModel> {

/**
 * The instance this wrapper carries; it is set once by the constructor and handed back unchanged
 * by getParcel.
 */
private ProductModel productModel$$0;

public ProductModel$$Parcelable(ProductModel productModel) {
  this.productModel$$0 = productModel;
}

@Override
public void writeToParcel(Parcel parcel, int flags) {
  // A new IdentityCollection for each top-level write means shared references are recognised only
  // within this one call, not across separate parcels.
  write(productModel$$0, parcel, flags, new IdentityCollection());
}

/**
 * Writes an identity key first and then, only on the first sight of this instance, every field in
 * a fixed order that read mirrors step by step. Adding, removing or reordering a field here
 * without the same change in read shifts every later value. Nullable boxed numbers and booleans
 * get a marker int (-1 for null, 1 for present), and lists get their size or -1.
 */
public static void write(ProductModel productModel, Parcel parcel, int flags, IdentityCollection identityMap) {
  int identity = identityMap.getKey(productModel);
  // Already written within this call, so only its key goes out, and read resolves that key to the
  // instance it built earlier.
  if (identity != -1) {
    parcel.writeInt(identity);
  } else {
    // put assigns a fresh key, and that key is written ahead of the fields so read can register
    // the instance under it.
    parcel.writeInt(identityMap.put(productModel));
    // Primitive floats carry no null marker and always take one float slot.
    parcel.writeFloat(productModel.getQuantityFound());
    parcel.writeFloat(productModel.getReplacingProductQuantityFound());
    parcel.writeFloat(productModel.getReplacingProductShopperPrice());
    // Example: an alternativesCount of 3 writes 1 and then the long 3, while null writes only -1,
    // and read then skips the long.
    if (productModel.getAlternativesCount() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(productModel.getAlternativesCount());
    }
    // writeString encodes null itself, so plain strings need no marker.
    parcel.writeString(productModel.getReplacingProductName());
    parcel.writeString(productModel.getSaleRestriction());
    // A present value takes two ints: Boolean.TRUE writes 1 then 1, Boolean.FALSE writes 1 then 0,
    // and null writes -1 alone.
    if (productModel.getHaveAlternatives() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(productModel.getHaveAlternatives() ? 1 : 0);
    }
    parcel.writeFloat(productModel.getUserQuantity());
    // Nested amounts and units go through writeParcelable, so AmountModel and SupportedUnitModel
    // must themselves be Parcelable for read's casts to hold.
    parcel.writeParcelable(productModel.getShopperPriceAmountResponse(), flags);
    parcel.writeParcelable(productModel.getBranchPriceAmountResponse(), flags);
    if (productModel.getId() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(productModel.getId());
    }
    // Enums travel as their name() string, or as null; read turns the name back with Enum.valueOf,
    // so the name must match a constant of the same enum on the reading side.
    ProductModel.State state = productModel.getState();
    parcel.writeString(state == null ? null : state.name());
    parcel.writeParcelable(productModel.getDisplayUserBuyUnit(), flags);
    parcel.writeParcelable(productModel.getReplacingProductDisplayUserBuyUnit(), flags);
    ProductTypes productType = productModel.getProductType();
    parcel.writeString(productType == null ? null : productType.name());
    parcel.writeParcelable(productModel.getReplacingProductDisplayBuyUnit(), flags);
    parcel.writeString(productModel.getRequester());
    parcel.writeFloat(productModel.getQuantity());
    parcel.writeString(productModel.getPackage());
    // Lists write their size and then each element: ["a","b"] writes 2, "a", "b". An empty list
    // writes 0 and reads back as an empty list, while null writes -1 and reads back as null.
    if (productModel.getReplacingProductBarcodes() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(productModel.getReplacingProductBarcodes().size());
      for (String string : productModel.getReplacingProductBarcodes()) {
        parcel.writeString(string);
      }
    }
    ReplaceableTypes replaceable = productModel.getReplaceable();
    parcel.writeString(replaceable == null ? null : replaceable.name());
    parcel.writeString(productModel.getReplacingProductImageUrl());
    parcel.writeParcelable(productModel.getReplacingProductBranchPriceAmount(), flags);
    parcel.writeString(productModel.getReplacingProductBrand());
    if (productModel.getOrderProductId() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(productModel.getOrderProductId());
    }
    if (productModel.getBarcodes() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(productModel.getBarcodes().size());
      for (String string : productModel.getBarcodes()) {
        parcel.writeString(string);
      }
    }
    parcel.writeParcelable(productModel.getDisplayBuyUnit(), flags);
    parcel.writeString(productModel.getImgUrl());
    parcel.writeParcelable(productModel.getReplacingProductShopperPriceAmount(), flags);
    parcel.writeString(productModel.getName());
    parcel.writeString(productModel.getLocalIdentifier());
    parcel.writeFloat(productModel.getReplacingProductUserQuantity());
    parcel.writeString(productModel.getReplacingProductId());
    parcel.writeString(productModel.getPersistenceId());
    parcel.writeString(productModel.getReplacingProductSaleRestriction());
    parcel.writeString(productModel.getCategory());
    ProductStatuses replacingProductStatus = productModel.getReplacingProductStatus();
    parcel.writeString(replacingProductStatus == null ? null : replacingProductStatus.name());
    ProductTypes replacingProductType = productModel.getReplacingProductType();
    parcel.writeString(replacingProductType == null ? null : replacingProductType.name());
    ProductStatuses status = productModel.getStatus();
    parcel.writeString(status == null ? null : status.name());
    parcel.writeFloat(productModel.getUserQuantityFound());
    // This is the final slot, and read consumes replacingProductPackage last as well.
    parcel.writeString(productModel.getReplacingProductPackage());
  }
}

@Override
public int describeContents() {
  // 0 signals that no file descriptors are among the written contents.
  return 0;
}

@Override
public ProductModel getParcel() {
  // Returns the wrapped model; for a wrapper made by CREATOR, this is the instance read built.
  return productModel$$0;
}

/**
 * Mirrors write: it reads the identity key and returns an already built instance if the key is
 * known. Otherwise it builds a new ProductModel and fills it with setters in exactly the order
 * write used.
 */
public static ProductModel read(Parcel parcel, IdentityCollection identityMap) {
  int identity = parcel.readInt();
  // A key seen before returns the same ProductModel object, which keeps shared references shared.
  if (identityMap.containsKey(identity)) {
    // A key that is reserved but not yet filled cannot be returned as an instance, so reading
    // stops with ParcelerRuntimeException.
    if (identityMap.isReserved(identity)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    return (ProductModel) identityMap.get(identity);
  } else {
    // The instance is registered right after creation, before any field is read, so any later
    // lookup of this key within the same read finds this object.
    int key = identityMap.reserve();
    // The no-arg constructor supplies values for whatever the parcel does not carry. write does
    // not include containReplacingProduct or isPreRefunded, so a read copy has both false.
    ProductModel productModel = new ProductModel();
    identityMap.put(key, productModel);
    productModel.setQuantityFound(parcel.readFloat());
    productModel.setReplacingProductQuantityFound(parcel.readFloat());
    productModel.setReplacingProductShopperPrice(parcel.readFloat());
    int alternativesCountFlag = parcel.readInt();
    // A negative marker means null and no long follows; otherwise the next long is the value.
    productModel.setAlternativesCount(alternativesCountFlag < 0 ? null : parcel.readLong());
    productModel.setReplacingProductName(parcel.readString());
    productModel.setSaleRestriction(parcel.readString());
    int haveAlternativesFlag = parcel.readInt();
    // After a non-negative marker, a second int holds the value, and only 1 maps to true.
    productModel.setHaveAlternatives(haveAlternativesFlag < 0 ? null : parcel.readInt() == 1 ? true : false);
    productModel.setUserQuantity(parcel.readFloat());
    // Nested parcelables are loaded with this class's class loader, and each cast must match the
    // type that write stored in that slot.
    productModel.setShopperPriceAmountResponse((AmountModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader()));
    productModel.setBranchPriceAmountResponse((AmountModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader()));
    int idFlag = parcel.readInt();
    productModel.setId(idFlag < 0 ? null : parcel.readLong());
    String state = parcel.readString();
    // Like the other enums, state comes back from its name. A null name stays null rather than the
    // NOT_SELECTED default, and Enum.valueOf throws IllegalArgumentException for a name with no
    // matching constant.
    productModel.setState(state == null ? null : (ProductModel.State) Enum.valueOf(ProductModel.State.class, state));
    productModel.setDisplayUserBuyUnit((SupportedUnitModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader()));
    productModel.setReplacingProductDisplayUserBuyUnit((SupportedUnitModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader()));
    String productType = parcel.readString();
    productModel.setProductType(productType == null ? null : (ProductTypes) Enum.valueOf(ProductTypes.class, productType));
    productModel.setReplacingProductDisplayBuyUnit((SupportedUnitModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader()));
    productModel.setRequester(parcel.readString());
    productModel.setQuantity(parcel.readFloat());
    productModel.setPackage(parcel.readString());
    // A negative size means the list was null; otherwise exactly that many strings follow.
    int replacingProductBarcodesSize = parcel.readInt();
    List<String> replacingProductBarcodes;
    if (replacingProductBarcodesSize < 0) {
    replacingProductBarcodes = null;
    } else {
      // The list is presized to the written count, and elements are added in written order, nulls
      // included.
      replacingProductBarcodes = new ArrayList<String>(replacingProductBarcodesSize);
      
      for (int i = 0; i < replacingProductBarcodesSize; i++) {
        String barcode;
        barcode = parcel.readString();
        replacingProductBarcodes.add(barcode);
      }
    }
    productModel.setReplacingProductBarcodes(replacingProductBarcodes);
    String replaceable = parcel.readString();
    productModel.setReplaceable(replaceable == null ? null : (ReplaceableTypes) Enum.valueOf(ReplaceableTypes.class, replaceable));
    productModel.setReplacingProductImageUrl(parcel.readString());
    productModel.setReplacingProductBranchPriceAmount((AmountModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader()));
    productModel.setReplacingProductBrand(parcel.readString());
    int orderProductIdFlag = parcel.readInt();
    productModel.setOrderProductId(orderProductIdFlag < 0 ? null : parcel.readLong());
    int barcodesSize = parcel.readInt();
    List<String> barcodes;
    if (barcodesSize < 0) {
    barcodes = null;
    } else {
      barcodes = new ArrayList<String>(barcodesSize);
      
      for (int i = 0; i < barcodesSize; i++) {
        String barcode;
        barcode = parcel.readString();
        barcodes.add(barcode);
      }
    }
    productModel.setBarcodes(barcodes);
    productModel.setDisplayBuyUnit((SupportedUnitModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader()));
    productModel.setImgUrl(parcel.readString());
    productModel.setReplacingProductShopperPriceAmount((AmountModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader()));
    productModel.setName(parcel.readString());
    productModel.setLocalIdentifier(parcel.readString());
    productModel.setReplacingProductUserQuantity(parcel.readFloat());
    productModel.setReplacingProductId(parcel.readString());
    productModel.setPersistenceId(parcel.readString());
    productModel.setReplacingProductSaleRestriction(parcel.readString());
    productModel.setCategory(parcel.readString());
    String replacingProductStatus = parcel.readString();
    productModel.setReplacingProductStatus(replacingProductStatus == null ? null : (ProductStatuses) Enum.valueOf(ProductStatuses.class, replacingProductStatus));
    String replacingProductType = parcel.readString();
    productModel.setReplacingProductType(replacingProductType == null ? null : (ProductTypes) Enum.valueOf(ProductTypes.class, replacingProductType));
    String status = parcel.readString();
    productModel.setStatus(status == null ? null : (ProductStatuses) Enum.valueOf(ProductStatuses.class, status));
    productModel.setUserQuantityFound(parcel.readFloat());
    productModel.setReplacingProductPackage(parcel.readString());
    // Also stores the finished object under the key read from the parcel, so later references to
    // that key in the same read get this instance.
    identityMap.put(identity, productModel);
    return productModel;
  }
}

/**
 * Android looks up this static CREATOR to rebuild the wrapper from a parcel.
 */
public static final Parcelable.Creator<ProductModel$$Parcelable> CREATOR = new Parcelable.Creator<ProductModel$$Parcelable>() {

  @Override
  public ProductModel$$Parcelable createFromParcel(Parcel parcel) {
    // Each top-level read starts a fresh IdentityCollection, matching the fresh one used by
    // writeToParcel.
    return new ProductModel$$Parcelable(ProductModel$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public ProductModel$$Parcelable[] newArray(int size) {
    // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
    return new ProductModel$$Parcelable[size];
  }

};
}
