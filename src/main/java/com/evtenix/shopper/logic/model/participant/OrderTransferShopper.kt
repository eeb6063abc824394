/*
 * Converts a ShopperInfo response into an immutable OrderTransferShopper through the companion
 * mapper. It turns the id into a String and copies the first name, photo URL and coordinates as
 * they are.
 */
package com.evtenix.shopper.logic.model.participant

import com.evtenix.shopper.android.entity.responses.ShopperInfo
import com.evtenix.shopper.logic.BaseMapper

class OrderTransferShopper(
        val id: String,
        val firstName: String,
        val photoUrl: String?,
        val locationLatitude: Double,
        val locationLongitude: Double

) {

    companion object : BaseMapper<OrderTransferShopper, ShopperInfo>() {
        override fun map(input: ShopperInfo): OrderTransferShopper {
            // The arguments are positional, so their order must match the constructor: id, first
            // name, photo, latitude, longitude.
            return OrderTransferShopper(
                    input.id.toString(),
                    input.firstName,
                    input.profilePictureUrl,
                    input.locationLatitude,
                    input.locationLongitude
            )
        }
    }

}
