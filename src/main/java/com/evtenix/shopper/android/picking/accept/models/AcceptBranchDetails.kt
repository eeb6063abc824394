/*
 * Holds a branch's name, image URL and position, and latitude and longitude default to 0.0 when
 * not given.
 */
package com.evtenix.shopper.android.picking.accept.models

data class AcceptBranchDetails (val branchLatitude: Double=0.0,
                                val branchLongitude: Double=0.0,
                                val branchName: String,
                                val branchImageUrl:String)
