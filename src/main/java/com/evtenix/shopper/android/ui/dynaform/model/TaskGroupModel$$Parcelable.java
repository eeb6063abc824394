/*
 * Copies a TaskGroupModel into an Android Parcel and rebuilds it from one, wrapping the model so
 * it can travel as a Parcelable. write emits the group's own fields in a fixed order and passes
 * the specification and each task to their own static write methods. It hands them the same
 * IdentityCollection, and read consumes the same sequence through the matching static read
 * methods. The shared IdentityCollection lets an instance met twice be written once and restored
 * as one object. Any change to the field order in write needs the same change in read, or every
 * later value is taken from the wrong position.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.enums.TaskStatuses;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskGroupModel$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel> {

    /**
     * The wrapped model: set by the constructor, written by writeToParcel and returned unchanged
     * by getParcel.
     */
    private com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel taskGroupModel$$0;

    public TaskGroupModel$$Parcelable(com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel taskGroupModel$$2) {
        taskGroupModel$$0 = taskGroupModel$$2;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the written data holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$5, int flags) {
        // Each top-level write starts with an empty IdentityCollection, so identities are shared
        // only within this one parcel.
        write(taskGroupModel$$0, parcel$$5, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel taskGroupModel$$4, Parcel parcel$$6, int flags, IdentityCollection identityMap$$4) {
        // getKey yields -1 when this instance has not yet been written in this pass. Otherwise
        // only its identity number goes out, and read answers that number with the instance it has
        // already built.
        int identity$$6 = identityMap$$4.getKey(taskGroupModel$$4);
        if (identity$$6 != -1) {
            parcel$$6.writeInt(identity$$6);
        } else {
            // put records the instance and returns its new identity number. The number must
            // precede the fields so that read can register the instance before reading them.
            parcel$$6.writeInt(identityMap$$4.put(taskGroupModel$$4));
            parcel$$6.writeString(taskGroupModel$$4.getInstructions());
            // Enums travel as their constant name, and a null enum as a null string.
            parcel$$6.writeString(taskGroupModel$$4.getGroupType() == null ? null : taskGroupModel$$4.getGroupType().name());
            SpecificationModel$$Parcelable.write(taskGroupModel$$4.getSpecification(), parcel$$6, flags, identityMap$$4);
            parcel$$6.writeDouble(taskGroupModel$$4.getProgress());
            parcel$$6.writeString(taskGroupModel$$4.getId());
            parcel$$6.writeString(taskGroupModel$$4.getTitle());
            // A null task list is written as count -1, so read restores null rather than an empty
            // list. Two tasks, for example, write 2 followed by two task records.
            if (taskGroupModel$$4.getTasks() == null) {
                parcel$$6.writeInt(-1);
            } else {
                parcel$$6.writeInt(taskGroupModel$$4.getTasks().size());
                for (TaskModel task$$0 : taskGroupModel$$4.getTasks()) {
                    TaskModel$$Parcelable.write(task$$0, parcel$$6, flags, identityMap$$4);
                }
            }
            parcel$$6.writeString(taskGroupModel$$4.getStatus() != null ? taskGroupModel$$4.getStatus().name() : null);
        }
    }

    @Override
    public com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel getParcel() {
        return taskGroupModel$$0;
    }

    public static com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel read(Parcel parcel$$7, IdentityCollection identityMap$$5) {
        int identity$$7 = parcel$$7.readInt();
        // An identity already in the map means this group was written earlier in the same parcel,
        // so the stored instance is returned and no fields are read.
        if (identityMap$$5.containsKey(identity$$7)) {
            // A reserved entry is an object still being built, so returning it would hand back a
            // partly filled group; reading stops with an exception instead.
            if (identityMap$$5.isReserved(identity$$7)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel) identityMap$$5.get(identity$$7);
        }
        // The empty group is registered under a reserved key before its fields are read. A nested
        // task or specification that refers back to this group then resolves to this same
        // instance.
        int key$$3 = identityMap$$5.reserve();
        com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel taskGroupModel$$3 = new com.evtenix.shopper.android.ui.dynaform.model.TaskGroupModel();
        identityMap$$5.put(key$$3, taskGroupModel$$3);
        taskGroupModel$$3.setInstructions(parcel$$7.readString());
        String groupType = parcel$$7.readString();
        // Enum.valueOf throws IllegalArgumentException if the name matches no TaskGroupTypes
        // constant.
        taskGroupModel$$3.setGroupType(groupType == null ? null : (com.evtenix.shopper.android.enums.TaskGroupTypes) Enum.valueOf(com.evtenix.shopper.android.enums.TaskGroupTypes.class, groupType));
        taskGroupModel$$3.setSpecification(SpecificationModel$$Parcelable.read(parcel$$7, identityMap$$5));
        taskGroupModel$$3.setProgress(parcel$$7.readDouble());
        taskGroupModel$$3.setId(parcel$$7.readString());
        taskGroupModel$$3.setTitle(parcel$$7.readString());
        int size$$1 = parcel$$7.readInt();
        java.util.List<TaskModel> list$$2;
        // A negative count, written as -1 for a null list, gives null. Otherwise the loop reads
        // exactly size task records.
        if (size$$1 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new java.util.ArrayList<TaskModel>(size$$1);
            for (int i$$2 = 0; i$$2 < size$$1; i$$2++) {
                list$$2.add(TaskModel$$Parcelable.read(parcel$$7, identityMap$$5));
            }
        }
        taskGroupModel$$3.setTasks(list$$2);
        String status = parcel$$7.readString();
        taskGroupModel$$3.setStatus(status != null ? Enum.valueOf(TaskStatuses.class, status) : null);
        // Once every field is filled, the group is registered again under the identity number read
        // at the start.
        identityMap$$5.put(identity$$7, taskGroupModel$$3);
        return taskGroupModel$$3;
    }

    public static final Parcelable.Creator<TaskGroupModel$$Parcelable> CREATOR = new Parcelable.Creator<TaskGroupModel$$Parcelable>() {
        @Override
        public TaskGroupModel$$Parcelable[] newArray(int size) {
            return new TaskGroupModel$$Parcelable[size];
        }

        @Override
        public TaskGroupModel$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per parcel matches the empty one writeToParcel starts
            // with.
            return new TaskGroupModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
