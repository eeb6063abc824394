package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for CategoryModel; read takes the fields in the order write puts them.
 */
public class CategoryModel$$Parcelable implements Parcelable, ParcelWrapper<CategoryModel> {
    private final CategoryModel categoryModel;

    public static final Parcelable.Creator<CategoryModel$$Parcelable> CREATOR = new Parcelable.Creator<CategoryModel$$Parcelable>() {
        @Override public CategoryModel$$Parcelable createFromParcel(Parcel parcel) {
            return new CategoryModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override public CategoryModel$$Parcelable[] newArray(int size) {
            return new CategoryModel$$Parcelable[size];
        }
    };

    public CategoryModel$$Parcelable(CategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(categoryModel, parcel, flags, new IdentityCollection());
    }

    public static void write(CategoryModel categoryModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(categoryModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(categoryModel));
        parcel.writeLong(categoryModel.getId());
        parcel.writeString(categoryModel.getCategoryId());
        parcel.writeString(categoryModel.getLabel());
        parcel.writeString(categoryModel.getScope() == null ? null : categoryModel.getScope().name());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public CategoryModel getParcel() {
        return categoryModel;
    }

    public static CategoryModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        CategoryModel categoryModel = new CategoryModel();
        identityMap.put(reservation, categoryModel);
        categoryModel.setId(parcel.readLong());
        categoryModel.setCategoryId(parcel.readString());
        categoryModel.setLabel(parcel.readString());
        String scopeName = parcel.readString();
        categoryModel.setScope(scopeName == null ? null : Enum.valueOf(Scope.class, scopeName));
        identityMap.put(identity, categoryModel);
        return categoryModel;
    }
}
