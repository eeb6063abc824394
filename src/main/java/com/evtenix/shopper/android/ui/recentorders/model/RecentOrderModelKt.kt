/*
 * Turns a domain LastOrder into a RecentOrderModel by copying plain fields and mapping each nested
 * model through its Mapper; optional parts are mapped only when present and stay null otherwise.
 */
@file:JvmName("RecentOrderModelKt")

package com.evtenix.shopper.android.ui.recentorders.model

import com.evtenix.shopper.android.domain.models.LastOrder

fun LastOrder.toRecentOrder(): RecentOrderModel = RecentOrderModel(
    uuid = uuid,
    startTime = startTime,
    endTime = endTime,
    orderKind = orderKind,
    chatUrl = chatUrl,
    storeBranch = StoreBranchModel.map(storeBranch),
    picking = picking?.let(PickingModel::map),
    delivery = delivery?.let(DeliveryModel::map),
    som = som?.let(SomModel::map),
    somChatCapabilities = somChatCapabilities?.let(SomChatCapabilitiesModel::map),
    orderTimezone = orderTimezone
)
