/*
 * Converts a FeatureFlagsResponse to and from an Android Parcel for Parceler. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and pass work to the companion's write and read,
 * which must keep the same field order. The collection gives each instance an integer id, so an
 * instance written once is stored again as just its id.
 */
package com.evtenix.shopper.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one instance, which getParcel hands back unchanged. describeContents reports 0 because no
 * file descriptors are written.
 */
class `FeatureFlagsResponse$$Parcelable`(private var featureFlagsResponse: FeatureFlagsResponse) : Parcelable, ParcelWrapper<FeatureFlagsResponse> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(featureFlagsResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): FeatureFlagsResponse {
        return featureFlagsResponse
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`FeatureFlagsResponse$$Parcelable`> = object : Parcelable.Creator<`FeatureFlagsResponse$$Parcelable`> {
            override fun createFromParcel(input: Parcel): `FeatureFlagsResponse$$Parcelable` {
                return `FeatureFlagsResponse$$Parcelable`(read(input, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`FeatureFlagsResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
        
        @JvmStatic
        fun write(featureFlagsResponse:FeatureFlagsResponse, dest:Parcel, flags:Int, identityCollection:IdentityCollection){
            // A known id means this instance was already written in the same pass, so only that id
            // is emitted. The reader then resolves it from its own collection.
            val __stashedId = identityCollection.getKey(featureFlagsResponse)
            if (__stashedId != -1) {
                dest.writeInt(__stashedId)
            } else{
                val featureFlagsResponse_ID = identityCollection.put(featureFlagsResponse)
                dest.writeInt(featureFlagsResponse_ID)
                // Each nullable flag becomes a marker int, -1 for null and 1 for present, followed
                // by 1 or 0 for the value. For example, true, null, false writes 1,1, -1, 1,0
                // after the id.
                if(featureFlagsResponse.pickingWithBelritra == null){
                    dest.writeInt(-1)
                } else{
                    dest.writeInt(1)
                    dest.writeInt(if (featureFlagsResponse.pickingWithBelritra) 1 else 0)
                }
                if(featureFlagsResponse.signatureDisabled == null){
                    dest.writeInt(-1)
                } else{
                    dest.writeInt(1)
                    dest.writeInt(if (featureFlagsResponse.signatureDisabled) 1 else 0)
                }
                if(featureFlagsResponse.cameraxEnabled == null){
                    dest.writeInt(-1)
                } else{
                    dest.writeInt(1)
                    dest.writeInt(if (featureFlagsResponse.cameraxEnabled) 1 else 0)
                }
            }
        }
        
        @JvmStatic
        fun read(src:Parcel, identityCollection:IdentityCollection):FeatureFlagsResponse {
            val __stashedId = src.readInt()
            // An id already in the collection is either a finished instance, which is returned as
            // is, or a reserved slot that is still being built. The reserved case means the data
            // points back at an object under construction, and it cannot be resolved through the
            // constructor.
            if (identityCollection.containsKey(__stashedId)) {
                if (identityCollection.isReserved(__stashedId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(__stashedId) as FeatureFlagsResponse
                }
            } else{
                // Reserving before the fields are read marks this object as in progress for the
                // loop check above.
                val featureFlagsResponse_ID = identityCollection.reserve()
                // A negative marker means null; otherwise the value follows as 1/0
                val __pickingWithBelritra:Boolean? = if (src.readInt() < 0) null else src.readInt() == 1
                val __signatureDisabled:Boolean? = if (src.readInt() < 0) null else src.readInt() == 1
                val __cameraxEnabled:Boolean? = if (src.readInt() < 0) null else src.readInt() == 1
                
                val _instance = FeatureFlagsResponse(__pickingWithBelritra, __signatureDisabled, __cameraxEnabled)
                // Both the reserved slot and the writer's id now point to the new instance, so
                // later references to either return it.
                identityCollection.put(featureFlagsResponse_ID, _instance)
                identityCollection.put(__stashedId, _instance)
                return _instance
            }
        }
        
    }
}
