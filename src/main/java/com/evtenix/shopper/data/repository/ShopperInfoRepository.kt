/*
 * Stores, reads and clears a single shopper username.
 */
package com.evtenix.shopper.data.repository

interface ShopperInfoRepository {

  fun setUsername(username: String)
  fun getUserName(): String
  fun removeUsername()

}
