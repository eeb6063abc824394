/*
 * Bundles a title, description, permission string and drawable resource id for one permission.
 */
package com.evtenix.shopper.android.ui.permissions.model

import androidx.annotation.DrawableRes

data class RequiredPermission(
    val title: String,
    val description: String,
    val permission: String,
    @DrawableRes val imageIconResourceId: Int
)
