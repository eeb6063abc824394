/*
 * Maps a role token to a display string from ChatResources for the two roles the enum defines.
 */
package com.evtenix.chat.core.domain.model

import com.evtenix.chat.core.data.chat.ChatResources
import java.util.Locale

enum class RoleType {
    CUSTOMER,
    SHOPPER;

    companion object {
        fun fromToken(chatResources: ChatResources, role: String): String? {
            // The token is uppercased before it is compared with the enum names, so "shopper"
            // matches SHOPPER, and any other token returns null.
            return when (role.uppercase(Locale.getDefault())) {
                SHOPPER.name -> chatResources.getShopperRoleString()
                CUSTOMER.name -> chatResources.getCustomerRoleString()
                else -> null
            }
        }
    }
}
