/*
 * Lists the roles and users that a message element is hidden from.
 */
package com.evtenix.chat.core.data.entity

class VisibilityRestrictions(
  val roles: List<String>,
  val users: List<String>
)
