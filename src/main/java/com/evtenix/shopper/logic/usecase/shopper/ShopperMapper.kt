/*
 * Converts remote shopper, card, card holder, referral and checkout-definition responses into the
 * app's model objects through extension functions. Each mapper passes fields positionally to the
 * model's constructor, so the argument order must match that constructor's parameter order.
 * toShopper calls toShopperCard for every card, and toShopperCard calls toCard for the card's
 * holder.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.entity.responses.ShopperCheckoutPaymentMethodType
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutType
import com.evtenix.shopper.android.network.responses.CardHolder
import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.data.remote.response.CardHolderResponse
import com.evtenix.shopper.data.remote.response.ShopperCardResponse
import com.evtenix.shopper.data.remote.response.ShopperCheckoutDefinitionResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralContentResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralResponse
import com.evtenix.shopper.data.remote.response.ShopperResponse
import com.evtenix.shopper.logic.model.shopper.CheckoutDefinition
import com.evtenix.shopper.logic.model.shopper.Shopper
import com.evtenix.shopper.logic.model.shopper.ShopperReferral

/**
 * Cards are mapped one by one, so an empty card list gives the shopper an empty list.
 */
fun ShopperResponse.toShopper() =
    Shopper(
        this.id,
        this.username,
        this.fullName,
        this.phoneNumber,
        this.profilePictureUrl,
        this.chatId,
        this.idNumber,
        this.credentialInfo,
        this.contractType,
        this.isAvailable,
        this.transportationTypes,
        this.productScanReports,
        this.hasReferral,
        this.lastOrderDisclaimer,
        this.cards.map { it.toShopperCard() }
    )

/**
 * The last constructor argument is always false, whatever the response holds.
 */
fun ShopperCardResponse.toShopperCard(): ShopperCard =
    ShopperCard(
        this.issuer,
        this.cardHolder.toCard(),
        this.id,
        this.name,
        this.cardType,
        this.iconSet,
        this.isDefault,
        false
    )

fun CardHolderResponse.toCard(): CardHolder =
    CardHolder(
        this.firstName,
        this.lastName,
        this.userId,
        this.pictureUrl,
        this.fullName
    )

/**
 * When the wrapped shopperReferral is null, all three fields of the result are null instead of the
 * call failing.
 */
fun ShopperReferralResponse.toShopperReferral(): ShopperReferral =
    ShopperReferral(
        this.shopperReferral?.referralContent,
        this.shopperReferral?.referralText,
        this.shopperReferral?.referralUrl
    )

/**
 * Same mapping as the overload above, read directly from the content without the nullable wrapper.
 */
fun ShopperReferralContentResponse.toShopperReferral(): ShopperReferral =
    ShopperReferral(
        this.referralContent,
        this.referralText,
        this.referralUrl
    )

/**
 * The payment method and type strings go through valueOf; for an enum, a string that matches no
 * constant name throws IllegalArgumentException instead of mapping to a default.
 */
fun ShopperCheckoutDefinitionResponse.toCheckoutDefinition() = CheckoutDefinition(
    ShopperCheckoutPaymentMethodType.valueOf(this.shopperCheckoutResponse.paymentMethod),
    ShopperCheckoutType.valueOf(this.shopperCheckoutResponse.type),
    this.shopperCheckoutResponse.defaultCardId,
    this.shopperCheckoutResponse.information
)
