/*
 * Declares a single call that saves a host string.
 */
package com.evtenix.shopper.data.datasource

interface HostDataSource{
    fun saveHost(host : String)

}
