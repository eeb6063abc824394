/*
 * One typed message element; Gson fills restrictions from the JSON key not_visible_to.
 */
package com.evtenix.chat.core.data.entity

import com.google.gson.annotations.SerializedName

open class MessageElement(
  val type: String,
  val value: Any,
  @SerializedName("not_visible_to") val restrictions: VisibilityRestrictions? = null
)
