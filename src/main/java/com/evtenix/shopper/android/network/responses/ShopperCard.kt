/*
 * Shopper card model built either by Gson from a response or from a local database row, and passed
 * between screens through Parceler. Only issuer, cardHolder and id carry @Expose, which affects
 * Gson only when it is set to skip unexposed fields. The cursor factory fills name, id and type,
 * leaving the rest at their defaults.
 */
package com.evtenix.shopper.android.network.responses

import android.database.Cursor

import com.evtenix.shopper.android.entity.responses.Iconset
import com.evtenix.shopper.android.enums.ShopperCardTypes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * storedInPreferences has no serialized name, so Gson uses the property name itself; the parcel
 * wrapper reaches it and isDefault by reflection by name.
 */
@Parcel
data class ShopperCard (
        @JvmField
        @SerializedName("issuer")
        @Expose
        var issuer: String? = null,
        @JvmField
        @SerializedName("card_holder")
        @Expose
        var cardHolder: CardHolder? = null,
        @JvmField
        @SerializedName("id")
        @Expose
        var id: String? = null,
        @JvmField
        @SerializedName("name")
        var name: String? = null,
        @JvmField
        @SerializedName("cardType")
        var cardType: ShopperCardTypes? = null,
        @JvmField
        @SerializedName("issuer_iconset")
        var iconSet: Iconset? = null,
        @SerializedName("default")
        var isDefault: Boolean = false,
        var storedInPreferences: Boolean = false) {

    companion object {
        /**
         * The cursor must already sit on a row with card_name, card_id and card_type columns;
         * issuer, holder and icon set stay null and both flags stay false.
         */
        @JvmStatic fun createShopperCardFromCursor (cursor: Cursor): ShopperCard {
            var newCard = ShopperCard()
            newCard.name = cursor.getString(cursor.getColumnIndex("card_name"))
            newCard.id = cursor.getString(cursor.getColumnIndex("card_id"))
            // Stored card type codes; unknown codes fall back to a personal card
            when (cursor.getInt(cursor.getColumnIndex("card_type"))) {
                // Code 0 and the else branch both give PERSONAL, so a personal card cannot be told
                // apart from a row with an unrecognised code once read.
                0 -> newCard.cardType = ShopperCardTypes.PERSONAL
                1 -> newCard.cardType = ShopperCardTypes.MIMERIX
                2 -> newCard.cardType = ShopperCardTypes.STOREBRANCH
                else -> newCard.cardType = ShopperCardTypes.PERSONAL
            }


            return newCard
        }
    }
}
