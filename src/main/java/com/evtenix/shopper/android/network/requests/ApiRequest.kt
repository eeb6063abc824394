/*
 * Mutable holder for a request's id, URL, body, headers and method, plus its RequestResult, with
 * every field null by default.
 */
package com.evtenix.shopper.android.network.requests

import com.evtenix.shopper.android.enums.HTTPMethod
import com.evtenix.shopper.android.network.responses.RequestResult

data class ApiRequest(
    var id: Long? = null,
    var url: String? = null,
    var body: String? = null,
    var headers: MutableMap<String, String>? = null,
    var method: HTTPMethod? = null,
    var result: RequestResult? = null
) {}
