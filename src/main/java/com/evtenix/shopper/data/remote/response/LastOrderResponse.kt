/*
 * Gson-mapped summary of an order: its uuid, kind, chat URL, store branch and timezone, optional
 * start and end times, and optional picking, delivery, shopping-operation-manager and
 * chat-capability parts.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.android.enums.OrderKind
import com.google.gson.annotations.SerializedName

/**
 * startTime and endTime are nullable but have no default, so callers must handle null; only the
 * four nested responses at the end default to null.
 */
data class LastOrderResponse(@SerializedName("uuid")
                        val uuid: String,
                        @SerializedName("start_time")
                        val startTime: String?,
                        @SerializedName("end_time")
                        val endTime: String?,
                        @SerializedName("order_kind")
                        val orderKind: OrderKind,
                        @SerializedName("chat_url")
                        val chatUrl: String,
                        @SerializedName("store_branch")
                        val storeBranch: StoreBranchResponse,
                        @SerializedName("picking")
                        val picking: PickingResponse? = null,
                        @SerializedName("delivery")
                        val delivery: DeliveryResponse? = null,
                        @SerializedName("shopping_operation_manager")
                        val som: SomResponse? = null,
                        @SerializedName("som_chat_capabilities")
                        val somChatCapabilities: SomChatCapabilitiesResponse? = null,
                        @SerializedName("order_timezone")
                        val orderTimezone: String)
