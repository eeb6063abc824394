/*
 * Declares a source that returns a list of account email strings.
 */
package com.evtenix.shopper.data.datasource

interface AccountsDataSource {
    fun getAccountsEmail(): List<String>
}
