/*
 * A contract that returns a list of account email strings, or null.
 */
package com.evtenix.shopper.data.repository

interface AccountsRepository {
    fun getAccountsEmail(): List<String>?
}
