/*
 * Describes one saved shopper payment card read from JSON, with its holder, card type, issuer
 * icons and default flag.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.android.entity.responses.Iconset
import com.evtenix.shopper.android.enums.ShopperCardTypes
import com.google.gson.annotations.SerializedName

/**
 * Issuer is the only nullable field, and isDefault has false as its constructor default.
 */
data class ShopperCardResponse(
    @SerializedName("issuer")
    val issuer: String? = null,

    @SerializedName("card_holder")
    var cardHolder: CardHolderResponse,

    @SerializedName("id")
    var id: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("cardType")
    var cardType: ShopperCardTypes,

    @SerializedName("issuer_iconset")
    var iconSet: Iconset,

    @SerializedName("default")
    var isDefault: Boolean = false
)
