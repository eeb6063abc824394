/*
 * Writes a TaskGroupResponse to a Parcel and reads it back in one fixed field order. Its strings,
 * enum names and progress value are written directly. Training subtasks and the nested
 * Specification go through their own wrappers, sharing this call's IdentityCollection. Task
 * responses are Java-serialized one at a time. The identity collection keys each group, so a
 * repeated instance is written as a key alone and read back as the same object. Lists use a count
 * prefix, with -1 standing for null.
 */
package com.evtenix.shopper.android.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.enums.TaskGroupTypes;
import com.evtenix.shopper.android.enums.TaskStatuses;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskGroupResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.network.responses.TaskGroupResponse>
{

    /**
     * The wrapped group, returned unchanged by getParcel.
     */
    private com.evtenix.shopper.android.network.responses.TaskGroupResponse taskGroupResponse$$0;

    /**
     * Android reads this field by name; each top-level unparcel begins with an empty identity
     * collection.
     */
    public static final Parcelable.Creator<com.evtenix.shopper.android.network.responses.TaskGroupResponse$$Parcelable> CREATOR = new Parcelable.Creator<com.evtenix.shopper.android.network.responses.TaskGroupResponse$$Parcelable>() {
            @Override
            public com.evtenix.shopper.android.network.responses.TaskGroupResponse$$Parcelable createFromParcel(Parcel parcel$$11) {
                return new com.evtenix.shopper.android.network.responses.TaskGroupResponse$$Parcelable(com.evtenix.shopper.android.network.responses.TaskGroupResponse$$Parcelable.read(parcel$$11, new IdentityCollection()));
            }

            @Override
            public com.evtenix.shopper.android.network.responses.TaskGroupResponse$$Parcelable[] newArray(int size) {
                return new com.evtenix.shopper.android.network.responses.TaskGroupResponse$$Parcelable[size] ;
            }
        }
    ;

    public TaskGroupResponse$$Parcelable(com.evtenix.shopper.android.network.responses.TaskGroupResponse taskGroupResponse$$2) {
        taskGroupResponse$$0 = taskGroupResponse$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$12, int flags) {
        write(taskGroupResponse$$0, parcel$$12, flags, new IdentityCollection());
    }

    public static void write(com.evtenix.shopper.android.network.responses.TaskGroupResponse taskGroupResponse$$1, Parcel parcel$$13, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means the group has not been written yet under this identity collection.
        int identity$$0 = identityMap$$0 .getKey(taskGroupResponse$$1);
        if (identity$$0  != (-1)) {
            parcel$$13 .writeInt(identity$$0);
        } else {
            // The key is written first so read can spot a repeat before expecting any fields.
            parcel$$13 .writeInt(identityMap$$0 .put(taskGroupResponse$$1));
            parcel$$13 .writeString(taskGroupResponse$$1 .instructions);
            if (taskGroupResponse$$1 .trainingSubTasksList == null) {
                // -1 marks a null training list, and 0 an empty one.
                parcel$$13 .writeInt((-1));
            } else {
                parcel$$13 .writeInt(taskGroupResponse$$1 .trainingSubTasksList.size());
                for (com.evtenix.shopper.android.network.responses.TrainingSubTask trainingSubTask$$1 : taskGroupResponse$$1 .trainingSubTasksList) {
                    // Each subtask is written through its own wrapper with the shared identityMap,
                    // so the subtask records follow the count.
                    com.evtenix.shopper.android.network.responses.TrainingSubTask$$Parcelable.write(trainingSubTask$$1, parcel$$13, flags$$0, identityMap$$0);
                }
            }
            // progress is written as a raw double, so fractional values such as 42.5 survive
            // unchanged.
            parcel$$13 .writeDouble(taskGroupResponse$$1 .progress);
            com.evtenix.shopper.android.network.responses.Specification specification$$1 = taskGroupResponse$$1 .specification;
            // The nested Specification shares this identityMap, so an instance already written
            // under it is emitted as its key only.
            com.evtenix.shopper.android.network.responses.Specification$$Parcelable.write(specification$$1, parcel$$13, flags$$0, identityMap$$0);
            parcel$$13 .writeString(taskGroupResponse$$1 .id);
            com.evtenix.shopper.android.enums.TaskGroupTypes type$$0 = taskGroupResponse$$1 .type;
            // The type is stored by name, or as null; read rebuilds it with Enum.valueOf, which
            // throws for an unknown name.
            parcel$$13 .writeString(((type$$0 == null)?null :type$$0 .name()));
            parcel$$13 .writeString(taskGroupResponse$$1 .title);
            if (taskGroupResponse$$1 .tasksList == null) {
                parcel$$13 .writeInt((-1));
            } else {
                parcel$$13 .writeInt(taskGroupResponse$$1 .tasksList.size());
                for (com.evtenix.shopper.android.network.responses.TaskResponse taskResponse$$1 : taskGroupResponse$$1 .tasksList) {
                    // Tasks use Java serialization rather than the identity collection, so two
                    // references to one TaskResponse are read back as separate copies.
                    parcel$$13 .writeSerializable(taskResponse$$1);
                }
            }
            com.evtenix.shopper.android.enums.TaskStatuses status$$0 = taskGroupResponse$$1 .status;
            // The status is written last, and read takes it last.
            parcel$$13 .writeString(((status$$0 == null)?null :status$$0 .name()));
        }
    }

    @Override
    public com.evtenix.shopper.android.network.responses.TaskGroupResponse getParcel() {
        return taskGroupResponse$$0;
    }

    public static com.evtenix.shopper.android.network.responses.TaskGroupResponse read(Parcel parcel$$15, IdentityCollection identityMap$$2) {
        int identity$$1 = parcel$$15 .readInt();
        if (identityMap$$2 .containsKey(identity$$1)) {
            // The key is only reserved, so the stream points back into a group that is still being
            // read.
            if (identityMap$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evtenix.shopper.android.network.responses.TaskGroupResponse)identityMap$$2 .get(identity$$1));
        } else {
            // The slot is reserved and filled first, so a nested Specification or subtask that
            // refers back to this group gets this instance.
            int pos$$0 = identityMap$$2 .reserve();
            com.evtenix.shopper.android.network.responses.TaskGroupResponse taskGroupResponse$$3 = new com.evtenix.shopper.android.network.responses.TaskGroupResponse();
            identityMap$$2 .put(pos$$0, taskGroupResponse$$3);
            // Read order must match write exactly: instructions, training, progress,
            // specification, id, type, title, tasks, status.
            taskGroupResponse$$3 .instructions = parcel$$15 .readString();
            List<com.evtenix.shopper.android.network.responses.TrainingSubTask> list$$1;
            int int$$1 = parcel$$15 .readInt();
            // A negative count gives null; for example, a count of 3 reads three TrainingSubTask
            // records.
            if (int$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<com.evtenix.shopper.android.network.responses.TrainingSubTask>(int$$1);
                for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
                    com.evtenix.shopper.android.network.responses.TrainingSubTask trainingSubTask$$2 = com.evtenix.shopper.android.network.responses.TrainingSubTask$$Parcelable.read(parcel$$15, identityMap$$2);
                    list$$1 .add(trainingSubTask$$2);
                }
            }
            taskGroupResponse$$3 .trainingSubTasksList = list$$1;
            taskGroupResponse$$3 .progress = parcel$$15 .readDouble();
            // The nested read uses the same identityMap, so a Specification key seen earlier in
            // the parcel returns that earlier object.
            taskGroupResponse$$3 .specification = com.evtenix.shopper.android.network.responses.Specification$$Parcelable.read(parcel$$15, identityMap$$2);
            taskGroupResponse$$3 .id = parcel$$15 .readString();
            String name$$1 = parcel$$15 .readString();
            taskGroupResponse$$3 .type = ((name$$1 == null)?null :Enum.valueOf(com.evtenix.shopper.android.enums.TaskGroupTypes.class, name$$1));
            taskGroupResponse$$3 .title = parcel$$15 .readString();
            List<com.evtenix.shopper.android.network.responses.TaskResponse> list$$3;
            int int$$3 = parcel$$15 .readInt();
            if (int$$3 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<com.evtenix.shopper.android.network.responses.TaskResponse>(int$$3);
                for (int int$$2 = 0; int$$2 < int$$3; int$$2++) {
                    // Each element must deserialize to a TaskResponse; any other type throws
                    // ClassCastException.
                    com.evtenix.shopper.android.network.responses.TaskResponse taskResponse$$2 = ((com.evtenix.shopper.android.network.responses.TaskResponse)parcel$$15 .readSerializable());
                    list$$3 .add(taskResponse$$2);
                }
            }
            taskGroupResponse$$3 .tasksList = list$$3;
            String name$$3 = parcel$$15 .readString();
            // A null name restores a null status.
            taskGroupResponse$$3 .status = ((name$$3 == null)?null :Enum.valueOf(com.evtenix.shopper.android.enums.TaskStatuses.class, name$$3));
            // The group is stored under the key from the stream so later references to that key
            // resolve to it.
            identityMap$$2 .put(identity$$1, taskGroupResponse$$3);
            return taskGroupResponse$$3;
        }
    }

}
