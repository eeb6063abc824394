/*
 * Keeps a product alternative on the UI side during picking, as a mutable model that can be passed
 * through a Parcel and converted to and from the logic-layer ProductAlternative. The Mapper builds
 * models from domain objects, one at a time or as a list, and mapToProductAlternative turns a
 * model back into a domain object. Parcelling is written by hand: writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order, using the same presence
 * flags. Adding a field means changing the constructor, both mappers and both parcel methods
 * together.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative

/**
 * The order of the constructor parameters matters, because map and createFromParcel pass their
 * arguments by position.
 */
data class ProductAlternativeModel(
    var localId: Long? = null,
    var alternativeId: String,
    var originalProductId: Long? = 0,
    var originalProductType: ProductTypes? = null,
    var productDetails: ProductAlternativeDetailModel? = null,
    var requester: String? = null,
    var branchPriceAmountResponse: AmountModel? = null,
    var shopperPriceAmountResponse: AmountModel? = null,
    var unitConversionRate: Float? = 0f,
    var userQuantity: Float? = null,
    var quantity: Float? = null,
    var hasAlcohol: Boolean = false,
    var customRequest: String? = null,
    var selected: Boolean = false,
    var shopperSelected: Boolean = false,
    var edited: Boolean = false,
    var pricePerBuyUnit: AmountModel? = null,
    var customerSelectedQuantity: Float? = 0f,
    var showCustomerSelectedQuantityNotice: Boolean = false,
    var displayBuyUnit: SupportedUnitModel? = null,
    var displayUserBuyUnit: SupportedUnitModel? = null,
    var saleRestriction: String?
) : Parcelable {

    /**
     * True only when a user unit is set and its shortName differs from the display unit's
     * shortName. For example, display "kg" and user "g" gives true, "kg" and "kg" gives false, and
     * a null displayBuyUnit with user "g" gives true because null differs from "g".
     */
    fun hasUserBuyUnit(): Boolean {
        return displayUserBuyUnit != null && displayBuyUnit?.shortName != displayUserBuyUnit?.shortName
    }

    /**
     * Pending means there is a positive price per buy unit but no usable quantity. For example,
     * quantity 0 with price 2.5 gives true, and quantity 3 gives false. A missing price counts as
     * 0.0, so null quantity with null price gives false.
     */
    fun isPendingInfo(): Boolean {
        return (quantity == null || quantity == 0f) && (pricePerBuyUnit?.value ?: 0.0) > 0.0
    }

    companion object Mapper {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductAlternativeModel> = Creator()

        fun map(
            input: ProductAlternative,
            temporalEditedAlternative: ProductAlternative? = null
        ) = with(input) {
            // The arguments are positional and must follow the constructor order. hasAlcohol is
            // set to false whatever the input holds.
            ProductAlternativeModel(
                localId,
                alternativeId,
                originalProductId,
                originalProductType,
                productDetails?.let { ProductAlternativeDetailModel.Mapper.map(it) },
                requester,
                branchPriceAmountResponse?.let { AmountModel.Mapper.map(it) },
                shopperPriceAmountResponse?.let { AmountModel.Mapper.map(it) },
                unitConversionRate,
                userQuantity,
                quantity,
                hasAlcohol = false,
                customRequest,
                selected,
                shopperSelected,
                // marked as edited when it is the alternative currently being edited
                temporalEditedAlternative?.alternativeId == alternativeId,
                pricePerBuyUnit?.let { AmountModel.Mapper.map(it) },
                customerSelectedQuantity,
                showCustomerSelectedQuantityNotice,
                displayBuyUnit?.let { SupportedUnitModel.from(it) },
                displayUserBuyUnit?.let { SupportedUnitModel.from(it) },
                saleRestriction
            )
        }

        fun mapAll(
            input: List<ProductAlternative>,
            temporalEditedAlternative: ProductAlternative? = null
        ): List<ProductAlternativeModel> {
            // Each element is compared against the same temporalEditedAlternative. Every element
            // whose alternativeId matches gets edited = true, and when the argument is null none
            // match, because a non-null id never equals null.
            return input.map { map(it, temporalEditedAlternative) }
        }

        /**
         * Nested details and amounts go through their Mapper.map overloads, and units go through
         * SupportedUnitModel.toSupportedUnit. Neither edited nor hasAlcohol is passed to
         * ProductAlternative.
         */
        fun mapToProductAlternative(input: ProductAlternativeModel) = with(input) {
            ProductAlternative(
                localId = localId,
                alternativeId = alternativeId,
                originalProductId = originalProductId,
                originalProductType = originalProductType,
                productDetails = productDetails?.let { ProductAlternativeDetailModel.Mapper.map(it) },
                requester = requester,
                branchPriceAmountResponse = branchPriceAmountResponse?.let { AmountModel.Mapper.map(it) },
                shopperPriceAmountResponse = shopperPriceAmountResponse?.let { AmountModel.Mapper.map(it) },
                unitConversionRate = unitConversionRate,
                userQuantity = userQuantity,
                quantity = quantity,
                customRequest = customRequest,
                selected = selected,
                shopperSelected = shopperSelected,
                pricePerBuyUnit = pricePerBuyUnit?.let { AmountModel.Mapper.map(it) },
                customerSelectedQuantity = customerSelectedQuantity,
                showCustomerSelectedQuantityNotice = showCustomerSelectedQuantityNotice,
                displayBuyUnit = displayBuyUnit?.let { SupportedUnitModel.toSupportedUnit(it) },
                displayUserBuyUnit = displayUserBuyUnit?.let { SupportedUnitModel.toSupportedUnit(it) },
                saleRestriction = saleRestriction
            )
        }
    }

    class Creator : Parcelable.Creator<ProductAlternativeModel> {

        /**
         * Reads back exactly what writeToParcel wrote. A leading int of 0 means null for the Long,
         * Float, enum and details fields, and any nonzero int means true for the Booleans.
         * alternativeId was written from a non-null String, so the !! holds for parcels produced
         * by writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = ProductAlternativeModel(
            if (source.readInt() != 0) source.readLong() else null,
            source.readString()!!,
            if (source.readInt() != 0) source.readLong() else null,
            if (source.readInt() != 0) ProductTypes.valueOf(source.readString()!!) else null,
            if (source.readInt() != 0) parcelableCreator<ProductAlternativeDetailModel>().createFromParcel(source) else null,
            source.readString(),
            source.readParcelable(ProductAlternativeModel::class.java.classLoader),
            source.readParcelable(ProductAlternativeModel::class.java.classLoader),
            if (source.readInt() != 0) source.readFloat() else null,
            if (source.readInt() != 0) source.readFloat() else null,
            if (source.readInt() != 0) source.readFloat() else null,
            source.readInt() != 0,
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readParcelable(ProductAlternativeModel::class.java.classLoader),
            if (source.readInt() != 0) source.readFloat() else null,
            source.readInt() != 0,
            source.readParcelable(ProductAlternativeModel::class.java.classLoader),
            source.readParcelable(ProductAlternativeModel::class.java.classLoader),
            source.readString()
        )

        override fun newArray(size: Int): Array<ProductAlternativeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 signals that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each nullable primitive, the enum and the details are written as an int flag, 1 or 0,
     * followed by the value only when it is present. Amounts and units go through writeParcelable,
     * which records the class so that readParcelable can find it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        localId?.let {
            writeInt(1)
            writeLong(localId!!)
        } ?: writeInt(0)
        writeString(alternativeId)
        originalProductId?.let {
            writeInt(1)
            writeLong(originalProductId!!)
        } ?: writeInt(0)
        originalProductType?.let {
            writeInt(1)
            // The enum is stored by name, and the reader rebuilds it with valueOf, which throws
            // IllegalArgumentException if no constant has that name.
            writeString(originalProductType?.name)
        } ?: writeInt(0)
        productDetails?.let {
            writeInt(1)
            // The details are written inline without a class name, so the reader must create them
            // with parcelableCreator<ProductAlternativeDetailModel>() directly.
            productDetails?.writeToParcel(parcel, 0)
        } ?: writeInt(0)
        writeString(requester)
        writeParcelable(branchPriceAmountResponse, flags)
        writeParcelable(shopperPriceAmountResponse, flags)
        unitConversionRate?.let {
            writeInt(1)
            writeFloat(unitConversionRate!!)
        } ?: writeInt(0)
        userQuantity?.let {
            writeInt(1)
            writeFloat(userQuantity!!)
        } ?: writeInt(0)
        quantity?.let {
            writeInt(1)
            writeFloat(quantity!!)
        } ?: writeInt(0)
        // Booleans are written as 1 or 0 ints, and the reader treats any nonzero value as true.
        writeInt(if (hasAlcohol) 1 else 0)
        writeString(customRequest)
        writeInt(if (selected) 1 else 0)
        writeInt(if (shopperSelected) 1 else 0)
        writeInt(if (edited) 1 else 0)
        writeParcelable(pricePerBuyUnit, flags)
        customerSelectedQuantity?.let {
            writeInt(1)
            writeFloat(customerSelectedQuantity!!)
        } ?: writeInt(0)
        writeInt(if (showCustomerSelectedQuantityNotice) 1 else 0)
        writeParcelable(displayBuyUnit, flags)
        writeParcelable(displayUserBuyUnit, flags)
        // saleRestriction is written last, so createFromParcel must read it last.
        writeString(saleRestriction)
    }
}
