package com.evtenix.shopper.android.utils

import android.accounts.AccountManager
import android.content.Context
import android.util.Patterns

object AccountUtil {

    /**
     * Names of the device accounts that are email addresses, each once, in account order. Needs
     * the accounts permission; without it the list is empty or partial.
     */
    @JvmStatic
    fun getAccountEmails(context: Context): List<String> =
        AccountManager.get(context).accounts
            .map { it.name }
            .filter { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
            .distinct()
}
