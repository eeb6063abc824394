/*
 * Lists what the item-fields screen can show: loading, an error text, a loaded item with a barcode
 * flag, or moving forward or back.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import com.evtenix.shopper.domain.models.Item

sealed class ItemFieldsScreenState {
    object Loading : ItemFieldsScreenState()
    data class Error(val error: String) : ItemFieldsScreenState()
    data class OnDataLoaded(val item: Item, val hasBarCode: Boolean) : ItemFieldsScreenState()
    object MoveToNextPage: ItemFieldsScreenState()
    object MoveToPreviousPage: ItemFieldsScreenState()
}
