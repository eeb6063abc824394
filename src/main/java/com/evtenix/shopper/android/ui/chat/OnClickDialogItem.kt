/*
 * Callback that receives the key of the tapped chat topic.
 */
package com.evtenix.shopper.android.ui.chat

interface OnClickDialogItem {
    fun execute(key: String)
}
