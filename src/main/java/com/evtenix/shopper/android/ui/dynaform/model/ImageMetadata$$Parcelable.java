package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ImageMetadata; read takes the fields in the order write puts them.
 */
public class ImageMetadata$$Parcelable implements Parcelable, ParcelWrapper<ImageMetadata> {
    private final ImageMetadata imageMetadata;

    public static final Parcelable.Creator<ImageMetadata$$Parcelable> CREATOR = new Parcelable.Creator<ImageMetadata$$Parcelable>() {
        @Override public ImageMetadata$$Parcelable createFromParcel(Parcel parcel) {
            return new ImageMetadata$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public ImageMetadata$$Parcelable[] newArray(int size) {
            return new ImageMetadata$$Parcelable[size];
        }
    };

    public ImageMetadata$$Parcelable(ImageMetadata imageMetadata) {
        this.imageMetadata = imageMetadata;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(imageMetadata, parcel, flags, new IdentityCollection());
    }

    public static void write(ImageMetadata imageMetadata, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(imageMetadata);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(imageMetadata));
        parcel.writeString(imageMetadata.getChecksum());
        parcel.writeLong(imageMetadata.getFileSize());
        parcel.writeString(imageMetadata.getMime());
        parcel.writeLong(imageMetadata.getHeight());
        parcel.writeLong(imageMetadata.getWidth());
        parcel.writeString(imageMetadata.getDestination());
        parcel.writeString(imageMetadata.getStrategy());
        parcel.writeString(imageMetadata.getKey());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public ImageMetadata getParcel() {
        return imageMetadata;
    }

    public static ImageMetadata read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ImageMetadata imageMetadata = new ImageMetadata();
        identityMap.put(reservation, imageMetadata);
        imageMetadata.setChecksum(parcel.readString());
        imageMetadata.setFileSize(parcel.readLong());
        imageMetadata.setMime(parcel.readString());
        imageMetadata.setHeight(parcel.readLong());
        imageMetadata.setWidth(parcel.readLong());
        imageMetadata.setDestination(parcel.readString());
        imageMetadata.setStrategy(parcel.readString());
        imageMetadata.setKey(parcel.readString());
        identityMap.put(identity, imageMetadata);
        return imageMetadata;
    }
}
