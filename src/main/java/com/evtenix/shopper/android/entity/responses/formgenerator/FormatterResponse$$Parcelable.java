/*
 * Writes a FormatterResponse to a Parcel and reads it back, using only its getters and setters.
 * Each boxed number or character gets a flag int first: -1 means null, and 1 means the value
 * follows. Characters go as one-element char arrays, and strings go through writeString. read must
 * take the values in exactly the write order: decimal places, decimal separator, date format,
 * currency symbol, group size, group separator. Shared objects are handled with the same
 * identity-key scheme as the other wrappers.
 */
package com.evtenix.shopper.android.entity.responses.formgenerator;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// 实现了Parcelable接口的FormatterResponse类
public class FormatterResponse$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.formgenerator.FormatterResponse> {

    /**
     * The wrapped instance that writeToParcel serializes and getParcel returns.
     */
    private com.evtenix.shopper.android.entity.responses.formgenerator.FormatterResponse formatterResponse$$0;

    // 构造函数
    public FormatterResponse$$Parcelable(FormatterResponse formatterResponse$$2) {
        formatterResponse$$0 = formatterResponse$$2;
    }

    // 实现Parcelable接口中的写入方法
    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(formatterResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    // 静态方法，用于写入Parcelable对象
    public static void write(com.evtenix.shopper.android.entity.responses.formgenerator.FormatterResponse formatterResponse$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identity) {
        // -1 means this object has not been written yet in the current operation.
        int identityKey = identity.getKey(formatterResponse$$1);
        // 如果在identity中已经存在了当前对象的key，则直接将该key写入到Parcelable中
        if (identityKey != -1) {
            parcel$$1.writeInt(identityKey);
        } else {
            // 否则，将当前对象放入identity中，
            // 然后逐个将各个属性写入到Parcelable
            parcel$$1.writeInt(identity.put(formatterResponse$$1));
            // Flag then value. For example, decimal places of 2 write 1 and then 2, while null
            // writes only -1. The reader must therefore not read a value after a negative flag.
            if ((formatterResponse$$1.getDecimalPlaces()) == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(formatterResponse$$1.getDecimalPlaces());
            }
            if ((formatterResponse$$1.getDecimalSeparator()) == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // The separator goes out as a char array of length 1, which read turns back into
                // one character with createCharArray()[0].
                parcel$$1.writeCharArray(new char[]{formatterResponse$$1.getDecimalSeparator()});
            }
            // These two strings need no flag, because writeString and readString keep null
            // themselves.
            parcel$$1.writeString(formatterResponse$$1.getDateFormat());
            parcel$$1.writeString(formatterResponse$$1.getCurrencySymbol());
            if ((formatterResponse$$1.getGroupSize()) == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(formatterResponse$$1.getGroupSize());
            }
            if ((formatterResponse$$1.getGroupSeparator()) == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeCharArray(new char[]{formatterResponse$$1.getGroupSeparator()});
            }
        }
    }

    // 实现Parcelable接口中的描述方法
    @Override
    public int describeContents() {
        return 0;
    }

    // 实现ParcelWrapper接口中的getParcel方法
    @Override
    public com.evtenix.shopper.android.entity.responses.formgenerator.FormatterResponse getParcel() {
        return formatterResponse$$0;
    }

    // 实现Parcelable接口中的CREATOR创建方法
    public static final Parcelable.Creator<FormatterResponse$$Parcelable> CREATOR = new Parcelable.Creator<FormatterResponse$$Parcelable>() {

        @Override
        public FormatterResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new FormatterResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public FormatterResponse$$Parcelable[] newArray(int size) {
            return new FormatterResponse$$Parcelable[size];
        }

    };

    // 静态方法，用于反序列化Parcelable对象
    public static com.evtenix.shopper.android.entity.responses.formgenerator.FormatterResponse read(android.os.Parcel parcel$$3, IdentityCollection identity$$1) {
        // The key written first by write. A key already known in this read returns the earlier
        // instance.
        int identityKey = parcel$$3.readInt();
        // 如果在identity中已经存在了该key，则获取对应的对象
        if (identity$$1.containsKey(identityKey)) {
            if (identity$$1.isReserved(identityKey)) {
                // Reached when the key is reserved but no instance is stored for it yet, which
                // means the object refers back to itself during construction.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evtenix.shopper.android.entity.responses.formgenerator.FormatterResponse) identity$$1.get(identityKey);
        }
        // 否则，将当前对象放入identity中，然后逐个读取各个属性值
        int identityKey$$0 = identity$$1.reserve();
        com.evtenix.shopper.android.entity.responses.formgenerator.FormatterResponse formatterResponse$$3 = new com.evtenix.shopper.android.entity.responses.formgenerator.FormatterResponse();
        // Registered before the fields are read, so any reference back to this object inside the
        // parcel resolves to it.
        identity$$1.put(identityKey$$0, formatterResponse$$3);
        // Java runs the flag readInt first and the value readInt only when the flag is 0 or more.
        // Flag 1 followed by 3 sets 3. Flag -1 sets null and uses no more data.
        formatterResponse$$3.setDecimalPlaces(((parcel$$3.readInt()) < 0) ? null : parcel$$3.readInt());
        // Same flag check. A non-negative flag is followed by a one-element char array, and its
        // single character is taken.
        formatterResponse$$3.setDecimalSeparator(((parcel$$3.readInt()) < 0) ? null : parcel$$3.createCharArray()[0]);
        formatterResponse$$3.setDateFormat(parcel$$3.readString());
        formatterResponse$$3.setCurrencySymbol(parcel$$3.readString());
        formatterResponse$$3.setGroupSize(((parcel$$3.readInt()) < 0) ? null : parcel$$3.readInt());
        // The group separator is last, as in write. Any change to the order must be made in both
        // methods.
        formatterResponse$$3.setGroupSeparator(((parcel$$3.readInt()) < 0) ? null : parcel$$3.createCharArray()[0]);
        // Maps the key read from the parcel to the finished instance for later references.
        identity$$1.put(identityKey, formatterResponse$$3);
        return formatterResponse$$3;
    }

}
