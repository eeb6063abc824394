/*
 * Implements ChatResources by looking up one string resource per method from the supplied Android
 * Resources. Nothing is cached, so each call reads the resource again.
 */
package com.evtenix.chat.core.data.chat

import android.content.res.Resources

import com.evtenix.chat.core.R

internal class ChatResourcesImp(
    val resources: Resources
) : ChatResources {

    override fun getInvalidMessageString(): String {
        return resources.getString(R.string.INVALID_MESSAGE_TEXT)
    }

    override fun getNotSupportedMessageString(): String {
        return resources.getString(R.string.NOT_SUPPORTED_MESSAGE_TEXT)
    }

    override fun getShopperRoleString(): String {
        return resources.getString(R.string.ROLE_SHOPPER)
    }

    override fun getCustomerRoleString(): String {
        return resources.getString(R.string.ROLE_CUSTOMER)
    }
}
