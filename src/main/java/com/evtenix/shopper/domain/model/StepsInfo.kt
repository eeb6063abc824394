/*
 * One step's text, with optional extra data (mutable) and scan data.
 */
package com.evtenix.shopper.domain.model

data class StepsInfo(

    val text: String,
    var extraData: ExtraData?,
    val scanData: ScanData?
)
