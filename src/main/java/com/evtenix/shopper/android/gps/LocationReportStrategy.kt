package com.evtenix.shopper.android.gps

/**
 * How the location is followed in each stage of the work: the request interval, the minimum time
 * between reported fixes and the request priority (a [LocationRequestPriority] value).
 */
sealed class LocationReportStrategy(
    internal val interval: TimeInterval,
    internal val threshold: Threshold,
    @LocationRequestPriority val priority: Int
) {
    /** Online, waiting for orders. */
    object Default : LocationReportStrategy(TimeInterval.DEFAULT_TIME, Threshold.DEFAULT_TIME, LocationRequestPriority.HIGH_ACCURACY)

    /** Picking in the store: no fixes of its own are asked for. */
    object Off : LocationReportStrategy(TimeInterval.OFF_TIME, Threshold.WAITING_TIME, LocationRequestPriority.NO_POWER)

    /** Going to the branch or to the customer's door, waiting for the hand-off. */
    object Navigation : LocationReportStrategy(TimeInterval.REAL_TIME, Threshold.NO_LIMIT, LocationRequestPriority.HIGH_ACCURACY)

    /** On the way to the customer. */
    object RealTime : LocationReportStrategy(TimeInterval.REAL_TIME, Threshold.REAL_TIME, LocationRequestPriority.HIGH_ACCURACY)
}
