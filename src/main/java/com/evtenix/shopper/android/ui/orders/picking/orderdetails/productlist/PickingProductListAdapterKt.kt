/*
 * View type codes that the adapter returns from getItemViewType and switches on when it creates
 * holders.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

const val HEADER_CATEGORY_TYPE: Int = 0
const val PRODUCT_TYPE: Int = 1
