/*
 * Supplies display texts for fallback messages and for user role labels.
 */
package com.evtenix.chat.core.data.chat

interface ChatResources {
    fun getInvalidMessageString(): String
    fun getNotSupportedMessageString(): String
    fun getShopperRoleString(): String
    fun getCustomerRoleString(): String
}
