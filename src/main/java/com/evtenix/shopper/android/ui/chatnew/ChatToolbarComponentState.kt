/*
 * Describes what ChatToolbarComponent.render shows: the title, whether the call button appears,
 * and the click callbacks.
 */
package com.evtenix.shopper.android.ui.chatnew

data class ChatToolbarComponentState(
    val toolbarTitle: String?,
    val canRequestCall: Boolean = false,
    val closeChatListener: () -> Unit,
    val requestCallListener: ((String) -> Unit)? = null
)
