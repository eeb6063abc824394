/*
 * Writes a DefinitionModel into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so an object reached twice is stored once and read back as the same instance.
 * write and read keep a fixed order: an identity key, then the type as its enum name, then the
 * body through SpecificationModel$$Parcelable, which shares the same collection. CREATOR starts a
 * fresh collection for each top-level read.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel$$Parcelable;
import com.evtenix.shopper.data.remote.response.issue.type.IssueContentType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DefinitionModel$$Parcelable
        implements Parcelable, ParcelWrapper<DefinitionModel>
{

    private DefinitionModel definitionModel;

    public DefinitionModel$$Parcelable(DefinitionModel definitionModel$$0) {
        definitionModel = definitionModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(definitionModel, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A key other than -1 means this model was already written in this pass, so only the key goes
     * out and the reader resolves it to the earlier object.
     */
    public static void write(DefinitionModel definitionModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0.getKey(definitionModel$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            int identity$$2 = identity$$0.put(definitionModel$$1);
            parcel$$1.writeInt(identity$$2);
            IssueContentType issueContentType$$0 = definitionModel$$1.getType();
            // The enum is stored by its name, so a null type is written as a null string and read
            // back as null.
            parcel$$1.writeString(issueContentType$$0 == null ? null : issueContentType$$0.name());
            com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel$$Parcelable.write(definitionModel$$1.getBody(), parcel$$1, flags, identity$$0);
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public DefinitionModel getParcel() {
        return definitionModel;
    }

    public static final Parcelable.Creator<com.evtenix.shopper.android.ui.orders.issuecategory.model.DefinitionModel$$Parcelable> CREATOR = new Parcelable.Creator<com.evtenix.shopper.android.ui.orders.issuecategory.model.DefinitionModel$$Parcelable>() {

        public com.evtenix.shopper.android.ui.orders.issuecategory.model.DefinitionModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new com.evtenix.shopper.android.ui.orders.issuecategory.model.DefinitionModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public com.evtenix.shopper.android.ui.orders.issuecategory.model.DefinitionModel$$Parcelable[] newArray(int size) {
            return new com.evtenix.shopper.android.ui.orders.issuecategory.model.DefinitionModel$$Parcelable[size];
        }

    };

    /**
     * Must read in exactly the order write wrote: key, type name, body; any other order would
     * misalign every later value in the parcel.
     */
    public static DefinitionModel read(Parcel parcel$$3, IdentityCollection identity$$3) {
        int identity$$4 = parcel$$3 .readInt();
        if (identity$$3.containsKey(identity$$4)) {
            // A reserved key means this model is still being built higher up in the same read, so
            // a cycle through it cannot be completed and reading stops.
            if (identity$$3.isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DefinitionModel) identity$$3.get(identity$$4);
        } else {
            int identity$$5 = identity$$3.reserve();
            DefinitionModel definitionModel$$2 = new DefinitionModel();
            // Registered before the body is read so that a reference back to this model from
            // inside the body can resolve to this same object.
            identity$$3.put(identity$$5, definitionModel$$2);
            String string$$0 = parcel$$3 .readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name is not an
            // IssueContentType constant.
            definitionModel$$2.setType((string$$0 == null ? null : ((IssueContentType) Enum.valueOf(IssueContentType.class, string$$0))));
            definitionModel$$2.setBody(com.evtenix.shopper.android.ui.dynaform.model.SpecificationModel$$Parcelable.read(parcel$$3 , identity$$3));
            identity$$3.put(identity$$4, definitionModel$$2);
            return definitionModel$$2;
        }
    }

}
