/*
 * Copies a TaskModel into a Parcel and rebuilds it. The order is the identity number,
 * instructions, idempotency key, image URL, the upload-info count and records, the id, and last
 * the recent order model. Upload info and the order go through their own static write and read
 * methods with the same IdentityCollection, so an instance shared between tasks is restored as one
 * object. read must take values in exactly the order write puts them.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.ui.recentorders.RecentOrderModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskModel$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.dynaform.model.TaskModel> {

    /**
     * The wrapped task: set by the constructor and returned by getParcel.
     */
    private com.evtenix.shopper.android.ui.dynaform.model.TaskModel taskModel$$0;

    public TaskModel$$Parcelable(com.evtenix.shopper.android.ui.dynaform.model.TaskModel taskModel$$2) {
        taskModel$$0 = taskModel$$2;
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$5, int flags) {
        // A new IdentityCollection per top-level write keeps identity numbers local to this
        // parcel.
        write(taskModel$$0, parcel$$5, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.ui.dynaform.model.TaskModel taskModel$$4, Parcel parcel$$6, int flags, IdentityCollection identityMap$$4) {
        // -1 means this task is not yet written in this pass. A task already written gets only its
        // identity number, and read resolves that number to the earlier instance.
        int identity$$6 = identityMap$$4.getKey(taskModel$$4);
        if (identity$$6 != -1) {
            parcel$$6.writeInt(identity$$6);
        } else {
            // The identity number comes first so that read can register the task before it reads
            // any nested object.
            parcel$$6.writeInt(identityMap$$4.put(taskModel$$4));
            parcel$$6.writeString(taskModel$$4.getInstructions());
            parcel$$6.writeString(taskModel$$4.getIdempotencyKey());
            parcel$$6.writeString(taskModel$$4.getImageUrl());
            // A null upload list is written as count -1. Three uploads, for example, write 3
            // followed by three upload records.
            if (taskModel$$4.getUploadInfoModel() == null) {
                parcel$$6.writeInt(-1);
            } else {
                parcel$$6.writeInt(taskModel$$4.getUploadInfoModel().size());
                for (UploadInfoModel upLoadInfoModel : taskModel$$4.getUploadInfoModel()) {
                    UploadInfoModel$$Parcelable.write(upLoadInfoModel, parcel$$6, flags, identityMap$$4);
                }
            }
            parcel$$6.writeString(taskModel$$4.getId());
            // The order's writer gets the same identity map, so an order object shared by two
            // tasks is written in full once.
            RecentOrderModel$$Parcelable.write(taskModel$$4.getRecentOrderModel(), parcel$$6, flags, identityMap$$4);
        }
    }

    @Override
    public com.evtenix.shopper.android.ui.dynaform.model.TaskModel getParcel() {
        return taskModel$$0;
    }

    public static com.evtenix.shopper.android.ui.dynaform.model.TaskModel read(Parcel parcel$$7, IdentityCollection identityMap$$5) {
        int identity$$7 = parcel$$7.readInt();
        // A known identity returns the task built earlier in this parcel and reads no fields.
        if (identityMap$$5.containsKey(identity$$7)) {
            // A still-reserved identity would yield an unfinished task, so reading stops with an
            // exception.
            if (identityMap$$5.isReserved(identity$$7)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evtenix.shopper.android.ui.dynaform.model.TaskModel) identityMap$$5.get(identity$$7);
        }
        int key$$3 = identityMap$$5.reserve();
        com.evtenix.shopper.android.ui.dynaform.model.TaskModel taskModel$$3 = new com.evtenix.shopper.android.ui.dynaform.model.TaskModel();
        // Registering the empty task before reading nested objects lets a back reference resolve
        // to this instance.
        identityMap$$5.put(key$$3, taskModel$$3);
        taskModel$$3.setInstructions(parcel$$7.readString());
        taskModel$$3.setIdempotencyKey(parcel$$7.readString());
        taskModel$$3.setImageUrl(parcel$$7.readString());
        int size$$1 = parcel$$7.readInt();
        java.util.List<UploadInfoModel> list$$2;
        // A negative count gives a null list, matching the -1 written for null.
        if (size$$1 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new java.util.ArrayList<UploadInfoModel>(size$$1);
            for (int i$$2 = 0; i$$2 < size$$1; i$$2++) {
                list$$2.add(UploadInfoModel$$Parcelable.read(parcel$$7, identityMap$$5));
            }
        }
        taskModel$$3.setUploadInfoModel(list$$2);
        taskModel$$3.setId(parcel$$7.readString());
        // The order is read last because write puts it last.
        taskModel$$3.setRecentOrderModel(RecentOrderModel$$Parcelable.read(parcel$$7, identityMap$$5));
        // The finished task is registered again under the identity number read at the start.
        identityMap$$5.put(identity$$7, taskModel$$3);
        return taskModel$$3;
    }

    public static final Parcelable.Creator<TaskModel$$Parcelable> CREATOR = new Parcelable.Creator<TaskModel$$Parcelable>() {
        @Override
        public TaskModel$$Parcelable[] newArray(int size) {
            return new TaskModel$$Parcelable[size];
        }

        @Override
        public TaskModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection for each parcel matches the one writeToParcel uses.
            return new TaskModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
