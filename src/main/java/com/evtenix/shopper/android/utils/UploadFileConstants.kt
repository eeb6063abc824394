/*
 * String constants for upload field names and the JPEG content type.
 */
package com.evtenix.shopper.android.utils

object UploadFileConstants {

    const val RECEIPT = "receipt_snapshot"
    const val SIGNATURE = "signature_snapshot"
    const val CONTENT_TYPE_IMAGE = "image/jpeg"
    const val DATE_VERIFICATION = "date_on_identification"
}
