/*
 * Lists the device accounts whose names look like email addresses. Duplicates are removed through
 * a hash set, and the result is returned as a new list in no fixed order.
 */
package com.evtenix.shopper.data.datasource.local

import android.accounts.AccountManager
import android.text.TextUtils
import android.util.Patterns

import com.evtenix.shopper.data.datasource.AccountsDataSource

class LocalAccountsDataSource(private val accountManager: AccountManager) : AccountsDataSource {

    override fun getAccountsEmail(): List<String> {
        // The set collapses identical names, such as one address registered under several account
        // types, into a single entry.
        val accounts = hashSetOf<String>()
        accountManager.accounts.forEach {
            if (isEmailAddress(it.name)) {
                accounts.add(it.name)
            }
        }

        if ("release" == "debug") {
            // Extra accounts for debug builds:
            accounts.add("tester1@qa.example")
            accounts.add("tester2@qa.example")
            accounts.add("tester3+alt@qa.example")
        }

        return ArrayList(accounts)
    }

    private fun isEmailAddress(account: String?): Boolean {
        return when {
            // Empty or null names are rejected before the pattern check, so the matcher is never
            // given null.
            TextUtils.isEmpty(account) -> false
            else -> Patterns.EMAIL_ADDRESS.matcher(account).matches()
        }
    }
}
