/*
 * Flattens an OrderInstructionDetailResponse into an Android Parcel and rebuilds it from one. Both
 * directions pass a shared IdentityCollection down to the nested wrappers, so an object met twice
 * is written only once and afterwards referred to by its integer key. The static write and read
 * must handle the fields in the same order: product, sample, product id, image list, text, type.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.entity.responses.imageinstruction.OrderImageInstructionResponse;
import com.evtenix.shopper.android.entity.responses.imageinstruction.OrderImageInstructionResponse$$Parcelable;
import com.evtenix.shopper.android.enums.InstructionType;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderInstructionDetailResponse$$Parcelable implements Parcelable, ParcelWrapper<OrderInstructionDetailResponse> {

    private OrderInstructionDetailResponse orderInstructionDetailResponse;

    public OrderInstructionDetailResponse$$Parcelable(OrderInstructionDetailResponse response) {
        orderInstructionDetailResponse = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so keys mean something only inside
        // this one parcel.
        write(orderInstructionDetailResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderInstructionDetailResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written. For a known object only its key is
        // written, so a product object shared by two details in one parcel costs a single int the
        // second time.
        int identity = identityMap.getKey(response);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key goes out before the fields so the reader can register the instance before it
            // reads nested objects.
            parcel.writeInt(identityMap.put(response));
            ProductResponse$$Parcelable.write(response.product, parcel, flags, identityMap);
            OrderSampleInstructionResponse$$Parcelable.write(response.sampleInstruction, parcel, flags, identityMap);
            parcel.writeString(response.productIdentifier);
            if (response.orderImageInstructionList == null) {
                // A size of -1 marks a null list, so an empty list (size 0) stays distinct from
                // null. A list of 2 images writes 2 and then both entries.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.orderImageInstructionList.size());
                for (OrderImageInstructionResponse imageInstruction : response.orderImageInstructionList) {
                    OrderImageInstructionResponse$$Parcelable.write(imageInstruction, parcel, flags, identityMap);
                }
            }
            parcel.writeString(response.text);
            InstructionType type = response.type;
            // Enums travel as their constant name, with null written as a null string.
            parcel.writeString(type == null ? null : type.name());
        }
    }

    @Override
    public OrderInstructionDetailResponse getParcel() {
        return orderInstructionDetailResponse;
    }

    public static final Parcelable.Creator<OrderInstructionDetailResponse$$Parcelable> CREATOR = new Parcelable.Creator<OrderInstructionDetailResponse$$Parcelable>() {
        @Override
        public OrderInstructionDetailResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderInstructionDetailResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderInstructionDetailResponse$$Parcelable[] newArray(int size) {
            return new OrderInstructionDetailResponse$$Parcelable[size];
        }
    };

    public static OrderInstructionDetailResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // For a key seen before, read returns the finished object. If that key is still reserved,
        // read treats it as a loop it cannot resolve and throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderInstructionDetailResponse) identityMap.get(identity);
        } else {
            // The empty instance is registered before any field is read, so nested objects that
            // point back to it resolve to this instance.
            int reservation = identityMap.reserve();
            OrderInstructionDetailResponse response = new OrderInstructionDetailResponse();
            identityMap.put(reservation, response);
            // These reads must mirror write's order. Swapping two of them shifts every later value
            // in the parcel.
            response.product = ProductResponse$$Parcelable.read(parcel, identityMap);
            response.sampleInstruction = OrderSampleInstructionResponse$$Parcelable.read(parcel, identityMap);
            response.productIdentifier = parcel.readString();
            int size = parcel.readInt();
            ArrayList<OrderImageInstructionResponse> list;
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<OrderImageInstructionResponse>(size);
                for (int index = 0; index < size; index++) {
                    list.add(OrderImageInstructionResponse$$Parcelable.read(parcel, identityMap));
                }
            }
            response.orderImageInstructionList = list;
            response.text = parcel.readString();
            String typeName = parcel.readString();
            // valueOf throws IllegalArgumentException when the name matches no InstructionType
            // constant.
            response.type = typeName == null ? null : InstructionType.valueOf(typeName);
            // Stores the finished instance under the key that was read, for later back-references
            // to find.
            identityMap.put(identity, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
