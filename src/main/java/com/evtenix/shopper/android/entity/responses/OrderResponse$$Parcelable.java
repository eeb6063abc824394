/*
 * Wraps an OrderResponse so Android can pass it inside a Parcel, writing its non-transient fields
 * in one fixed order and reading them back in that same order. The wrapper's writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand it down through the static write and read
 * methods and the nested wrappers' write and read. That shared collection lets an object met twice
 * in one pass be sent once and then referred to by number. Any field added, removed or reordered
 * in write must be changed in read at the same spot, or every later value is read from the wrong
 * position.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.data.remote.response.order.FeatureFlagsResponse$$Parcelable;
import com.evtenix.shopper.data.remote.response.order.ProductSaleRestrictionResponse;
import com.evtenix.shopper.data.remote.response.order.ProductSaleRestrictionResponse$$Parcelable;
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse;
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse$$Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderResponse$$Parcelable
    implements Parcelable, ParcelWrapper<OrderResponse>
{

    /**
     * The wrapped order that writeToParcel sends and getParcel returns; it may be null, and the
     * static write receives it as given.
     */
    private OrderResponse orderResponse$$0;
    /**
     * Android calls createFromParcel to rebuild the wrapper on the receiving side. Each call
     * starts its own identity map, so numbers from one parcel are never matched against another.
     */
    public final static Parcelable.Creator<OrderResponse$$Parcelable> CREATOR = new Creator<OrderResponse$$Parcelable>() {


        public OrderResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public OrderResponse$$Parcelable[] newArray(int size) {
            return new OrderResponse$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Keeps the order as given; nothing is written until writeToParcel runs.
     */
    public OrderResponse$$Parcelable(OrderResponse orderResponse$$2) {
        orderResponse$$0 = orderResponse$$2;
    }

    /**
     * A new identity map per call means shared references are detected only within this one write,
     * including the nested objects written below.
     */
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(orderResponse$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * The first int is always an identity number. If the order was already written in this pass,
     * only its number is sent. Otherwise a new number is followed by every field in the order that
     * read expects.
     */
    public static void write(OrderResponse orderResponse$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(orderResponse$$1);
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            // put registers the order before its fields are written, so a nested object that
            // points back to this order is sent as a number and does not recurse.
            parcel$$2 .writeInt(identityMap$$1 .put(orderResponse$$1));
            parcel$$2 .writeInt(orderResponse$$1 .deliveredProductsQuantity);
            LoyaltyResponse$$Parcelable.write(orderResponse$$1 .loyaltyResponse, parcel$$2, flags$$1, identityMap$$1);
            parcel$$2 .writeInt(orderResponse$$1 .deliveryIndex);
            // Enums go out as their constant names and null as a null string. Read turns them back
            // with valueOf, so renaming a constant breaks parcels written with the old name.
            parcel$$2 .writeString((orderResponse$$1 .pickingStatus == null)?null:orderResponse$$1 .pickingStatus.name());
            // Primitive booleans go out as 1 or 0. Read treats only 1 as true.
            parcel$$2 .writeInt(orderResponse$$1 .showLimitedInfo?1:0);
            parcel$$2 .writeString((orderResponse$$1 .type == null)?null:orderResponse$$1 .type.name());
            parcel$$2 .writeString(orderResponse$$1 .uuid);
            // A list is sent as -1 for null, or as its size followed by each element. An empty
            // list sends 0, and read rebuilds it as an empty list rather than null.
            if (orderResponse$$1 .supportedUnitResponseList == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(orderResponse$$1 .supportedUnitResponseList.size());
                for (SupportedUnitResponse supportedUnitResponse$$1 : orderResponse$$1 .supportedUnitResponseList) {
                    SupportedUnitResponse$$Parcelable.write(supportedUnitResponse$$1, parcel$$2, flags$$1, identityMap$$1);
                }
            }
            FeatureFlagsResponse$$Parcelable.write(orderResponse$$1 .featureFlagsResponse, parcel$$2, flags$$1, identityMap$$1);
            InstructionsWrapper$$Parcelable.write(orderResponse$$1 .instructionsWrapper, parcel$$2, flags$$1, identityMap$$1);
            if (orderResponse$$1 .productSaleRestrictionResponseList == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(orderResponse$$1 .productSaleRestrictionResponseList.size());
                for (ProductSaleRestrictionResponse productSaleRestrictionResponse$$1 : orderResponse$$1 .productSaleRestrictionResponseList) {
                    ProductSaleRestrictionResponse$$Parcelable.write(productSaleRestrictionResponse$$1, parcel$$2, flags$$1, identityMap$$1);
                }
            }
            parcel$$2 .writeString(orderResponse$$1 .id);
            ShopperInfo$$Parcelable.write(orderResponse$$1 .picker, parcel$$2, flags$$1, identityMap$$1);
            parcel$$2 .writeString(orderResponse$$1 .endDeliveryTime);
            parcel$$2 .writeString(orderResponse$$1 .rejectDisclaimer);
            OrderAddress$$Parcelable.write(orderResponse$$1 .address, parcel$$2, flags$$1, identityMap$$1);
            SomInfo$$Parcelable.write(orderResponse$$1 .somInfo, parcel$$2, flags$$1, identityMap$$1);
            parcel$$2 .writeString(orderResponse$$1 .orderKind);
            parcel$$2 .writeString(orderResponse$$1 .endPickingTime);
            Pool$$Parcelable.write(orderResponse$$1 .pool, parcel$$2, flags$$1, identityMap$$1);
            OrderSummary$$Parcelable.write(orderResponse$$1 .orderSummary, parcel$$2, flags$$1, identityMap$$1);
            // The Date goes through Java serialization, so null and the exact millisecond value
            // both survive.
            parcel$$2 .writeSerializable(orderResponse$$1 .promisedDeliveryTime);
            ShopperInfo$$Parcelable.write(orderResponse$$1 .driver, parcel$$2, flags$$1, identityMap$$1);
            // The nullable Boolean takes one int when null (-1) and two ints otherwise (1, then 1
            // or 0). For example, true is written as 1, 1 and false as 1, 0.
            if (orderResponse$$1 .replacementFlowEnabled == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(orderResponse$$1 .replacementFlowEnabled?1:0);
            }
            parcel$$2 .writeString(orderResponse$$1 .chatUrl);
            parcel$$2 .writeString(orderResponse$$1 .startPickingTime);
            OrderStoreBranchResponse$$Parcelable.write(orderResponse$$1 .storeBranch, parcel$$2, flags$$1, identityMap$$1);
            parcel$$2 .writeString(orderResponse$$1 .startDeliveryTime);
            parcel$$2 .writeString((orderResponse$$1 .deliveryStatus == null)?null:orderResponse$$1 .deliveryStatus.name());
            CustomerResponse$$Parcelable.write(orderResponse$$1 .customer, parcel$$2, flags$$1, identityMap$$1);
            parcel$$2 .writeInt(orderResponse$$1 .rejectable?1:0);
        }
    }

    /**
     * Returns the order held by this wrapper; after createFromParcel this is the rebuilt instance.
     */
    public OrderResponse getParcel() {
        return orderResponse$$0;
    }

    /**
     * Mirrors write. A number already in the map returns the earlier instance, so two references
     * that shared an order before parceling share one afterwards. A new number builds a fresh
     * order and reads its fields in write's order.
     */
    public static OrderResponse read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$3 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A reserved number has no finished instance yet. Returning it would hand back a
            // half-built object, so reading stops with an exception instead.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OrderResponse) identityMap$$2 .get(identity$$2));
        } else {
            // The key is reserved and then filled with the empty order before any field is read. A
            // nested object that refers back to this order then resolves to this same instance.
            int key$$3 = identityMap$$2 .reserve();
            ArrayList<SupportedUnitResponse> list$$1 ;
            int count$$1 ;
            int count$$2 ;
            OrderResponse orderResponse$$3 = new OrderResponse();
            identityMap$$2 .put(key$$3, orderResponse$$3);
            orderResponse$$3 .deliveredProductsQuantity = parcel$$3 .readInt();
            orderResponse$$3 .loyaltyResponse = LoyaltyResponse$$Parcelable.read(parcel$$3, identityMap$$2);
            orderResponse$$3 .deliveryIndex = parcel$$3 .readInt();
            String string$$1 = parcel$$3 .readString();
            orderResponse$$3 .pickingStatus = (string$$1 == null)?null:OrderStatuses.valueOf(string$$1);
            // Any value other than 1 reads as false.
            orderResponse$$3 .showLimitedInfo = (parcel$$3 .readInt() == 1);
            String string$$2 = parcel$$3 .readString();
            orderResponse$$3 .type = (string$$2 == null)?null:OrderTypes.valueOf(string$$2);
            orderResponse$$3 .uuid = parcel$$3 .readString();
            count$$1 = parcel$$3 .readInt();
            // A negative count restores null and reads no elements. A count of 0 gives an empty
            // list.
            if (count$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<SupportedUnitResponse>(count$$1);
                for (int i$$3 = 0; i$$3 < count$$1; i$$3 ++) {
                    list$$1 .add(SupportedUnitResponse$$Parcelable.read(parcel$$3, identityMap$$2));
                }
            }
            orderResponse$$3 .supportedUnitResponseList = list$$1;
            orderResponse$$3 .featureFlagsResponse = FeatureFlagsResponse$$Parcelable.read(parcel$$3, identityMap$$2);
            orderResponse$$3 .instructionsWrapper = InstructionsWrapper$$Parcelable.read(parcel$$3, identityMap$$2);
            count$$2 = parcel$$3 .readInt();
            ArrayList<ProductSaleRestrictionResponse> list$$2;
            if (count$$2 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<ProductSaleRestrictionResponse>(count$$2);
                for (int i$$4 = 0; i$$4 < count$$2; i$$4 ++) {
                    list$$2 .add(ProductSaleRestrictionResponse$$Parcelable.read(parcel$$3, identityMap$$2));
                }
            }
            orderResponse$$3 .productSaleRestrictionResponseList = list$$2;
            orderResponse$$3 .id = parcel$$3 .readString();
            orderResponse$$3 .picker = ShopperInfo$$Parcelable.read(parcel$$3, identityMap$$2);
            orderResponse$$3 .endDeliveryTime = parcel$$3 .readString();
            orderResponse$$3 .rejectDisclaimer = parcel$$3 .readString();
            orderResponse$$3 .address = OrderAddress$$Parcelable.read(parcel$$3, identityMap$$2);
            orderResponse$$3 .somInfo = SomInfo$$Parcelable.read(parcel$$3, identityMap$$2);
            orderResponse$$3 .orderKind = parcel$$3 .readString();
            orderResponse$$3 .endPickingTime = parcel$$3 .readString();
            orderResponse$$3 .pool = Pool$$Parcelable.read(parcel$$3, identityMap$$2);
            orderResponse$$3 .orderSummary = OrderSummary$$Parcelable.read(parcel$$3, identityMap$$2);
            // The cast matches the Date that write serialized, and a null written there reads back
            // as null.
            orderResponse$$3 .promisedDeliveryTime = ((Date) parcel$$3 .readSerializable());
            orderResponse$$3 .driver = ShopperInfo$$Parcelable.read(parcel$$3, identityMap$$2);
            // A non-negative marker is followed by the boolean value itself
            int int$$11 = parcel$$3 .readInt();
            orderResponse$$3 .replacementFlowEnabled = ((int$$11 < 0)?null:(parcel$$3 .readInt() == 1));
            orderResponse$$3 .chatUrl = parcel$$3 .readString();
            orderResponse$$3 .startPickingTime = parcel$$3 .readString();
            orderResponse$$3 .storeBranch = OrderStoreBranchResponse$$Parcelable.read(parcel$$3, identityMap$$2);
            orderResponse$$3 .startDeliveryTime = parcel$$3 .readString();
            String string$$3 = parcel$$3 .readString();
            orderResponse$$3 .deliveryStatus = (string$$3 == null)?null:OrderStatuses.valueOf(string$$3);
            orderResponse$$3 .customer = CustomerResponse$$Parcelable.read(parcel$$3, identityMap$$2);
            orderResponse$$3 .rejectable = (parcel$$3 .readInt()==1);
            // The finished order is also stored under the number read from the stream, so later
            // references with that number return it.
            identityMap$$2 .put(identity$$2, orderResponse$$3);
            return orderResponse$$3;
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return  0;
    }

}
