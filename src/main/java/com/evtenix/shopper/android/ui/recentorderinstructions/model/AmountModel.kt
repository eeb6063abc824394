/*
 * Holds a nullable amount with its currency code, converts it to and from the domain Amount and
 * builds it from an AmountResponse. The companion object serves as both mapper and Parcelable
 * CREATOR. The parcel constructor must read fields in the same order that writeToParcel writes
 * them. getFormattedPriceByUnitType formats the value with the default locale's currency formatter
 * and adds a unit suffix when needed.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.model

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.utils.getCurrencyFormatter
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.common.Amount

data class AmountModel(
  var value: Double? = 0.0,
  val currencyCode: String
) : KParcelable {
    /**
     * Reads value, then currencyCode, in the order writeToParcel writes them; a missing string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue records the type with the value, so a null value survives the round trip.
        writeValue(value)
        writeString(currencyCode)
    }

    companion object Mapper : BaseMapper<AmountModel, Amount>() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AmountModel> {
            override fun createFromParcel(parcel: Parcel) = AmountModel(parcel)
            override fun newArray(size: Int): Array<AmountModel?> = arrayOfNulls(size)
        }

        override fun map(input: Amount): AmountModel {
            return AmountModel(
                input.value,
                input.currencyCode
            )
        }

        fun map(input: AmountModel): Amount {
            return Amount(
                input.value,
                input.currencyCode
            )
        }

        fun from(input: AmountResponse): AmountModel {
            return AmountModel(
                input.value,
                input.currencyCode
            )
        }
    }

    fun getFormattedPriceByUnitType(unitType: UnitType, supportedUnitName: String): String? {
        val locale = Injection.getDefaultLocale()
        val currencyFormatter = locale.getCurrencyFormatter(currencyCode)
        // A null value returns null instead of a formatted string.
        val formattedPrice = value?.let { currencyFormatter.format(it) } ?: return null

        // Countable units show only the price; any other unit type appends the unit, so price P
        // with unit kg gives P/kg.
        if (unitType == UnitType.COUNTABLE) {
            return formattedPrice
        }

        return "$formattedPrice/$supportedUnitName"
    }
}
