/*
 * Writes a CustomerResponse into an Android Parcel and reads it back. writeToParcel and CREATOR
 * each start a new IdentityCollection and call the static write and read. Each object is tagged
 * with an integer identity ahead of its four string fields, so a repeat of the same instance in
 * one pass becomes just that integer. Read and write must keep the same field order.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomerResponse$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.CustomerResponse> {

	private com.evtenix.shopper.android.entity.responses.CustomerResponse customerResponse$$0;

	/**
	 * Used by Android to rebuild the wrapper; every createFromParcel begins with its own empty
	 * identity map.
	 */
	public static final android.os.Parcelable.Creator<CustomerResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<CustomerResponse$$Parcelable>() {

		@Override
		public CustomerResponse$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new CustomerResponse$$Parcelable(read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public CustomerResponse$$Parcelable[] newArray(int size) {
			return new CustomerResponse$$Parcelable[size];
		}

	};

	public CustomerResponse$$Parcelable(com.evtenix.shopper.android.entity.responses.CustomerResponse customerResponse$$2) {
		customerResponse$$0 = customerResponse$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(customerResponse$$0, parcel$$2, flags, new IdentityCollection());
	}

	/**
	 * A known instance writes only its existing identity. A new one gets an identity from put,
	 * followed by firstName, lastName, fullName and avatar in that order.
	 */
	public static void write(com.evtenix.shopper.android.entity.responses.CustomerResponse customerResponse$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(customerResponse$$3);
		if (identity$$0 != -1) {
			parcel$$3.writeInt(identity$$0);
		} else {
			parcel$$3.writeInt(identityMap$$0.put(customerResponse$$3));
			parcel$$3.writeString(customerResponse$$3.firstName);
			parcel$$3.writeString(customerResponse$$3.lastName);
			parcel$$3.writeString(customerResponse$$3.fullName);
			parcel$$3.writeString(customerResponse$$3.avatar);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.evtenix.shopper.android.entity.responses.CustomerResponse getParcel() {
		return customerResponse$$0;
	}

	/**
	 * A previously read identity returns the same object. If that identity is still reserved, the
	 * object graph loops during construction and an exception is thrown.
	 */
	public static com.evtenix.shopper.android.entity.responses.CustomerResponse read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$5.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.evtenix.shopper.android.entity.responses.CustomerResponse) identityMap$$1.get(identity$$1);
		}
		// Registers the blank object under a reserved key before reading the strings, then under
		// the parcel identity once they are set.
		int key$$2 = identityMap$$1.reserve();
		com.evtenix.shopper.android.entity.responses.CustomerResponse customerResponse2 = new com.evtenix.shopper.android.entity.responses.CustomerResponse();
		identityMap$$1.put(key$$2, customerResponse2);
		customerResponse2.firstName = parcel$$5.readString();
		customerResponse2.lastName = parcel$$5.readString();
		customerResponse2.fullName = parcel$$5.readString();
		customerResponse2.avatar = parcel$$5.readString();
		identityMap$$1.put(identity$$1, customerResponse2);
		return customerResponse2;
	}

}
