/*
 * Plain min and max pair built by GraphResponse.limitValues. Both values are null when no dataset
 * holds a point.
 */
package com.evtenix.shopper.android.network.responses.metrics

class GraphLimits(val min: Float?, val max: Float?)
