/*
 * Wraps a Descriptor so Android can pass it in a Parcel through the Parceler runtime.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the static write
 * and read methods, which other wrappers can also call with a collection they share. Each instance
 * is written as an identity key, and its fields follow only the first time that instance is seen
 * in the collection. read consumes the same values in exactly the order write produced them, so
 * any change to one must be mirrored in the other.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Descriptor$$Parcelable implements Parcelable, ParcelWrapper<Descriptor> {

    private Descriptor descriptor$$0;

    public Descriptor$$Parcelable(Descriptor descriptor$$0) {
        this.descriptor$$0 = descriptor$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(descriptor$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Descriptor descriptor$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written. For any other key, only that key is
        // written, so a repeated reference costs one int and reads back as the same object.
        int identity$$0 = identityMap$$0.getKey(descriptor$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns a new key, which is written ahead of the fields so that read can
            // register the object under it.
            parcel$$1.writeInt(identityMap$$0.put(descriptor$$1));
            parcel$$1.writeString(descriptor$$1.thousandSeparator);
            parcel$$1.writeInt(descriptor$$1.decimalPlaces);
            parcel$$1.writeString(descriptor$$1.decimalSeparator);
            // A nullable Integer is written as a marker followed by the value: minLength 5 writes
            // 1 then 5, while null writes only -1.
            if (descriptor$$1.minLength == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(descriptor$$1.minLength);
            }
            parcel$$1.writeString(descriptor$$1.currencySymbol);
            // The list size doubles as the null marker. -1 means a null list and 0 an empty one,
            // so the two stay distinct after a round trip.
            if (descriptor$$1.choices == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(descriptor$$1.choices.size());
                for (String string$$0 : descriptor$$1.choices) {
                    parcel$$1.writeString(string$$0);
                }
            }
            // The enum is stored by its name, with a null string for a null type. On read,
            // Enum.valueOf throws IllegalArgumentException for a name that has no DescriptorType
            // constant.
            String enum$$0;
            if (descriptor$$1.type == null) {
                enum$$0 = null;
            } else {
                enum$$0 = descriptor$$1.type.name();
            }
            parcel$$1.writeString(enum$$0);
            parcel$$1.writeString(descriptor$$1.currencyCode);
            if (descriptor$$1.maxLength == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(descriptor$$1.maxLength);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Descriptor getParcel() {
        return descriptor$$0;
    }

    public static final Creator<Descriptor$$Parcelable> CREATOR = new Creator<Descriptor$$Parcelable>() {

        @Override
        public Descriptor$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level read starts a new IdentityCollection, so back references resolve only
            // among objects in this parcel.
            return new Descriptor$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Descriptor$$Parcelable[] newArray(int size) {
            return new Descriptor$$Parcelable[size];
        }
    };

    /**
     * Reads either a back reference or a full Descriptor. A known key returns the object built
     * earlier. A key that is still reserved means that object is mid-construction, and reading
     * stops with ParcelerRuntimeException.
     */
    public static Descriptor read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Descriptor) identityMap$$1.get(identity$$1);
        } else {
            // The empty Descriptor is registered under a newly reserved key before any field is
            // read. It is stored under the parcel's own key identity$$1 once every field is
            // filled.
            int key$$0 = identityMap$$1.reserve();
            Descriptor descriptor$$2 = new Descriptor();
            identityMap$$1.put(key$$0, descriptor$$2);
            descriptor$$2.thousandSeparator = parcel$$3.readString();
            descriptor$$2.decimalPlaces = parcel$$3.readInt();
            descriptor$$2.decimalSeparator = parcel$$3.readString();
            int int$$0;
            int$$0 = parcel$$3.readInt();
            // The marker is read first, and only a non-negative marker is followed by a value,
            // matching write.
            descriptor$$2.minLength = int$$0 < 0 ? null : parcel$$3.readInt();
            descriptor$$2.currencySymbol = parcel$$3.readString();
            List<String> list$$0;
            int int$$1 = parcel$$3.readInt();
            if (int$$1 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<String>(int$$1);
                for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
                    list$$0.add(parcel$$3.readString());
                }
            }
            descriptor$$2.choices = list$$0;
            String string$$1;
            string$$1 = parcel$$3.readString();
            descriptor$$2.type = string$$1 == null ? null : (Descriptor.DescriptorType) Enum.valueOf(Descriptor.DescriptorType.class, string$$1);
            descriptor$$2.currencyCode = parcel$$3.readString();
            int int$$3 = parcel$$3.readInt();
            descriptor$$2.maxLength = int$$3 < 0 ? null : parcel$$3.readInt();
            identityMap$$1.put(identity$$1, descriptor$$2);
            return descriptor$$2;
        }
    }
}
