/*
 * Carries a ShopperInfo through an Android Parcel by writing and reading its fields in one fixed
 * order. After the identity int come profilePictureUrl, firstName, lastName, the latitude and
 * longitude doubles, then the int id. A shopper already recorded in the IdentityCollection is
 * written as only its id, and read hands back the instance it built for that id. writeToParcel and
 * CREATOR each use a new IdentityCollection, so ids are shared only inside one such call.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShopperInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ShopperInfo>
{

    private ShopperInfo shopperInfo$$0;
    public final static Parcelable.Creator<ShopperInfo$$Parcelable> CREATOR = new Creator<ShopperInfo$$Parcelable>() {


        @Override
        public ShopperInfo$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ShopperInfo$$Parcelable(ShopperInfo$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ShopperInfo$$Parcelable[] newArray(int size) {
            return new ShopperInfo$$Parcelable[size] ;
        }

    };

    public ShopperInfo$$Parcelable(ShopperInfo shopperInfo$$1) {
        shopperInfo$$0 = shopperInfo$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(shopperInfo$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(ShopperInfo shopperInfo, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        int identity$$0 = identityMap$$1 .getKey(shopperInfo);
        // An id other than -1 means this shopper was already written in this pass, so no fields
        // follow.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // Registering the object first yields the id that precedes its fields.
            parcel$$1 .writeInt(identityMap$$1 .put(shopperInfo));
            parcel$$1 .writeString(shopperInfo.profilePictureUrl);
            parcel$$1 .writeString(shopperInfo.firstName);
            parcel$$1 .writeString(shopperInfo.lastName);
            // Latitude must come before longitude, matching the two readDouble calls in read.
            parcel$$1 .writeDouble(shopperInfo.locationLatitude);
            parcel$$1 .writeDouble(shopperInfo.locationLongitude);
            parcel$$1 .writeInt(shopperInfo.id);
        }
    }

    @Override
    public ShopperInfo getParcel() {
        return shopperInfo$$0;
    }

    public static ShopperInfo read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        ShopperInfo shopperInfo$$0;
        int identity$$0 = parcel$$0 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            // A reserved id found while reading ends with ParcelerRuntimeException.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ShopperInfo)identityMap$$0 .get(identity$$0);
        } else {
            // The new shopper sits under a reserved key while its fields are read and is stored
            // under the parcel's id afterwards.
            int reserve$$1 = identityMap$$0 .reserve();
            shopperInfo$$0 = new ShopperInfo();
            identityMap$$0 .put(reserve$$1, shopperInfo$$0);
            // Each read mirrors one write above in the same position; changing the order in only
            // one place would shift every later value, for example placing the latitude into
            // longitude.
            shopperInfo$$0.profilePictureUrl = parcel$$0 .readString();
            shopperInfo$$0.firstName = parcel$$0 .readString();
            shopperInfo$$0.lastName = parcel$$0 .readString();
            shopperInfo$$0.locationLatitude = parcel$$0 .readDouble();
            shopperInfo$$0.locationLongitude = parcel$$0 .readDouble();
            shopperInfo$$0.id = parcel$$0 .readInt();
            identityMap$$0 .put(identity$$0, shopperInfo$$0);
            return shopperInfo$$0;
        }
    }

}
