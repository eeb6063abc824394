/*
 * Callback that receives the string key of a tapped bottom sheet item.
 */
package com.evtenix.shopper.android.ui.commons

interface OnBottomSheetDialogItem {
    fun onClick(key: String)
}
