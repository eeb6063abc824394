/*
 * Carries the data for one item view as an Android Parcelable so it can be passed between screens
 * or saved in a Bundle. Instances come from the fluent Builder, from the constructor with
 * defaulted arguments, or from a Parcel through CREATOR and the private Parcel constructor.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel is read back strictly in sequence. Nullable scalars and enums are written as an int
 * flag (1 present, 0 absent) followed by the value only when present, and enums travel as their
 * name strings.
 */
package com.evtenix.shopper.android.picking.itemfields.fragments

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.product.ProductConsideration

/**
 * Field order here has no effect on the parcel layout; only the sequence inside writeToParcel and
 * the Parcel constructor does, and those two must stay in step.
 */
class ItemViewParams : Parcelable {
    /**
     * Written first through its own writeToParcel and read back first through the
     * parcelize-generated creator for ItemId.
     */
    var id: ItemId
    /**
     * Non-null, so it is always written as a real string; the reader relies on that by asserting
     * non-null with !!.
     */
    var productName: String
    var productBrand: String?
    var packageDescription: String?
    var defaultOrderCurrencyCode: String?
    var saleRestriction: String?
    var scannedBarcode: String?
    var replaceWithNewProduct: Boolean
    var reason: ReplacedReasons?
    var isAnAlternative: Boolean
    /**
     * Encoded as a flag int plus a long only when present, so null survives the round trip instead
     * of collapsing to 0.
     */
    var branchProductId: Long?
    var imageUrl: String?
    var category: String?
    var unitConversionRate: Float
    var barcodeList: List<String>?
    var priceAmount: Amount?
    var shopperPriceAmount: Amount?
    var displayBuyUnitModel: SupportedUnitModel?
    var displayUserBuyUnitModel: SupportedUnitModel?
    var status: ProductStatuses?
    var replaceable: ReplaceableTypes?
    var productType: ProductTypes?
    var requester: String?
    var consideration: ProductConsiderationModel?
    var needsBarcodeValidation: Boolean

    /**
     * Zero means no special objects such as file descriptors are held in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies every Builder field as is, except the consideration, which is converted with toModel;
     * a null consideration stays null.
     */
    constructor(builder: Builder) {
        id = builder.id
        productName = builder.productName
        productBrand = builder.productBrand
        packageDescription = builder.packageDescription
        defaultOrderCurrencyCode = builder.defaultOrderCurrencyCode
        saleRestriction = builder.saleRestriction
        scannedBarcode = builder.scannedBarcode
        replaceWithNewProduct = builder.replaceWithNewProduct
        reason = builder.reason
        isAnAlternative = builder.isAnAlternative
        branchProductId = builder.branchProductId
        imageUrl = builder.imageUrl
        category = builder.category
        unitConversionRate = builder.unitConversionRate
        barcodeList = builder.barcodeList
        priceAmount = builder.priceAmount
        shopperPriceAmount = builder.shopperPriceAmount
        displayBuyUnitModel = builder.displayBuyUnitModel
        displayUserBuyUnitModel = builder.displayUserBuyUnitModel
        status = builder.status
        replaceable = builder.replaceable
        productType = builder.productType
        requester = builder.requester
        consideration = builder.productConsideration?.toModel()
        needsBarcodeValidation = builder.needsBarcodeValidation
    }

    /**
     * Each write below has a matching read at the same position in the Parcel constructor; adding,
     * removing or reordering a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Passes 0 rather than the incoming flags, so the id is always written in its plain
            // form.
            id.writeToParcel(this, 0)
            this.writeString(productName)
            this.writeString(productBrand)
            this.writeString(packageDescription)
            this.writeString(defaultOrderCurrencyCode)
            this.writeString(saleRestriction)
            this.writeString(scannedBarcode)
            this.writeInt(if (replaceWithNewProduct) 1 else 0)
            // Despite the helper's name, this writes a presence flag and then the enum name, not
            // an ordinal.
            reason.toInt(this)
            this.writeInt(if (isAnAlternative) 1 else 0)
            // Example: 42 writes the int 1 then the long 42; null writes only the int 0.
            branchProductId.ifNotNullLong(this)
            this.writeString(imageUrl)
            this.writeString(category)
            this.writeFloat(unitConversionRate)
            // A null list is written as a length of -1, which createStringArrayList turns back
            // into null on the reading side.
            this.writeStringList(barcodeList)
            // writeParcelable records the class name before the contents, which is why the reader
            // needs a class loader to rebuild these objects.
            this.writeParcelable(priceAmount, flags)
            this.writeParcelable(shopperPriceAmount, flags)
            this.writeParcelable(displayBuyUnitModel, flags)
            this.writeParcelable(displayUserBuyUnitModel, flags)
            status.ifNotNullEnum(this)
            replaceable.ifNotNullEnum(this)
            productType.ifNotNullEnum(this)
            this.writeString(requester)
            // Same presence-flag scheme as the helpers, written inline because the model is
            // written with its own writeToParcel.
            consideration?.let {
                this.writeInt(1)
                it.writeToParcel(this, 0)
            } ?: kotlin.run { this.writeInt(0) }
            this.writeInt(if (needsBarcodeValidation) 1 else 0)
        }
    }

    /**
     * Writes nothing at all when the parcel is null, not even the flag; every call in
     * writeToParcel passes the non-null receiver of with.
     */
    private fun Long?.ifNotNullLong(parcel: Parcel?) {
        parcel?.let { parcel ->
            this?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: kotlin.run { parcel.writeInt(0) }
        }
    }

    /**
     * Used only for the reason field; the read side is readReplacedReason.
     */
    private fun ReplacedReasons?.toInt(parcel: Parcel?) {
        parcel?.let { parcel ->
            this?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: kotlin.run { parcel.writeInt(0) }
        }
    }

    /**
     * Shared by the status, replaceable and productType fields; it writes Enum.name, so the
     * reading side must use valueOf on the same enum type.
     */
    private fun Enum<*>?.ifNotNullEnum(parcel: Parcel?) {
        parcel?.let { parcel ->
            this?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: kotlin.run { parcel.writeInt(0) }
        }
    }

    /**
     * Holds values behind private setters and exposes chained setters that each return the same
     * Builder; build passes the builder itself to the matching constructor.
     */
    class Builder {
        /**
         * An item whose id is never set is built with ItemId("", 0L).
         */
        var id = ItemId("", 0L)
            private set

        var productName = ""
            private set

        var productBrand: String? = null
            private set

        var packageDescription: String? = null
            private set

        var defaultOrderCurrencyCode: String? = null
            private set

        var saleRestriction: String? = null
            private set

        var scannedBarcode: String? = null
            private set

        var replaceWithNewProduct: Boolean = false
            private set

        var reason: ReplacedReasons? = null
            private set

        var isAnAlternative: Boolean = false
            private set

        var branchProductId: Long? = null
            private set

        var imageUrl: String? = null
            private set

        var category: String? = null
            private set

        var unitConversionRate: Float = 0F
            private set

        var barcodeList: List<String>? = null
            private set

        var priceAmount: Amount? = null
            private set

        var shopperPriceAmount: Amount? = null
            private set

        var displayBuyUnitModel: SupportedUnitModel? = null
            private set

        var displayUserBuyUnitModel: SupportedUnitModel? = null
            private set

        var status: ProductStatuses? = null
            private set

        var replaceable: ReplaceableTypes? = null
            private set

        var productType: ProductTypes? = null
            private set

        var requester: String? = null
            private set

        /**
         * Kept as the domain type here and converted to the parcelable model only when build runs.
         */
        var productConsideration: ProductConsideration? = null
            private set

        var needsBarcodeValidation: Boolean = false
            private set

        fun setId(id: ItemId): Builder {
            this.id = id
            return this
        }

        fun setProductName(productName: String): Builder {
            this.productName = productName
            return this
        }

        /**
         * The only setter that accepts null; the others take non-null values, so once set through
         * the Builder those fields cannot be cleared back to null.
         */
        fun setBrand(productBrand: String?): Builder {
            this.productBrand = productBrand
            return this
        }

        fun setPackageDescription(packageDescription: String): Builder {
            this.packageDescription = packageDescription
            return this
        }

        fun setDefaultOrderCurrencyCode(defaultOrderCurrencyCode: String): Builder {
            this.defaultOrderCurrencyCode = defaultOrderCurrencyCode
            return this
        }

        fun setSaleRestriction(saleRestriction: String): Builder {
            this.saleRestriction = saleRestriction
            return this
        }

        fun setScannedBarcode(scannedBarcode: String): Builder {
            this.scannedBarcode = scannedBarcode
            return this
        }

        fun setReplaceWithNewProduct(replaceWithNewProduct: Boolean): Builder {
            this.replaceWithNewProduct = replaceWithNewProduct
            return this
        }

        fun setReason(reason: ReplacedReasons): Builder {
            this.reason = reason
            return this
        }

        fun setIsAnAlternative(isAnAlternative: Boolean): Builder {
            this.isAnAlternative = isAnAlternative
            return this
        }

        fun setBranchProductId(branchProductId: Long): Builder {
            this.branchProductId = branchProductId
            return this
        }

        fun setImageUrl(imageUrl: String): Builder {
            this.imageUrl = imageUrl
            return this
        }

        fun setCategory(category: String): Builder {
            this.category = category
            return this
        }

        /**
         * Stored unchanged; no range check is applied to the rate.
         */
        fun setUnitConversionRate(unitConversionRate : Float): Builder {
            this.unitConversionRate = unitConversionRate
            return this
        }

        fun setBarcodeList(barcodeList: List<String>): Builder {
            this.barcodeList = barcodeList
            return this
        }

        fun setPriceAmount(priceAmount: Amount): Builder {
            this.priceAmount = priceAmount
            return this
        }

        fun setShopperPriceAmount(shopperPriceAmount: Amount): Builder {
            this.shopperPriceAmount = shopperPriceAmount
            return this
        }

        fun setDisplayBuyUnitModel(displayBuyUnitModel: SupportedUnitModel): Builder {
            this.displayBuyUnitModel = displayBuyUnitModel
            return this
        }

        fun setDisplayUserBuyUnitModel(displayUserBuyUnitModel: SupportedUnitModel): Builder {
            this.displayUserBuyUnitModel = displayUserBuyUnitModel
            return this
        }

        fun setStatus(status: ProductStatuses): Builder {
            this.status = status
            return this
        }

        fun setReplaceable(replaceable: ReplaceableTypes): Builder {
            this.replaceable = replaceable
            return this
        }

        fun setProductType(productType: ProductTypes): Builder {
            this.productType = productType
            return this
        }

        fun setRequester(requester: String): Builder {
            this.requester = requester
            return this
        }

        fun setProductConsideration(consideration: ProductConsideration): Builder {
            this.productConsideration = consideration
            return this
        }

        fun setNeedsBarcodeValidation(needsBarcodeValidation: Boolean): Builder {
            this.needsBarcodeValidation = needsBarcodeValidation
            return this
        }

        /**
         * Each call produces a new instance from the builder's current values, so one builder can
         * be changed and built again.
         */
        fun build(): ItemViewParams {
            return ItemViewParams(this)
        }
    }

    /**
     * Every argument has a default, so callers name only the fields they need; unlike the Builder
     * path it takes the consideration model directly, without conversion.
     */
    constructor(
        id: ItemId = ItemId(),
        productName: String = "",
        productBrand: String? = null,
        packageDescription: String? = null,
        defaultOrderCurrencyCode: String? = null,
        saleRestriction: String? = null,
        scannedBarcode: String? = null,
        replaceWithNewProduct: Boolean = false,
        reason: ReplacedReasons? = null,
        isAnAlternative: Boolean = false,
        branchProductId: Long? = null,
        imageUrl: String? = null,
        category: String? = null,
        unitConversionRate: Float = 0F,
        barcodeList: List<String>? = null,
        priceAmount: Amount? = null,
        shopperPriceAmount: Amount? = null,
        displayBuyUnitModel: SupportedUnitModel? = null,
        displayUserBuyUnitModel: SupportedUnitModel? = null,
        status: ProductStatuses? = null,
        replaceable: ReplaceableTypes? = null,
        productType: ProductTypes? = null,
        requester: String? = null,
        consideration: ProductConsiderationModel? = null,
        needsBarcodeValidation: Boolean = false
    ) {
        this.id = id
        this.productName = productName
        this.productBrand = productBrand
        this.packageDescription = packageDescription
        this.defaultOrderCurrencyCode = defaultOrderCurrencyCode
        this.saleRestriction = saleRestriction
        this.scannedBarcode = scannedBarcode
        this.replaceWithNewProduct = replaceWithNewProduct
        this.reason = reason
        this.isAnAlternative = isAnAlternative
        this.branchProductId = branchProductId
        this.imageUrl = imageUrl
        this.category = category
        this.unitConversionRate = unitConversionRate
        this.barcodeList = barcodeList
        this.priceAmount = priceAmount
        this.shopperPriceAmount = shopperPriceAmount
        this.displayBuyUnitModel = displayBuyUnitModel
        this.displayUserBuyUnitModel = displayUserBuyUnitModel
        this.status = status
        this.replaceable = replaceable
        this.productType = productType
        this.requester = requester
        this.consideration = consideration
        this.needsBarcodeValidation = needsBarcodeValidation
    }

    /**
     * Delegates with a fresh ItemId() and leaves every other field at its default.
     */
    constructor() : this(ItemId())

    /**
     * Reached only through CREATOR; it reads the fields in exactly the order writeToParcel wrote
     * them.
     */
    private constructor(parcel: Parcel) {
        this.id = parcelableCreator<ItemId>().createFromParcel(parcel)
        // Throws NullPointerException if the parcel holds a null string at this position, as
        // happens when the layout is out of step with the writer.
        this.productName = readString(parcel)!!
        this.productBrand = readString(parcel)
        this.packageDescription = readString(parcel)
        this.defaultOrderCurrencyCode = readString(parcel)
        this.saleRestriction = readString(parcel)
        this.scannedBarcode = readString(parcel)
        // Any nonzero int counts as true, matching the 1/0 the writer emits.
        this.replaceWithNewProduct = readInt(parcel) != 0
        this.reason = readReplacedReason(parcel)
        this.isAnAlternative = readInt(parcel) != 0
        // Calls the private extension on Long's companion, which reads the flag and then a long
        // only when the flag is set.
        this.branchProductId = Long.valueOf(parcel)
        this.imageUrl = readString(parcel)
        this.category = readString(parcel)
        this.unitConversionRate = parcel.readFloat()
        this.barcodeList = readStringArrayList(parcel)
        // Uses this class's loader to resolve the class name that writeParcelable recorded; a null
        // written on the other side comes back as null.
        this.priceAmount = parcel.readParcelable(ItemViewParams::class.java.classLoader)
        this.shopperPriceAmount = parcel.readParcelable(ItemViewParams::class.java.classLoader)
        this.displayBuyUnitModel = parcel.readParcelable(ItemViewParams::class.java.classLoader)
        this.displayUserBuyUnitModel = parcel.readParcelable(ItemViewParams::class.java.classLoader)
        this.status = readProductStatus(parcel)
        this.replaceable = readReplaceableType(parcel)
        this.productType = readProductType(parcel)
        this.requester = readString(parcel)
        // A flag of 0 means no model bytes follow, so nothing more is read for the consideration.
        val code = readInt(parcel)
        this.consideration = if (code != 0) parcelableCreator<ProductConsiderationModel>().createFromParcel(parcel) else null
        this.needsBarcodeValidation = readInt(parcel) != 0
    }

    /**
     * valueOf throws IllegalArgumentException if the stored name is not a constant of
     * ProductStatuses; the same holds for the sibling readers below.
     */
    private fun readProductStatus(parcel: Parcel): ProductStatuses? {
        return if (readInt(parcel) != 0)
            ProductStatuses.valueOf(readString(parcel)!!)
        else
            null
    }

    private fun readReplaceableType(parcel: Parcel): ReplaceableTypes? {
        return if (readInt(parcel) != 0)
            ReplaceableTypes.valueOf(readString(parcel)!!)
        else
            null
    }

    private fun readProductType(parcel: Parcel): ProductTypes? {
        return if (readInt(parcel) != 0)
            ProductTypes.valueOf(readString(parcel)!!)
        else
            null
    }

    /**
     * Example: a flag of 1 followed by 42 yields 42; a flag of 0 yields null without consuming a
     * long.
     */
    private fun Long.Companion.valueOf(parcel: Parcel): Long? {
        return if (readInt(parcel) != 0)
            parcel.readLong()
        else
            null
    }

    /**
     * Mirror of the toInt extension used for reason in writeToParcel.
     */
    private fun readReplacedReason(parcel: Parcel): ReplacedReasons? {
        return if (readInt(parcel) != 0)
            ReplacedReasons.valueOf(readString(parcel)!!)
        else
            null
    }

    /**
     * Thin wrappers over Parcel reads; each call advances the parcel's read position.
     */
    private fun readString(parcel: Parcel) = parcel.readString()

    private fun readInt(parcel: Parcel) = parcel.readInt()

    private fun readStringArrayList(parcel: Parcel) = parcel.createStringArrayList()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemViewParams> {

            override fun createFromParcel(parcel: Parcel): ItemViewParams {
                return ItemViewParams(parcel)
            }

            // Required by Parcelable.Creator for typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<ItemViewParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
