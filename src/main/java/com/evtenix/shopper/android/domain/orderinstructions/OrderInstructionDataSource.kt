/*
 * Collects the remote identifiers of order instructions that were read at a given order status and
 * sends them to the server with each order status change. Each transition method (pickingAccepted
 * through finishDelivery) builds that set through the private by-uuid helper, passing its own
 * target status, then hands the identifiers as a list to the matching RestApi call together with
 * its other arguments. The set is rebuilt from stored instructions on every call, so instructions
 * read after an earlier call are included. The server result goes to the caller's callback, and
 * this object holds no fields of its own.
 */
package com.evtenix.shopper.android.domain.orderinstructions

import androidx.collection.ArraySet
import com.evtenix.shopper.android.entity.requests.BagRequest
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails
import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.model.entities.OrderInstruction
import com.evtenix.shopper.android.model.types.InstructionStatus
import com.evtenix.shopper.android.network.RestApi
import retrofit.Callback
import retrofit.ResponseCallback

object OrderInstructionDataSource {

    /**
     * Fetches instructions through the content resolver, scoped by order type as well as uuid, and
     * gathers identifiers into an ArraySet, so repeated identifiers collapse to one entry.
     */
    fun getReadInstructionsIdentifiers(orderUuid: String,
                                       orderType: OrderTypes?,
                                       orderStatus: OrderStatuses): Set<String> {
        return OrderInstruction.getAllInstructions(
                Injection.getContentResolverWrapper(),
                orderUuid,
                orderType
        )
                .filter {
                    // An instruction counts only when it was read at exactly the requested order
                    // status and its own status is READ; a read recorded at another status is left
                    // out.
                    val readStatus = it.getReadStatus()
                    val instructionStatus = it.getStatus()
                    readStatus == orderStatus && instructionStatus == InstructionStatus.READ
                }
                .mapTo(ArraySet<String>(), { it.getRemoteIdentifier() })
    }

    /**
     * Same filter as above, but instructions are looked up by uuid alone with no order type.
     * Example: A (read at PICKING_ACCEPTED, READ), B (read at DELIVERED, READ) and C (read at
     * PICKING_ACCEPTED, not READ) give {A} for PICKING_ACCEPTED. With no match the set is empty,
     * and the request still goes out with an empty list.
     */
    private fun getReadInstructionsIdentifiersByUuid(orderUuid: String, orderStatus: OrderStatuses): MutableSet<String> {
        return OrderInstruction.getAll(orderUuid)
            .filter {
                val readStatus = it.getReadStatus()
                val instructionStatus = it.getStatus()
                readStatus == orderStatus && instructionStatus == InstructionStatus.READ
            }
            .map { it.getRemoteIdentifier() }
            .toMutableSet()
    }

    @JvmStatic
    fun pickingAccepted(orderUuid: String,
                        latitude: Double,
                        longitude: Double,
                        precision: Float,
                        branchId: Long?,
                        callback: Callback<PickingAcceptedDetails>?) {
        val readIdentifiers = getReadInstructionsIdentifiersByUuid(orderUuid, OrderStatuses.PICKING_ACCEPTED)
        // The callback parameter is nullable, but the !! makes a null callback throw before
        // RestApi is reached.
        RestApi.pickingAccepted(readIdentifiers.toList(),
                orderUuid,
                latitude,
                longitude,
                precision,
                branchId,
                callback!!)
    }

    @JvmStatic
    fun checkout(orderUuid: String,
                 orderTotal: Float,
                 bags: List<BagRequest>?,
                 callback: Callback<SimpleResponse>) {
        // Checkout reports instructions read at PICKING_WAITING_HANDOFF, together with the order
        // total and the optional bags.
        val readIdentifiers = getReadInstructionsIdentifiersByUuid(orderUuid, OrderStatuses.PICKING_WAITING_HANDOFF)
        RestApi.checkout(readIdentifiers.toList(),
                orderUuid,
                orderTotal,
                bags,
                callback)
    }

    @JvmStatic
    fun deliveryAccepted(orderUuid: String,
                         latitude: Double,
                         longitude: Double,
                         precision: Float,
                         callback: Callback<DeliveryAcceptedDetails>) {
        RestApi.deliveryAccepted(
                getReadInstructionsIdentifiersByUuid(orderUuid, OrderStatuses.DELIVERY_ACCEPTED).toList(),
                orderUuid,
                latitude,
                longitude,
                precision,
                callback)
    }

    @JvmStatic
    fun deliveryWaitingHandoff(orderUuid: String,
                               latitude: Double,
                               longitude: Double,
                               precision: Float,
                               callback: Callback<DeliveryAcceptedDetails>) {
        RestApi.deliveryWaitingHandoff(
                getReadInstructionsIdentifiersByUuid(orderUuid, OrderStatuses.DELIVERY_WAITING_HANDOFF).toList(),
                orderUuid,
                latitude,
                longitude,
                precision,
                callback)
    }

    @JvmStatic
    fun startDelivery(uuid: String,
                      latitude: Double,
                      longitude: Double,
                      precision: Float,
                      callback: Callback<DeliveryAcceptedDetails>) {
        // Starting delivery filters on DELIVERY_ON_THE_WAY, a status whose name differs from the
        // method's.
        RestApi.startDelivery(
                getReadInstructionsIdentifiersByUuid(uuid, OrderStatuses.DELIVERY_ON_THE_WAY).toList(),
                uuid,
                latitude,
                longitude,
                precision,
                callback)
    }

    @JvmStatic
    fun markDeliveryAtDestination(uuid: String,
                                  latitude: Double,
                                  longitude: Double,
                                  precision: Float,
                                  callback: Callback<DeliveryAcceptedDetails>) {
        // Arrival at the destination filters on DELIVERY_ON_DESTINATION.
        RestApi.markDeliveryAtDestination(
                getReadInstructionsIdentifiersByUuid(uuid, OrderStatuses.DELIVERY_ON_DESTINATION).toList(),
                uuid,
                latitude,
                longitude,
                precision,
                callback)
    }

    @JvmStatic
    fun finishDelivery(orderUuid: String,
                       samples: List<SampleResponse>?,
                       callback: ResponseCallback
    ) {
        // Takes an untyped ResponseCallback instead of a typed Callback, and passes samples on as
        // given, null included.
        RestApi.finishDelivery(getReadInstructionsIdentifiersByUuid(orderUuid, OrderStatuses.DELIVERED).toList(),
                orderUuid, samples, callback)
    }
}
