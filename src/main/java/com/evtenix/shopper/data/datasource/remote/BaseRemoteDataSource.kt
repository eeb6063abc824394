/*
 * Generic contract exposing one accessor for an API service of type ApiDef.
 */
package com.evtenix.shopper.data.datasource.remote

interface BaseRemoteDataSource<ApiDef> {
    fun getService(): ApiDef
}
