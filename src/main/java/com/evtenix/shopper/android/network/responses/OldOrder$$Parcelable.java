/*
 * Parcels an OldOrder through the Parceler runtime, writing its fields in a fixed order. The
 * nested ConsiderationsResponse, CapabilitiesResponse and each OrderBag go through their own
 * wrappers' static write and read. The same IdentityCollection is passed down, so an object
 * reached twice in one parcel is written once and read back as one shared instance. read must
 * consume exactly what write produced, in the same order. defaultIdentificationReason is never
 * written, so it is null after a round trip.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse$$Parcelable;
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse$$Parcelable;
import com.evtenix.shopper.android.entity.responses.OrderBag;
import com.evtenix.shopper.android.entity.responses.OrderBag$$Parcelable;
import com.evtenix.shopper.android.enums.OrderStatuses;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OldOrder$$Parcelable implements Parcelable, ParcelWrapper<OldOrder> {

    private OldOrder oldOrder$$0;

    public OldOrder$$Parcelable(OldOrder oldOrder$$0) {
        this.oldOrder$$0 = oldOrder$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(oldOrder$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(OldOrder oldOrder$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 means this order is new to the collection. Otherwise only its key is written as a
        // back reference.
        int identity$$0 = identityMap$$0.getKey(oldOrder$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(oldOrder$$1));
            // A boolean is written as 1 or 0, and read treats only 1 as true.
            parcel$$1.writeInt(oldOrder$$1.pickingRequiresProductsScan ? 1 : 0);
            // The nested write gets the same flags and identityMap, so its objects share this
            // parcel's identity tracking.
            ConsiderationsResponse$$Parcelable.write(oldOrder$$1.considerationsResponse, parcel$$1, flags, identityMap$$0);
            // A status is stored by its name, with null for a null status. read restores it with
            // Enum.valueOf, which throws for a name that has no OrderStatuses constant.
            String enum$$0;
            if (oldOrder$$1.pickingStatus == null) {
                enum$$0 = null;
            } else {
                enum$$0 = oldOrder$$1.pickingStatus.name();
            }
            parcel$$1.writeString(enum$$0);
            parcel$$1.writeString(oldOrder$$1.identificationReason);
            parcel$$1.writeSerializable(oldOrder$$1.promisedDeliveryTime);
            parcel$$1.writeInt(oldOrder$$1.requiresIdentification ? 1 : 0);
            // -1 marks a null list. Otherwise the size is written, then each string, so an empty
            // list writes 0 and reads back as empty.
            if (oldOrder$$1.allowedPaymentMethods == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(oldOrder$$1.allowedPaymentMethods.size());
                for (String string$$0 : oldOrder$$1.allowedPaymentMethods) {
                    parcel$$1.writeString(string$$0);
                }
            }
            parcel$$1.writeString(oldOrder$$1.uuid);
            CapabilitiesResponse$$Parcelable.write(oldOrder$$1.capabilitiesResponse, parcel$$1, flags, identityMap$$0);
            // The OrderBag list uses the same size marker, and each bag is written by its wrapper
            // with the shared identityMap.
            if (oldOrder$$1.orderBags == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(oldOrder$$1.orderBags.size());
                for (OrderBag orderBag$$1 : oldOrder$$1.orderBags) {
                    OrderBag$$Parcelable.write(orderBag$$1, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1.writeString(oldOrder$$1.id);
            parcel$$1.writeString(oldOrder$$1.currencyCode);
            String enum$$1;
            if (oldOrder$$1.deliveryStatus == null) {
                enum$$1 = null;
            } else {
                enum$$1 = oldOrder$$1.deliveryStatus.name();
            }
            parcel$$1.writeString(enum$$1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OldOrder getParcel() {
        return oldOrder$$0;
    }

    public static final Creator<OldOrder$$Parcelable> CREATOR = new Creator<OldOrder$$Parcelable>() {

        @Override
        public OldOrder$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level parcel gets a fresh IdentityCollection, so back references resolve
            // only within it.
            return new OldOrder$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public OldOrder$$Parcelable[] newArray(int size) {
            return new OldOrder$$Parcelable[size];
        }
    };

    /**
     * Returns the earlier OldOrder for a known key, or throws if that key is still reserved,
     * meaning the object is mid-construction. Otherwise it builds a new OldOrder field by field,
     * in write's order.
     */
    public static OldOrder read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OldOrder) identityMap$$1.get(identity$$1);
        } else {
            // The empty OldOrder is registered under a newly reserved key before any nested read.
            // It is stored under the parcel's key identity$$1 once all fields are read.
            int key$$0 = identityMap$$1.reserve();
            OldOrder oldOrder$$2 = new OldOrder();
            identityMap$$1.put(key$$0, oldOrder$$2);
            oldOrder$$2.pickingRequiresProductsScan = parcel$$3.readInt() == 1;
            oldOrder$$2.considerationsResponse = ConsiderationsResponse$$Parcelable.read(parcel$$3, identityMap$$1);
            String string$$1;
            string$$1 = parcel$$3.readString();
            oldOrder$$2.pickingStatus = string$$1 == null ? null : (OrderStatuses) Enum.valueOf(OrderStatuses.class, string$$1);
            oldOrder$$2.identificationReason = parcel$$3.readString();
            // The cast relies on write having stored a Date with writeSerializable at this
            // position.
            oldOrder$$2.promisedDeliveryTime = (Date) parcel$$3.readSerializable();
            oldOrder$$2.requiresIdentification = parcel$$3.readInt() == 1;
            List<String> list$$0;
            int int$$2 = parcel$$3.readInt();
            if (int$$2 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<String>(int$$2);
                for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                    list$$0.add(parcel$$3.readString());
                }
            }
            oldOrder$$2.allowedPaymentMethods = list$$0;
            oldOrder$$2.uuid = parcel$$3.readString();
            oldOrder$$2.capabilitiesResponse = CapabilitiesResponse$$Parcelable.read(parcel$$3, identityMap$$1);
            List<OrderBag> list$$1;
            int int$$4 = parcel$$3.readInt();
            if (int$$4 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<OrderBag>(int$$4);
                for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                    // Each bag is read with the shared identityMap, so a bag written as a back
                    // reference returns the instance read earlier.
                    list$$1.add(OrderBag$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            oldOrder$$2.orderBags = list$$1;
            oldOrder$$2.id = parcel$$3.readString();
            oldOrder$$2.currencyCode = parcel$$3.readString();
            String string$$2;
            string$$2 = parcel$$3.readString();
            oldOrder$$2.deliveryStatus = string$$2 == null ? null : (OrderStatuses) Enum.valueOf(OrderStatuses.class, string$$2);
            identityMap$$1.put(identity$$1, oldOrder$$2);
            return oldOrder$$2;
        }
    }
}
