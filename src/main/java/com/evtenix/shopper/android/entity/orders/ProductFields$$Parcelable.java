/*
 * Flattens a ProductFields into an Android Parcel and rebuilds it, recursing into
 * OrderProduct$$Parcelable for its three OrderProduct fields. write and read share one
 * IdentityCollection per pass, so an instance met twice is written once and afterwards referenced
 * only by its integer key. The parcel carries no field names, so the order of fields in write must
 * match read exactly. Private fields of ProductFields are reached through InjectionUtil by their
 * string names, and package-private ones are accessed directly.
 */
package com.evtenix.shopper.android.entity.orders;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")public class ProductFields$$Parcelable implements Parcelable, ParcelWrapper<com.evtenix.shopper.android.entity.orders.ProductFields> {

	/**
	 * The wrapped instance; createFromParcel fills it with the rebuilt object and getParcel hands
	 * it back.
	 */
	private com.evtenix.shopper.android.entity.orders.ProductFields productFields$$0;

	public ProductFields$$Parcelable(com.evtenix.shopper.android.entity.orders.ProductFields productFields$$2) {
		productFields$$0 = productFields$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		// Each top-level write starts a fresh IdentityCollection, so identity keys only mean
		// something within this one parcel.
		write(productFields$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.evtenix.shopper.android.entity.orders.ProductFields productFields$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int identity$$0 = identityMap$$0.getKey(productFields$$1);
		// An instance already in the map is written as its key alone with no fields after it, and
		// read returns the stored instance for that key.
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			// On first sight the key assigned by put is written, followed by every field in the
			// fixed order that read consumes.
			parcel$$1.writeInt(identityMap$$0.put(productFields$$1));
			// Booleans travel as int 1 or 0, and read treats only 1 as true.
			parcel$$1.writeInt(InjectionUtil.getField(boolean.class, ProductFields.class, productFields$$1, "isSelfResolution")?1:0);
			com.evtenix.shopper.android.enums.ReplacedReasons replacedReason$$0 = productFields$$1.replacedReason;
			// The enum goes by its name, with a null string for a null reason; renaming a
			// ReplacedReasons constant makes read fail in Enum.valueOf for parcels holding the old
			// name.
			parcel$$1.writeString(replacedReason$$0 == null?null:replacedReason$$0.name());
			parcel$$1.writeString(InjectionUtil.getField(String.class, ProductFields.class, productFields$$1, "alternativeId"));
			// Passes the same identity map down, so nested objects can be matched against
			// instances already written in this pass.
			com.evtenix.shopper.android.entity.responses.OrderProduct$$Parcelable.write(productFields$$1.product, parcel$$1, flags, identityMap$$0);
			// A nullable Long uses a marker int: -1 for null, otherwise 1 followed by the value,
			// e.g. 42 is written as 1 then 42L.
			if (InjectionUtil.getField(Long.class, ProductFields.class, productFields$$1, "customerAlternativeLocalId") == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeLong(InjectionUtil.getField(Long.class, ProductFields.class, productFields$$1, "customerAlternativeLocalId").longValue());
			}
			com.evtenix.shopper.android.entity.responses.OrderProduct$$Parcelable.write(productFields$$1.replaceProductPendingToBeRemoved, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(InjectionUtil.getField(String.class, ProductFields.class, productFields$$1, "action"));
			parcel$$1.writeInt(productFields$$1.isCreatingCustom?1:0);
			parcel$$1.writeInt(InjectionUtil.getField(boolean.class, ProductFields.class, productFields$$1, "isPicking")?1:0);
			com.evtenix.shopper.android.entity.responses.OrderProduct$$Parcelable.write(productFields$$1.productOriginalReplaced, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeInt(InjectionUtil.getField(boolean.class, ProductFields.class, productFields$$1, "isAnAlternative")?1:0);
		}
	}

	@Override
	public com.evtenix.shopper.android.entity.orders.ProductFields getParcel() {
		return productFields$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ProductFields$$Parcelable> CREATOR = new Parcelable.Creator<ProductFields$$Parcelable>() {


		@Override
		public ProductFields$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new ProductFields$$Parcelable(read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public ProductFields$$Parcelable[] newArray(int size) {
			return new ProductFields$$Parcelable[size];
		}
	};

	public static com.evtenix.shopper.android.entity.orders.ProductFields read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
		// The leading int is the identity key that write put first.
		int identity$$1 = parcel$$3.readInt();
		// A known key means the instance was already read in this pass; a key that is still
		// reserved means the instance is still being built, a reference cycle this path cannot
		// resolve, so reading aborts.
		if (identityMap$$1.containsKey(identity$$1)) {
			if (identityMap$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.evtenix.shopper.android.entity.orders.ProductFields) identityMap$$1.get(identity$$1);
		}
		// The slot is reserved and then filled with the empty instance before any nested read, so
		// nested references back to it can be detected.
		int reservation$$0 = identityMap$$1.reserve();
		// Calls the private no-argument constructor of ProductFields, so its default field values
		// are set first and the parcel values then overwrite them.
		com.evtenix.shopper.android.entity.orders.ProductFields productFields$$3 = InjectionUtil.callConstructor(ProductFields.class, new Class[0], new Object[0]);
		identityMap$$1.put(reservation$$0, productFields$$3);
		InjectionUtil.setField(ProductFields.class, productFields$$3, "isSelfResolution", parcel$$3.readInt() == 1);
		String string$$0 = parcel$$3.readString();
		productFields$$3.replacedReason = (string$$0 == null ? (com.evtenix.shopper.android.enums.ReplacedReasons) null : Enum.valueOf(com.evtenix.shopper.android.enums.ReplacedReasons.class, string$$0));
		InjectionUtil.setField(ProductFields.class, productFields$$3, "alternativeId", parcel$$3.readString());
		productFields$$3.product = com.evtenix.shopper.android.entity.responses.OrderProduct$$Parcelable.read(parcel$$3, identityMap$$1);
		Long long$$0;
		// Mirror of the marker written above: any negative marker gives null, otherwise the long
		// follows.
		if (parcel$$3.readInt() < 0) {
			long$$0 = null;
		} else {
			long$$0 = parcel$$3.readLong();
		}
		InjectionUtil.setField(ProductFields.class, productFields$$3, "customerAlternativeLocalId", long$$0);
		productFields$$3.replaceProductPendingToBeRemoved = com.evtenix.shopper.android.entity.responses.OrderProduct$$Parcelable.read(parcel$$3, identityMap$$1);
		InjectionUtil.setField(ProductFields.class, productFields$$3, "action", parcel$$3.readString());
		productFields$$3.isCreatingCustom = parcel$$3.readInt() == 1;
		InjectionUtil.setField(ProductFields.class, productFields$$3, "isPicking", parcel$$3.readInt() == 1);
		productFields$$3.productOriginalReplaced = com.evtenix.shopper.android.entity.responses.OrderProduct$$Parcelable.read(parcel$$3, identityMap$$1);
		InjectionUtil.setField(ProductFields.class, productFields$$3, "isAnAlternative", parcel$$3.readInt() == 1);
		// Also registers the finished instance under the key read from the parcel, so later
		// references to that key return this same object.
		identityMap$$1.put(identity$$1, productFields$$3);
		return productFields$$3;
	}

}
