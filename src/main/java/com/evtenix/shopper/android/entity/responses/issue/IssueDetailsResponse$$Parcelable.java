/*
 * Writes an IssueDetailsResponse to a Parcel and rebuilds it, in the order product, order-product
 * id, order. The product goes through ProductDetails$$Parcelable and the order through
 * IssueDetailsOrderResponse$$Parcelable. Both get the same IdentityCollection, so an object shared
 * across the tree is written once and read back as one instance. Top-level calls enter through
 * writeToParcel and CREATOR.createFromParcel.
 */
package com.evtenix.shopper.android.entity.responses.issue;

import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.ProductDetails$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IssueDetailsResponse$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse> {

    /**
     * The wrapped instance that writeToParcel serializes and getParcel returns.
     */
    private com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse issueDetailsResponse$$0;

    public IssueDetailsResponse$$Parcelable(com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse issueDetailsResponse$$2) {
        issueDetailsResponse$$0 = issueDetailsResponse$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection here limits keys to this parcel. The nested product and order
        // writes share it.
        write(issueDetailsResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse issueDetailsResponse$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identity) {

        // 通过IdentityCollection生成一个对象标识。如果对象已经存在于IdentityCollection中，
        // 则直接将该对象的标识写入Parcel，否则将该对象及其标识添加到IdentityCollection中，
        // 再将该对象的标识和对象的相关属性写入Parcel中。
        int identityKey = identity.getKey(issueDetailsResponse$$1);
        if (identityKey != -1) {
            parcel$$1.writeInt(identityKey);
        } else {
            parcel$$1.writeInt(identity.put(issueDetailsResponse$$1));

            // 将IssueDetailsResponse对象的相关属性写入Parcel中。
            ProductDetails$$Parcelable.write(issueDetailsResponse$$1.product, parcel$$1, flags$$0, identity);
            // A primitive long, written as is with no null marker. An id left unset goes out as 0.
            parcel$$1.writeLong(issueDetailsResponse$$1.orderProductId);
            // The order comes after the id. read must follow the same order, product, id, order,
            // or later fields will be read from the wrong bytes.
            IssueDetailsOrderResponse$$Parcelable.write(issueDetailsResponse$$1.order, parcel$$1, flags$$0, identity);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse getParcel() {
        return issueDetailsResponse$$0;
    }

    public static final Parcelable.Creator<IssueDetailsResponse$$Parcelable> CREATOR = new Parcelable.Creator<IssueDetailsResponse$$Parcelable>() {

        @Override
        public IssueDetailsResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // Reading starts its own IdentityCollection to match the one writeToParcel began with.
            return new IssueDetailsResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public IssueDetailsResponse$$Parcelable[] newArray(int size) {
            return new IssueDetailsResponse$$Parcelable[size];
        }

    };

    public static com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse read(android.os.Parcel parcel$$3, IdentityCollection identity$$1) {

        // 通过IdentityCollection生成一个对象标识。如果对象已经存在于IdentityCollection中，
        // 则直接从IdentityCollection中获取该对象，否则创建一个新的IssueDetailsResponse对象，
        // 将其标识添加到IdentityCollection中，再将该对象的相关属性从Parcel中读取到。
        int identityKey = parcel$$3.readInt();
        if (identity$$1.containsKey(identityKey)) {
            if (identity$$1.isReserved(identityKey)) {
                // Thrown when the key is reserved but has no instance stored yet, which happens
                // when an object refers back to itself while being built.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse) identity$$1.get(identityKey);
        }

        // Reserving and storing the empty instance before the nested reads means a product or
        // order that points back here gets this same object.
        int identityKey$$0 = identity$$1.reserve();
        com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse issueDetailsResponse$$3 = new com.evtenix.shopper.android.entity.responses.issue.IssueDetailsResponse();
        identity$$1.put(identityKey$$0, issueDetailsResponse$$3);

        // 将IssueDetailsResponse对象的相关属性从Parcel中读取到。
        issueDetailsResponse$$3.product = ProductDetails$$Parcelable.read(parcel$$3, identity$$1);
        // This read must stay between the product and order reads, where write placed the long.
        issueDetailsResponse$$3.orderProductId = parcel$$3.readLong();
        issueDetailsResponse$$3.order = IssueDetailsOrderResponse$$Parcelable.read(parcel$$3, identity$$1);
        // Maps the key read from the parcel to the finished instance so later references resolve
        // to it.
        identity$$1.put(identityKey, issueDetailsResponse$$3);
        return issueDetailsResponse$$3;
    }

}
