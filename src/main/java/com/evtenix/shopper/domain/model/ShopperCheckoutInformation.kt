/*
 * Groups a checkout label and icon set with its ordered steps.
 */
package com.evtenix.shopper.domain.model

class ShopperCheckoutInformation(val label: String,
                                 val iconset: IconSet,
                                 val stepsInfo: List<StepsInfo>)
