/*
 * Carries a ProductConsiderationsResponse through an Android Parcel, the only field being the list
 * of picking considerations. write puts the object's identity int first; a response already
 * recorded in the IdentityCollection is written as that id alone. A new one gets a fresh id, then
 * the list as -1 for null or its size followed by each element, written by
 * ConsiderationResponse$$Parcelable with the same identity map. read consumes the same layout,
 * rebuilding the list element by element before attaching it to the new response. writeToParcel
 * and CREATOR each begin with a new identity map.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductConsiderationsResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<ProductConsiderationsResponse>
{

    private ProductConsiderationsResponse productConsiderationsResponse$$0;
    public final static Parcelable.Creator<ProductConsiderationsResponse$$Parcelable> CREATOR = new Parcelable.Creator<ProductConsiderationsResponse$$Parcelable>() {


        @Override
        public ProductConsiderationsResponse$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ProductConsiderationsResponse$$Parcelable(ProductConsiderationsResponse$$Parcelable.read(parcel$$0, new org.parceler.IdentityCollection()));
        }

        @Override
        public ProductConsiderationsResponse$$Parcelable[] newArray(int size) {
            return new ProductConsiderationsResponse$$Parcelable[size] ;
        }

    };

    public ProductConsiderationsResponse$$Parcelable(ProductConsiderationsResponse productConsiderationsResponse$$1) {
        productConsiderationsResponse$$0 = productConsiderationsResponse$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(productConsiderationsResponse$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
    }

    public static void write(ProductConsiderationsResponse productConsiderationsResponse, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$0 = identityMap$$1 .getKey(productConsiderationsResponse);
        // A known id means this response was already written earlier in the pass, so no fields
        // follow.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(productConsiderationsResponse));
            // Null and empty lists are kept apart: null is written as -1, an empty list as size 0
            // with no elements after it.
            if (productConsiderationsResponse.pickingConsiderations == null) {
                parcel$$1 .writeInt(-1);
            } else {
                // For a list of two considerations this writes 2 and then two element records in
                // list order.
                parcel$$1 .writeInt(productConsiderationsResponse.pickingConsiderations.size());
                for (ConsiderationResponse considerationResponse : productConsiderationsResponse.pickingConsiderations) {
                    // Each element gets the same identity map, so ids stay unique across the whole
                    // pass.
                    ConsiderationResponse$$Parcelable.write(considerationResponse, parcel$$1, flags, identityMap$$1);
                }
            }
        }
    }

    @Override
    public ProductConsiderationsResponse getParcel() {
        return productConsiderationsResponse$$0;
    }

    public static ProductConsiderationsResponse read(Parcel parcel$$0, org.parceler.IdentityCollection identityMap$$0) {
        ProductConsiderationsResponse productConsiderationsResponse$$0;
        int identity$$0 = parcel$$0 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            // An id marked reserved in the collection ends reading with ParcelerRuntimeException.
            if (identityMap$$0 .isReserved(identity$$0)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductConsiderationsResponse)identityMap$$0 .get(identity$$0);
        } else {
            // The new response is stored under a reserved key before the list is read and under
            // the parcel's id only after it.
            int reserve$$1 = identityMap$$0 .reserve();
            productConsiderationsResponse$$0 = new ProductConsiderationsResponse();
            identityMap$$0 .put(reserve$$1, productConsiderationsResponse$$0);
            List<ConsiderationResponse> productConsiderationsResponse$$0$pickingConsiderations$$6;
            int size$$7 = parcel$$0 .readInt();
            // Any negative size gives a null list, although write only produces -1; size 0 yields
            // an empty ArrayList.
            if (size$$7 < 0) {
                productConsiderationsResponse$$0$pickingConsiderations$$6 = null;
            } else {
                // The list is created with the read size as capacity, then filled in the order the
                // elements were written.
                productConsiderationsResponse$$0$pickingConsiderations$$6 = new ArrayList<ConsiderationResponse>(size$$7);
                for (int i$$6 = 0; i$$6 < size$$7; i$$6++) {
                    ConsiderationResponse considerationResponse$$0$$38 = ConsiderationResponse$$Parcelable.read(parcel$$0, identityMap$$0);
                    productConsiderationsResponse$$0$pickingConsiderations$$6 .add(considerationResponse$$0$$38);
                }
            }
            // The field is set only after every element has been read.
            productConsiderationsResponse$$0 .pickingConsiderations = productConsiderationsResponse$$0$pickingConsiderations$$6;
            identityMap$$0 .put(identity$$0, productConsiderationsResponse$$0);
            return productConsiderationsResponse$$0;
        }
    }

}
