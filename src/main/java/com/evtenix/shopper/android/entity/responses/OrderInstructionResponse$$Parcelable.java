/*
 * Writes an OrderInstructionResponse into an Android Parcel and reads it back. It passes its
 * IdentityCollection on to the detail and author wrappers, so objects shared across the whole
 * parcel are written once. write and read keep the same field order: read status, creation date,
 * detail, author, start status, id, end status.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.enums.OrderStatuses;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderInstructionResponse$$Parcelable implements Parcelable, ParcelWrapper<OrderInstructionResponse> {

    private OrderInstructionResponse orderInstructionResponse;

    public OrderInstructionResponse$$Parcelable(OrderInstructionResponse response) {
        orderInstructionResponse = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map per top-level write keeps keys local to this parcel.
        write(orderInstructionResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderInstructionResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this response was already written earlier in the same parcel,
        // so only its key is emitted.
        int identity = identityMap.getKey(response);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Writing the new key first lets read register the instance before it descends into
            // nested objects.
            parcel.writeInt(identityMap.put(response));
            OrderStatuses readStatus = response.readStatus;
            parcel.writeString(readStatus == null ? null : readStatus.name());
            // The Date goes through Java serialization. It is written in the same slot read takes
            // it from, between read status and detail.
            parcel.writeSerializable(response.createdAt);
            // The same identity map is handed down, so a detail already written elsewhere in this
            // parcel becomes just its key.
            OrderInstructionDetailResponse$$Parcelable.write(response.orderInstructionDetail, parcel, flags, identityMap);
            OrderAuthorResponse$$Parcelable.write(response.author, parcel, flags, identityMap);
            OrderStatuses startStatus = response.startStatus;
            parcel.writeString(startStatus == null ? null : startStatus.name());
            parcel.writeString(response.id);
            OrderStatuses endStatus = response.endStatus;
            // Same null-to-null-string rule as the other statuses, with the condition written the
            // other way round.
            parcel.writeString(endStatus != null ? endStatus.name() : null);
        }
    }

    @Override
    public OrderInstructionResponse getParcel() {
        return orderInstructionResponse;
    }

    public static final Parcelable.Creator<OrderInstructionResponse$$Parcelable> CREATOR = new Parcelable.Creator<OrderInstructionResponse$$Parcelable>() {
        @Override
        public OrderInstructionResponse$$Parcelable createFromParcel(Parcel parcel) {
            // The reading side starts its own fresh map, matching the one writeToParcel used.
            return new OrderInstructionResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderInstructionResponse$$Parcelable[] newArray(int size) {
            return new OrderInstructionResponse$$Parcelable[size];
        }
    };

    public static OrderInstructionResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the object is still being built further up the call chain.
            // Returning it is not possible here, so read throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderInstructionResponse) identityMap.get(identity);
        } else {
            // The instance is registered before fields are read, so back-references from nested
            // objects resolve to it.
            int reservation = identityMap.reserve();
            OrderInstructionResponse response = new OrderInstructionResponse();
            identityMap.put(reservation, response);
            String readStatusName = parcel.readString();
            // A null string gives a null status. Any other name must match an OrderStatuses
            // constant, or valueOf throws IllegalArgumentException.
            response.readStatus = readStatusName == null ? null : OrderStatuses.valueOf(readStatusName);
            response.createdAt = (Date) parcel.readSerializable();
            // Reads must follow write's order exactly. Here the detail comes after createdAt and
            // before author.
            response.orderInstructionDetail = OrderInstructionDetailResponse$$Parcelable.read(parcel, identityMap);
            response.author = OrderAuthorResponse$$Parcelable.read(parcel, identityMap);
            String startStatusName = parcel.readString();
            response.startStatus = startStatusName == null ? null : OrderStatuses.valueOf(startStatusName);
            response.id = parcel.readString();
            String endStatusName = parcel.readString();
            response.endStatus = endStatusName == null ? null : OrderStatuses.valueOf(endStatusName);
            // Stores the completed instance under the parcel's key for later lookups.
            identityMap.put(identity, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are contained.
        return 0;
    }
}
