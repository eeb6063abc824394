/*
 * Shopper account model: identity, contact, contract and transport types, availability and saved
 * cards, plus optional credential, referral and scan-report data.
 */
package com.evtenix.shopper.logic.model.shopper

import com.evtenix.shopper.android.entity.responses.CredentialInfoResponse
import com.evtenix.shopper.android.enums.ContractTypes
import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.android.network.responses.ShopperCard

/**
 * Every nullable field defaults to null; the rest, including username, disclaimer and cards, must
 * be passed.
 */
class Shopper(
    var id: Long,
    var username: String,
    var fullName: String,
    var phoneNumber: String,
    var profilePictureUrl: String? = null,
    var chatId: String? = null,
    var idNumber: String? = null,
    var credentialInfo: CredentialInfoResponse? = null,
    var contractType: ContractTypes,
    var isAvailable: Boolean,
    var transportationTypes: List<TransportationTypes>,
    var productScanReports: Boolean? = null,
    var hasReferral: Boolean? = null,
    var lastOrderDisclaimer: String,
    var cards: List<ShopperCard>

)
