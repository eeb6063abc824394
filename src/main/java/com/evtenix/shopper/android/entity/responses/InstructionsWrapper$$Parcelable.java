/*
 * Writes an InstructionsWrapper, including its list of OrderInstructionResponse, into an Android
 * Parcel and reads it back. The top-level entry points start a new IdentityCollection. Each
 * element goes through the instruction wrapper's static write and read with that same collection,
 * so an instruction appearing twice is stored once and comes back as one shared instance. A
 * leading count encodes the list, and the count also records whether the list is null.
 */
package com.evtenix.shopper.android.entity.responses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InstructionsWrapper$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.responses.InstructionsWrapper> {

	private com.evtenix.shopper.android.entity.responses.InstructionsWrapper instructionsWrapper$$0;

	/**
	 * Android uses this to rebuild the wrapper; each createFromParcel starts a new identity map
	 * shared by the whole nested read.
	 */
	public static final android.os.Parcelable.Creator<InstructionsWrapper$$Parcelable> CREATOR = new android.os.Parcelable.Creator<InstructionsWrapper$$Parcelable>() {

		@Override
		public InstructionsWrapper$$Parcelable createFromParcel(Parcel parcel$$0) {
			return new InstructionsWrapper$$Parcelable(read(parcel$$0, new IdentityCollection()));
		}

		@Override
		public InstructionsWrapper$$Parcelable[] newArray(int size) {
			return new InstructionsWrapper$$Parcelable[size];
		}

	};

	public InstructionsWrapper$$Parcelable(com.evtenix.shopper.android.entity.responses.InstructionsWrapper instructionsWrapper$$2) {
		instructionsWrapper$$0 = instructionsWrapper$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		write(instructionsWrapper$$0, parcel$$2, flags, new IdentityCollection());
	}

	/**
	 * A known wrapper writes only its identity. A new one writes its identity, then -1 for a null
	 * list, or the size followed by each element in iteration order.
	 */
	public static void write(com.evtenix.shopper.android.entity.responses.InstructionsWrapper instructionsWrapper$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(instructionsWrapper$$3);
		if (identity$$0 != -1) {
			parcel$$3.writeInt(identity$$0);
		} else {
			parcel$$3.writeInt(identityMap$$0.put(instructionsWrapper$$3));
			// -1 marks a null list so that read can tell it apart from an empty one, which is
			// written as 0 with no elements.
			if (instructionsWrapper$$3.orderInstructionList == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(instructionsWrapper$$3.orderInstructionList.size());
				// Elements share this pass's identity map, so the same OrderInstructionResponse
				// listed twice is written in full once and as a bare identity the second time.
				for (com.evtenix.shopper.android.entity.responses.OrderInstructionResponse orderInstructionResponse$$0 : instructionsWrapper$$3.orderInstructionList) {
					OrderInstructionResponse$$Parcelable.write(orderInstructionResponse$$0, parcel$$3, flags$$0, identityMap$$0);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.evtenix.shopper.android.entity.responses.InstructionsWrapper getParcel() {
		return instructionsWrapper$$0;
	}

	/**
	 * A seen identity returns the earlier wrapper, or throws while that identity is still
	 * reserved, since that signals a construction loop.
	 */
	public static com.evtenix.shopper.android.entity.responses.InstructionsWrapper read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
		int identity$$1 = parcel$$5.readInt();
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.evtenix.shopper.android.entity.responses.InstructionsWrapper) identityMap$$1.get(identity$$1);
		}
		// Registers the blank wrapper under a reserved key before the list is read, then under the
		// parcel identity once the list is attached.
		int key$$2 = identityMap$$1.reserve();
		com.evtenix.shopper.android.entity.responses.InstructionsWrapper instructionsWrapper2 = new com.evtenix.shopper.android.entity.responses.InstructionsWrapper();
		identityMap$$1.put(key$$2, instructionsWrapper2);
		java.util.List<com.evtenix.shopper.android.entity.responses.OrderInstructionResponse> list$$0;
		// Any negative count restores null, and 0 gives an empty list. For example, a count of 2
		// reads exactly two instructions from the parcel in order.
		int count$$0 = parcel$$5.readInt();
		if (count$$0 < 0) {
			list$$0 = null;
		} else {
			list$$0 = new java.util.ArrayList<com.evtenix.shopper.android.entity.responses.OrderInstructionResponse>(count$$0);
			for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
				com.evtenix.shopper.android.entity.responses.OrderInstructionResponse orderInstructionResponse$$1;
				orderInstructionResponse$$1 = OrderInstructionResponse$$Parcelable.read(parcel$$5, identityMap$$1);
				list$$0.add(orderInstructionResponse$$1);
			}
		}
		instructionsWrapper2.orderInstructionList = list$$0;
		identityMap$$1.put(identity$$1, instructionsWrapper2);
		return instructionsWrapper2;
	}

}
