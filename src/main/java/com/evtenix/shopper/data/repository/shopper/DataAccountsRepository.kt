/*
 * Exposes the account emails that the accounts data source supplies, passing the list through
 * untouched.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.data.datasource.AccountsDataSource
import com.evtenix.shopper.data.repository.AccountsRepository

class DataAccountsRepository(
    private val datasource: AccountsDataSource
) : AccountsRepository {

    override fun getAccountsEmail(): List<String> = datasource.getAccountsEmail()
}
