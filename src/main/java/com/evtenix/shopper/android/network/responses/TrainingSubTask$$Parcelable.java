package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for TrainingSubTask; read takes the fields in the order write puts them.
 */
public class TrainingSubTask$$Parcelable implements Parcelable, ParcelWrapper<TrainingSubTask> {
    private final TrainingSubTask trainingSubTask;

    public static final Parcelable.Creator<TrainingSubTask$$Parcelable> CREATOR = new Parcelable.Creator<TrainingSubTask$$Parcelable>() {
        @Override public TrainingSubTask$$Parcelable createFromParcel(Parcel parcel) {
            return new TrainingSubTask$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public TrainingSubTask$$Parcelable[] newArray(int size) {
            return new TrainingSubTask$$Parcelable[size];
        }
    };

    public TrainingSubTask$$Parcelable(TrainingSubTask trainingSubTask) {
        this.trainingSubTask = trainingSubTask;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(trainingSubTask, parcel, flags, new IdentityCollection());
    }

    public static void write(TrainingSubTask trainingSubTask, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(trainingSubTask);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(trainingSubTask));
        parcel.writeString(trainingSubTask.id);
        parcel.writeString(trainingSubTask.instructions);
        parcel.writeString(trainingSubTask.imageUrl);
        parcel.writeString(trainingSubTask.expected);
        parcel.writeInt(trainingSubTask.consolidated ? 1 : 0);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public TrainingSubTask getParcel() {
        return trainingSubTask;
    }

    public static TrainingSubTask read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        TrainingSubTask trainingSubTask = new TrainingSubTask();
        identityMap.put(reservation, trainingSubTask);
        trainingSubTask.id = parcel.readString();
        trainingSubTask.instructions = parcel.readString();
        trainingSubTask.imageUrl = parcel.readString();
        trainingSubTask.expected = parcel.readString();
        trainingSubTask.consolidated = parcel.readInt() == 1;
        identityMap.put(identity, trainingSubTask);
        return trainingSubTask;
    }
}
