/*
 * Holds one recent order for the UI and moves it across Android Parcels. The secondary constructor
 * reads fields back in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to the platform. Nested models are rebuilt through their own CREATOR objects.
 */
package com.evtenix.shopper.android.ui.recentorders.model

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.core.platform.readTypedObjectCompact
import com.evtenix.shopper.android.enums.OrderKind

/**
 * [LastOrder] with domain models converted to ui models.
 */
data class RecentOrderModel(
    val uuid: String,
    val startTime: String,
    val endTime: String,
    val orderKind: OrderKind,
    val chatUrl: String,
    val storeBranch: StoreBranchModel,
    val picking: PickingModel? = null,
    val delivery: DeliveryModel? = null,
    val som: SomModel? = null,
    val somChatCapabilities: SomChatCapabilitiesModel? = null,
    val orderTimezone: String,
) : KParcelable {
    companion object Mapper {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecentOrderModel> {
            override fun createFromParcel(source: Parcel) =
                RecentOrderModel(source)

            override fun newArray(size: Int): Array<RecentOrderModel?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Reads must match writeToParcel field for field. A null string comes back as empty text. The
     * store branch and order kind must be present, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt().let { if (it >= 0) OrderKind.values()[it] else null }!!,
        parcel.readString().orEmpty(),
        parcel.readTypedObjectCompact<StoreBranchModel>(StoreBranchModel.CREATOR)!!,
        parcel.readTypedObjectCompact<PickingModel>(PickingModel.CREATOR),
        parcel.readTypedObjectCompact<DeliveryModel>(DeliveryModel.CREATOR),
        parcel.readTypedObjectCompact<SomModel>(SomModel.CREATOR),
        parcel.readTypedObjectCompact<SomChatCapabilitiesModel>(SomChatCapabilitiesModel.CREATOR),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(startTime)
        dest.writeString(endTime)
        // The kind travels as its ordinal, so reordering the OrderKind constants changes how
        // parcels already written are read back.
        dest.writeInt(orderKind.ordinal)
        dest.writeString(chatUrl)
        dest.writeParcelable(storeBranch, flags)
        // Optional models may be null here, and the constructor reads them without !! so they come
        // back nullable.
        dest.writeParcelable(picking, flags)
        dest.writeParcelable(delivery, flags)
        dest.writeParcelable(som, flags)
        dest.writeParcelable(somChatCapabilities, flags)
        dest.writeString(orderTimezone)
    }
}
