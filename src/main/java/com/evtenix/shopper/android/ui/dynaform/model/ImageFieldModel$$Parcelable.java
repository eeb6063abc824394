/*
 * Flattens an ImageFieldModel into an Android Parcel and rebuilds it from one, so the model can be
 * passed in bundles and intents. The wrapper holds one model. writeToParcel and the CREATOR each
 * start a new identity map and hand off to the static write and read, which nested wrappers call
 * with the map they already share. Both sides walk the same fixed order: identity key, metadata,
 * upload status, absolute path, upload info, help text, name, label, type, value, required. A
 * field added or moved on one side must be added or moved at the same place on the other.
 */
package com.evtenix.shopper.android.ui.dynaform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtenix.shopper.android.enums.FieldTypes;
import com.evtenix.shopper.android.ui.dynaform.model.types.ImageUploadStatus;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageFieldModel$$Parcelable
    implements Parcelable, ParcelWrapper<ImageFieldModel>
{

    private ImageFieldModel imageFieldModel$$0;

    /**
     * Android looks up a static field named CREATOR to unparcel this wrapper; createFromParcel
     * consumes exactly what writeToParcel produced.
     */
    public static final ImageFieldModel$$Parcelable.Creator<ImageFieldModel$$Parcelable> CREATOR = new Creator<ImageFieldModel$$Parcelable>() {


        @SuppressWarnings("unchecked")
        @Override
        public ImageFieldModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ImageFieldModel$$Parcelable(ImageFieldModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ImageFieldModel$$Parcelable[] newArray(int size) {
            return new ImageFieldModel$$Parcelable[size] ;
        }

    }
    ;

    public ImageFieldModel$$Parcelable(ImageFieldModel imageFieldModel) {
        this.imageFieldModel$$0 = imageFieldModel;
    }

    // Instances already read are resolved through the identity map instead of being rebuilt.
    public static ImageFieldModel read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the identity key that write put out; a key already in the map means
        // this same model was met earlier in this parcel.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is still reserved belongs to a model whose reading has not finished, so
            // the read stops with an exception rather than hand out a half-built object.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ImageFieldModel) identityMap .get(identity));
        }
        // The blank model is registered under a reserved key before the nested metadata and upload
        // info are read, so a reference back to it from inside them resolves to this same object.
        int reservedKey = identityMap .reserve();
        ImageFieldModel imageFieldModel = new ImageFieldModel();
        identityMap .put(reservedKey, imageFieldModel);
        imageFieldModel .setMetadata(com.evtenix.shopper.android.ui.dynaform.model.ImageMetadata$$Parcelable.read(parcel, identityMap));
        String uploadStatusName;
        uploadStatusName = parcel .readString();
        // A null name restores a null status rather than the PENDING default, and a name that is
        // not an ImageUploadStatus constant makes Enum.valueOf throw IllegalArgumentException.
        imageFieldModel .setUploadStatus(uploadStatusName == null ? null : ((com.evtenix.shopper.android.ui.dynaform.model.types.ImageUploadStatus) Enum.valueOf(com.evtenix.shopper.android.ui.dynaform.model.types.ImageUploadStatus.class , uploadStatusName)));
        imageFieldModel .setAbsolutePath(parcel .readString());
        imageFieldModel .setUploadInfoModel(com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel$$Parcelable.read(parcel, identityMap));
        imageFieldModel .setHelpText(parcel .readString());
        imageFieldModel .setName(parcel .readString());
        imageFieldModel .setLabel(parcel .readString());
        String typeName;
        typeName = parcel .readString();
        // Same name-to-constant rule as the status: null stays null, an unknown name throws.
        imageFieldModel .setType(typeName == null ? null : ((com.evtenix.shopper.android.enums.FieldTypes) Enum.valueOf(com.evtenix.shopper.android.enums.FieldTypes.class , typeName)));
        imageFieldModel .setValue(parcel .readString());
        // Required has three states and takes one or two ints: -1 means null, otherwise a marker
        // is followed by 1 or 0. Example: true is written as 1, 1; the first 1 is not below 0, so
        // the second is read and 1 == 1 gives true.
        imageFieldModel .setRequired(((parcel .readInt() < 0)?null:(parcel .readInt()==1)));
        // Files the finished model under the key taken from the parcel, so later back-references
        // in the same parcel return it.
        identityMap .put(identity, imageFieldModel);
        return imageFieldModel;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets its own identity map, so shared instances are only detected
        // within one parcelled model tree.
        write(imageFieldModel$$0, parcel, flags, new IdentityCollection());
    }

    // Instances already written are stored as a reference to their identity key.
    public static void write(ImageFieldModel imageFieldModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a model not yet written through this map.
        int key = identityMap .getKey(imageFieldModel);
        if (key != -1) {
            parcel .writeInt(key);
        } else {
            // put assigns a new key and records the model before its nested objects go out, so a
            // nested reference back to it is written as that key alone.
            parcel .writeInt(identityMap .put(imageFieldModel));
            com.evtenix.shopper.android.ui.dynaform.model.ImageMetadata$$Parcelable.write(imageFieldModel .getMetadata(), parcel, flags, identityMap);
            ImageUploadStatus uploadStatus = imageFieldModel .getUploadStatus();
            // Enums are stored by constant name, so reading depends on the names matching, not on
            // their declaration order.
            parcel .writeString(uploadStatus == null ? null : uploadStatus.name());
            parcel .writeString(imageFieldModel .getAbsolutePath());
            com.evtenix.shopper.android.ui.dynaform.model.UploadInfoModel$$Parcelable.write(imageFieldModel .getUploadInfoModel(), parcel, flags, identityMap);
            parcel .writeString(imageFieldModel .getHelpText());
            parcel .writeString(imageFieldModel .getName());
            parcel .writeString(imageFieldModel .getLabel());
            FieldTypes type = imageFieldModel .getType();
            parcel .writeString(type != null ? type.name() : null);
            parcel .writeString(imageFieldModel .getValue());
            // Only -1 is written for null, which matches the reader taking a single int when the
            // first value is below 0.
            if (imageFieldModel .getRequired() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((imageFieldModel .getRequired())?1 : 0));
            }
        }
    }

    @Override
    public ImageFieldModel getParcel() {
        return imageFieldModel$$0;
    }

}
