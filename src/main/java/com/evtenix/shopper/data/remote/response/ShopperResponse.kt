/*
 * Carries a shopper's profile as Gson reads it from JSON: identity and contact details, credential
 * info, contract type, availability, transportation types, cards, and flags for referral codes,
 * product scan reports and the last order.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.android.entity.responses.CredentialInfoResponse
import com.evtenix.shopper.android.enums.ContractTypes
import com.evtenix.shopper.android.enums.TransportationTypes
import com.google.gson.annotations.SerializedName

/**
 * Gson cannot call this constructor, since required parameters lack defaults, so it skips Kotlin's
 * null checks: a missing key leaves even a non-null field such as cards null.
 */
data class ShopperResponse (
    @SerializedName("id")
    val id: Long,
    @SerializedName("username")
    val username: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("profile_picture_url")
    val profilePictureUrl: String? = null,
    @SerializedName("chat_id")
    val chatId: String? = null,
    @SerializedName("id_number")
    val idNumber: String? = null,
    @SerializedName("credential_info")
    val credentialInfo: CredentialInfoResponse? = null,
    @SerializedName("contract_type")
    val contractType: ContractTypes,
    @SerializedName("available")
    val isAvailable: Boolean,
    @SerializedName("transportation_types")
    val transportationTypes: List<TransportationTypes>,
    @SerializedName("product_scan_reports")
    val productScanReports: Boolean? = null,
    @SerializedName("has_referral_code")
    val hasReferral : Boolean?= null,
    @SerializedName("last_order_disclaimer")
    val lastOrderDisclaimer: String,
    @SerializedName("cards")
    val cards: List<ShopperCardResponse>,
    @SerializedName("manual_last_order")
    val manualLastOrder: Boolean? = null
)
