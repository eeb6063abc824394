/*
 * Moves a ProductDetails through an Android Parcel by writing its fields in one fixed order and
 * reading them back in that same order. The sequence after the identity int is imgUrl, features,
 * _package, name, productConsiderations, id, scannedBarcode, category, barcodes, brand and
 * needsBarcodeValidation. An instance already seen in the shared IdentityCollection is written as
 * just its id, and read returns the object built earlier for that id. The private scannedBarcode
 * is reached through InjectionUtil by its field name, while the other fields are accessed
 * directly. Nested considerations go through ProductConsiderationsResponse$$Parcelable with the
 * same identity map.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductDetails$$Parcelable
    implements Parcelable, ParcelWrapper<ProductDetails>
{

    private ProductDetails productDetails$$0;
    public final static Parcelable.Creator<ProductDetails$$Parcelable> CREATOR = new Creator<ProductDetails$$Parcelable>() {


        @Override
        public ProductDetails$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ProductDetails$$Parcelable(ProductDetails$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ProductDetails$$Parcelable[] newArray(int size) {
            return new ProductDetails$$Parcelable[size] ;
        }

    };

    public ProductDetails$$Parcelable(ProductDetails productDetails$$1) {
        productDetails$$0 = productDetails$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(productDetails$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(ProductDetails productDetails, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        int identity$$0 = identityMap$$1 .getKey(productDetails);
        // A known id means this product was already written in this pass, so only the id is
        // emitted.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(productDetails));
            parcel$$1 .writeString(productDetails.imgUrl);
            // Lists are written as -1 when null, otherwise their size followed by each string,
            // which keeps null apart from an empty list.
            if (productDetails.features == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(productDetails.features.size());
                for (String string : productDetails.features) {
                    parcel$$1 .writeString(string);
                }
            }
            parcel$$1 .writeString(productDetails._package);
            parcel$$1 .writeString(productDetails.name);
            // The nested considerations are written with the same identity map, so their ids come
            // from this pass as well.
            ProductConsiderationsResponse$$Parcelable.write(productDetails.productConsiderations, parcel$$1, flags, identityMap$$1);
            // The id is a long, so it takes writeLong and is read back with readLong.
            parcel$$1 .writeLong(productDetails.id);
            // scannedBarcode is private, so it is fetched by its name string; renaming that field
            // without updating this string and the matching setField call breaks only at run time.
            parcel$$1 .writeString(InjectionUtil.getField(String.class, ProductDetails.class, productDetails, "scannedBarcode"));
            parcel$$1 .writeString(productDetails.category);
            if (productDetails.barcodes == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(productDetails.barcodes.size());
                for (String string : productDetails.barcodes) {
                    parcel$$1 .writeString(string);
                }
            }
            parcel$$1 .writeString(productDetails.brand);
            // The nullable Boolean takes up to two ints: null writes -1, TRUE writes 1 then 1, and
            // FALSE writes 1 then 0.
            if (productDetails.needsBarcodeValidation == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(productDetails.needsBarcodeValidation? 1 : 0);
            }
        }
    }

    @Override
    public ProductDetails getParcel() {
        return productDetails$$0;
    }

    public static ProductDetails read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        ProductDetails productDetails$$0;
        int identity$$0 = parcel$$0 .readInt();
        if (identityMap$$0 .containsKey(identity$$0)) {
            if (identityMap$$0 .isReserved(identity$$0)) {
                // A reserved id found during reading ends with ParcelerRuntimeException rather
                // than returning that object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductDetails)identityMap$$0 .get(identity$$0);
        } else {
            // The product is stored under a reserved key while its fields and nested objects are
            // read, and under the parcel's id only at the end.
            int reserve$$1 = identityMap$$0 .reserve();
            productDetails$$0 = new ProductDetails();
            identityMap$$0 .put(reserve$$1, productDetails$$0);
            productDetails$$0.imgUrl = parcel$$0 .readString();
            List<String> productDetails$$0$features$$1;
            int size$$3 = parcel$$0 .readInt();
            // Any negative size restores null; 0 restores an empty list.
            if (size$$3 < 0) {
                productDetails$$0$features$$1 = null;
            } else {
                productDetails$$0$features$$1 = new ArrayList<String>(size$$3);
                for (int i$$1 = 0; i$$1 < size$$3; i$$1++) {
                    String string$$2 = parcel$$0 .readString();
                    productDetails$$0$features$$1 .add(string$$2);
                }
            }
            productDetails$$0.features = productDetails$$0$features$$1;
            productDetails$$0._package = parcel$$0 .readString();
            productDetails$$0.name = parcel$$0 .readString();
            // Must be read at this point, between name and id, because that is where write placed
            // it.
            productDetails$$0.productConsiderations = ProductConsiderationsResponse$$Parcelable.read(parcel$$0, identityMap$$0);
            productDetails$$0.id = parcel$$0 .readLong();
            // Written back by field name, mirroring the getField call in write.
            InjectionUtil.setField(ProductDetails.class, productDetails$$0, "scannedBarcode", parcel$$0 .readString());
            productDetails$$0.category = parcel$$0 .readString();
            List<String> productDetails$$0$barcodes$$1;
            int size$$4 = parcel$$0 .readInt();
            if (size$$4 < 0) {
                productDetails$$0$barcodes$$1 = null;
            } else {
                productDetails$$0$barcodes$$1 = new ArrayList<String>(size$$4);
                for (int i$$2 = 0; i$$2 < size$$4; i$$2++) {
                    String string$$3 = parcel$$0 .readString();
                    productDetails$$0$barcodes$$1 .add(string$$3);
                }
            }
            productDetails$$0.barcodes = productDetails$$0$barcodes$$1;
            productDetails$$0.brand = parcel$$0 .readString();
            // This int is only a presence marker; when it is negative no value int follows, so the
            // field stays null.
            int int$$1 = parcel$$0 .readInt();
            Boolean productDetails$$0$needsBarcodeValidation$$1;
            if (int$$1 < 0) {
                productDetails$$0$needsBarcodeValidation$$1 = null;
            } else {
                // Only 1 counts as true, so the FALSE encoding of marker 1 and value 0 reads back
                // as false.
                productDetails$$0$needsBarcodeValidation$$1 = (parcel$$0 .readInt() == 1);
            }
            productDetails$$0.needsBarcodeValidation = productDetails$$0$needsBarcodeValidation$$1;
            identityMap$$0 .put(identity$$0, productDetails$$0);
            return productDetails$$0;
        }
    }

}
