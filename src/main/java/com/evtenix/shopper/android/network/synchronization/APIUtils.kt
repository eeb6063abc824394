/*
 * Swaps every {key} placeholder in a URL template for its mapped value; placeholders without a
 * matching key stay as they are.
 */
package com.evtenix.shopper.android.network.synchronization

fun replacePathArguments(baseUrl: String, pathArguments: Map<String, String>): String {
    var urlWithArguments = baseUrl
    for ((key, value) in pathArguments) {
        val argumentKey = "{$key}"
        urlWithArguments = urlWithArguments.replace(argumentKey, value)
    }
    return urlWithArguments
}
