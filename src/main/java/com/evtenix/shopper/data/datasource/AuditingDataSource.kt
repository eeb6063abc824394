package com.evtenix.shopper.data.datasource

/**
 * Marker interface with no members yet, so implementations owe nothing.
 */
interface AuditingDataSource {
    // todo define methods
}
