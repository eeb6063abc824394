/*
 * Two upload strategies: S3 storage or the app's backend.
 */
package com.evtenix.shopper.android.enums

enum class UploadStrategyType {
    S3,
    BACKEND
}
