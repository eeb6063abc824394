package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.Iconset$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OnboardingInstruction; read takes the fields in the order write puts them.
 */
public class OnboardingInstruction$$Parcelable implements Parcelable, ParcelWrapper<OnboardingInstruction> {
    private final OnboardingInstruction onboardingInstruction;

    public static final Parcelable.Creator<OnboardingInstruction$$Parcelable> CREATOR = new Parcelable.Creator<OnboardingInstruction$$Parcelable>() {
        @Override public OnboardingInstruction$$Parcelable createFromParcel(Parcel parcel) {
            return new OnboardingInstruction$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public OnboardingInstruction$$Parcelable[] newArray(int size) {
            return new OnboardingInstruction$$Parcelable[size];
        }
    };

    public OnboardingInstruction$$Parcelable(OnboardingInstruction onboardingInstruction) {
        this.onboardingInstruction = onboardingInstruction;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(onboardingInstruction, parcel, flags, new IdentityCollection());
    }

    public static void write(OnboardingInstruction onboardingInstruction, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(onboardingInstruction);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(onboardingInstruction));
        parcel.writeString(onboardingInstruction.title);
        parcel.writeString(onboardingInstruction.description);
        Iconset$$Parcelable.write(onboardingInstruction.imageset, parcel, flags, identityMap);
        parcel.writeString(onboardingInstruction.backgroundColor);
        parcel.writeInt(onboardingInstruction.isLight ? 1 : 0);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public OnboardingInstruction getParcel() {
        return onboardingInstruction;
    }

    public static OnboardingInstruction read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        OnboardingInstruction onboardingInstruction = new OnboardingInstruction();
        identityMap.put(reservation, onboardingInstruction);
        onboardingInstruction.title = parcel.readString();
        onboardingInstruction.description = parcel.readString();
        onboardingInstruction.imageset = Iconset$$Parcelable.read(parcel, identityMap);
        onboardingInstruction.backgroundColor = parcel.readString();
        onboardingInstruction.isLight = parcel.readInt() == 1;
        identityMap.put(identity, onboardingInstruction);
        return onboardingInstruction;
    }
}
