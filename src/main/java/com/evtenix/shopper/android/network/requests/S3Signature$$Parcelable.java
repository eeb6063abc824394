package com.evtenix.shopper.android.network.requests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for S3Signature; read takes the fields in the order write puts them.
 */
public class S3Signature$$Parcelable implements Parcelable, ParcelWrapper<S3Signature> {
    private final S3Signature s3Signature;

    public static final Parcelable.Creator<S3Signature$$Parcelable> CREATOR = new Parcelable.Creator<S3Signature$$Parcelable>() {
        @Override public S3Signature$$Parcelable createFromParcel(Parcel parcel) {
            return new S3Signature$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public S3Signature$$Parcelable[] newArray(int size) {
            return new S3Signature$$Parcelable[size];
        }
    };

    public S3Signature$$Parcelable(S3Signature s3Signature) {
        this.s3Signature = s3Signature;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(s3Signature, parcel, flags, new IdentityCollection());
    }

    public static void write(S3Signature s3Signature, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(s3Signature);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(s3Signature));
        parcel.writeString(s3Signature.policy);
        parcel.writeString(s3Signature.accessKeyId);
        parcel.writeString(s3Signature.signature);
        parcel.writeString(s3Signature.key);
        parcel.writeString(s3Signature.acl);
        parcel.writeString(s3Signature.contentType);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public S3Signature getParcel() {
        return s3Signature;
    }

    public static S3Signature read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        S3Signature s3Signature = new S3Signature();
        identityMap.put(reservation, s3Signature);
        s3Signature.policy = parcel.readString();
        s3Signature.accessKeyId = parcel.readString();
        s3Signature.signature = parcel.readString();
        s3Signature.key = parcel.readString();
        s3Signature.acl = parcel.readString();
        s3Signature.contentType = parcel.readString();
        identityMap.put(identity, s3Signature);
        return s3Signature;
    }
}
